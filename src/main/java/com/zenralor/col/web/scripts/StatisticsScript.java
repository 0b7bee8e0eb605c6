/*
 * Web command named "statistics" whose Model carries an event name and a string map of parameters.
 * isAvailable dispatches to StatisticsHandler, which posts no reply to the page, and needsUiThread
 * returns false.
 */
package com.zenralor.col.web.scripts;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.utils.UnProguard;

import java.lang.reflect.Type;
import java.util.Map;

public class StatisticsScript extends BaseCommandScript {
    public static final String NAME = "statistics";

    public StatisticsScript(Activity mainActivity, CommonWebView commonWebView, Uri scheme) {
        super(mainActivity, commonWebView, scheme);
    }

    public static class Model implements UnProguard {
        public String event;
        public Map<String, String> params;

        @Override
        public String toString() {
            return "Model{" +
                    "event='" + event + '\'' +
                    ", params=" + params +
                    '}';
        }
    }

    /**
     * A Type for Map<String, String> built with the Gson TypeToken idiom, which keeps the generic
     * arguments that a plain class literal loses.
     */
    private static final Type PARAMS_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();

    @Override
    public boolean isAvailable() {
        dispatchParams(new StatisticsHandler(this, Model.class));
        return true;
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }
}
