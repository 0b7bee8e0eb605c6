package com.zenralor.arrayone.serviceone.consumer;

import androidx.annotation.NonNull;

import com.zenralor.arrayone.lines.base.http.HttpClient.HttpResponse;

/**
 * Hears of each upload post: how long it took and the server's answer.
 */
public interface EventConsumer {
    void onDataReceived(long costMs, @NonNull HttpResponse response);
}
