package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The default load-more footer of the refresh lists: a small spinner centred under the list.
 */
public class LoadMoreFooter extends LinearLayout implements RefreshFooter {

    public LoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        // Callers pass -1 for "no default style".
        super(context, attrs, Math.max(defStyleAttr, 0));
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size));
    }
}
