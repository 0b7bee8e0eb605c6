package com.zenralor.arrayone.serviceone.sdk.network;

import okhttp3.MediaType;

/**
 * The content type of the SDK's binary request bodies.
 */
public final class HttpConstants {

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");

    private HttpConstants() {
    }
}
