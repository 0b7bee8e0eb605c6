package com.elrovio.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The linear layout that holds the camera filter panel's scrolling row.
 */
public class NestedScrollHLinearLayout extends LinearLayout {

    public NestedScrollHLinearLayout(Context context) {
        super(context);
    }

    public NestedScrollHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
