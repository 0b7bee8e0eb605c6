package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The AR text input: Back while typing hands over to the cancel callback (which closes the
 * editor), and the text can get a dark halo to stay readable over a photo.
 */
public class ArEditTextView extends AppCompatEditText {

    public interface OnCancelDialogImp {
        void onCancel();
    }

    private OnCancelDialogImp onCancelDialogImp;
    private boolean stroke;

    public ArEditTextView(Context context) {
        super(context);
    }

    public ArEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCancelDialogImp(OnCancelDialogImp listener) {
        this.onCancelDialogImp = listener;
    }

    /** A dark halo around the letters (a shadow on all sides) keeps them readable over a photo. */
    public void setStroke(boolean stroke) {
        if (this.stroke != stroke) {
            this.stroke = stroke;
            if (stroke) {
                setShadowLayer(getTextSize() / 8f, 0f, 0f, 0x99000000);
            } else {
                setShadowLayer(0f, 0f, 0f, 0);
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onCancelDialogImp != null) {
            onCancelDialogImp.onCancel();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
