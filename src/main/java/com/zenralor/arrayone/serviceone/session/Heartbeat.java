package com.zenralor.arrayone.serviceone.session;

import com.zenralor.arrayone.serviceone.sdk.lifecycle.ResultCallback;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.info.PageInfo;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.tracking.NodeHandler;

/**
 * The context's stop handler: keeps the time of the last page step, so the log shows how long the
 * app was last seen alive when a page stops.
 */
public class Heartbeat implements NodeHandler<ResultCallback<PageInfo>> {

    private static final String TAG = "Heartbeat";
    private volatile long lastBeat;

    private void beat(ResultCallback<PageInfo> node) {
        if (node != null) {
            lastBeat = node.startTime;
        }
    }

    @Override
    public void create(ResultCallback<PageInfo> node) {
        beat(node);
    }

    @Override
    public void start(ResultCallback<PageInfo> node) {
        beat(node);
    }

    @Override
    public void pause(ResultCallback<PageInfo> node) {
        beat(node);
    }

    @Override
    public void stop(ResultCallback<PageInfo> node) {
        long previous = lastBeat;
        beat(node);
        if (node != null && previous > 0) {
            Logger2.debug(TAG, "Page %s stops %s ms after the last step", node.value, node.startTime - previous);
        }
    }
}
