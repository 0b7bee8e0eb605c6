/*
 * Builds the camera settings drop-down: it inflates one layout, points its arrow at the anchor
 * view, and wires rows for the settings page, touch capture, flash, front fill light, a capture
 * timer and fast capture. The constructor calls initViews, and that calls each row's init method.
 * Each row either writes its choice straight to CameraConfig2 or forwards the tap to the
 * CaptureActionListener. The host then calls updateFlashState and updateLightenState to redraw
 * those two icons from a CameraParamsModel. Every user-driven change shows a 1500 ms tip and goes
 * through trackSettingClick to StatisticsHelper.
 */
package com.elrovio.camera.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsatec.fotosweet.sweetselfieplus.screenx.OneSweet9Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.camera.mvp.FilterParamsModel;
import com.elrovio.camera.mvp.helper.TipHelper;
import com.elrovio.statistics.StatisticsHelper;
import com.elrovio.widget.IconFrontCheckBox;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.SwitchButton;
import com.elrovio.widget.ArCoreHelper;
import com.elrovio.util.ResourceUtils;
import com.renvozo.library.device.DeviceUtils;

import app.beauty.prefs.CameraConfig2;

import java.util.HashMap;

public class CameraSettingPopup extends PopupWindow {
    /**
     * Supplies resources, the config store for CameraConfig2 and the parent that starts the
     * settings screen.
     */
    private Activity activity;

    private View contentView;

    private IconFrontCheckBox timingCheckBox;

    private TipHelper tipHelper;

    private CaptureActionListener listener;

    /**
     * Cleared only while refreshFastCaptureState syncs the switch. While it is false, the switch
     * listener still saves the value but skips the tip, tracking and listener callback.
     */
    private boolean notifyEnabled = true;

    /**
     * Assigned in initFlashView, so both stay null until the constructor has run; the update
     * methods check for that.
     */
    private IconFrontView flashIcon, lightenIcon;

    private SwitchButton fastCaptureSwitch;

    /**
     * Flash and fill-light taps are only forwarded here; the popup changes no state for them and
     * waits for the update methods to redraw.
     */
    public interface CaptureActionListener {
        void onLightenClicked();

        void onFastCaptureChanged(boolean isOpen);

        void onFlashClicked();
    }

    public void setCaptureListener(CaptureActionListener listener){
        this.listener = listener;
    }

    /**
     * Re-reads the saved fast-capture flag into the switch with notifyEnabled cleared, so a change
     * made elsewhere does not show a tip or echo back to the listener.
     */
    public void refreshFastCaptureState() {
        if (fastCaptureSwitch != null) {
            notifyEnabled = false;
            fastCaptureSwitch.setChecked(CameraConfig2.isFastCapture(activity));
            notifyEnabled = true;
        }
    }

    @SuppressLint("InflateParams")
    public CameraSettingPopup(Activity activity, CameraParamsModel paramsModel, TipHelper tipHelper, View anchor) {
        super();
        this.activity = activity;
        this.tipHelper = tipHelper;

        // Inflated with a null parent, so the root layout params come from setWidth and setHeight
        // below, not from the layout file.
        contentView = LayoutInflater.from(activity).inflate(R.layout.main_camera_setting_popup, null, false);

        // The anchor's screen position is read now to place the arrow, so the anchor must already
        // be laid out when the popup is built.
        initViews(paramsModel,anchor);

        // No popup animation on the LT22i model
        if (!"LT22i".equals(Build.MODEL)){
            this.setAnimationStyle(R.style.setting_pop_anim);
        }
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(contentView);
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
    }

