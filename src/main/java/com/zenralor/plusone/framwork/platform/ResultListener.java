package com.zenralor.plusone.framwork.platform;

import com.zenralor.plusone.share.result.ShareError;

/**
 * Receives the results of a platform: the action (a request code, or 65537 for login) and its
 * outcome; objects carry extra data (for example the account after a login check).
 */
public abstract class ResultListener {
    public abstract void onResult(PlatformBase platform, int action, ShareError error, Object... objects);
}
