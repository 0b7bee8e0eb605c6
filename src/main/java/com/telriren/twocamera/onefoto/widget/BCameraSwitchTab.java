/*
 * Shows a row of camera mode tabs and keeps the selected tab centred by sliding the whole row,
 * with or without animation. Each tab view is paired by list position with a mode number; a click
 * or setCameraMode changes captureMode, then moveIndicator computes the row offset and reports the
 * previous and new mode to the CameraCallback. Nothing moves until onSizeChanged has stored a
 * non-zero size; onLayout then repositions the row. Text colour, outline, tab alpha and the
 * pointer icon depend on a ratio style, where 3 selects the white look.
 */
package com.telriren.twocamera.onefoto.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CameraSwitchTabBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.elrovio.camera.CameraCallback;
import com.elrovio.camera.mvp.CameraConstants;
import com.elrovio.comic.widget.StrokeTextView;
import com.elrovio.statistics.FacebookAgent;
import com.elrovio.util.VibratorHelper;
import com.elrovio.util.ViewUtils;
import com.elrovio.util.common.ClickUtils;
import com.renvozo.library.device.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 模式切换tab
 */
public class BCameraSwitchTab extends RelativeLayout implements View.OnClickListener {

    @CameraConstants.ModeType
    private int captureMode = 0;
    /**
     * Holds the mode before the latest change; moveIndicator compares it with captureMode to
     * decide whether to notify the listener.
     */
    private int lastCaptureMode = 0;

    private CameraSwitchTabBinding binding;

    private int viewWidth;
    private int viewHeight;
    private CameraCallback modeListener;

    /**
     * Kept aligned with tabModes by index: tabViews[i] shows mode tabModes[i], and moveIndicator
     * sums widths in this order.
     */
    private List<StrokeTextView> tabViews = new ArrayList<>();
    private List<Integer> tabModes = new ArrayList<>();
    private boolean firstTabHidden;

    private int ratioStyle;

    public BCameraSwitchTab(Context context) {
        this(context, null);
    }

