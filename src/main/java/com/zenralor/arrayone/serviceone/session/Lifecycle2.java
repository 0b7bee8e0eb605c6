package com.zenralor.arrayone.serviceone.session;

import com.zenralor.arrayone.serviceone.Teemo;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.ResultCallback;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.info.PageInfo;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.tracking.NodeHandler;

/**
 * The context's start handler: logs the page steps that the log flags (Teemo.FLAG_*) ask for -
 * creates and starts with FLAG_BASIC, pauses with FLAG_MEDIUM, stops with FLAG_HIGH.
 */
public class Lifecycle2 implements NodeHandler<ResultCallback<PageInfo>> {

    private static final String TAG = "Lifecycle";
    private final int flags;

    public Lifecycle2(int flags) {
        this.flags = flags;
    }

    private void log(int flag, String step, ResultCallback<PageInfo> node) {
        if ((flags & flag) != 0 && node != null) {
            Logger2.debug(TAG, "%s %s at %s", step, node.value, node.startTime);
        }
    }

    @Override
    public void create(ResultCallback<PageInfo> node) {
        log(Teemo.FLAG_BASIC, "create", node);
    }

    @Override
    public void start(ResultCallback<PageInfo> node) {
        log(Teemo.FLAG_BASIC, "start", node);
    }

    @Override
    public void pause(ResultCallback<PageInfo> node) {
        log(Teemo.FLAG_MEDIUM, "pause", node);
    }

    @Override
    public void stop(ResultCallback<PageInfo> node) {
        log(Teemo.FLAG_HIGH, "stop", node);
    }
}
