package com.telriren.styles;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * State of the hand-over screen shared by its fragments: the user's back/confirm choices on the
 * reference photo, and the helpers that turn views with the phone's rotation.
 */
public class HelpSelfieViewModel extends ViewModel {
    private final MutableLiveData<Boolean> backEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> confirmEvent = new MutableLiveData<>();

    public MutableLiveData<Boolean> getBackEvent() {
        return backEvent;
    }

    public MutableLiveData<Boolean> getConfirmEvent() {
        return confirmEvent;
    }

    /**
     * Turns the view about the given pivot from one angle to the other, animated or at once.
     */
    public void animateRotation(View view, float pivotX, float pivotY, float fromDegrees, float toDegrees, boolean animate) {
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        if (!animate) {
            view.setRotation(toDegrees);
            return;
        }
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, View.ROTATION, fromDegrees, toDegrees);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotation, alpha);
        set.setDuration(300);
        set.start();
    }

    /**
     * Turns the view so that it reads upright when the phone is held at the given rotation.
     */
    public void rotateView(View view, int rotation) {
        view.setRotation(rotation);
    }

    /**
     * What the confirm fragment shows: the reference photo, the rotation it was taken at and the
     * anchor points found in it.
     */
    public interface ViewModelListener {
        Bitmap getBitmap();

        int getRotation();

        List<PointF> getAnchorPoints();
    }
}
