/*
 * Callback receiving each page event name with a possibly-null parameter map.
 */
package com.zenralor.arrayone.serviceone.spm;

import androidx.annotation.Nullable;

import java.util.Map;

public interface PageEventListener {
    void onPageEvent(String event, @Nullable Map<String, String> params);
}
