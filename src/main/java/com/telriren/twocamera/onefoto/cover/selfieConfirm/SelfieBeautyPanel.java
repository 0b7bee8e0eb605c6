/*
 * Runs the AI beauty panel on the selfie confirm screen. A GaldaRixView controller produces a
 * result, and an observer on its LiveData puts the result bitmaps into the preview, restores the
 * saved slider strength and slides the panel up. Before it does anything, the entry button checks
 * the switch, pending filter save, faces and color-plus state; it then either asks the view model
 * for a result or reuses the cached bitmaps. The slider updates the preview's filter alpha live
 * and saves the value only when the touch ends. exitBeauty is the only place that hides the panel,
 * and confirm, cancel, back, failure and forced-retry results all go through it.
 */
package com.telriren.twocamera.onefoto.cover.selfieConfirm;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.fragment.app.FragmentActivity;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentConfirmBinding;
import com.elrovio.camera.beauty.SelfieConfirmViewModel;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.GaldaRixHelper;
import com.elrovio.util.AppTools;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.widget.ArUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.mtlab.mtaibeautysdk.config.SdkConfig;

import app.galdarix.GaldaRixConfig;
import app.galdarix.GaldaRixView;
import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;
import app.toast.ToastUtils;

/**
 * AI美肤UI相关逻辑都收敛到这里
 */
public class SelfieBeautyPanel {

    /**
     * Package-visible so the menu-up animation listeners can reach rootLayout.
     */
    FragmentConfirmBinding binding;
    private SelfieConfirmViewModel viewModel;
    private SelfieConfirmFragment fragment;
    private GaldaRixView beautyController;

    /**
     * 30dp offset added to the progress label's left margin while the user drags.
     */
    private int seekBarPadding;
    /**
     * Preview bitmap captured when a result arrives; it is put back on the preview in every
     * exitBeauty call.
     */
    private Bitmap imageBitmap;
    /**
     * Base layer shown under the beauty and filter layers while the panel is open, and used to
     * undo the effect on cancel.
     */
    private Bitmap blurDarkBitmap;
    private boolean hasFace;
    private boolean colorPlusUsed;
    /**
     * Result and preview bitmaps cached so the button can reopen the panel without a new request.
     */
    private Bitmap beautyBitmap;
    private Bitmap filterBitmap;
    /**
     * Image mode captured with the preview state and restored on cancel.
     */
    private int imageMode;
    /**
     * Created on the first showProgressLabel call and reused after that.
     */
    private ValueAnimator progressAnimator;

