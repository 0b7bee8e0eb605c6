/*
 * When the hint animation ends, resets the gesture icon, fades frameB out, hides imageA and,
 * unless the activity's countdownSeconds is -1, starts a countdown whose end takes a photo and
 * shows the status overlay and shutter panel; the secondary guide view is shown in every case.
 */
package com.telriren.cropper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.mvp.helper.CountdownView;

import app.beauty.prefs.CameraConfig2;
import com.renvozo.global.billing.util.AppContext;

/**
 * 提示动画的监听器
 */

class GestureBindAnimationListener extends AnimatorListenerAdapter {

    final TelriRen6Activity activity;

    GestureBindAnimationListener(TelriRen6Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 内层动画结束
        activity.binding.imageG.setImageResource(R.drawable.icon_gesture_bind);
        // 外层淡出消失
        activity.binding.frameB
                .animate()
                .setStartDelay(0)
                .cancel();
        // The earlier chain was cancelled first so this fade starts clean: alpha goes to 0 over
        // 200 ms after a delay of 800 / 2 = 400 ms.
        activity.binding.frameB
                .animate()
                .alpha(0)
                .setDuration(200)
                .setStartDelay(800 / 2);
        // The listener is cleared before cancel so cancelling does not call back into the previous
        // listener.
        activity.binding.imageA
                .animate()
                .setListener(null)
                .cancel();
        activity.binding.imageA.setAlpha(0);
        if (activity.binding != null && activity.viewModel != null && activity.countdownSeconds != -1) {
            // Counts down from one second less than countdownSeconds: 3 gives 2.
            activity.startCountdownTimer(activity.countdownSeconds - 1, new CountdownView.CountdownCallback() {
                @Override
                public void onCountdownFinish() {
                    activity.triggerSource = "手势";
                    if (!activity.isDestroyed()) {//当activity被回收时，不可再进行拍照动作
                        activity.viewModel.takePhoto(CameraConfig2.isWaterMarkOn(AppContext.getContext()));
                        activity.showStatusOverlay();
                        activity.showShutterPanel();
                    }
                }
            });
        }
        activity.guideHelper.showSecondaryView();

    }
}
