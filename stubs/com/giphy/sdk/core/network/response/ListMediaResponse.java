// Stand-in for the Giphy SDK (not served by any registry): a page of media and its meta block.
package com.giphy.sdk.core.network.response;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.models.Meta;

import java.util.List;

public class ListMediaResponse {
    private final List<Media> data;
    private final Meta meta;

    public ListMediaResponse(List<Media> data, Meta meta) {
        this.data = data;
        this.meta = meta;
    }

    public List<Media> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }
}
