package com.ixvevel.sweetselfie.widget;

import android.view.View;

import java.util.Calendar;

/**
 * Click listener that passes a click on to its subclass via
 * {@link #onThrottledClick(View)} only if more than 2 seconds have passed
 * since the previous accepted click.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    /**
     * Starts at 0 so the first click always passes.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {

        long now = Calendar.getInstance().getTimeInMillis();

        // if it's a double click, reject it.
        if (now - lastClickTime > 2000) {
            lastClickTime = now;
            onThrottledClick(v);
        }

    }

    protected abstract void onThrottledClick(View v);
}
