/*
 * Callback pair for the start and the end of a named tag.
 */
package com.zenralor.arrayone.serviceone;

public interface TagListener {
    void onStart(String tag);

    void onEnd(String tag);
}
