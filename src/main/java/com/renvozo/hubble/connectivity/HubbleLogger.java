package com.renvozo.hubble.connectivity;

import android.util.Log;

/** Logger of the network monitor: a tag and debug/error/log lines (log = debug). */
public class HubbleLogger {
    private String tag = "HLog";

    public void setTag(String tag) {
        if (tag != null) this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void debug(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void log(String msg) {
        debug(msg);
    }

    public void error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void error(String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public void error(String msg, String detail) {
        Log.e(tag, msg + " " + detail);
    }
}
