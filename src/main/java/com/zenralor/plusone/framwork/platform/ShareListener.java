package com.zenralor.plusone.framwork.platform;

/**
 * Listener given with one share's parameters; it gets that share's results in place of the
 * platform's listener.
 */
public abstract class ShareListener extends ResultListener {
}
