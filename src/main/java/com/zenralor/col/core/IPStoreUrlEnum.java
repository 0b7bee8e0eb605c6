/*
 * Pairs of pre-release and production base page addresses; PurchaseManager uses preUrl in debug
 * mode and proUrl otherwise, then appends route suffixes.
 */
package com.zenralor.col.core;

public enum IPStoreUrlEnum {
    COMMON("https://pre-h5.shop.example/index.html", "https://h5.shop.example/index.html"),
    BEAUTY_PLUS("https://pre-h5.shop.example/beautyplus.html", "https://h5.shop.example/beautyplus.html"),
    ;

    public String preUrl;
    public String proUrl;

    IPStoreUrlEnum(String preUrl, String proUrl) {
        this.preUrl = preUrl;
        this.proUrl = proUrl;
    }

}
