// Stand-in for Play Core's tagged logger (Play Core is not served by the registry here): logs a
// formatted message under its tag.
package com.google.android.play.core.splitcompat;

import android.util.Log;

public class b {

    private final String tag;

    public b(String tag) {
        this.tag = tag;
    }

    public void a(String message, Object... args) {
        Log.i("PlayCore", tag + " : " + (args.length == 0 ? message : String.format(message, args)));
    }
}
