package com.elrovio.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import com.elrovio.widget.IconFrontView;

/**
 * Icon-font view with a round-cornered, solid background set through {@link #getDelegate()}.
 */
public class RoundIconfontTextView extends IconFrontView {

    private final RoundViewDelegate delegate;

    public RoundIconfontTextView(Context context) {
        this(context, null);
    }

    public RoundIconfontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundIconfontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
