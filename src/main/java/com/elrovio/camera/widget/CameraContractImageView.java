/*
 * An image view that reports only touch-down and touch-up to a ContractTouchListener. Returning
 * true from onTouchEvent claims the whole gesture, so the up event arrives here. Other actions,
 * such as move or cancel, are consumed without a callback, and no click listener fires because the
 * superclass handler is never called.
 */
package com.elrovio.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CameraContractImageView extends AppCompatImageView {
    private ContractTouchListener contractListener;

    public CameraContractImageView(Context context) {
        this(context, null);
    }

    public CameraContractImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraContractImageView(Context context, @Nullable AttributeSet attrs, int defs) {
        super(context, attrs, defs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared directly, so down and up events from a second pointer match
        // neither case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (null != contractListener) {
                    contractListener.onContractPressed();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (null != contractListener) {
                    contractListener.onContractReleased();
                }
                break;
        }
        return true;
    }

    public void setContractTouchListener(ContractTouchListener listener) {
        this.contractListener = listener;
    }

    public interface ContractTouchListener {
        void onContractPressed();

        void onContractReleased();
    }
}