    private void initViews(CameraParamsModel paramsModel, View anchor) {

        // 设置
        IconFrontView mIvSetting = contentView.findViewById(R.id.iv_setting);
        LinearLayout mLLTopRl = (LinearLayout) contentView.findViewById(R.id.ll_top_layout);
        LinearLayout.LayoutParams mlLtopRl = (LinearLayout.LayoutParams) mLLTopRl.getLayoutParams();
        mlLtopRl.height = (int) ResourceUtils.getDimension(com.quarerio.cameraselfie.telriren.sweetcamera.R.dimen.camera_setting_top_height);
        mLLTopRl.setLayoutParams(mlLtopRl);
        // Opens the settings activity with request code 1138, so its result comes back to the host
        // activity's onActivityResult, not to this popup.
        mIvSetting.setOnClickListener(v -> {
            trackSettingClick(paramsModel, "设置页", null);

            Intent mIntent = new Intent(activity, OneSweet9Activity.class);
            mIntent.putExtra("FROM_CAMERA", true);
            activity.startActivityForResult(mIntent, 1138);

            StatisticsHelper.logEvent("selfie_setting_set", null);
        });

        //actionbar的背景和指示箭头的图片
        LinearLayout mLLContainer = (LinearLayout) contentView.findViewById(R.id.ll_container);
        ImageView mImageViewArrow = (ImageView) contentView.findViewById(R.id.iv_arrow);
        mLLContainer.setBackgroundColor(activity.getResources().getColor(com.quarerio.cameraselfie.telriren.sweetcamera.R.color.camera_setting_popup_bg));
        mImageViewArrow.setImageResource(R.drawable.ic_tips_camera_in_b);
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mImageViewArrow.getLayoutParams();
        int mScreenWidth = DeviceUtils.getScreenWidth(activity);
        int[] position = new int[2];
        anchor.getLocationOnScreen(position);
        // Shifts the arrow by the anchor's centre minus half the screen width. With a 1080 px
        // screen, an anchor at x = 900 and width 100, the margin is 900 - 540 + 50 = 410.
        mParams.leftMargin = position[0] - mScreenWidth / 2 + anchor.getWidth() / 2;
        mImageViewArrow.setLayoutParams(mParams);

        initTouchTakeView(paramsModel);

        initFlashView(paramsModel);

        // 延迟拍照
        initTimingView(paramsModel);

        // 快速连拍
        initFastCaptureView(paramsModel);
    }

