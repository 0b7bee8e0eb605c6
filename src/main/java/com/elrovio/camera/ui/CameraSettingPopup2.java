/*
 * Builds the camera settings drop-down popup and keeps each control's label in step with either
 * the stored camera settings or a CameraParamsModel that is passed in. The timer, touch-capture
 * and fast-capture controls read and write CameraConfig2 directly. Flash and screen fill-light
 * taps are only forwarded to the SettingActionListener, and their labels change only when the
 * owner calls updateFlash or updateLighten. The toggles, and the flash and fill-light updates when
 * asked, report changes through showTip, which shares one ValueAnimator and one delayed hide
 * runnable on the tip text. showPopupAt picks the visible rows for the current camera and AR
 * state, then shows the popup under an anchor.
 */
package com.elrovio.camera.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsatec.fotosweet.sweetselfieplus.screenx.OneSweet9Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.camera.mvp.FilterParamsModel;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.widget.ArCoreHelper;
import com.elrovio.widget.IconFrontCheckBox;
import com.elrovio.widget.IconFrontView;
import com.renvozo.library.device.DeviceUtils;

import app.beauty.prefs.CameraConfig2;

/**
 * 相机设置弹窗：闪光灯、补光、定时拍照、触屏拍照和极速拍照。
 */
public class CameraSettingPopup2 extends PopupWindow {
    private Activity activity;
    private View contentView;
    private IconFrontCheckBox timingCheckBox;
    private IconFrontView lightenView;
    private IconFrontView flashView;
    private TextView tipText;
    private SettingActionListener listener;
    private FrameLayout fastCaptureLayout;
    private IconFrontView fastCaptureView;
    private TextView fastCaptureText;
    private LinearLayout tipContainer;

    /**
     * Created lazily by the first showTip call. It drives both the reveal and the hide, so a
     * pending hide and a new reveal restart this same animator.
     */
    private ValueAnimator tipAnimator;

    /**
     * Callbacks for flash and fill-light taps and for fast-capture toggles. The listener may be
     * unset, and each call site checks it for null.
     */
    public interface SettingActionListener {
        void onFlashClick();

        void onLightenClick();

        void onFastCaptureChanged(boolean open);
    }

