package com.renvozo.global.ads.imp.base;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Watches an ad web view's touches and marks its listener ready when the user has tapped it, so a
 * page may only act on a click that a person made.
 */
public class WebViewTouchHelper {

    /** The view whose readiness the helper sets. */
    public interface Listener {
        boolean isReady();

        void setReady();

        void clearReady();
    }

    private final GestureDetector detector;
    private Listener listener;

    public WebViewTouchHelper(Context context, View view) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    listener.setReady();
                }
                return false;
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
    }
}
