package com.fentelio.camera.model;

/**
 * One ad network entry of a position in the remote config: its type ("admob", "fb", ...) and
 * its unit id.
 */
public class InfoAds {
    private String type;
    private String id;

    public InfoAds(String type, String id) {
        this.type = type;
        this.id = id;
    }
}
