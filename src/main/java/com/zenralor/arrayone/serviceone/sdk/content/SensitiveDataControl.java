package com.zenralor.arrayone.serviceone.sdk.content;

/**
 * Data privacy control whether to generate ENC or Md5
 */
public enum SensitiveDataControl {

    /**
     * enc
     */
    ORIGINAL("enc_original"),

    /**
     * md5
     */
    MD5("enc_md5");

    /**
     * Set only by the constructor; each constant keeps its enc_ prefixed name.
     */
    private String name;

    SensitiveDataControl(String name) {
        this.name = name;
    }
}
