package com.fentelio.camera.model;

/**
 * One interstitial position of the remote config: its name, the frequency cap ("first" and
 * "next", kept as text) and the number of calls counted so far.
 */
public class AdObject {
    private String param;
    private String first;
    private String next;
    private InfoAds infoAds;
    private int count;

    public AdObject(String param, String first, String next, InfoAds infoAds, int count) {
        this.param = param;
        this.first = first;
        this.next = next;
        this.infoAds = infoAds;
        this.count = count;
    }

    public String getParam() {
        return param;
    }

    public String getFirst() {
        return first;
    }

    public String getNext() {
        return next;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
