package com.elrovio.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * Text view that shows icon-font glyphs (the icons are strings of the icon font) next to or
 * instead of text.
 */
public class IconFrontView extends AppCompatTextView {

    /** When set, the icon dims while pressed. */
    private boolean needPressState;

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

    public void setNeedPressState(boolean needPressState) {
        this.needPressState = needPressState;
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (needPressState) {
            setAlpha(isPressed() ? 0.5f : 1f);
        }
    }

    /** A dark halo round the glyph keeps it readable on a light photo. */
    public void setShowStroke(boolean show) {
        if (show) {
            setShadowLayer(getResources().getDisplayMetrics().density * 1.5f, 0, 0, 0x66000000);
        } else {
            setShadowLayer(0, 0, 0, 0);
        }
    }

    /** Shows the icon glyph above the label, each in its own colour. */
    public void updateState(@StringRes int iconRes, @StringRes int textRes, @ColorRes int iconColorRes, @ColorRes int textColorRes) {
        String icon = getResources().getString(iconRes);
        SpannableString content = new SpannableString(icon + "\n" + getResources().getString(textRes));
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), iconColorRes)),
                0, icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), textColorRes)),
                icon.length() + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(content);
    }
}
