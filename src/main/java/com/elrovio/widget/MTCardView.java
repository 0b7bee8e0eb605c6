package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The rounded card that holds the home page's ad banner.
 */
public class MTCardView extends CardView {

    public MTCardView(Context context) {
        super(context);
    }

    public MTCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
