package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button made of an icon-font glyph and a label: the icon colour goes to its
 * {@link IconFrontView} children, the text colour to its other text children.
 */
public class IconFrontLayout extends LinearLayout {

    public IconFrontLayout(Context context) {
        this(context, null);
    }

    public IconFrontLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFrontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IconFrontView) {
                ((IconFrontView) child).setTextColor(color);
            }
        }
    }

    public void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && !(child instanceof IconFrontView)) {
                ((TextView) child).setTextColor(color);
            }
        }
    }
}
