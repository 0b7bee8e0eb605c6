package com.elrovio.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text toggle: each tap flips its checked state and tells the listener; the text can get a
 * dark halo to stay readable over the preview.
 */
public class CheckStrokeTextView extends AppCompatTextView {

    public interface OnCheckedListener {
        void onChecked(TextView v, boolean checked);
    }

    private boolean checked;
    private OnCheckedListener listener;

    public CheckStrokeTextView(Context context) {
        this(context, null);
    }

    public CheckStrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) {
                listener.onChecked(this, checked);
            }
        });
    }

    public void setOnCheckImageViewCheckListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public void setStroke(boolean stroke) {
        if (stroke) {
            setShadowLayer(getTextSize() / 8f, 0f, 0f, 0x99000000);
        } else {
            setShadowLayer(0f, 0f, 0f, 0);
        }
    }
}
