/*
 * Runs an on-screen countdown by posting itself to a main-looper Handler once per second, showing
 * the remaining count and optional tick sound, then calling a CountdownCallback when it reaches
 * zero. count is the shared state: start sets it, each run decrements it, and cancel removes
 * pending runs so the callback never fires. setScale resizes the digits and moves the view
 * independently of the countdown.
 */
package com.elrovio.camera.mvp.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.LayoutCameraTimeTextBinding;
import com.elrovio.util.ViewUtils;
import com.elrovio.util.common.SoundPlayer;
import com.renvozo.library.device.DeviceUtils;

import app.beauty.prefs.CameraConfig2;

public class CountdownView implements Runnable {
    private LayoutCameraTimeTextBinding binding;
    private Animation inAnimation;
    private Animation newInAnimation;
    private boolean useNewAnimation;
    private Handler handler;
    private int count;
    private float scale;
    private CountdownCallback callback;
    private SoundPlayer soundPlayer;
    private Context context;

    /**
     * count starts at 3 and is replaced by start; the icon begins GONE and the text VISIBLE.
     */
    public CountdownView(Context context, LayoutCameraTimeTextBinding binding, SoundPlayer soundPlayer, boolean useNewAnimation) {
        handler = new Handler(Looper.getMainLooper());
        count = 3;
        scale = 0;
        this.useNewAnimation = useNewAnimation;
        this.context = context;
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.timing_hint);
        newInAnimation = AnimationUtils.loadAnimation(context, R.anim.new_timing_hint);
        this.binding = binding;
        this.soundPlayer = soundPlayer;

        binding.icon.setVisibility(View.GONE);
        binding.timeText.setVisibility(View.VISIBLE);
    }

    /**
     * Posts immediately rather than running inline, so the first tick happens on the main thread.
     */
    public void start(int duration, CountdownCallback countdownCallback) {
        count = duration;
        callback = countdownCallback;
        handler.post(this);
    }

    // 每秒执行一次，计数到 0 时结束倒计时
    @Override
    public void run() {
        View timeText = binding.timeText;
        // Trace for start(3): ticks show 3, 2, 1 at about 0, 1000 and 2000 ms; at 3000 ms count is
        // 0, so the text hides and the callback runs; count then becomes -1 and nothing is
        // reposted. start(0) finishes on its first run, and a negative start never calls back.
        if (count > 0) {
            if (timeText.getVisibility() != View.VISIBLE) {
                timeText.setVisibility(View.VISIBLE);
            }
            if (CameraConfig2.isSoundSettingEnabled(context)) {
                soundPlayer.play(R.raw.timing);
            }
            binding.timeText.setText(count + "");
            // Only counts 1 to 6 have an icon; a larger count leaves the previous image in place.
            switch (count) {
                case 6:
                    binding.icon.setImageResource(R.drawable.icon_timing_text_6);
                    break;
                case 5:
                    binding.icon.setImageResource(R.drawable.icon_timing_text_5);
                    break;
                case 4:
                    binding.icon.setImageResource(R.drawable.icon_timing_text_4);
                    break;
                case 3:
                    binding.icon.setImageResource(R.drawable.icon_timing_text_3);
                    break;
                case 2:
                    binding.icon.setImageResource(R.drawable.icon_timing_text_2);
                    break;
                case 1:
                    binding.icon.setImageResource(R.drawable.icon_timing_text_1);
                    break;
            }
            // Clearing first restarts the animation for each new digit.
            timeText.clearAnimation();
            if (useNewAnimation) {
                timeText.startAnimation(newInAnimation);
            } else {
                timeText.startAnimation(inAnimation);
            }
            handler.postDelayed(this, 1000);
        } else if (count == 0) {
            timeText.clearAnimation();
            timeText.setVisibility(View.GONE);
            if (callback != null) {
                callback.onCountdownFinish();
            }
        }
        // Runs after every tick, including the finishing one, which is why a count below 0 stops
        // the loop.
        count--;
    }


    /**
     * Text size is 140 * scale + 60 dp, and the bottom margin is (2/3 of the screen's short side
     * minus half the text size) * scale. At scale 0.5, a 1080 px short side and 3x density, 130 dp
     * = 390 px, so 720 - 195 = 525 and the margin is (int)(262.5) = 262.
     */
    public void setScale(float scale) {
        this.scale = scale;
        if (binding != null) {
            int textSize = DeviceUtils.dipToPx(140 * scale + 60);
            binding.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            int offset = (DeviceUtils.getScreenMinSide() * 2 / 3) - (textSize / 2);
            ViewUtils.setBottomMargin(binding.getRoot(), (int) (offset * scale));
        }
    }

    /**
     * Leaves count unchanged; the next start overwrites it.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        binding.timeText.clearAnimation();
        binding.timeText.setVisibility(View.GONE);
    }

    public interface CountdownCallback {
        void onCountdownFinish();
    }

}
