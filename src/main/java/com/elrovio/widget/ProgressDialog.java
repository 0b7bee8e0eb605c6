/*
 * Shows a non-cancelable progress bar with a "progress / max" label, animating the bar's width
 * toward each new value and folding in updates that arrive while an animation is running.
 */
package com.elrovio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogPhotoProgressBinding;

public class ProgressDialog extends Dialog {

    private DialogPhotoProgressBinding binding;
    private int maxProgress;
    private int progress;

    private boolean animating;

    public ProgressDialog(@NonNull Context context, int maxProgress) {
        super(context, R.style.updateDialog);
        this.maxProgress = maxProgress;
    }

    /**
     * Posts the update to the track view's queue. Before onCreate the binding is null, so the call
     * is dropped and the value is not stored.
     */
    public void setProgress(int progress){
        if (binding != null){
            binding.progressTrack.post(() -> updateProgress(progress));

        }
    }

    /**
     * Example: with a fill width of 600 px, max 10 and progress 3, the track animates to 600 * 3 /
     * 10 = 180 px. A max of 0 returns early, which avoids dividing by zero. Progress 0 updates the
     * label without animating.
     */
    public void updateProgress(final int newProgress) {
        if (binding == null || maxProgress == 0){
            return;
        }
        if (newProgress != 0) {
            final int toWidth = binding.progressFill.getWidth() * newProgress / maxProgress;
            // While an animation runs, new values only update progress and the label. The end
            // action then animates again to the latest value if it differs from the one just
            // drawn.
            if (!animating) {
                animating = true;
                ViewAnimatorHelper.toWidth(binding.progressTrack, toWidth).setEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animating = false;
                        final int latestProgress = progress;
                        if (newProgress != latestProgress) {
                            updateProgress(latestProgress);
                        }
                    }
                }).setDuration2(100).start();
            }
        }

        this.progress = newProgress;
        binding.messageText.setText(progress + " / " + maxProgress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        binding = DataBindingUtil.inflate(
                getLayoutInflater(), com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.dialog_photo_progress, null, false);
        setContentView(binding.getRoot());

        // The binding now exists, so this draws the initial state from the stored progress.
        updateProgress(progress);
    }
}
