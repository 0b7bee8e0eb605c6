package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shows icon-font glyphs (the icons are strings of the icon font) next to or
 * instead of text.
 */
public class IconFrontView extends AppCompatTextView {

    public IconFrontView(Context context) {
        this(context, null);
    }

    public IconFrontView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconFrontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }

    /** The glyph colour is the text colour. */
    public void setIconColor(int color) {
        setTextColor(color);
    }
}
