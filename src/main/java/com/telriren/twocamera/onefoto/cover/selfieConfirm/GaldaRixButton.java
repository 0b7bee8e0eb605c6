package com.telriren.twocamera.onefoto.cover.selfieConfirm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The AI-beauty button of the selfie confirm page: activated while the AI beauty can be applied to
 * the photo (a face was found and no other effect blocks it).
 */
public class GaldaRixButton extends AppCompatTextView {

    private boolean faceDetected;

    public GaldaRixButton(Context context) {
        super(context);
    }

    public GaldaRixButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GaldaRixButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActive(boolean active) {
        setActivated(active);
    }

    public void setFaceDetected(boolean detected) {
        faceDetected = detected;
        setActivated(detected);
    }

    public boolean isFaceDetected() {
        return faceDetected;
    }
}