    public BCameraSwitchTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCameraSwitchTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        binding = CameraSwitchTabBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());

        // video
        tabViews.add(binding.thirdTab);
        // The order tabs are added here, video (2), capture (0), movie (3), must match their
        // left-to-right order on screen for the offset sums to land on the right tab.
        tabModes.add(2);

        // capture
        tabViews.add(binding.firstTab);
        tabModes.add(0);

        // movie
        tabViews.add(binding.secondTab);
        tabModes.add(3);
        // Mode 1 sits at position 3, which has no tab view, so moveIndicator ignores that mode and
        // updateTabStyle dims all three tabs.
        tabModes.add(1);

        for (TextView tv : tabViews) {
            tv.setOnClickListener(this);
        }
        if (firstTabHidden) {
            binding.thirdTab.setVisibility(View.GONE);
        }
    }

    @CameraConstants.ModeType
    public int getCaptureMode() {
        return captureMode;
    }

    @Override
    public void onClick(View v) {
        // Clicks too close together are dropped, as are clicks while the listener reports it is
        // busy.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (modeListener != null && modeListener.isBusy()) return;
        // A view whose id matches none of the cases switches to capture mode (0).
        @CameraConstants.ModeType int toCaptureMode = 0;
        switch (v.getId()) {
            case R.id.tv_video:
                FacebookAgent.logEvent(v.getContext(), "camera click video");
                toCaptureMode = 2;
                break;
            case R.id.tv_capture:
                toCaptureMode = 0;
                break;
            case R.id.tv_movie:
                toCaptureMode = 3;
                break;

        }
        // Runs before captureMode is updated because it compares the target with the current mode.
        playSwitchFeedback(toCaptureMode);
        lastCaptureMode = captureMode;
        captureMode = toCaptureMode;

        moveIndicator(true, true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only an actual layout change repositions the row, without animation and reported as not
        // a click.
        if (changed) {
            moveIndicator(false, false);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setCameraMode(@CameraConstants.ModeType int cameraMode) {
        lastCaptureMode = captureMode;
        captureMode = cameraMode;
        moveIndicator(false, false);
    }

    public void setOnCameraModeSwitchListener(CameraCallback callback) {
        modeListener = callback;
    }

    /**
     * 移动选中范围的指示器
     *
     * @param animator whether with animator to moveBtn indicator
     */
    private void moveIndicator(boolean animator, boolean isClick) {

        // Before the first size is known this does nothing, so a mode set early is only applied
        // once onLayout runs after sizing.
        if (viewWidth == 0 || viewHeight == 0) {
            // view is not layout
            return;
        }
        final int index = tabModes.indexOf(captureMode);
        if (index < 0 || index >= tabViews.size()) {
            return;
        }

        // Offset = half the view width minus the centre of the selected tab: widths 60, 80, 70
        // with capture at index 1 and viewWidth 300 give 60 + 80 / 2 = 100 and 150 - 100 = 50, a
        // 50px shift right.
        int width = 0;
        for (int i = 0; i < index; i++) {
            width += tabViews.get(i).getWidth();
        }
        width = width + tabViews.get(index).getWidth() / 2;
        int distance = viewWidth / 2 - width;

        if (animator) {
            binding.tabRow.animate().translationX(distance).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // The callback waits for the 300 ms slide to finish and reads both fields
                    // then, so a change made during the animation is what gets reported.
                    if (lastCaptureMode != captureMode && modeListener != null) {
                        modeListener.onStateChanged(lastCaptureMode, captureMode, isClick);
                    }
                }
            }).start();
        } else {
            // Without animation the listener is told before the row moves, and setting the same
            // mode again sends nothing.
            if (lastCaptureMode != captureMode && modeListener != null) {
                modeListener.onStateChanged(lastCaptureMode, captureMode, isClick);
            }
            binding.tabRow.setTranslationX(distance);
        }

        // Reapplies the stored ratio style so the newly selected tab gets full alpha.
        updateTabStyle(ratioStyle);
    }

    public void setRatioStyle(int ratio) {
        this.ratioStyle = ratio;
        updateTabStyle(ratio);
        updateTabIcon(ratioStyle);
    }

    public void setShortScreen(boolean shortScreen) {

        if (shortScreen) {
            // A short screen gets a 29dp tab row and leaves the icon margin unchanged; otherwise
            // the row is 35dp and the icon gets a 10dp bottom margin.
            ViewUtils.setHeight(binding.tabLayout, DeviceUtils.dipToPx(29f));
        } else {
            ViewUtils.setBottomMargin(binding.icon, DeviceUtils.dipToPx(10f));
            ViewUtils.setHeight(binding.tabLayout, DeviceUtils.dipToPx(35f));
        }
    }

    private void updateTabStyle(int ratio) {

        final int index = tabModes.indexOf(captureMode);
        if (index < 0) {
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            StrokeTextView tabView = tabViews.get(i);
            // The selected tab is fully opaque and all others are drawn at half alpha.
            tabView.setAlpha(i != index ? 0.5f : 1f);
            // Style 3 uses white text with a 20% black outline; any other value uses black text
            // with a fully transparent outline.
            if (ratio == 3) {
                tabView.setTextColor(Color.WHITE);
                tabView.setOutlineTextColor(0x33000000);
            } else {
                tabView.setTextColor(Color.BLACK);
                tabView.setOutlineTextColor(0x00000000);
            }
        }

    }

    private void updateTabIcon(int ratio) {

        if (ratio == 3) {
            binding.icon.setImageResource(R.drawable.camera_switch_tab_point_full);
        } else {
            binding.icon.setImageResource(R.drawable.camera_switch_tab_point);
        }
    }

    public void hideFirstTab() {

        // The flag is only read in initViews; the view is hidden here directly when the binding
        // exists.
        firstTabHidden = true;
        if (binding != null) {
            binding.thirdTab.setVisibility(View.GONE);
        }
    }

    public void setUiStyle(int uiStyle) {
        // Unlike setRatioStyle this does not store the style, so the next moveIndicator call
        // reapplies ratioStyle over it.
        updateTabStyle(uiStyle);
        updateTabIcon(uiStyle);
    }

    private void playSwitchFeedback(int toCaptureMode) {
        // Vibrates only when feature G is on and the target differs from the current mode, so
        // tapping the selected tab gives no feedback.
        if (AbTestHelper.isFeatureG() && toCaptureMode != captureMode) {
            VibratorHelper.vibrateTap();
        }
    }
}
