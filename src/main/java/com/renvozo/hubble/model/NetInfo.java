package com.renvozo.hubble.model;

/**
 * The network a request went over: whether it was connected, its type (the mobile subtype, such
 * as LTE, for mobile data) and the mobile carrier.
 */
public class NetInfo {
    public boolean isConnected;
    public String type;
    public String carrier;
}
