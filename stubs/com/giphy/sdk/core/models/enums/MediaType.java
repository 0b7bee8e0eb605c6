// Stand-in for the Giphy SDK (not served by any registry): the kinds of media the API lists.
package com.giphy.sdk.core.models.enums;

public enum MediaType {
    gif, sticker
}