    /**
     * The anchor view parent must already be laid out, because initViews reads its screen position
     * and width to place the tip arrow. The content view is inflated without a parent and is
     * attached only after initViews has wired it.
     */
    public CameraSettingPopup2(Activity activity, final CameraParamsModel mainParamsModel, View parent) {
        this.activity = activity;
        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        contentView = mLayoutInflater.inflate(R.layout.main_camera_setting_popup2, null, false);
        initViews(mainParamsModel, parent);
        // The slide animation style is applied on every model except the one whose Build.MODEL
        // equals "LT22i".
        if (!"LT22i".equals(Build.MODEL)) {
            setAnimationStyle(R.style.setting_pop_anim);
        }
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(contentView);
        this.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.transparent));
    }

    private void initViews(final CameraParamsModel mainParamsModel, View parent) {
        // Starts the settings screen for a result with request code 1138 and the FROM_CAMERA extra
        // set to true. The result goes to the Activity's onActivityResult, not to this popup.
        contentView.findViewById(R.id.iv_setting).setOnClickListener(v -> {
            Intent intent = new Intent(activity, OneSweet9Activity.class);
            intent.putExtra("FROM_CAMERA", true);
            activity.startActivityForResult(intent, 1138);
            AnalyticsAgent2.logEvent("selfie_setting_set", null);
        });
        tipText = (TextView) contentView.findViewById(R.id.tv_tip);
        tipContainer = (LinearLayout) contentView.findViewById(R.id.ll_container);
        ImageView mArrow = (ImageView) contentView.findViewById(R.id.iv_arrow);
        tipContainer.setBackgroundColor(activity.getResources().getColor(com.quarerio.cameraselfie.telriren.sweetcamera.R.color.camera_setting_popup_bg));
        mArrow.setImageResource(R.drawable.ic_tips_camera_in_b);
        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) mArrow.getLayoutParams();
        // Half of the shorter screen side (minSide / 2) is the horizontal reference that the arrow
        // margin is measured from.
        int minSide = DeviceUtils.getScreenMinSide(activity);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int x = location[0];
        int width = parent.getWidth();
        int cameraX = minSide / 2;
        // 箭头对准锚点 View 的水平中心
        arrowParams.leftMargin = x - cameraX + width / 2;
        mArrow.setLayoutParams(arrowParams);
        initTouchCapture();
        initFlash(mainParamsModel);
        initTimerCapture(true);
        initFastCapture();
    }

    /**
     * Last value written by the tip animator, from 0 to 300. showTip reads it to resume a running
     * animation from its current point instead of jumping back to 0.
     */
    private int animatedTipValue;

    /**
     * Maps one value from 0 to 300 onto two phases. Height grows over 0–200 and alpha over
     * 100–300, so the text fades in only after the box is partly open. Example at 150: height is
     * 40dp × 150/200 = 30dp and alpha is (150 − 100)/200 = 0.25. From 200 on, the height stays at
     * 40dp.
     */
    private void initTipAnimator() {
        tipAnimator = ValueAnimator.ofInt(0, 300);
        final int targetHeight = DeviceUtils.dipToPx(40.0F);
        tipAnimator.addUpdateListener(animation -> {
            animatedTipValue = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams tipParams = tipText.getLayoutParams();
            if (animatedTipValue <= 200) {
                tipParams.height = (int) (targetHeight * ((float) animatedTipValue / 200f));
            } else {
                tipParams.height = targetHeight;
            }
            tipText.setLayoutParams(tipParams);
            if (animatedTipValue >= 100) {
                tipText.setAlpha(((float) animatedTipValue - 100f) / 200f);
            } else {
                tipText.setAlpha(0);
            }
        });
    }

    private void initFastCapture() {
        fastCaptureText = (TextView) contentView.findViewById(R.id.tv_fast_capture);
        fastCaptureLayout = (FrameLayout) contentView.findViewById(R.id.fl_fast_capture);
        fastCaptureView = (IconFrontView) contentView.findViewById(R.id.if_fast_capture);
        // Each tap flips the stored fast-capture flag, then updates the label, shows the matching
        // tip and notifies the listener with the new value. The config is written before the
        // listener runs, so a listener that reads CameraConfig2.isFastCapture sees the new state.
        fastCaptureLayout.setOnClickListener(v -> {
            boolean newTakePhoneType = !CameraConfig2.isFastCapture(activity);
            AnalyticsAgent2.logEvent("selfie_setting_quick", null);
            CameraConfig2.setFastCapture(activity, newTakePhoneType);
            fastCaptureView.setText(newTakePhoneType ? R.string.if_fast_capture_on : R.string.if_fast_capture_off);
            if (newTakePhoneType) {
                showTip(activity.getString(R.string.pop_fast_capture_on));
            } else {
                showTip(activity.getString(R.string.fast_selfie_off));
            }
            if (null != listener) {
                listener.onFastCaptureChanged(newTakePhoneType);
            }
        });
        // Sets the initial label from the stored flag, without a tip or a listener call.
        fastCaptureView.setText(CameraConfig2.isFastCapture(activity) ? R.string.if_fast_capture_on : R.string.if_fast_capture_off);
    }

    private void initTouchCapture() {
        final IconFrontCheckBox captureBox = (IconFrontCheckBox) contentView.findViewById(R.id.cb_touch_take_picture);
        // The checked state is set before the listener is attached, so opening the popup neither
        // rewrites the config nor shows a tip.
        captureBox.setChecked(CameraConfig2.isTouchTakePictureSupported(activity));
        // Every user change is saved at once through setSupportTouchTakePicture, and the label and
        // tip switch to match.
        captureBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AnalyticsAgent2.logEvent("selfie_setting_touchscreen", null);
            CameraConfig2.setSupportTouchTakePicture(activity, isChecked);
            if (isChecked) {
                captureBox.setText(R.string.if_touch_to_take_pic);
                showTip(activity.getString(R.string.pop_touch_capture_on));
            } else {
                captureBox.setText(R.string.if_touch_to_take_pic_close2);
                showTip(activity.getString(R.string.camera_popup_setting_touch_picture_close));
            }
        });

    }

    /**
     * Each call cancels the pending hide and posts a new one 1500 ms later, so rapid changes keep
     * the tip up until 1500 ms after the last change. If the animator is idle and the tip already
     * has its full 40dp height, only the text changes. If the animator is running, whether
     * revealing or hiding, it is cancelled and resumed upward from animatedTipValue.
     */
    private void showTip(String white) {
        tipText.removeCallbacks(hideTipRunnable);
        tipText.setText(white);
        if (tipAnimator == null) {
            initTipAnimator();
        }
        if (!tipAnimator.isRunning()) {
            if (tipText.getHeight() != DeviceUtils.dipToPx(40.0F)) {
                tipAnimator.setIntValues(0, 300);
                tipAnimator.start();
            }
        } else {
            tipAnimator.cancel();
            tipAnimator.setIntValues(animatedTipValue, 300);
            // The duration becomes animatedTipValue milliseconds; for example, resuming from 120
            // gives a duration of 120 ms.
            tipAnimator.setDuration((long) ((animatedTipValue / (float) 300) * 300));
            tipAnimator.start();
        }
        tipText.postDelayed(hideTipRunnable, 1500);
    }

    /**
     * Runs the shared animator backwards from 300 to 0, which collapses the height and fades the
     * text. showTip creates tipAnimator before it posts this runnable.
     */
    Runnable hideTipRunnable = () -> {
        tipAnimator.setIntValues(300, 0);
        tipAnimator.start();

    };


    /**
     * Updates only the fast-capture label from CameraConfig2, with no tip and no listener call.
     */
    public void refreshFastCaptureText() {
        fastCaptureView.setText(CameraConfig2.isFastCapture(activity) ? R.string.if_fast_capture_on : R.string.if_fast_capture_off);
    }

    /**
     * Flash and fill-light taps only reach the listener. The popup changes neither label nor tag
     * until updateFlash or updateLighten runs.
     */
    private void initFlash(final CameraParamsModel mainParamsModel) {
        contentView.findViewById(R.id.fl_flash).setVisibility(View.VISIBLE);
        flashView = (IconFrontView) contentView.findViewById(R.id.iv_flash);
        lightenView = (IconFrontView) contentView.findViewById(R.id.iv_lighten);
        flashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFlashClick();
                }
            }
        });
        lightenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLightenClick();
                }
            }
        });
    }

    /**
     * Each flash state sets a label and a string tag on flashView. The tip shows only when
     * requested and only for the back camera, which is the only camera for which updateFlash
     * leaves flashView visible.
     */
    private void setFlashOnState(CameraParamsModel mainParamsModel, boolean showTip) {
        flashView.setText(R.string.if_flash_open);
        flashView.setTag("flashOn");
        if (showTip && mainParamsModel.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK) {
            showTip(activity.getString(R.string.pop_flash_on));
        }
    }

    private void setFlashTorchState(CameraParamsModel mainParamsModel, boolean showTip) {
        flashView.setText(R.string.if_flash_always_light);
        flashView.setTag("flashTorch");
        if (showTip && mainParamsModel.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK) {
            showTip(activity.getString(R.string.camera_flash_permanent_on));
        }
    }


    private void setFlashOffState(CameraParamsModel mainParamsModel, boolean showTip) {
        flashView.setText(R.string.if_flash_close);
        flashView.setTag("flashOff");
        if (showTip && mainParamsModel.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK) {
            showTip(activity.getString(R.string.pop_flash_off));
        }
    }

    private void setFlashAutoState(CameraParamsModel mainParamsModel, boolean showTip) {
        flashView.setText(R.string.if_flash_auto);
        flashView.setTag("flashAuto");
        if (showTip && mainParamsModel.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK) {
            showTip(activity.getString(R.string.camera_flash_auto));
        }
    }

    /**
     * Fill-light states mirror the flash states, but their tips show only for cameras other than
     * the back one. Those are the only cases in which updateLighten can leave lightenView visible.
     */
    private void setLightenOnState(CameraParamsModel mainParamsModel, boolean showTip) {
        lightenView.setText(R.string.if_flash_open);
        lightenView.setTag("LightOn");
        if (showTip && mainParamsModel.getCameraId() != Camera.CameraInfo.CAMERA_FACING_BACK) {
            showTip(activity.getString(R.string.camera_screen_fillin_light_on));
        }
    }

    private void setLightenOffState(CameraParamsModel mainParamsModel, boolean showTip) {
        lightenView.setText(R.string.if_flash_close);
        lightenView.setTag("LightOff");
        if (showTip && mainParamsModel.getCameraId() != Camera.CameraInfo.CAMERA_FACING_BACK) {
            showTip(activity.getString(R.string.camera_screen_fillin_light_off));
        }
    }

    /**
     * A stored timer type of 0, 1 or 2 is shown as a label, and its delay in seconds (0, 3 or 6)
     * is kept as an Integer tag. Any other stored value leaves the layout's default label and sets
     * no tag.
     */
    private void initTimerCapture(boolean showTip) {
        timingCheckBox = (IconFrontCheckBox) contentView.findViewById(R.id.cb_timing_take_picture);
        int takePhotoType = CameraConfig2.getCameraTakePhotoType(activity);
        // 定时类型：0 关闭，1 三秒，2 六秒
        switch (takePhotoType) {
            case 0:
                timingCheckBox.setText(R.string.if_timer_off);
                timingCheckBox.setTag(0);
                break;

            case 1:
                timingCheckBox.setText(R.string.if_timer_3_sec);
                timingCheckBox.setTag(3);
                break;

            case 2:
                timingCheckBox.setText(R.string.if_timer_6_sec);
                timingCheckBox.setTag(6);
                break;
        }
        // The isChecked argument is not read. Each tap advances the stored type in the cycle 0 → 1
        // → 2 → 0 and writes it back. A stored type outside that cycle matches no case, so the
        // same value is written back and no tip shows.
        timingCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AnalyticsAgent2.logEvent("selfie_setting_delay", null);
            int type = CameraConfig2.getCameraTakePhotoType(activity);
            int nextTimerType = type;
            switch (type) {
                case 0:
                    nextTimerType = 1;
                    timingCheckBox.setText(R.string.if_timer_3_sec);
                    timingCheckBox.setTag(3);
                    showTip(activity.getString(R.string.pop_timer_3));
                    break;

                case 1:
                    nextTimerType = 2;
                    timingCheckBox.setText(R.string.if_timer_6_sec);
                    timingCheckBox.setTag(6);
                    showTip(activity.getString(R.string.pop_timer_6));
                    break;

                case 2:
                    nextTimerType = 0;
                    timingCheckBox.setText(R.string.if_timer_off);
                    timingCheckBox.setTag(0);
                    showTip(activity.getString(R.string.pop_timer_off));
                    break;
            }
            CameraConfig2.setTimerType(activity, nextTimerType);
        });
    }

    public void setListener(SettingActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early if flashView has not been bound yet or if params is null. A null or empty
     * flash mode leaves the label and tag as they were. Any other non-empty mode besides on, off
     * and torch, such as auto or red-eye, is shown as auto.
     */
    public void updateFlash(final CameraParamsModel params, boolean showFlashTip) {
        if (flashView == null || params == null) return;
        if (params.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK) {
            flashView.setVisibility(View.VISIBLE);
        } else {
            flashView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(params.getFlashMode())) {
            if (Camera.Parameters.FLASH_MODE_ON.equals(params.getFlashMode())) {
                setFlashOnState(params, showFlashTip);
            } else if (Camera.Parameters.FLASH_MODE_OFF.equals(params.getFlashMode())) {
                setFlashOffState(params, showFlashTip);
            } else if (Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode())) {
                setFlashTorchState(params, showFlashTip);
            } else {
                setFlashAutoState(params, showFlashTip);
            }
        }
    }

    /**
     * The fill-light button is hidden for the back camera and whenever camera mode is 2. Its
     * on/off state is still updated while hidden, so the label is correct when the button
     * reappears.
     */
    public void updateLighten(final CameraParamsModel params, boolean showLightenTip) {
        if (lightenView == null || params == null) return;
        if (params.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK || params.getCameraMode() == 2) {
            lightenView.setVisibility(View.GONE);
        } else {
            lightenView.setVisibility(View.VISIBLE);
        }
        if (params.isAddLighten()) {
            setLightenOnState(params, showLightenTip);
        } else {
            setLightenOffState(params, showLightenTip);
        }

    }

    /**
     * Shows or hides the fast-capture button and its text label together.
     */
    public void setFastCaptureVisible(boolean visible) {
        contentView.findViewById(R.id.fl_fast_capture).setVisibility(visible ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.tv_fast_capture).setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    /**
     * The popup is shown with showAsDropDown, so x and y are offsets from the anchor and gravity
     * aligns the popup to it. In AR mode the flash, fill-light and touch-capture rows are hidden.
     * Otherwise those rows are shown again and refreshed from mainParamsModel without tips.
     */
    public void showPopupAt(View anchor, int x, int y, int gravity, final CameraParamsModel mainParamsModel, FilterParamsModel filterParamsModel) {
        if (ArCoreHelper.isArCoreAllowed() && isArModeActive(mainParamsModel, filterParamsModel)) {
            lightenView.setVisibility(View.GONE);
            flashView.setVisibility(View.GONE);
            contentView.findViewById(R.id.fl_flash).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_flash).setVisibility(View.GONE);
            contentView.findViewById(R.id.cb_touch_take_picture).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.fl_flash).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_flash).setVisibility(View.VISIBLE);
            // These updates run after the flash row is made visible, so their own per-camera
            // hiding of flashView and lightenView still takes effect.
            updateFlash(mainParamsModel, false);
            updateLighten(mainParamsModel, false);
            contentView.findViewById(R.id.cb_touch_take_picture).setVisibility(View.VISIBLE);
            // 非后置摄像头且相机模式为 2 时，隐藏闪光灯
            if (mainParamsModel.getCameraId() != Camera.CameraInfo.CAMERA_FACING_BACK && mainParamsModel.getCameraMode() == 2) {
                contentView.findViewById(R.id.fl_flash).setVisibility(View.GONE);
                contentView.findViewById(R.id.tv_flash).setVisibility(View.GONE);
            }
        }
        DeviceUtils.isTallScreen();
        super.showAsDropDown(anchor, x, y, gravity);
    }

    /**
     * AR mode counts as active when the filter uses ARCore and the camera mode is anything other
     * than 3. showPopupAt also requires ArCoreHelper.isArCoreAllowed.
     */
    private boolean isArModeActive(CameraParamsModel mainParamsModel, FilterParamsModel filterParamsModel) {
        return ((mainParamsModel.getCameraMode() != 3))
                && filterParamsModel.isUseArCore();
    }
}
