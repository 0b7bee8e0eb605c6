package com.renvozo.hubble.model;

/**
 * The DNS servers of the active network type (null when none were found).
 */
public class DnsInfo {
    public final String[] dnsServers;

    public DnsInfo(String[] dnsServers) {
        this.dnsServers = dnsServers;
    }
}
