// Stand-in for the Giphy SDK (not served by any registry): the meta block of a response.
package com.giphy.sdk.core.models;

public class Meta {
    private final String responseId;

    public Meta(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }
}
