// Stand-in for the Giphy SDK (not served by any registry): the meta block of a response - the
// HTTP-like status the server gave and the response id.
package com.giphy.sdk.core.models;

public class Meta {
    private final int status;
    private final String responseId;

    public Meta(int status, String responseId) {
        this.status = status;
        this.responseId = responseId;
    }

    public int getStatus() {
        return status;
    }

    public String getResponseId() {
        return responseId;
    }
}
