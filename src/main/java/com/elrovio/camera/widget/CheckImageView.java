/*
 * An image view that works as a checkbox through its selected state. Pressing dims it to half
 * alpha; releasing flips the selected state, restores full alpha and tells the CheckListener.
 * setChecked sets the state from code and also notifies the listener, even when the value does not
 * change. onTouchEvent consumes every event without calling the superclass, so the flip happens
 * wherever the finger is lifted and normal click listeners never run.
 */
package com.elrovio.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class CheckImageView extends AppCompatImageView {
    CheckListener checkListener;

    public CheckImageView(Context context) {
        this(context, null);
    }

    public CheckImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
                // The state is read before setSelected, so the listener receives its inverse,
                // which is the new state.
                boolean oldState = isSelected();
                setSelected(!oldState);
                if (checkListener != null) {
                    checkListener.onCheckChanged(this, !oldState);
                }
                setAlpha(1f);
                break;
        }
        return true;
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        if (checkListener != null) {
            checkListener.onCheckChanged(this, checked);
        }
    }

    public void setOnCheckImageViewCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface CheckListener {
        void onCheckChanged(ImageView view, boolean isChecked);
    }
}
