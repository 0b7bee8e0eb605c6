/*
 * Callback contract for passing a named event, its string parameters and an extra value along with
 * an Android context.
 */
package com.zenralor.browone.listener;

import android.content.Context;

import java.util.HashMap;

public interface EventDispatcher {
    void dispatchEvent(Context context, String event, HashMap<String, String> params, String extra);
}
