package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The check box of the camera settings popup (text with its icon above).
 */
public class IconFrontCheckBox extends AppCompatCheckBox {

    public IconFrontCheckBox(Context context) {
        super(context);
    }

    public IconFrontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFrontCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
