/*
 * ScrollView that forwards each onScrollChanged call to one optional listener with the same four
 * arguments.
 */
package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BpScrollView extends ScrollView {
    private OnScrollChangeCompatListener scrollListener;

    public BpScrollView(Context context) {
        super(context);
    }

    public BpScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * BpScrollView的滚动事件回调
     */
    public interface OnScrollChangeCompatListener {
        /**
         * 对应Framework提供的滚动事件 {@link OnScrollChangeListener#onScrollChange(View, int, int, int, int)}
         * 保持接口类似
         */
        void onScrollChange(int l, int t, int oldl, int oldt);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The framework handling runs first; the listener then gets the new and old scroll
        // offsets.
        if (scrollListener != null) {
            scrollListener.onScrollChange(l, t, oldl, oldt);
        }
    }

    /**
     * Holds a single listener; a new call replaces it and null turns the callbacks off.
     */
    public void setOnScrollChangeCompatListener(OnScrollChangeCompatListener listener) {
        scrollListener = listener;
    }
}