    public SelfieBeautyPanel(FragmentActivity context, final SelfieConfirmFragment fragment, FragmentConfirmBinding binding, SelfieConfirmViewModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
        this.fragment = fragment;
        seekBarPadding = DeviceUtils.dipToPx(30);

        beautyController = new GaldaRixView(fragment, context, (ViewGroup) binding.getRoot(), 0);

        // Tied to the fragment's view lifecycle, so the constructor needs the fragment's view to
        // exist and the observer stops when that view is destroyed.
        beautyController.getResultLiveData().observe(this.fragment.getViewLifecycleOwner(), result -> {
            if (result == null) {
                return;
            }

            // State 0 delivers bitmaps and state 3 leaves without applying; every other state is
            // ignored.
            if (result.getState() == 0) {
                if (AppTools.isLegacyMode()) {
                    ToastUtils.showShort2("基准图：" + (GaldaRixConfig.isBrownEffect() ? "黑种人" : "黄种人"));
                }
                // Current preview state is captured before it is overwritten below, so exitBeauty
                // can restore it.
                imageBitmap = binding.confirmPreview.getImageBitmap();
                blurDarkBitmap = binding.confirmPreview.getBlurDarkBitmap();
                imageMode = binding.confirmPreview.getImageMode();
                beautyBitmap = result.getResultBitmap();
                filterBitmap = result.getPreviewBitmap();
                int progress = GaldaRixConfig.getProgress();
                binding.seekBar.setProgress(progress);
                updateLabelColors(progress);
                binding.progressLabel.setText(progress + "");
                binding.confirmPreview.setBeautyBitmap(result.getResultBitmap(), false);
                binding.confirmPreview.setImageBitmap(blurDarkBitmap);
                binding.confirmPreview.setFilterBitmap(result.getPreviewBitmap(), false);
                // Stored progress 0..100 becomes an alpha fraction, for example 40 becomes 0.4.
                binding.confirmPreview.setFilterAlpha(GaldaRixConfig.getProgress() * 1.0f / 100);
                // Loading is cleared only after the preview has drawn the new bitmaps.
                binding.confirmPreview.runAfterDraw(() -> fragment.setLoading(false));
                // 请求结束后的UI变化
                if (beautyController.getForceRetry()) {
                    exitBeauty(true);
                    beautyController.setForceRetry(false);
                } else {
                    // INVISIBLE, not GONE, so the bottom bar keeps its space in the layout.
                    binding.confirmBottomBar.setVisibility(View.INVISIBLE);
                    binding.galdaRixButton.setVisibility(View.GONE);
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    Animation menuUpAnim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.beauty_bottom_menu_up);
                    menuUpAnim.setAnimationListener(new MenuUpAnimListener(this));
                    binding.rootLayout.startAnimation(menuUpAnim);
                    if (AppTools.isLegacyMode()) {
                        showDebugInfo();
                    }
                    AnalyticsAgent2.logEventSimple("galdarix_selfie_imp");
                }
            } else if (result.getState() == 3) {
                exitBeauty(false);
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new BeautySeekBarListener());
        binding.confirmButton.setOnClickListener(v -> exitBeauty(true));
        binding.cancelButton.setOnClickListener(v -> exitBeauty(false));

        binding.galdaRixButton.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }

            if (!GaldaRixConfig.isSwitchOn()) {
                ToastUtils.showShort2(ResourceUtils.getString(R.string.server_not_work));
                return;
            }

            // Unlike the other checks, a pending filter save blocks entry without a toast.
            if (viewModel.needsFilterSave()) {
                return;
            }

            if (!viewModel.hasFaces()) {
                ToastUtils.showShort2(ResourceUtils.getString(R.string.need_face));
                return ;
            }

            if (colorPlusUsed) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.color_plus_is_used));
                return;
            }

            AnalyticsAgent2.logEventSimple("galdarix_icon");

            binding.bubbleLayout.setVisibility(View.GONE);

            // With no cached result, a request goes through the view model and the observer above
            // opens the panel; otherwise the cached bitmaps are reinstated here and the panel
            // opens straight away.
            if (!beautyController.hasResultBitmap()) {
                viewModel.loadWithParams(beautyController, true, false, false);
            } else {
                binding.confirmPreview.setBeautyBitmap(beautyBitmap, false);
                binding.confirmPreview.setFilterBitmap(filterBitmap, false);
                binding.confirmPreview.setFilterAlpha(GaldaRixConfig.getProgress() * 1.0f / 100);
                binding.confirmPreview.setImageBitmap(blurDarkBitmap);
                binding.galdaRixButton.setVisibility(View.GONE);
                // Same image mode that exitBeauty sets when applying the effect.
                binding.confirmPreview.setImageMode(2);
                binding.confirmBottomBar.setVisibility(View.INVISIBLE);
                Animation menuUpAnim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.beauty_bottom_menu_up);
                menuUpAnim.setAnimationListener(new MenuUpAnimListenerAlt(this));
                binding.rootLayout.startAnimation(menuUpAnim);
                AnalyticsAgent2.logEventSimple("galdarix_selfie_imp");
            }

            if (AppTools.isLegacyMode()) {
                binding.debugInfoText.setVisibility(View.VISIBLE);
            }

        });

    }

    private void showDebugInfo() {
        // Without request info, the debug text is left unchanged; the total is the sum of the five
        // timing fields.
        GaldaRixHelper.BeautyRequestInfo info = beautyController.getResultInfo();
        if (info != null) {
            final String GID_INFO = "Gid：" + info.gid + "\n";
            final String ORIGIN_BITMAP_SIZE = "原图尺寸：" + info.originSize.x + "x" + info.originSize.y + "\n";
            final String COMPRESS_BITMAP_SIZE = "压缩后尺寸：" + info.compressSize.x + "x" + info.compressSize.y + "\n";
            final String COMPRESS_FILE_SIZE = "压缩后大小：" + SdkConfig.getInstance().getCompressFileSize() + "\n";
            final String COMPRESS_TIME = "获取图片压缩信息时间：" + info.compressInfoTime + "\n";
            final String TRANSFORM_TIME = "图片压缩及转码时间：" + info.transformTime + "\n";
            final String FETCH_TIME = "服务器ai美颜处理耗时：" + info.fetchTime + "\n";
            final String DOWNLOAD_TIME = "下载ai美颜耗时：" + info.downloadTime + "\n";
            final String SDK_TIME = "本地ai美颜后处理耗时：" + info.sdkTime + "\n";
            final String COST_ALL = "总耗时：" + (info.compressInfoTime + info.transformTime + info.fetchTime + info.downloadTime + info.sdkTime);
            binding.debugInfoText.setText(GID_INFO + ORIGIN_BITMAP_SIZE + COMPRESS_BITMAP_SIZE + COMPRESS_FILE_SIZE + COMPRESS_TIME +
                    TRANSFORM_TIME + FETCH_TIME + DOWNLOAD_TIME + SDK_TIME + COST_ALL);
        }
    }

    /**
     * 处理Back键
     *
     * @return true表示已处理, false
     */
    public boolean handleBackPressed() {
        // An open panel is closed as if cancelled. Otherwise the controller's triggerLongClick
        // decides, and false lets the caller handle back.
        if (binding.rootLayout.getVisibility() == View.VISIBLE) {
            exitBeauty(false);
            return true;
        }
        if (beautyController.triggerLongClick()) {
            return true;
        }
        return false;
    }

    class BeautySeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label is moved only while the user drags; programmatic progress changes still
            // update colors and alpha. Example: a 600px bar at 50 gives 300 + 30 = 330px left
            // margin.
            if (fromUser) {
                int width = binding.seekBar.getProgressDrawable().getBounds().width();
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.progressLabel.getLayoutParams();
                lp.leftMargin = (int) (width * progress / 100f + seekBarPadding);
                binding.progressLabel.setLayoutParams(lp);
                binding.progressLabel.setText(progress + "");
            }
            updateLabelColors(progress);
            binding.confirmPreview.setFilterAlpha(progress * 1.0f / 100);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            showProgressLabel();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The strength is saved only when the touch ends, not on every step.
            GaldaRixConfig.setProgress(seekBar.getProgress());
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            // Cancelling stops the grow animation so the hidden label does not keep changing size.
            binding.progressLabel.setVisibility(View.INVISIBLE);
        }
    }

    public void showProgressLabel() {
        if (progressAnimator == null) {
            // These sizes and the bar width are measured on the first call and reused by every
            // later animation.
            final int width = DeviceUtils.dipToPx(56);
            final int height = DeviceUtils.dipToPx(50);
            final float padding = DeviceUtils.dipToPxFloatDefault(57);
            final int seekBarWidth = binding.seekBar.getProgressDrawable().getBounds().width();
            progressAnimator = ValueAnimator.ofFloat(0, 1);
            // The second control point's y of 1.65 makes the label grow past its full size before
            // it settles.
            progressAnimator.setInterpolator(PathInterpolatorCompat.create(0.54f, 1.65f, 0.63f, 0.8f));
            progressAnimator.setDuration(500);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    float targetWidth = width * fraction;
                    float targetHeight = height * fraction;
                    int progress = binding.seekBar.getProgress();
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.progressLabel.getLayoutParams();
                    lp.width = (int) targetWidth;
                    lp.height = (int) targetHeight;
                    // Centers the label over the thumb: bar width times progress fraction, plus
                    // padding, minus half the current label width. Example: 600px bar, progress
                    // 50, 56px label gives 300 + padding - 28.
                    lp.leftMargin = (int) ((seekBarWidth * progress / 100f) + padding - targetWidth * 0.5);
                    binding.progressLabel.setText(progress + "");
                }
            });
        }
        binding.progressLabel.setVisibility(View.VISIBLE);
        progressAnimator.start();
    }

    public boolean isBeautyRunning() {
        return beautyController != null && beautyController.isShowing();
    }


    /**
     * 设置界面主题
     */
    public void applyTheme(boolean blackTheme) {
        if (blackTheme) {
            // Black with 0x80 alpha, about half transparent.
            binding.rootLayout.setBackgroundColor(0x80000000);
            binding.seekBarContainer.setBackgroundColor(Color.TRANSPARENT);
            binding.titleText.setTextColor(Color.WHITE);
        } else {
            binding.rootLayout.setBackgroundColor(Color.WHITE);
            binding.seekBarContainer.setBackgroundColor(Color.WHITE);
            binding.titleText.setTextColor(Color.BLACK);
        }

        // Bounds are saved before the drawables are swapped and applied to the new ones, so the
        // thumb and track keep their current size and position.
        Rect origThumbBounds = binding.seekBar.getThumb().getBounds();
        Rect origProgressBounds = binding.seekBar.getProgressDrawable().getBounds();

        binding.seekBar.setThumb(ResourceUtils.getDrawable(R.drawable.ai_beauty_seekbar_thumb_bg));
        binding.seekBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.ai_beauty_seekbar_progress_drawable_bg));
        binding.seekBar.getThumb().setBounds(origThumbBounds);
        binding.seekBar.getProgressDrawable().setBounds(origProgressBounds);
    }

    public boolean shouldShowBubble(Bitmap bitmap) {
        // 是否需要气泡提示
        boolean needBubbleTip = false;

        // The bubble is allowed only with the brown effect and an image under 1200*768 = 921,600
        // pixels, and at most three times in total; each true result uses up one of the three.
        if (bitmap != null && !bitmap.isRecycled() && GaldaRixConfig.isBrownEffect() && bitmap.getWidth() * bitmap.getHeight() < 1200 * 768) {
            int showTime = GaldaRixConfig.getInt("AI_BEAUTY_SELFIE_BUBBLE_SHOW_TIME");
            if (showTime < 3) {
                needBubbleTip = true;
                GaldaRixConfig.putInt("AI_BEAUTY_SELFIE_BUBBLE_SHOW_TIME", showTime + 1);
            }
        }
        return needBubbleTip;
    }

    public boolean isPanelShowing() {
        if (binding == null) {
            return false;
        }
        return binding.rootLayout.getVisibility() == View.VISIBLE;
    }

    private void exitBeauty(boolean savePhoto) {
        // Both paths hide the panel and bring back the bottom bar and beauty button.
        binding.rootLayout.setVisibility(View.GONE);
        binding.confirmBottomBar.setVisibility(View.VISIBLE);
        binding.galdaRixButton.setVisibility(View.VISIBLE);

        if (!savePhoto) {
            if (blurDarkBitmap != null) {
                // Both layers are set to the base bitmap, so the preview shows the image without
                // the effect.
                binding.confirmPreview.setBeautyBitmap(blurDarkBitmap, false);
                binding.confirmPreview.setFilterBitmap(blurDarkBitmap, false);
                binding.confirmPreview.setImageMode(imageMode);
            }
            // 恢复透明度
            binding.confirmPreview.setFilterAlpha(255);
            viewModel.refreshPreview();
        } else {
            // Confirming logs the slider value and passes it to the view model as a 0..1 fraction.
            AnalyticsAgent2.logEventWithParam("galdarix_selfie_yes", "AI美颜滑杆值", binding.seekBar.getProgress() + "");
            binding.confirmPreview.setImageMode(2);
            viewModel.applyBeautyEffect(beautyController.getPreviewBitmap(), beautyController.getResultBitmap(), binding.seekBar.getProgress() / 100f);
        }

        // Restores the bitmap captured when the result arrived, after either path.
        if (imageBitmap != null) {
            binding.confirmPreview.setImageBitmap(imageBitmap);
        }

        binding.debugInfoText.setVisibility(View.GONE);
    }

    /**
     * 更新气泡
     */
    public void updateBubble(Bitmap orignBitmap) {
        // The button appears only without the GL engine, without style info, with AR enabled and
        // with the aux flag off; otherwise its state is left unchanged.
        if (!viewModel.isUseGlEngine() && !viewModel.hasStyleInfo() && !ArUtils.isDisabled(AppContext.getContext()) && !AppSettings.isAuxFlag()) {
            binding.galdaRixButton.setVisibility(View.VISIBLE);
            binding.galdaRixButton.setClickable(true);

            // hasFace is only ever set to true here, so once a face has been seen, later
            // color-plus changes keep restyling the button.
            if (!viewModel.hasFaces() || viewModel.needsFilterSave()) {
                binding.galdaRixButton.setActive(false);
            } else {
                hasFace = true;
                // Calling shouldShowBubble uses up one of its three shows.
                if (shouldShowBubble(orignBitmap)) {
                    binding.bubbleText.setText(R.string.ai_selfie_bubble_tip);
                    binding.bubbleLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.bubbleLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    public void setColorPlusUsed(boolean colorPlusUsed) {
        this.colorPlusUsed = colorPlusUsed;
        // The flag is always stored, but the button is restyled only after a face has been seen.
        if (hasFace) {
            if (colorPlusUsed) {
                binding.galdaRixButton.setAlpha(.5f);
                binding.galdaRixButton.setBackgroundResource(R.drawable.ai_beauty_no_shadow_btn);
                binding.galdaRixButton.setActive(false);
            } else {
                binding.galdaRixButton.setAlpha(1f);
                binding.galdaRixButton.setTag("Has Face");
                binding.galdaRixButton.setActive(true);
                binding.galdaRixButton.setBackgroundResource(R.drawable.ai_beauty_shadow_btn);
            }
        }
    }


    public void setBaseBitmap(Bitmap bitmap, int imgType) {
        // The new base is kept only when a cached result exists; before that, the state-0 handler
        // reads the base from the preview instead.
        if (beautyController != null && beautyController.hasResultBitmap()) {
            blurDarkBitmap = bitmap;
            imageMode = imgType;
        }
    }


    private void updateLabelColors(int progress) {
        // Above 66 highlights high, 34..66 highlights mid, 33 and below highlights low. Example:
        // 66 is mid and 67 is high.
        if (progress > 66) {
            binding.highLevelText.setTextColor(0xFF0088E7);
            binding.highLevelText.setTypeface(Typeface.DEFAULT_BOLD);
            binding.lowLevelText.setTextColor(0xFF999999);
            binding.lowLevelText.setTypeface(Typeface.DEFAULT);
            binding.midLevelText.setTextColor(0xFF999999);
            binding.midLevelText.setTypeface(Typeface.DEFAULT);
        } else if (progress > 33) {
            binding.highLevelText.setTextColor(0xFF999999);
            binding.highLevelText.setTypeface(Typeface.DEFAULT);
            binding.lowLevelText.setTextColor(0xFF999999);
            binding.lowLevelText.setTypeface(Typeface.DEFAULT);
            binding.midLevelText.setTextColor(0xFF0088E7);
            binding.midLevelText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            binding.highLevelText.setTextColor(0xFF999999);
            binding.highLevelText.setTypeface(Typeface.DEFAULT);
            binding.lowLevelText.setTextColor(0xFF0088E7);
            binding.lowLevelText.setTypeface(Typeface.DEFAULT_BOLD);
            binding.midLevelText.setTextColor(0xFF999999);
            binding.midLevelText.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Ready means the controller holds a result bitmap; without a controller the answer is false.
     */
    public boolean isFaceReady() {
        if (beautyController != null) {
            return beautyController.hasResultBitmap();
        }
        return false;
    }

}