    private void initTimingView(CameraParamsModel paramsModel) {
        timingCheckBox = contentView.findViewById(R.id.cb_timing_take_picture);
        // Stored timer modes 0, 1 and 2 map to the off, 3 s and 6 s labels, with tags 0, 3 and 6.
        // Any other stored value leaves the checkbox text and tag unset.
        switch (CameraConfig2.getTimingMode(activity)) {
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
        // Each check change moves one step through the cycle, whatever isChecked is: mode 0 goes
        // to 1, 1 to 2 and 2 back to 0. The new mode is saved after the switch.
        timingCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            StatisticsHelper.logEvent("selfie_setting_delay", null);

            int timingMode = CameraConfig2.getTimingMode(activity);
            // This initial value is only reported from the mode-2 case, which turns the timer back
            // off.
            String icon = "关";
            switch (timingMode) {
                case 0:
                    icon = "3s";
                    timingCheckBox.setText(R.string.if_timer_3_sec);
                    timingCheckBox.setTag(3);
                    tipHelper.showTip(activity.getString(R.string.camera_popup_setting_timming_3), 0,0,1500);
                    timingMode = 1;
                    break;
                case 1:
                    icon = "6s";
                    timingCheckBox.setText(R.string.if_timer_6_sec);
                    timingCheckBox.setTag(6);
                    tipHelper.showTip(activity.getString(R.string.camera_popup_setting_timming_6), 0,0,1500);
                    timingMode = 2;
                    break;
                case 2:
                    timingCheckBox.setText(R.string.if_timer_off);
                    timingCheckBox.setTag(0);
                    tipHelper.showTip(activity.getString(R.string.camera_popup_setting_timing_normal), 0,0,1500);
                    timingMode = 0;
                    break;
            }
            CameraConfig2.setTimingMode(activity, timingMode);

            trackSettingClick(paramsModel,"延迟", icon);
        });
    }

    private void initTouchTakeView(CameraParamsModel paramsModel) {
        // 触屏拍照
        IconFrontCheckBox touchTakeCb = contentView.findViewById(R.id.cb_touch_take_picture);
        // The checked state is saved to config before the label and tip change. The tracked state
        // is the label used for the checked or unchecked side.
        touchTakeCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            StatisticsHelper.logEvent("selfie_setting_touchscreen", null);
            CameraConfig2.setTouchCapture(activity,isChecked);
            if (isChecked) {
                touchTakeCb.setText(R.string.if_touch_to_take_pic);
                tipHelper.showTip(activity.getString(R.string.camera_popup_setting_touch_picture_open), 0,0,1500);
            } else {
                touchTakeCb.setText(R.string.if_touch_to_take_pic_close);
                tipHelper.showTip(activity.getString(R.string.camera_popup_setting_touch_picture_close), 0,0,1500);
            }

            trackSettingClick(paramsModel,"触屏拍摄", isChecked ? "开" : "关");
        });
        // Runs after the listener is attached, so the box starts at the saved touch-capture value.
        touchTakeCb.setChecked(CameraConfig2.isTouchCapture(activity));
    }
    
    /**
     * Flash tips appear only when camera id is 0, the case where updateFlashState shows the flash
     * icon.
     */
    private void showFlashAuto(CameraParamsModel paramsModel, boolean shouldShowTip) {
        flashIcon.setText(R.string.if_flash_auto);
        flashIcon.setTag("flashAuto");
        if (shouldShowTip && paramsModel.getCameraId() == 0) {
            tipHelper.showTip(activity.getString(R.string.camera_flash_auto), 0,0,1500);
        }
    }

    private void showLightenOn(CameraParamsModel paramModel, boolean shouldShowTip) {
        lightenIcon.setText(R.string.if_flash_open);
        lightenIcon.setTag("LightOn");
        // Fill-light tips use the opposite test to the flash tips and appear only when camera id
        // is not 0.
        if (shouldShowTip && paramModel.getCameraId() != 0) {
            tipHelper.showTip(activity.getString(R.string.camera_screen_fillin_light_on), 0,0,1500);
        }
    }

    private void showLightenOff(CameraParamsModel paramModel, boolean shouldShowTip) {
        lightenIcon.setText(R.string.if_flash_close);
        lightenIcon.setTag("LightOff");
        if (shouldShowTip && paramModel.getCameraId() != 0) {
            tipHelper.showTip(activity.getString(R.string.camera_screen_fillin_light_off), 0,0,1500);
        }
    }

    /**
     * 快速连拍的分割线和布局
     */
    public void setFastCaptureRowVisible(boolean visible) {
        //竖线和横向布局
        (contentView.findViewById(R.id.v_line)).setVisibility(visible ? View.VISIBLE : View.GONE);
        (contentView.findViewById(R.id.rl_fast_capture)).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 快速连拍
     */
    private void initFastCaptureView(CameraParamsModel paramsModel) {
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_fast_capture);
        tvContent.setTextColor(activity.getResources().getColor(com.seltezo.R.color.white));
        fastCaptureSwitch = (SwitchButton) contentView.findViewById(R.id.sb_fast_capture);
        // Set before the listener is attached, so loading the saved state does not log or show a
        // tip.
        fastCaptureSwitch.setChecked(CameraConfig2.isFastCapture(activity));

        fastCaptureSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            StatisticsHelper.logEvent("selfie_setting_quick", null);

            CameraConfig2.setFastCapture(activity,isChecked);
            // The config write above happens even when notifyEnabled is false; only the
            // user-facing side effects are gated.
            if (notifyEnabled) {
                if (isChecked) {
                    tipHelper.showTip(activity.getString(R.string.fast_capture_on), 0,0,1500);
                } else {
                    tipHelper.showTip(activity.getString(R.string.fast_selfie_off), 0,0,1500);
                }

                // The icon label keeps its trailing space as written, so the analytics key differs
                // from a version without it.
                trackSettingClick(paramsModel,"连续拍照 ", isChecked ? "开" : "关");

                if (listener != null) {
                    listener.onFastCaptureChanged(isChecked);
                }
            }
        });
    }

    private void initFlashView(CameraParamsModel paramsModel) {
        // The flash container is forced visible here; the flash icon's own visibility is decided
        // later by updateFlashState.
        contentView.findViewById(R.id.fl_flash).setVisibility(View.VISIBLE);

        // 闪光灯
        flashIcon = (IconFrontView) contentView.findViewById(R.id.iv_flash);

        // 点亮
        lightenIcon = (IconFrontView) contentView.findViewById(R.id.iv_lighten);

        flashIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFlashClicked();
                }
            }
        });
        lightenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLightenClicked();
                }
            }
        });
    }

    /**
     * Returns early before initFlashView has run or when no model is given. An empty flash mode
     * changes only the icon's visibility, not its text or tag.
     */
    public void updateFlashState(CameraParamsModel paramsModel, boolean shouldShowTip) {
        if (flashIcon == null) {
            return;
        }

        if (paramsModel == null) {
            return;
        }

        if (paramsModel.getCameraId() == 0) {
            flashIcon.setVisibility(View.VISIBLE);
        } else {
            flashIcon.setVisibility(View.GONE);
        }

        // Modes other than on, off and torch fall through to auto. Every mode except off counts as
        // light on for tracking.
        if (!TextUtils.isEmpty(paramsModel.getFlashMode())) {
            boolean lightOn = false;
            if ("on".equals(paramsModel.getFlashMode())) {
               showFlashOn(paramsModel, shouldShowTip);
                lightOn = true;
            } else if ("off".equals(paramsModel.getFlashMode())) {
                showFlashOff(paramsModel, shouldShowTip);
            } else if ("torch".equals(paramsModel.getFlashMode())) {
                showFlashTorch(paramsModel, shouldShowTip);
                lightOn =true;
            } else {
                showFlashAuto(paramsModel, shouldShowTip);
                lightOn = true;
            }

            // Tracking follows shouldShowTip, so the silent refresh from showBelowAnchor logs
            // nothing.
            if (shouldShowTip) {
                trackSettingClick(paramsModel,"闪光灯 ", lightOn ? "开" : "关");
            }
        }
    }

    private void showFlashOn(CameraParamsModel paramsModel, boolean shouldShowTip) {
        flashIcon.setText(R.string.if_flash_open);
        flashIcon.setTag("flashOn");
        if (shouldShowTip && paramsModel.getCameraId() == 0) {
            tipHelper.showTip(activity.getString(R.string.camera_flash_on), 0,0,1500);
        }
    }

    private void showFlashOff(CameraParamsModel paramsModel, boolean shouldShowTip) {
        flashIcon.setText(R.string.if_flash_close);
        flashIcon.setTag("flashOff");
        if (shouldShowTip && paramsModel.getCameraId() == 0) {
            tipHelper.showTip(activity.getString(R.string.camera_flash_off), 0,0,1500);
        }
    }

    private void showFlashTorch(CameraParamsModel paramsModel, boolean shouldShowTip) {
        flashIcon.setText(R.string.if_flash_always_light);
        flashIcon.setTag("flashTorch");
        if (shouldShowTip && paramsModel.getCameraId() == 0) {
            tipHelper.showTip(activity.getString(R.string.camera_flash_permanent_on), 0,0,1500);
        }
    }

    /**
     * The fill-light icon shows only when camera id is not 0 and camera mode is not 2. Its label
     * and tag follow isAddLighten either way.
     */
    public void updateLightenState(CameraParamsModel paramsModel,boolean shouldShowTip) {
       if (lightenIcon == null) {
            return;
        }
        if (paramsModel == null) {
            return;
        }
        if (paramsModel.getCameraId() != 0 && paramsModel.getCameraMode() != 2) {
            lightenIcon.setVisibility(View.VISIBLE);
        } else {
            lightenIcon.setVisibility(View.GONE);
        }
        if (paramsModel.isAddLighten()) {
            showLightenOn(paramsModel,shouldShowTip);
        } else {
            showLightenOff(paramsModel,shouldShowTip);
        }
        if (shouldShowTip) {
            trackSettingClick(paramsModel,"前置补光灯 ", paramsModel.isAddLighten() ? "开" : "关");
        }
    }

    /**
     * When the device supports AR and AR mode is active, it hides flash, fill light and touch
     * capture without reading the model's flash state. Otherwise it refreshes both icons silently
     * and shows touch capture again.
     */
    public void showBelowAnchor(View anchor, int offsetX, int offsetY, int gravity, CameraParamsModel paramsModel, FilterParamsModel filterParamsModel) {
        if (!ArCoreHelper.isDeviceUnsupported() && isArCoreMode(paramsModel, filterParamsModel)) {
            lightenIcon.setVisibility(View.GONE);
            flashIcon.setVisibility(View.GONE);
            contentView.findViewById(R.id.cb_touch_take_picture).setVisibility(View.GONE);
        } else {
            updateFlashState(paramsModel, false);
            updateLightenState(paramsModel, false);
            contentView.findViewById(R.id.cb_touch_take_picture).setVisibility(View.VISIBLE);
        }

        // Tall screens (height/width at least 1.85) get 20dp more vertical offset.
        super.showAsDropDown(anchor, offsetX, DeviceUtils.isTallScreen() ? offsetY + DeviceUtils.dpToPx(20.0F) : offsetY, gravity);
    }

    /**
     * Camera modes 3 and 4 never count as AR mode, whatever the filter model says.
     */
    private boolean isArCoreMode(CameraParamsModel paramsModel, FilterParamsModel filterParamsModel) {
        return paramsModel.getCameraMode() != 3
                && paramsModel.getCameraMode() != 4
                && filterParamsModel.isUseArCore();
    }

    /**
     * Camera mode 0 maps to shoot, 3 to movie and 4 to style, and every other mode, 1 and 2
     * included, to video. A null or empty state leaves the state key out of the event.
     */
    private void trackSettingClick(CameraParamsModel paramsModel, String icon, String state) {
        String mode;
        switch (paramsModel.getCameraMode()) {
            case 0:
                mode = "shoot";
                break;
            case 3:
                mode = "movie";
                break;
            case 4:
                mode = "style";
                break;
            default:
                mode = "video";
                break;
        }
        HashMap<String, String> clickMap = new HashMap<>(8);
        clickMap.put("mode_a", mode);
        clickMap.put("icon", icon);

        if (!TextUtils.isEmpty(state)) {
            clickMap.put("点击后状态", state);
        }

        StatisticsHelper.logEvent("selfie_set_clk", clickMap);
    }

}
