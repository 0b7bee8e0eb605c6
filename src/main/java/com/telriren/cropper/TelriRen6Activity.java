/*
 * Runs a camera screen whose shutter fires on a tap on the capture view, on a volume or camera
 * key, or on a gesture event from the view model while a countdown is set. The countdown (off, 3,
 * 5 or 7 seconds) only works once the human segmentation model is ready. Until then,
 * segmentListener waits for the download to finish and then turns the countdown on. The flags
 * pendingStart and pendingSync put off the hint animation until the guide panel collapses or the
 * camera reports ready. The observers registered in initListeners use the helpers that setupViews
 * creates. Each saved photo is logged to analytics with the settings it was taken with.
 */
package com.telriren.cropper;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.SimpleColorFilter;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.ABTestManager;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityAutoCameraBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.LayoutCameraTimeTextBinding;
import com.elrovio.camera.mvp.SimpleFocusView;
import com.elrovio.camera.mvp.helper.CountdownView;
import com.elrovio.camera.mvp.helper.ViewAnimationHelper;
import com.elrovio.camera.mvp.helper.ViewStubUtils;
import com.elrovio.materialmanager.ImageSegmentExecutor;
import com.elrovio.materialmanager.MaterialListener;
import com.elrovio.materialmanager.download.SegmentModel;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.common.SoundPlayer;
import com.elrovio.util.VibratorHelper;
import com.elrovio.util.ViewUtils;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.PerfTimer;
import com.elrovio.widget.dialog.ScoreDialog;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.device.DeviceUtils;
import com.telriren.overlay.TelriRen3Activity;
import com.telriren.rolling.HomeDeepLinkAnalyze;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.model.PositionModel;
import com.zenralor.browone.utils.GsonUtils;

import app.beauty.prefs.CameraConfig2;
import com.renvozo.global.billing.util.AppContext;

import core.log.util.LogHelper;

import java.util.HashMap;
import java.util.Map;

public class TelriRen6Activity extends SimpleCameraActivity<ActivityAutoCameraBinding, AutoCameraViewModel> {

    public static final String TAG = TelriRen6Activity.class.getSimpleName();

    /**
     * Static, so the value is shared by every instance in the process. The capture-result observer
     * raises it after each saved frame, but only until it reaches 3.
     */
    private static int launchCount = 0;
    private WebEntity webEntity;
    /**
     * Cleared on the first camera-ready event, so the first-open branch in that observer runs once
     * per activity instance.
     */
    private boolean firstLaunch = true;
    private boolean isShortcut = false;
    /**
     * onCreate overwrites this with the FROM extra. onNewIntent falls back to "miniapp" when that
     * extra is absent. The value is logged on every resume as the source.
     */
    private String mModuleFrom = "miniapp";
    /**
     * Face count from the last face event received outside a capture. A count of 1 or less lets
     * buttonB show; a higher count hides it.
     */
    private int mFaceCount = 0;
    private SoundPlayer timingPlayer;
    private CountdownView countdownHelper;
    private ViewAnimationHelper shutterPanelHelper;
    /**
     * The expandable guide panel. While it is expanded, every capture input (tap, key, zoom drag,
     * exposure drag) collapses it instead of taking a photo.
     */
    private CropPreviewAnimator gestureController;
    /**
     * Runs the countdown hint animation and the move-to-face animation for gesture captures. Its
     * isAnimating check stops a second gesture event from starting another capture.
     */
    private SegmentHintAnimator captureHelper;
    /**
     * Set when the camera-switch button is clicked and cleared by the next camera-ready event.
     * While it is set, face events only hide the face preview and buttonB.
     */
    private boolean cameraSwitching;
    /**
     * True while the capture view reports progress type 1. canCapture refuses to shoot in that
     * state.
     */
    private boolean previewing;
    /**
     * Marks a countdown restore that has to wait for the guide panel to collapse. The toggle
     * listener consumes it by calling restoreCountdown. It is set by the first-open path and by
     * segmentListener when the panel is expanded or not yet created.
     */
    private boolean pendingStart;
    /**
     * Set by restoreCountdown when the segmentation model is not ready. The camera-ready observer
     * clears it and starts the hint animation. While it is set, restoreCountdown does not start
     * the animation itself.
     */
    private boolean pendingSync;
    /**
     * Assigned in onCreate before super.onCreate, from the ultra-wide-screen check. It chooses
     * white or black controls, how the mask is anchored, the control heights, the label width, and
     * whether face rectangles are shifted up.
     */
    private boolean compactLayout = true;
    /**
     * Stays false until the first camera-ready event. canCapture returns false until then, so
     * neither keys nor taps can shoot before the camera is up.
     */
    public boolean dataReady = false;

    /**
     * Last orientation applied to the controls, kept in the range -90..90. A rotation of 270 is
     * stored as -90.
     */
    private int rotationDeg = 0;
    /**
     * Zero, or the negative upward translation that updatePreviewOffset gave the capture view.
     * applyRotation reuses it to keep buttonB's bottom margin consistent.
     */
    private int uiOffsetY;
    /**
     * Created in setupViews. It is started on each resume, and its elapsed time is logged on each
     * pause.
     */
    private PerfTimer timeTracker;

    /**
     * Holds one of the CountdownSeconds values; -1 means off. It is saved to AutoCameraPrefs
     * whenever the user cycles it and whenever the segmentation download completes.
     */
    @CountdownSeconds
    int countdownSeconds = -1;

    /**
     * Set just before each takePhoto call, to the label for the key or tap trigger.
     * reportSaveEvent sends it as the capture trigger.
     */
    String triggerSource;

    /**
     * Brought back to its primary view on pause, after every capture result, and when the
     * countdown is cancelled through frameA.
     */
    ViewVisibilityToggle guideHelper;

