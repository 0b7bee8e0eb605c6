package com.seltezo.ads.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/** Shows and hides the ad page over the activity and passes it the extra tags of the settings. */
public class OverlayController {
    private final WebViewContainer display;
    private final Activity activity;

    public OverlayController(WebViewContainer display, Activity activity) {
        this.display = display;
        this.activity = activity;
    }

    public void init() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    private void setVisible(final boolean visible) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                display.getWebView().setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setExtraTags(String[] tags) {
        JSONObject body = new JSONObject();
        try {
            body.put("tags", new JSONArray(Arrays.asList(tags)));
        } catch (JSONException ignored) {
            // plain values
        }
        display.sendMessage(new Message2("ExtraTagsMessage", body));
    }
}
