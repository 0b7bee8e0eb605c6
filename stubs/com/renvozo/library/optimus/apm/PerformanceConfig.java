// Stand-in for the vendor APM SDK's configuration (com.renvozo.library.optimus.apm, not served by any registry): the app key, password and public key, and the upload mode set with setMode(int).
package com.renvozo.library.optimus.apm;

public class PerformanceConfig {
    public final String appKey;
    public final String password;
    public final String publicKey;
    private int mode;

    public PerformanceConfig(String appKey, String password, String publicKey) {
        this.appKey = appKey;
        this.password = password;
        this.publicKey = publicKey;
    }

    public PerformanceConfig setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }
}
