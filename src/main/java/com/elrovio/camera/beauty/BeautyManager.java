package com.elrovio.camera.beauty;

import android.app.Activity;

/**
 * The beauty tools of a confirm page, bound to the page's activity.
 */
public class BeautyManager {

    private final Activity activity;

    public BeautyManager(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
