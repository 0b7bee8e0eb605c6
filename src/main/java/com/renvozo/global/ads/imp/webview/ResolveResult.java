package com.renvozo.global.ads.imp.webview;

/**
 * Outcome of resolving an ad click URL: a code and the URL reached. Codes: 0 a Google Play URL
 * was reached, 1 the web page could not be loaded, 2 the page timed out, 6 a 200 response that is
 * no HTML page, 7 no response, 8 no URL, 9000+status any other HTTP status.
 */
public class ResolveResult {
    public static final int GOOGLE_PLAY = 0;
    public static final int PAGE_FAILED = 1;
    public static final int PAGE_TIMEOUT = 2;
    public static final int NOT_HTML = 6;
    public static final int NO_RESPONSE = 7;
    public static final int NO_URL = 8;

    private final int code;
    private final String url;

    public ResolveResult(int code, String url) {
        this.code = code;
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public boolean isGooglePlay() {
        return code == GOOGLE_PLAY;
    }

    @Override
    public String toString() {
        return "ResolveResult{code=" + code + ", url=" + url + "}";
    }
}