    /**
     * Listens to segmentation model progress, but reacts only to the Human model. It is registered
     * in the camera-ready observer when the model is missing, and removed in onDestroy.
     */
    private MaterialListener<ImageSegmentExecutor.ProgressEntity> segmentListener = new MaterialListener<ImageSegmentExecutor.ProgressEntity>() {
        @Override
        public void onReset() {

        }

        @Override
        public void onItemUpdatedWithMessage(ImageSegmentExecutor.ProgressEntity entity, int state, String reason) {
            // Events for other segmentation models are ignored, so the progress bar and the
            // countdown follow only the Human model.
            if (entity.getModel() != SegmentModel.Human) {
                return;
            }
            switch (state) {
                // State 4 shows the progress bar, but only while the guide panel is collapsed or
                // absent, so the bar never appears over the open panel.
                case 4:
                    if (gestureController == null || !gestureController.isExpanded()) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                    break;

                // State 1 hides the bar and prepares segmentation. It sets the countdown to 3
                // seconds and saves that. The hint starts right away if the panel is collapsed;
                // otherwise pendingStart defers it. A missing panel also takes the deferred path.
                case 1:
                    binding.progressBar.setVisibility(View.GONE);
                    viewModel.prepareSegment();
                    AutoCameraPrefs.setCountDownTime(CountdownSeconds.THREE);
                    countdownSeconds = CountdownSeconds.THREE;
                    updateCountdownIcon(false);
                    if (gestureController == null || gestureController.isExpanded()) {
                        pendingStart = true;
                    } else {
                        setViewEnabled(binding.imageF, true);
                        captureHelper.startHintAnimation();
                    }
                    break;

                // States 2 and 3 only hide the progress bar and leave the countdown state alone.
                case 2:
                case 3:
                    binding.progressBar.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onItemUpdated(ImageSegmentExecutor.ProgressEntity entity, int totalIndex) {

        }
    };

    /**
     * Example: with the camera ready and no capture running, a collapsed panel and previewing true
     * give false. Clearing previewing gives true. A null panel skips the panel and preview checks
     * entirely.
     */
    private boolean canCapture() {
        if (!dataReady) {
            return false;
        }
        return !viewModel.isCapturing() && (
                gestureController == null
                        || (!gestureController.isExpanded() && !previewing));
    }

    /**
     * Adds a one-shot pre-draw listener that measures how much of the capture view is on screen
     * and moves it up if too little shows.
     */
    private void updatePreviewOffset() {
        // 拍照控件被遮挡时上移，并调整 buttonB 位置
        binding.getRoot().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Rect ret = new Rect();
                binding.captureView.getGlobalVisibleRect(ret);
                // The threshold is half the view's height plus 15dp. Example at 3x density: for a
                // 200px view the threshold is 100+45=145px. If only 120px are visible, uiOffsetY
                // becomes -(145-120)-30=-55, and buttonB's bottom margin becomes 135+55=190px.
                if (ret.bottom - ret.top < binding.captureView.getHeight() / 2 + DeviceUtils.dipToPx(15.0F)) {
                    uiOffsetY = -(binding.captureView.getHeight() / 2 + DeviceUtils.dipToPx(15.0F) - ret.bottom + ret.top)
                            - DeviceUtils.dipToPx(10.0F);
                    binding.captureView.setTranslationY(uiOffsetY);
                    ViewUtils.setBottomMargin(binding.buttonB,
                            DeviceUtils.dipToPx(45.0F) - uiOffsetY);
                }
                // In compact mode the bottom padding equals the upward shift, which is 0 when no
                // shift was needed.
                if (compactLayout) {
                    binding.bottomLayout.setPadding(0, DeviceUtils.dipToPx(62.0F),
                            0, Math.abs(uiOffsetY));
                }
                // Removing the listener keeps this to one measurement. Returning true lets the
                // current frame draw.
                binding.getRoot().getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Applies the compact or non-compact look: control tint, where the mask frame is anchored,
     * control-row heights and the tip label width.
     */
    private void updateLayoutMode() {
        // 紧凑模式为白色按钮，非紧凑模式为黑色按钮
        int btColor;

        if (compactLayout) {
            btColor = Color.WHITE;
        } else {
            btColor = Color.BLACK;
        }
        binding.buttonA.setTextColor(btColor);
        binding.iconC.setTextColor(btColor);
        binding.iconA.setTextColor(btColor);
        binding.imageF.setColorFilter(new SimpleColorFilter(btColor));
        binding.iconE.setTextColor(btColor);
        binding.iconD.setTextColor(btColor);

        // 两种模式，遮罩层位置不一样
        ViewGroup.LayoutParams maskLp = binding.frameTop.getLayoutParams();
        // The mask is re-anchored only when its parent is a ConstraintLayout. A constraint value
        // of -1 clears that constraint, so only one of topToTop and topToBottom stays active.
        if (maskLp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) maskLp;
            if (compactLayout) {
                // 紧凑模式，遮罩和 top bar 顶部对齐
                params.topToBottom = -1;
                params.topToTop = R.id.rl_top;
            } else {
                // 非紧凑模式，遮罩在 top bar 下方
                params.topToTop = -1;
                params.topToBottom = R.id.rl_top;
            }
            // Setting the params back is what makes the changed constraints take effect.
            binding.frameTop.setLayoutParams(params);
        }

        // Only compact mode forces the three rows to 72dp. Non-compact mode keeps the heights from
        // the layout.
        if (compactLayout) {
            //拍照button部分控件高度，相机控制区域的高度
            ViewUtils.setHeight(binding.imageC, DeviceUtils.dipToPx(72.0F));
            ViewUtils.setHeight(binding.frameB, DeviceUtils.dipToPx(72.0F));
            ViewUtils.setHeight(binding.controlsLayout, DeviceUtils.dipToPx(72.0F));
        }

        if (compactLayout) {
            binding.labelA.setMaxWidth(DeviceUtils.dipToPx(125.0F));
        } else {
            binding.labelA.setMaxWidth(DeviceUtils.dipToPx(250.0F));
        }
    }

    /**
     * Reloads the saved countdown and shows it. If the model is not ready, the countdown is forced
     * off for now (without saving that), imageF is disabled, and pendingSync tells the
     * camera-ready observer to start the hint later.
     */
    private void restoreCountdown() {
        countdownSeconds = AutoCameraPrefs.getCountDownTime();
        if (viewModel.isSegmentModelReady()) {
            // -2 按 3 秒处理
            if (countdownSeconds == -2) {
                countdownSeconds = CountdownSeconds.THREE;
            }
            // Any negative value left after the -2 mapping becomes OFF. For example, a saved -2
            // becomes 3 and shows the 3s icon, while -5 becomes off.
            countdownSeconds = countdownSeconds < 0 ? CountdownSeconds.OFF : countdownSeconds;
            updateCountdownIcon(false);
            if (countdownSeconds != CountdownSeconds.OFF
                    && viewModel.isSegmentModelReady()
                    && !pendingSync) {
                captureHelper.startHintAnimation();
            }
        } else {
            // The camera-ready observer clears this flag and starts the hint animation on its next
            // event.
            pendingSync = true;
            countdownSeconds = CountdownSeconds.OFF;
            setViewEnabled(binding.imageF, false);
        }
    }

    /**
     * Sizes the exposure bar to the camera's range, places the thumb, colours it, and shows or
     * hides it.
     */
    private void updateSeekBar() {
        int max = viewModel.getMaxExposure();
        int min = viewModel.getMinExposure();
        int progress;
        if (min > 0) {
            progress = 0;
        } else {
            // Example: min -12, max 12 and exposure 0 give (0+12)/24*24 = 12, the middle of a
            // 0..24 bar.
            progress = (int) ((viewModel.getExposure() - min * 1.0f) / (max - min) * (max - min));
        }

        binding.zoomSeekBar.setMax(max - min);
        binding.zoomSeekBar.setProgress(progress);

        // The yellow thumb and track mark a non-zero exposure. White marks the neutral value.
        if (viewModel.getExposure() != 0) {
            setSeekBarDrawables(R.drawable.thumb_export_seekbar_yellow_icon,
                    R.drawable.camera_export_seekbar_progress_yellow_bg);
        } else {
            setSeekBarDrawables(R.drawable.thumb_export_seekbar_white_icon,
                    R.drawable.camera_export_seekbar_progress_white_bg);
        }

        // The bar is shown only when exposure is supported and the range has at least one step;
        // otherwise it is hidden.
        if (viewModel.isExposureSupported() && max > min) {
            showExposureBar();
        } else {
            hideSeekBar();
        }
    }

    private boolean isGestureActive() {
        return gestureController != null && gestureController.isExpanded();
    }

    /**
     * Shows the current countdown as a label that fades in and out. A value of -1 uses the "off"
     * string.
     */
    @SuppressLint("StringFormatInvalid")
    private void showCountdownTip() {
        if (countdownSeconds == -1) {
            binding.labelA.setText(R.string.group_capture_count_down_off);
        } else {
            String pattern = getResources()
                    .getString(R.string.group_capture_count_down_tip);
            binding.labelA.setText(String.format(pattern, countdownSeconds + ""));
        }
        // The six alpha keyframes are spread evenly over 2000ms: a 400ms fade-in, a 1200ms hold,
        // then a 400ms fade-out.
        ObjectAnimator.ofFloat(binding.labelA, "alpha", 0, 1, 1, 1, 1, 0)
                .setDuration(2000).start();
    }

    /**
     * Animates the guide panel open (true) or closed (false). The toggle listener set in
     * setupViews then enables or disables the controls.
     */
    private void setGestureEnabled(boolean enabled) {
        if (gestureController != null) {
            gestureController.animateTo(enabled);
        }
    }

    /**
     * Syncs the countdown button and its related views with countdownSeconds. It also stores the
     * value as imageF's tag.
     */
    private void updateCountdownIcon(boolean doAnimation) {
        //立即终止正在进行的显示/隐藏动画
        binding.frameB.animate().setStartDelay(0).cancel();
        binding.imageF.setTag(countdownSeconds);
        if (countdownSeconds == CountdownSeconds.THREE) {
            binding.imageF.setImageResource(R.drawable.icon_count_down_3);
            binding.iconE.setText(
                    ResourceUtils.getString(R.string.if_gesture_countdown_3));
            binding.labelC.setText("3s");
        } else if (countdownSeconds == CountdownSeconds.FIVE) {
            binding.imageF.setImageResource(R.drawable.icon_count_down_5);
            binding.iconE.setText(
                    ResourceUtils.getString(R.string.if_gesture_countdown_5));
            binding.labelC.setText("5s");
        } else if (countdownSeconds == CountdownSeconds.SEVEN) {
            binding.imageF.setImageResource(R.drawable.icon_count_down_7);
            binding.iconE.setText(
                    ResourceUtils.getString(R.string.if_gesture_countdown_7));
            binding.labelC.setText("7s");
        } else if (countdownSeconds == CountdownSeconds.OFF) {
            binding.imageF.setImageResource(R.drawable.icon_count_down_off);
            binding.iconE.setText(
                    ResourceUtils.getString(R.string.if_gesture_countdown_off));
            // 立即隐藏
            binding.frameB.animate().alpha(0).setDuration(200).start();
            return;
        }
        //显示动画
        if (doAnimation) {
            binding.frameB.animate().alpha(1).setDuration(200).start();
        }
    }

    /**
     * runOnUiThread runs the call at once when already on the main thread, and otherwise posts it
     * there.
     */
    public void showExposureBar() {
        runOnUiThread(() -> binding.zoomSeekBar.show());
    }

    /**
     * Inflates the stub overlay only for the front camera with screen light on. showFaceFrame
     * hides it again after a capture.
     */
    public void showStatusOverlay() {
        if (viewModel.isFrontCamera() && viewModel.isScreenLightOn()) {
            ViewStubUtils.inflateAndShow(binding.stubB);
        }
    }

    /**
     * Creates the panel helper on first use, then starts the shutter view. hideShutterPanel stops
     * it after a save, after a failed capture, and in onStop.
     */
    public void showShutterPanel() {
        if (shutterPanelHelper == null) {
            shutterPanelHelper = new ViewAnimationHelper(this, binding.divider, binding.iconA);
        }
        shutterPanelHelper.show(true);
        binding.shutterView.setVisibility(View.VISIBLE);
        binding.shutterView.start();
    }

    /**
     * Registers this screen with the page tracker, using its simple class name as the page id.
     */
    @Override
    protected void trackPage() {
        PositionModel positionModel = new PositionModel();
        positionModel.setRef(this);
        positionModel.setPageId(TelriRen6Activity.class.getSimpleName());
        PageTracker.getInstance().onPageEnter(positionModel);
    }

    protected boolean isShortcut() {
        return isShortcut;
    }

    /**
     * Takes over the volume and camera keys as a shutter. Both presses and releases are consumed,
     * so the system volume does not change, but the action runs only on release.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                    case KeyEvent.KEYCODE_VOLUME_UP:
                    case KeyEvent.KEYCODE_CAMERA:
                        // With the panel open, the key only collapses it, and restoreRunnable is
                        // scheduled for 3 seconds later.
                        if (gestureController != null && gestureController.isExpanded()) {
                            setGestureEnabled(false);
                            MainThreadHelper.postDelayedToMain(restoreRunnable, 3000L);
                        } else if (canCapture() && !isDestroyed()) {
                            binding.controlsLayout.setAlpha(0);
                            viewModel.setScreenLight(CameraConfig2.getScreenLight(AppContext.get()));
                            showStatusOverlay();
                            showShutterPanel();
                            triggerSource = "音量键";
                            viewModel.takePhoto(CameraConfig2.isWaterMarkOn(AppContext.get()));
                        }
                }
            }
            // Returning true for down events as well keeps the system from acting on these keys
            // while this screen is in front.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Applies the same slide transition used when opening, so the screen leaves by the matching
     * animation.
     */
    @Override
    public void finish() {
        overridePendingTransition(R.anim.beauty_bottom_menu_up,
                R.anim.beauty_bottom_menu_down);
        super.finish();
    }

    /**
     * Besides returning the binding id, this pushes the current layout mode to the view model.
     */
    @Override
    public int getCameraVariableId() {
        viewModel.setCompactLayout(compactLayout);
        return 2131297310;
    }

    /**
     * The home-click event is logged after the activity has handled the back press.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsAgent2.logEventSimple("group_photo_clk_home");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Computed before super.onCreate, so that any layout work done during base creation sees
        // the device value instead of the default true.
        compactLayout = !DeviceUtils.isUltraWideScreen();
        super.onCreate(savedInstanceState);
        webEntity = (WebEntity) getIntent().getSerializableExtra("KEY_WEB_ENTITY");
        overridePendingTransition(R.anim.beauty_bottom_menu_up,
                R.anim.beauty_bottom_menu_down);
        // The shortcut flag defaults to false when the extra is missing.
        if (getIntent() != null) {
            mModuleFrom = getIntent().getStringExtra("FROM");
            isShortcut = getIntent().getBooleanExtra("IS_SHORTCUT", false);
        }
    }

    /**
     * Removes the pending restoreRunnable and the segmentation listener, so neither runs against
     * this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainThreadHelper.removeFromMain(restoreRunnable);
        ImageSegmentExecutor.getInstance()
                .removeListener(segmentListener);
    }

    /**
     * Refreshes the launch flags when the running instance receives a new intent, falling back to
     * "miniapp" for a missing FROM extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            isShortcut = intent.getBooleanExtra("IS_SHORTCUT", false);
            mModuleFrom = intent.getStringExtra("FROM");
            if (mModuleFrom == null) {
                mModuleFrom = "miniapp";
            }
        }
    }

    /**
     * Cancels a running countdown so it cannot fire in the background. Records the pause for
     * onResume and logs the visible time.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (countdownHelper != null) {
            countdownHelper.cancel();
        }
        if (guideHelper != null) {
            guideHelper.showPrimaryView();
        }
        wasPaused = true;
        AnalyticsAgent2.logEventWithParam("group_photo_appr_time", "time", timeTracker.elapsed() + "");
    }

    /**
     * Restarts the visit timer. It re-enables the controls only after a pause and only if the
     * panel is collapsed. Otherwise wasPaused stays set, so a later resume retries.
     */
    @Override
    protected void onResume() {
        super.onResume();
        timeTracker.start();
        if (wasPaused && gestureController != null && !gestureController.isExpanded()) {
            wasPaused = false;
            updateCountdownIcon(true);
            setControlsEnabled(true);
        }
        AnalyticsAgent2.logEventWithParam("group_photo_appr",
                "source", mModuleFrom);

    }

    /**
     * Refreshes the flash icon without a toast and stops the shutter view before the activity
     * stops.
     */
    @Override
    protected void onStop() {
        updateFlashIcon(viewModel.getFlashMode(), false);
        hideShutterPanel();
        super.onStop();
    }

    /**
     * Sets the starting visibility and images, creates the three helpers, and wires the panel
     * toggle. It then applies the layout mode and restores the saved head-scale slider.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setupViews() {
        binding.imageF.setVisibility(View.VISIBLE);
        binding.iconE.setVisibility(View.GONE);
        binding.imageB.setImageResource(R.drawable.icon_gesture_guide);
        binding.imageA.setImageResource(R.drawable.icon_gesture_attach);
        binding.imageG.setImageResource(R.drawable.icon_group_gesture_timer);
        binding.labelC.setVisibility(View.GONE);

        gestureController = new CropPreviewAnimator(binding);
        captureHelper = new SegmentHintAnimator(binding);
        guideHelper = new ViewVisibilityToggle(binding);

        // When the panel opens, it disables the flash, import, countdown and switch controls, and
        // hides buttonB and the countdown frame. When it closes, it re-enables them, with imageF
        // enabled only if the model is ready.
        gestureController.setToggleListener(enable -> {
            if (enable) {
                setViewEnabled(binding.iconC, false);
                setViewEnabled(binding.iconA, false);
                setViewEnabled(binding.imageF, false);
                setViewEnabled(binding.iconD, false);
                binding.buttonB.setVisibility(View.GONE);
                binding.frameB.setVisibility(View.GONE);
            } else {
                setViewEnabled(binding.iconC, true);
                setViewEnabled(binding.iconA, true);
                setViewEnabled(binding.imageF, viewModel.isSegmentModelReady());
                setViewEnabled(binding.iconD, true);
                // A deferred start is consumed exactly once here. The else branch re-shows the
                // countdown frame only when a countdown is set and the model is ready.
                if (pendingStart) {
                    pendingStart = false;
                    restoreCountdown();
                } else if (countdownSeconds != CountdownSeconds.OFF
                        && viewModel.isSegmentModelReady()) {
                    binding.frameB.setVisibility(View.VISIBLE);
                    binding.frameB.animate().cancel();
                    binding.frameB.animate().setDuration(200L)
                            .alpha(1).start();
                }
            }
        });

        updateLayoutMode();
        updatePreviewOffset();

        // Reads the value saved when the user last committed a slide (progress type 2).
        int degree = AutoCameraPrefs.getHeadScaleProgress();
        binding.captureView.setProgress(degree);

        binding.zoomSeekBar.setOnSeekBarChangeListener(new ExposureSeekListener());
        // The tag tracks the camera facing and is updated after each switch.
        binding.iconD.setTag("Front");
        timeTracker = PerfTimer.create();
    }

    /**
     * Routes every clickable control to one shared listener, then observes the view model's
     * events.
     */
    @Override
    public void initListeners() {
        binding.buttonA.setOnClickListener(clickListener);
        binding.imageF.setOnClickListener(clickListener);
        binding.iconE.setOnClickListener(clickListener);
        binding.iconA.setOnClickListener(clickListener);
        binding.iconC.setOnClickListener(clickListener);
        binding.iconD.setOnClickListener(clickListener);
        binding.bottomLayout.setOnClickListener(clickListener);
        binding.imageC.setOnClickListener(clickListener);
        binding.frameA.setOnClickListener(clickListener);

        // Runs on each camera-ready event, including after a camera switch. It allows captures and
        // ends the switching state. It also starts a hint that was held back by pendingSync.
        viewModel.getCameraReadyEvent().observe(this, ignored->{
            dataReady = true;
            cameraSwitching = false;
            viewModel.onCameraReady();
            viewModel.setProcessing(false);
            if (pendingSync) {
                pendingSync = false;
                captureHelper.startHintAnimation();
            }

            if (firstLaunch) {
                firstLaunch = false;
                // On the very first open, the guide panel opens automatically. pendingStart is set
                // only if the model is ready; otherwise segmentListener sets it when the download
                // completes.
                if (AutoCameraPrefs.isFirstOpenGroupCamera()) {
                    AutoCameraPrefs.setFirstOpenGroupCamera(false);
                    setGestureEnabled(true);
                    pendingStart = viewModel.isSegmentModelReady();
                } else {
                    AutoCameraPrefs.setTipEnabled(false);
                    binding.iconB.setVisibility(View.GONE);
                    restoreCountdown();
                    MainThreadHelper.postDelayedToMain(restoreRunnable, 10000L);
                }
            }

            // If the model is ready, segmentation is prepared right away. Otherwise the listener
            // is registered and the Human model download starts, tagged with this class's name.
            if (viewModel.isSegmentModelReady()) {
                viewModel.prepareSegment();
            } else {
                ImageSegmentExecutor.getInstance().addListener(segmentListener);
                ImageSegmentExecutor.getInstance().downloadModel(SegmentModel.Human, TAG);
            }

            // Refreshed on every camera-ready event, because each camera may report a different
            // exposure range.
            updateSeekBar();

        });

        // Controls come back whether or not the capture succeeded. A frame is saved and reported;
        // a null result only stops the shutter view.
        viewModel.getCaptureResult().observe(this, frame -> {
            setControlsEnabled(true);
            guideHelper.showPrimaryView();
            if (frame != null) {
                viewModel.setProcessing(false);
                viewModel.savePicture(frame);
                reportSaveEvent(frame);
                showFaceFrame();
                if (launchCount < 3) {
                    launchCount++;
                }
            } else {
                hideShutterPanel();
            }
        });

        // Once the save completes, the shutter view is stopped and the deep-link state is reset.
        viewModel.getSaveEvent().observe(this, file -> {
            hideShutterPanel();
            HomeDeepLinkAnalyze.Companion.getInstance().resetState();
        });

        // A gesture triggers a capture only when canCapture passes, a countdown is set, and no
        // hint animation is running. It hides and disables the controls before animating to the
        // detected rectangle.
        viewModel.getGestureEvent().observe(this, avatar -> {
            if (avatar != null && canCapture() && countdownSeconds != CountdownSeconds.OFF) {
                if (!captureHelper.isAnimating()) {
                    binding.controlsLayout.setAlpha(0);
                    viewModel.setProcessing(true);
                    setControlsEnabled(false);
                    LogHelper.json(GsonUtils.getGson().toJson(avatar));
                    captureHelper.moveToRect(avatar, new GestureBindAnimationListener(this));
                }
            }
        });

        // Handles the head-scale slider. Type 1 marks a live change, type 2 a committed value
        // (logged and saved), and type 0 hides the countdown frame and buttonB until type 2 shows
        // them again.
        binding.captureView.setOnProgressChangeListener(new NewCaptureView.ProgressChangeListener() {
            @Override
            public void onProgressChanged(int lastProgress, int newProgress,
                                          boolean fromUser, int type) {
                VibratorHelper.vibrateTap();
                // A user drag while the panel is open collapses it and schedules restoreRunnable
                // for 3 seconds later.
                if (fromUser && gestureController != null && gestureController.isExpanded()) {
                    MainThreadHelper.postDelayedToMain(restoreRunnable, 3000L);
                    setGestureEnabled(false);
                }
                previewing = type == 1;
                binding.captureProgress.setPreview(type == 1
                        || type == 0);
                viewModel.setZoomProgress(newProgress);
                binding.captureProgress.setProgress(newProgress);
                binding.captureProgress.setChanging(
                        type == 1);
                // setUp receives true when the new progress is equal to or lower than the previous
                // one.
                binding.captureProgress.setUp(newProgress <= lastProgress);
                if (type == 2) {
                    AnalyticsAgent2.logEventWithParam("group_photo_slide_head",
                            "缩头滑竿值", newProgress + "");
                    AutoCameraPrefs.setHeadScaleProgress(newProgress);
                }
                if (countdownSeconds != CountdownSeconds.OFF) {
                    if (type == 0) {
                        binding.frameB.setVisibility(View.GONE);
                    } else if (type == 2) {
                        binding.frameB.setVisibility(View.VISIBLE);
                    }
                }
                // buttonB is toggled here only while at most one face is detected. With more
                // faces, the face observer keeps it hidden.
                if (mFaceCount <= 1) {
                    if (type == 0) {
                        binding.buttonB.setVisibility(View.GONE);
                    } else if (type == 2) {
                        binding.buttonB.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // A touch on the capture view collapses an open panel, or otherwise shoots with the tap
        // trigger label.
        binding.captureView.setOnCaptureTouchListener(new NewCaptureView.CaptureTouchListener() {
            @Override
            public void onCaptureStart() {
                if (gestureController != null && gestureController.isExpanded()) {
                    setGestureEnabled(false);
                    MainThreadHelper.postDelayedToMain(restoreRunnable, 3000L);
                } else if (canCapture() && !isDestroyed()) {
                    binding.controlsLayout.setAlpha(0);
                    viewModel.setScreenLight(CameraConfig2.getScreenLight(AppContext.get()));
                    showStatusOverlay();
                    showShutterPanel();
                    triggerSource = "点击";
                    viewModel.takePhoto(CameraConfig2.isWaterMarkOn(AppContext.get()));
                }
            }

            // Releasing the touch only collapses the panel and does not schedule restoreRunnable.
            @Override
            public void onCaptureEnd() {
                if (gestureController != null && gestureController.isExpanded()) {
                    setGestureEnabled(false);
                }
            }
        });

        // Updates the face frame, the control rotation and buttonB from each face event. Events
        // are skipped while the camera is switching or the panel is open.
        viewModel.getFaceEvent().observe(this, faceInfo -> {
            if (cameraSwitching || isGestureActive()) {
                binding.captureProgress.setPreview(false);
                binding.buttonB.setVisibility(View.GONE);
                return;
            }
            // 根据屏幕比例，调整人脸框
            if (!compactLayout) {
                // In non-compact mode the rectangle is moved up 62dp in place before it is used
                // below.
                if (faceInfo.faceRect != null) {
                    faceInfo.faceRect.top -= DeviceUtils.dipToPx(62.0F);
                    faceInfo.faceRect.bottom -= DeviceUtils.dipToPx(62.0F);
                    LogHelper.debug(faceInfo.faceRect.toShortString());
                }
            }

            if (viewModel.isCapturing()) {
                binding.captureProgress.setPreview(false);
            } else if (faceInfo.faceRect != null) {
                // Faces at most one third of the screen's short side get scale 1, larger ones 0.
                // Example: a short side of 1080 gives 360, so a face 300px wide gives 1 and one
                // 400px wide gives 0.
                int size = DeviceUtils.getScreenMinSide() / 3;
                float upRatio = faceInfo.faceRect.width() <= size ? 1.0F : 0.0F;
                Log.e("UpRatio", upRatio == 1.0F ? "大" : "小");
                if (countdownHelper != null) {
                    countdownHelper.setScale(upRatio);
                }
            }
            binding.captureProgress.setFaceRect(faceInfo.faceRect, faceInfo.scale,
                    faceInfo.faceDegree, faceInfo.orientation);
            applyRotation(faceInfo.orientation);
            // A change in face count is applied only outside a capture, so buttonB does not
            // flicker during a shot.
            if (mFaceCount != faceInfo.faceCount && !viewModel.isCapturing()) {
                mFaceCount = faceInfo.faceCount;
                if (mFaceCount <= 1) {
                    binding.buttonB.setVisibility(View.VISIBLE);
                } else if (mFaceCount > 1) {
                    binding.buttonB.setVisibility(View.GONE);
                }
            }
        });

        // Every focus result, successful or not, shows the exposure bar when the camera supports
        // exposure, the range is non-empty, and no capture is running.
        binding.focusView.setOnFocusListener(new SimpleFocusView.FocusListener() {
            @Override
            public void onFocus(boolean succeed) {
                int max = viewModel.getMaxExposure();
                int min = viewModel.getMinExposure();
                if (viewModel.isExposureSupported() && max > min && !viewModel.isCapturing()) {
                    showExposureBar();
                }
            }
        });

        /*自动对焦*/
        viewModel.getAutoFocusEvent().observe(this, whatever -> {
            // Auto focus is skipped during a capture, so the focus view stays hidden then.
            if (!viewModel.isCapturing()){
                binding.focusView.startAutoFocus();
            }
        });

        // Effect events are passed straight back to the view model to apply.
        viewModel.getEffectEvent().observe(this, entity ->
                viewModel.applyEffect(entity));
    }

    public void hideSeekBar() {
        binding.zoomSeekBar.setVisibility(View.GONE);
    }

    public void hideShutterPanel() {
        binding.shutterView.setVisibility(View.GONE);
        binding.shutterView.stop();
    }

    public void showFaceFrame() {
        ViewStubUtils.setStubGone(binding.stubB);
    }

    /**
     * Shows the A/B-test score dialog. All three of its callbacks do nothing.
     */
    private void showTipDialog(int msg) {
        ABTestManager.getInstance().showWithListener(this, msg, new ScoreDialog.OnScoreListener() {
            @Override
            public void onNotNow() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSubmit(Context context, int flags) {

            }
        }, false);
    }

    /**
     * Uses the same 2000ms fade-in, hold and fade-out as the countdown tip.
     */
    private void showFlashToast(String msg) {
        binding.labelA.setText(msg);
        ObjectAnimator.ofFloat(binding.labelA, "alpha", 0, 1, 1, 1, 1, 0)
                .setDuration(2000).start();
    }

    /**
     * Counter-rotates the controls to match the device orientation. 270 becomes -90, and any angle
     * with magnitude over 90 (such as 180) is ignored. Work is done only when the angle changes.
     */
    public void applyRotation(int rotation) {
        int rotationMirror = rotation == 270 ? 270 - 360 : rotation;
        if (rotationDeg != rotationMirror && Math.abs(rotationMirror) <= 90) {
            rotationDeg = rotationMirror;
            if (captureHelper != null) {
                captureHelper.setRotation(rotationDeg);
            }

            // 跟随UI调整位置
            ViewGroup.LayoutParams lp = binding.buttonB.getLayoutParams();
            if (lp instanceof FrameLayout.LayoutParams) {
                // Rotating opposite to the device keeps buttonB's content upright.
                binding.buttonB.setRotation(-rotationDeg);
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
                // At ±90 buttonB sits on the right or left edge, pushed a third of its width
                // outside. Example: a 90px-wide button gets a -30px margin on that side.
                if (rotationDeg == 90) {
                    flp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    flp.setMargins(0, 0, -binding.buttonB.getWidth() / 3, 0);
                } else if (rotationDeg == -90) {
                    flp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                    flp.setMargins(-binding.buttonB.getWidth() / 3, 0, 0, 0);
                } else {
                    flp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    // When upright, buttonB goes back to the bottom centre with the same margin
                    // that updatePreviewOffset computed.
                    int bottom = DeviceUtils.dipToPx(45.0F) - uiOffsetY;
                    flp.setMargins(0, 0, 0, bottom);
                }
                binding.buttonB.setLayoutParams(flp);
            }

            // The stub is inflated first, so its root exists to be rotated.
            ViewStubUtils.inflateStub(binding.stubA);
            rotateView(binding.stubA.getRoot(), -rotationDeg);
            rotateView(binding.labelA, -rotationDeg);
            rotateView(binding.buttonA, -rotationDeg);
            rotateView(binding.iconC, -rotationDeg);
            rotateView(binding.iconA, -rotationDeg);
            rotateView(binding.imageF, -rotationDeg);
            rotateView(binding.iconE, -rotationDeg);
            rotateView(binding.iconD, -rotationDeg);
            rotateView(binding.frameB, -rotationDeg);
            rotateView(binding.imageA, -rotationDeg);
            rotateView(binding.frameA, -rotationDeg);
        }
    }

    /**
     * Posted so the swap happens after layout. The old progress drawable's bounds are copied to
     * the new one, so the track keeps its position without another layout pass.
     */
    public void setSeekBarDrawables(int thumbRes, int bgRes) {
        binding.zoomSeekBar.post(() -> {
            binding.zoomSeekBar.setThumb(
                    ResourceUtils.getDrawable(thumbRes));
            Drawable progressLayer = ResourceUtils.getDrawable(bgRes);
            Rect progressBounds = binding.zoomSeekBar.getProgressDrawable().getBounds();
            binding.zoomSeekBar.setProgressDrawable(progressLayer);
            binding.zoomSeekBar.getProgressDrawable().setBounds(progressBounds);
        });
    }

    /**
     * Enables or disables the capture controls as a group. Enabling restores the countdown frame,
     * shows buttonB only for at most one face, and enables imageF only when the model is ready.
     */
    public void setControlsEnabled(boolean l) {
        if (l) {
            // 倒计时打开，立即显示
            if (countdownSeconds != CountdownSeconds.OFF) {
                binding.imageG.setImageResource(R.drawable.icon_group_gesture_timer);
                binding.frameB.animate().setStartDelay(0).cancel();
                binding.frameB.animate().setDuration(200).alpha(1).start();
            }
            binding.frameC.setEnabled(true);
            if (mFaceCount <= 1) {
                binding.buttonB.setVisibility(View.VISIBLE);
            }
            binding.buttonB.setEnabled(true);
            binding.captureView.setEnabled(true);
            binding.buttonA.setEnabled(true);
            setViewEnabled(binding.iconC, true);
            binding.iconA.setEnabled(true);
            if (viewModel.isSegmentModelReady()) {
                binding.imageF.setEnabled(true);
            }
            binding.iconD.setEnabled(true);
            binding.imageC.setEnabled(true);
        } else {
            binding.captureProgress.setPreview(false);
            binding.frameC.setEnabled(false);
            binding.buttonB.setVisibility(View.GONE);
            binding.buttonB.setEnabled(false);
            binding.captureView.setEnabled(false);
            binding.buttonA.setEnabled(false);
            binding.iconC.setEnabled(false);
            binding.iconA.setEnabled(false);
            binding.imageF.setEnabled(false);
            binding.iconD.setEnabled(false);
            binding.imageC.setEnabled(false);
        }
    }

    /**
     * Builds the save-event parameters for the frame just saved and logs them as one event.
     */
    private void reportSaveEvent(SimpleCameraViewModel.PreviewFrame f) {
        Map<String, String> args = new HashMap<>(16);
        args.put("曝光滑竿值", binding.zoomSeekBar.getProgress() + "");

        int rotation = f.rotation;
        // The frame's rotation is mapped to a direction label; any unmatched value is reported as
        // Normal.
        args.put("direction",
                rotation == 90 ? "Left"
                        : rotation == 170 ? "Right"
                        : rotation == 180 ? "Upsidedown"
                        : "Normal");

        FaceData faceData = f.getFaceData();
        // Gender counts include only faces classed male or female, while the total counts every
        // face. Example: three faces with two male and one unknown log 2, 0 and 3. With no face
        // data, all three are 0.
        if (faceData != null && faceData.getFaceCount() > 0) {
            int manCount = 0;
            int womanCount = 0;
            for (int i = 0; i < faceData.getFaceCount(); i++) {
                FaceData.MTGender gender = faceData.getGender(i);
                if (gender == FaceData.MTGender.MALE) {
                    manCount++;
                } else if (gender == FaceData.MTGender.FEMALE) {
                    womanCount++;
                }
            }
            args.put("男", manCount + "");
            args.put("女", womanCount + "");
            args.put("人脸识别",faceData.getFaceCount()+"");
        }else {
            args.put("男","0");
            args.put("女","0");
            args.put("人脸识别","0");
        }

        String mode = viewModel.getCameraFacing();
        if (!TextUtils.isEmpty(mode) && mode == "FRONT_FACING") {
            args.put("摄像头", "前置");
            args.put("闪光灯", viewModel.isScreenLightOn() ? "开" : "关");
        } else {
            args.put("摄像头", "后置");
            args.put("闪光灯", viewModel.getFlashMode() != "off" ? "开" : "关");
        }

        // Any negative countdown is logged as off; otherwise the seconds are logged with an "s"
        // suffix.
        if (countdownSeconds < 0) {
            args.put("手势设置", "关闭");
        } else {
            args.put("手势设置", countdownSeconds + "s");
        }

        args.put("拍照触发", triggerSource);
        args.put("缩头滑竿值", binding.captureView.getProgress() + "");
        args.put("is_shotcut", isShortcut ? "yes" : "no");
        AnalyticsAgent2.logEvent("group_photo_save", args);

    }

    /**
     * Sets the flash icon and can show a toast. For the front camera it follows the screen-light
     * state and ignores mode. For the rear camera, "off" and "torch" have their own icons, every
     * other mode shows auto, and an empty mode changes nothing.
     */
    private void updateFlashIcon(final String mode, boolean showTips) {
        if (viewModel.isFrontCamera()) {
            if (viewModel.isScreenLightOn()) {
                binding.iconC.setText(R.string.if_flash_open);
                if (showTips) {
                    showFlashToast(getString(R.string.camera_screen_fillin_light_on));
                }
            } else {
                binding.iconC.setText(R.string.if_flash_close);
                if (showTips) {
                    showFlashToast(getString(R.string.camera_screen_fillin_light_off));
                }
            }
            return;
        }
        if (TextUtils.isEmpty(mode)) {
            return;
        }
        switch (mode) {
            case "off":
                binding.iconC.setText(R.string.if_flash_close);
                if (showTips) {
                    showFlashToast(getString(R.string.camera_flash_off));
                }
                break;
            case "torch":
                binding.iconC.setText(R.string.if_flash_open);
                if (showTips) {
                    showFlashToast(getString(R.string.camera_flash_permanent_on));
                }
                break;
            default:
                binding.iconC.setText(R.string.if_flash_auto);
                if (showTips) {
                    showFlashToast(getString(R.string.camera_flash_auto));
                }
                break;
        }
    }

    /**
     * Animates to an absolute angle over 250ms, so calling again with the same angle leaves the
     * view where it is. A null view is skipped.
     */
    private void rotateView(View v, int rotation) {
        if (v != null) {
            ObjectAnimator.ofFloat(v, "rotation", rotation).setDuration(250).start();
        }
    }

    /**
     * Disabled views are drawn at half opacity, so the state is visible as well as enforced.
     */
    private void setViewEnabled(View v, boolean l) {
        if (v != null) {
            v.setEnabled(l);
            if (l) {
                v.setAlpha(1f);
            } else {
                v.setAlpha(0.5f);
            }
        }
    }

    /**
     * On the first call, creates the tick sound player, inflates the time stub and builds the
     * countdown view on it. Later calls reuse them. onPause and the frameA click cancel a running
     * countdown.
     */
    public void startCountdownTimer(int seconds, CountdownView.CountdownCallback callback) {
        if (timingPlayer == null) {
            timingPlayer = new SoundPlayer(this, 1);
            timingPlayer.load(R.raw.timing);
            ViewStubUtils.inflateStub(binding.stubA);
            countdownHelper = new CountdownView(this,
                    (LayoutCameraTimeTextBinding) binding.stubA.getBinding(), timingPlayer, true);
        }
        countdownHelper.start(seconds, callback);
    }

    @Override
    public int getViewModelVariableId() {
        return 2131297302;
    }

    @Override
    public int getLayoutId() {
        return com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.activity_auto_camera;
    }

    @Override
    public boolean shouldResumeCamera() {
        return true;
    }

    /**
     * Returns a constant false to the base class. The rest of this class asks the view model for
     * the current facing.
     */
    @Override
    public boolean isFrontCamera() {
        return false;
    }

    /**
     * Handles clicks by comparing the clicked view with each bound control.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view == binding.buttonA) {
                onBackPressed();
            } else if (view == binding.imageF
                    || view == binding.iconE) {
                // Countdown clicks are ignored until the segmentation model is ready, since a
                // gesture countdown cannot work without it.
                if (!viewModel.isSegmentModelReady()) {
                    return;
                }
                // The cycle runs 3 → 5 → 7 → off → 3. Any other value stays as it is. The result
                // is saved, the frame fades in, and the tip is shown.
                if (countdownSeconds == CountdownSeconds.THREE) {
                    countdownSeconds = CountdownSeconds.FIVE;
                } else if (countdownSeconds == CountdownSeconds.FIVE) {
                    countdownSeconds = CountdownSeconds.SEVEN;
                } else if (countdownSeconds == CountdownSeconds.SEVEN) {
                    countdownSeconds = CountdownSeconds.OFF;
                } else if (countdownSeconds == CountdownSeconds.OFF) {
                    countdownSeconds = CountdownSeconds.THREE;
                }
                AnalyticsAgent2.logEventWithParam("group_photo_clk_set", "set", "delay");
                AutoCameraPrefs.setCountDownTime(countdownSeconds);
                updateCountdownIcon(true);
                showCountdownTip();
            } else if (view == binding.iconA) {
                // Opens the photo-import screen, passing EXTRA_FROM 5.
                Intent in = new Intent(TelriRen6Activity.this, TelriRen3Activity.class);
                in.putExtra("EXTRA_FROM", 5);
                AnalyticsAgent2.logEventSimple("group_photo_inputpic");
                startActivity(in);
            } else if (view == binding.iconC) {
                // switchFlashMode returns the new mode, which sets the icon and the toast.
                updateFlashIcon(viewModel.switchFlashMode(), true);
                AnalyticsAgent2.logEventWithParam("group_photo_clk_set", "set", "flash");
            } else if (view == binding.iconD) {
                // Face events are suppressed from here until the next camera-ready event.
                cameraSwitching = true;
                AnalyticsAgent2.logEventWithParam("group_photo_clk_set", "set", "switch_camera");
                viewModel.switchCamera();
                // The flash icon is refreshed for the new facing without a toast, and the tag
                // records the facing.
                updateFlashIcon(viewModel.getFlashMode(), false);
                if (viewModel.isFrontCamera()) {
                    binding.iconD.setTag("Front");
                } else {
                    binding.iconD.setTag("Back");
                }
            } else if (view == binding.bottomLayout) {
                // A tap on the bottom area collapses the panel and schedules restoreRunnable for 3
                // seconds later.
                MainThreadHelper.postDelayedToMain(restoreRunnable, 3000L);
                setGestureEnabled(false);
            } else if (view ==  binding.imageC) {
                // Opening the panel cancels any pending restoreRunnable, so it does not fire while
                // the panel is shown.
                MainThreadHelper.removeFromMain(restoreRunnable);
                setGestureEnabled(true);
            } else if (view == binding.frameA) {
                // Cancels a running countdown and returns to the normal state: guide view reset,
                // processing cleared, controls enabled.
                if (countdownHelper != null) {
                    countdownHelper.cancel();
                }
                if (guideHelper != null) {
                    guideHelper.showPrimaryView();
                }
                viewModel.setProcessing(false);
                setControlsEnabled(true);
            }
        }
    };

    /**
     * Animates imageC over 200ms with ActivityHideListener and re-enables the controls. It is
     * posted with a 3 or 10 second delay, removed when imageC is clicked, and removed in
     * onDestroy.
     */
    private Runnable restoreRunnable = () -> {
        if (binding != null) {
            binding.imageC.animate().cancel();
            binding.imageC.animate().setDuration(200L)
                    .setListener(new ActivityHideListener(this))
                    .start();
            setControlsEnabled(true);
        }
    };

    /**
     * Sends the user's exposure drags to the view model and recolours the bar. A drag while the
     * panel is open also collapses it.
     */
    class ExposureSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && gestureController != null && gestureController.isExpanded()) {
                MainThreadHelper.postDelayedToMain(restoreRunnable, 3000L);
                setGestureEnabled(false);
            }
            if (fromUser) {
                // Values within 3 of 50 snap to 50, giving a neutral point that is easy to hit.
                // Example: 48 or 53 become 50, while 54 stays 54. The snap's own setProgress call
                // comes back with fromUser false, so it does nothing.
                if (Math.abs(progress - 50) <= 3) {
                    binding.zoomSeekBar.setProgress(50);
                    progress = 50;
                }
                // The exposure returned by the view model decides the colour: non-zero is yellow,
                // zero is white.
                int exposure = viewModel.setExposureProgress(progress);
                if (exposure != 0) {
                    setSeekBarDrawables(R.drawable.thumb_export_seekbar_yellow_icon,
                            R.drawable.camera_export_seekbar_progress_yellow_bg);
                } else {
                    setSeekBarDrawables(R.drawable.thumb_export_seekbar_white_icon,
                            R.drawable.camera_export_seekbar_progress_white_bg);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Set in onPause and cleared in onResume, but only once the controls have actually been
     * re-enabled there.
     */
    public boolean wasPaused;

    /**
     * Countdown values stored in countdownSeconds and AutoCameraPrefs. OFF is -1, the same as the
     * field's starting value. restoreCountdown treats a saved -2 as THREE.
     */
    public @interface CountdownSeconds {
        int THREE = 3;
        int FIVE = 5;
        int SEVEN = 7;
        int OFF = -1;
    }
}
