/*
 * Runs the confirm page for a recorded video: it plays the clip in an MTMVCoreFragment, lets the
 * user toggle the original sound, and offers save-and-back, save-and-share and a GIF conversion.
 * The video size, duration and AR info come from the launching Intent in onCreate, and they drive
 * the narrow-screen styling, the preview container sizing and the GIF duration check. Each save
 * button builds a StepChain with an optional subscription step followed by a save step. Completion
 * handling is in onSaveEnded2, which registers the file, reports statistics and then either
 * finishes, shows a rating or AR dialog, or opens the share fragment. The flags saveFinished,
 * savedWithSound, savedWithoutSound, needsFilterExport and shareFragmentShowing connect these
 * steps.
 */
package com.telriren.twocamera;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.TraceHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ShareFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.ArAnalyTask;
import com.elrovio.camera.BaseCameraConfirmActivity;
import com.elrovio.camera.CameraViewModel2;
import com.elrovio.camera.GifConvertTask;
import com.elrovio.camera.beauty.ArAnalyAgent;
import com.elrovio.camera.beauty.ArPopDialog;
import com.elrovio.camera.beauty.RewardFilterManager;
import com.elrovio.camera.beauty.SoundButtonStyler;
import com.elrovio.camera.mvp.CameraConstants;
import com.elrovio.camera.support.FilterStates;
import com.elrovio.materialmanager.ArRewardManager;
import com.elrovio.materialmanager.MaterialCacheManager;
import com.elrovio.mtmvcore.MTMVCoreFragment;
import com.elrovio.mtmvcore.PlayerManager;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.AppsFlyerController;
import com.elrovio.statistics.FacebookAgent;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.AppTools;
import com.elrovio.util.MediaStoreUtil;
import com.elrovio.util.StorageUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.common.ColorUtils;
import com.elrovio.util.delegate.process.VideoSubscribeProcess;
import com.elrovio.util.delegate.ProcessHandler;
import com.elrovio.widget.IconFrontLayout;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.StepChain;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.elrovio.widget.wheelview.CheckStrokeTextView;
import com.renvozo.library.k.d.ResourceUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.mtmvcore.application.MTMVCoreApplication;
import com.renvozo.mtmvcore.application.MTMVPlayer;
import com.renvozo.mtmvcore.backend.android.LifecycleDelegate;
import com.telriren.filters.utils.RatingPrompter;
import com.telriren.rolling.HomeDeepLinkAnalyze;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar.ScreenShotManager;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.model.PositionModel;
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap;
import com.zenralor.sweetphoto.bean.Filter;
import com.zenralor.sweetphoto.bean.FilterGroup;
import com.tencent.bugly.crashreport.CrashReport;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频保存确认页
 */
public class TelriRen17Activity extends BaseCameraConfirmActivity implements LifecycleDelegate.a, PlayerManager.PlaybackListener, MTMVCoreFragment.HostCallback, View.OnClickListener, View.OnLayoutChangeListener {

    public static final String PATH_KEY = "path";//待播放视频路径信息key
    public static final String WIDTH_KEY = "width";//待播放视频宽度key
    public static final String HEIGHT_KEY = "height";//待播放视频高度key
    public static final String AR_VIDEO_INFO_KEY = "AR_VIDEO_INFO";//ar信息数据

    /**
     * Read in onCreate with a default of false and passed on to ArAnalyAgent.reportArVideoSave
     * when a save completes.
     */
    public static final String VIDEO_MULTI_RECORD_KEY = "VIDEO_MULTI_RECORD";//是否为多段录制

    public static final int REQUEST_CODE = 1234;
    /**
     * GIF conversion limits in milliseconds; isDurationOutOfRange compares videoDuration (seconds)
     * times 1000 against them.
     */
    private static final int MAX_VIDEO_DURATION_MS = 6000;
    private static final int MIN_VIDEO_DURATION_MS = 500;
    /**
     * Values written to durationStatus by isDurationOutOfRange; only TOO_LONG makes convertToGif
     * show a tip.
     */
    private static final int DURATION_STATUS_TOO_SHORT = 1;
    private static final int DURATION_STATUS_TOO_LONG = 2;
    /**
     * Largest share of the surface that may overflow the container on one side and still have the
     * container stretched to match it in adjustPreviewLayout.
     */
    public static final float MARGIN_RATIO_THRESHOLD = 0.2f;
    /**
     * Output path of the latest export, set just before videoFragment.saveVideo and reused by
     * onSaveEnded2 and by the share fragment.
     */
    private String savedPath;
    public ArAnalyAgent.ArVideoInfo arVideoInfo;
    private boolean isMultiRecord;
    /**
     * Set when the AR dialog is confirmed after a save; onStop then finishes the page, and
     * onResume clears it first.
     */
    private boolean pendingFinish;
    /**
     * Stays 0 until isDurationOutOfRange finds the duration out of range, and it is not reset when
     * a later check passes.
     */
    private int durationStatus = 0;
    public String filePath = null;//播放的视频路径
    private int videoHeight;
    private int videoWidth;
    private float videoDuration;//视频时长（秒）
    private FrameLayout previewContainer;
    /**
     * True for exports started from the save-and-back path and false for the save-and-share path;
     * onSaveEnded2 branches on it.
     */
    private boolean needsFilterExport = false;
    private MTMVCoreFragment videoFragment;
    /**
     * True means the current sound setting has not been exported yet, so a save button starts a
     * new export. onSaveEnded2 sets it to false, and then finish() returns RESULT_OK.
     */
    private boolean saveFinished = true;
    /**
     * One flag per sound setting. Each starts true and is cleared when a save finishes with that
     * setting, so switching the toggle restores saveFinished for the version not yet exported.
     */
    private boolean savedWithSound = true;
    private boolean savedWithoutSound = true;
    private PressImageView saveAndBackButton;
    private RelativeLayout rootLayout;

    /**
     * Starts from CameraConstants and is replaced by the root layout's real height in
     * onLayoutChange before the preview is resized again.
     */
    private int screenHeight = CameraConstants.getCurrentMode();//当前页面的高度
    private boolean pendingExit = false;
    private View storyShareTip = null;
    private SoundButtonStyler bottomBarController;
    public IconFrontView gifButton;
    public ProgressBar loadingBar;
    private TextView tipView;
    /**
     * Runs the tip fade-out; onDestroy clears its pending callbacks.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean isNarrowScreen;

    /**
     * convertToGif returns at once while this is true; onCreate resets it to false through
     * resetGifBusy.
     */
    public boolean gifBusy = false;
    /**
     * True from showTip until the fade-out ends, so convertToGif does not stack a second duration
     * tip.
     */
    private boolean tipShowing = false;
    /**
     * While true, button clicks and the sound toggle are ignored.
     */
    public boolean actionLocked = false;

    /**
     * 检查当前视频是否匹配从深度链接进入的素材
     * 逻辑：判断arVideoInfo中是否包含当前深度链接素材
     */
    private void reportDeepLinkUsage() {
        // The deep-link material id is compared first with the AR material ids and then with the
        // ids of the filters used. A single match reports the save once; for example, id 305 found
        // in AR ids [12, 305] stops the search there.
        int linkId = HomeDeepLinkAnalyze.Companion.getInstance().getMaterialId();

        boolean handled = false;
        List<Long> arMaterialIds = arVideoInfo.getArMaterialIds();
        if (arMaterialIds != null && !arVideoInfo.getArMaterialIds().isEmpty()) {
            for (Long id : arVideoInfo.getArMaterialIds()) {
                if (id == linkId) {
                    handled = true;
                    break;
                }
            }
        }

        // The filter list is only searched when no AR material id matched.
        if (!handled) {
            if (arVideoInfo.getUseFilters() != null && !arVideoInfo.getUseFilters().isEmpty()) {
                for (Filter f : arVideoInfo.getUseFilters()) {
                    if (f.getFilterId() == linkId) {
                        handled = true;
                        break;
                    }
                }
            }
        }

        if (handled) {//统计深链接的使用
            HomeDeepLinkAnalyze.Companion.getInstance().anlayzeEventOnBeautyFuncSave(linkId, 2);
        }
    }

    /**
     * Save-and-back entry: it checks storage, reports the AR save, then queues an optional
     * subscription step and the export step that leads to the back/finish handling in
     * onSaveEnded2.
     */
    private void saveAndBack() {
        // When the storage check fails, a dialog offers the storage settings, an impression is
        // logged and nothing is saved.
        if (!StorageUtils.isSdCardMountedWithSpace(50)) {
            ConfirmDialog.show12(
                    ResourceUtils.getString(R.string.unable_to_save),
                    ResourceUtils.getString(R.string.unable_to_save_explain),
                    ResourceUtils.getString(R.string.clean_now),
                    (dlg) -> {
                        ActivityNavigator.openStorageSettings(this);
                        AnalyticsAgent2.logEventWithParam("save_storage_alert_clean", "来源", "自拍");
                        dlg.dismiss();
                    },
                    ResourceUtils.getString(R.string.unable_to_save_later),
                    null,
                    true
            );
            AnalyticsAgent2.logEventWithParam("save_storage_alert_imp", "来源", "自拍");
            return;
        }

        // The AR save event is reported before the chain starts, whether or not the export
        // actually runs.
        reportArSaveEvent();

        // Steps run in the order added, so the subscription step from prepareSaveProcessing comes
        // before the save step.
        StepChain saveDialog = new StepChain();
        prepareSaveProcessing(saveDialog);
        shareAfterSave(saveDialog);
        saveDialog.start();
    }

    /**
     * Same storage guard and reporting as saveAndBack, but the queued step is saveOnly, which ends
     * in the share fragment instead of finishing.
     */
    private void saveAndShare() {
        if (!StorageUtils.isSdCardMountedWithSpace(50)) {
            ConfirmDialog.show12(
                    ResourceUtils.getString(R.string.unable_to_save),
                    ResourceUtils.getString(R.string.unable_to_save_explain),
                    ResourceUtils.getString(R.string.clean_now),
                    (dlg) -> {
                        ActivityNavigator.openStorageSettings(this);
                        AnalyticsAgent2.logEventWithParam("save_storage_alert_clean", "来源", "自拍");
                        dlg.dismiss();
                    },
                    ResourceUtils.getString(R.string.unable_to_save_later),
                    null,
                    true
            );
            AnalyticsAgent2.logEventWithParam("save_storage_alert_imp", "来源", "自拍");
            return;
        }

        reportArSaveEvent();

        StepChain saveDialog = new StepChain();
        prepareSaveProcessing(saveDialog);
        saveOnly(saveDialog);
        saveDialog.start();
    }

    /**
     * Converts the clip to a GIF only when its duration passes isDurationOutOfRange. A clip that
     * is too short returns silently, and one that is too long shows a tip unless a tip is already
     * showing. Every click is logged with the clickable state.
     */
    private void convertToGif() {
        if (gifBusy) return;

        String gifState = isDurationOutOfRange() ? "不可点击" : "可点击";
        AnalyticsAgent2.logEventWithParam("video_savepage_gif_clk", "icon状态", gifState);

        if (isDurationOutOfRange()) {
            if (tipShowing) return;

            if (durationStatus == DURATION_STATUS_TOO_LONG) {
                showTip(R.string.gif_duration_exceed_limit);
            }
            return;
        }

        // The conversion runs as a StepChain step, after any subscription step that
        // prepareSaveProcessing adds.
        StepChain dlg = new StepChain();
        prepareSaveProcessing(dlg);

        dlg.addStep(d -> {

            // The GIF width is fixed at 240 px and the height keeps the video aspect. For example,
            // a 720x1280 video gives 1280*240/720 = 426.67, truncated to 426.
            int targetGifWidth = 240, targetGifHeight = (int) ((float) (videoHeight * targetGifWidth) / videoWidth);

            // The button switches to a placeholder icon, a spinner and loading text while
            // GifConvertTask runs on the slow executor.
            gifButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourceUtils.getDrawable(R.drawable.ic_arvideo_gif_placeholder),
                    null,
                    null);

            loadingBar.setVisibility(View.VISIBLE);

            gifButton.setText(ResourceUtils.getString(R.string.gif_loading));

            TaskExecutor.submitSlow(new GifConvertTask(
                    this,
                    "Video2Gif",
                    targetGifWidth,
                    targetGifHeight));
        });
        dlg.start();
    }

    /**
     * Handles the original-sound toggle. It picks the saved flag that matches the new setting,
     * updates the save icon, shows a toast, logs the switch and applies the setting to the player.
     */
    private final CheckStrokeTextView.OnCheckedListener soundToggleListener = new CheckStrokeTextView.OnCheckedListener() {
        @Override
        public void onChecked(TextView v, boolean checked) {
            if (actionLocked) return;
            // For example, after a save with sound on, savedWithSound is false; turning the sound
            // off gives saveFinished = savedWithoutSound (true), so the next save exports again.
            if (checked) {
                saveFinished = savedWithSound;
            } else {
                saveFinished = savedWithoutSound;
            }
            // Download icon while an export is still possible; the other icon marks the current
            // setting as already saved.
            if (saveFinished) {
                saveAndBackButton.setImageResource(R.drawable.download_video);
            } else {
                saveAndBackButton.setImageResource(R.drawable.camera_confirm_save_ic_normal_in_b);
            }
            if (checked) {
                ToastUtils.showShort2(getString(R.string.open_original_sound));
            } else {
                ToastUtils.showShort2(getString(R.string.close_original_sound));
            }
            AnalyticsAgent2.logEventWithParam(
                    "video_savepage_sound",
                    "原声开关",
                    checked ? "开启" : "关闭");
            if (videoFragment != null) {
                videoFragment.setSoundEnabled(checked);
            }
        }
    };

    private CameraViewModel2 viewModel;

    /**
     * Filled by loadUsableFilters in onCreate; these stay null or false when the video has no
     * filter whose group is enabled.
     */
    private ArrayList<Filter> usableFilters;//所有可用滤镜Filter
    private Filter firstUsableFilter;//第一个可用的Filter
    private boolean hasUsableFilter;//该视频是否使用了可用的滤镜


    /**
     * 重置GIF转换中标记
     */
    private void resetGifBusy() {
        gifBusy = false;
    }

    /**
     * 记录保存统计
     */
    private void recordSaveStats() {
        // The new-user event is counted only for new users, while both Facebook events and the
        // banner save are logged on every call.
        if (AppSettings.isNewUser(this)) {
            StatisticsReporter.logEvent(this, "new_user_take_video_save");
        }
        FacebookAgent.logEvent(this, "camera save");
        FacebookAgent.logEvent(this, "project save");
        reportBannerSave();
    }

    /**
     * 检查视频时长是否超出转GIF允许的范围
     */
    private boolean isDurationOutOfRange() {
        // Works in seconds times 1000. For example, 7.2 s gives 7200 > 6000 (too long), 0.3 s
        // gives 300 < 500 (too short), and 3 s is in range.
        float realDuration = videoDuration;

        // 限制是整数毫秒，判断也按毫秒
        if (realDuration * 1000 > MAX_VIDEO_DURATION_MS) {
            durationStatus = DURATION_STATUS_TOO_LONG;
            return true;
        } else if (realDuration * 1000 < MIN_VIDEO_DURATION_MS) {
            durationStatus = DURATION_STATUS_TOO_SHORT;
            return true;
        }
        return false;
    }

    /**
     * 初始化页面View相关
     */
    private void initViews() {

        // Needs videoWidth and videoHeight, so onCreate reads the Intent extras before calling
        // this.
        isNarrowScreen = computeNarrowScreen();

        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        // Watches the root so that a change in page height re-runs adjustPreviewLayout.
        rootLayout.addOnLayoutChangeListener(this);

        RelativeLayout bottomBar = (RelativeLayout) findViewById(R.id.rl_camera_beauty_bottom);
        RelativeLayout bottom = (RelativeLayout) findViewById(R.id.rl_camera_beauty_bottom);
        // The sound, save, share and GIF views are found only after this bottom bar layout is
        // inflated into the bar.
        View bottomMenu = LayoutInflater.from(this).inflate(R.layout.layout_video_bottom_bar_new, bottomBar, false);
        bottomBar.addView(bottomMenu);
        CheckStrokeTextView sound = (CheckStrokeTextView) findViewById(R.id.cb_sound_control);
        sound.setChecked(true);
        sound.setOnCheckImageViewCheckListener(soundToggleListener);

        View back = findViewById(R.id.btn_back);//返回
        saveAndBackButton = (PressImageView) findViewById(R.id.btn_save_and_back);//保存
        gifButton = (IconFrontView) findViewById(R.id.ps_gif);//转GIF
        loadingBar = (ProgressBar) findViewById(com.renvozo.shortcut.R.id.pb_loading);//转GIF loading
        tipView = (TextView) findViewById(R.id.tv_tip);//tip
        // Four text colors: dim variants when the duration blocks conversion, and the
        // narrow-screen variant or a selector otherwise.
        gifButton.setTextColor(
                ResourceUtils.getColor(isDurationOutOfRange() ?
                        (isNarrowScreen ?
                                R.color.white50 : R.color.color_cc333333) :
                        (isNarrowScreen ?
                                com.seltezo.R.color.white : R.color.save_bottom_bar_text_selector))
        );

        String gifState = isDurationOutOfRange() ? "不可点击" : "可点击";
        AnalyticsAgent2.logEventWithParam("video_savepage_gif_imp", "icon状态", gifState);

        View shareV2Btn = findViewById(R.id.btn_save_and_share);//分享
        // Styles the bar for the narrow or standard layout; bottomBarController must already
        // exist, which onCreate ensures.
        bottomBarController.updateSoundState(
                isNarrowScreen,
                bottomBar,
                (IconFrontLayout) back,
                (IconFrontLayout) shareV2Btn,
                saveAndBackButton, sound, loadingBar);

        back.setOnClickListener(this);
        saveAndBackButton.setOnClickListener(this);
        shareV2Btn.setOnClickListener(this);
        gifButton.setOnClickListener(this);
        shareMask = findViewById(R.id.share_mask);

        previewContainer = (FrameLayout) findViewById(R.id.fl_container);

        // Applies the narrow or standard layout to the preview and bottom bar without animation,
        // since the page is only being built.
        beautyManager.applyLayoutStateAnimated(
                isNarrowScreen,
                findViewById(R.id.fl_container),
                bottom,
                bottomBar,
                false);

        // The paid-filter hint is always hidden on this page.
        View paidFilterLocationView = findViewById(R.id.ll_paid_filter);
        paidFilterLocationView.setVisibility(View.GONE);

        if (false) {
            storyShareTip = ((ViewStub) findViewById(R.id.vs_story_share_tip)).inflate();
            shareV2Btn.post(new Runnable() {
                @Override
                public void run() {
                    int[] shareButtonXY = new int[2];
                    shareV2Btn.getLocationOnScreen(shareButtonXY);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) storyShareTip.getLayoutParams();
                    float tipMargin = DeviceUtils.dipToPxFloat(20.0F);
                    //当弹框宽度大于屏幕剩余宽度时，调整弹框位置
                    if (storyShareTip.getWidth() + tipMargin > shareButtonXY[0] + shareV2Btn.getWidth() / 2) {
                        layoutParams.leftMargin = (int) tipMargin;
                        layoutParams.topMargin = shareButtonXY[1] - storyShareTip.getHeight() - DeviceUtils.dipToPx(12.0F);
                        storyShareTip.setLayoutParams(layoutParams);

                        ImageView arrowImageView = (ImageView) storyShareTip.findViewById(R.id.iv_fb_share_arrow);
                        LinearLayout.LayoutParams arrowLayoutParams = (LinearLayout.LayoutParams) arrowImageView.getLayoutParams();
                        arrowLayoutParams.rightMargin = (int) (tipMargin + storyShareTip.getWidth() / 2 - shareV2Btn.getWidth() / 2 - shareButtonXY[0]);
                        arrowImageView.setLayoutParams(arrowLayoutParams);
                    } else {
                        layoutParams.leftMargin = shareButtonXY[0] + shareV2Btn.getWidth() / 2 - storyShareTip.getWidth() / 2;
                        layoutParams.topMargin = shareButtonXY[1] - storyShareTip.getHeight() - DeviceUtils.dipToPx(12.0F);
                        storyShareTip.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * 根据容器宽高和视频宽高比例适配布局尺寸
     */
    private void adjustPreviewLayout() {

        // Sizing waits for the first global layout so the container has real layout params, and
        // the listener removes itself so it runs once per call.
        previewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Log.d("zby log", "onGlobalLayout mScreenHeight:" + screenHeight);
                previewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();

                // Mode 1 is height:width of 4:3, mode 2 is square and mode 3 is any other shape,
                // each matched with a float tolerance.
                int vMode = 0;
                if (ColorUtils.floatEquals((float) videoHeight / videoWidth, 4f / 3)) {
                    vMode = 1;
                } else if (ColorUtils.floatEquals((float) videoHeight / videoWidth, 1)) {
                    vMode = 2;
                } else {
                    vMode = 3;
                }

                switch (vMode) {
                    case 1:
                        // A 4:3 video takes the page height minus the bottom margin and moves
                        // below the toolbar on ultra-wide screens.
                        containerParams.height = screenHeight - containerParams.bottomMargin;
                        if (DeviceUtils.isUltraWideScreen()) {
                            containerParams.topMargin = CameraConstants.getToolbarHeight();
                        }
                        break;

                    case 2:
                        // A square video gets a square container as wide as the screen's short
                        // side, pushed down by the nav bar height.
                        containerParams.height = DeviceUtils.getScreenMinSide();
                        containerParams.topMargin = CameraConstants.getNavBarHeight();
                        break;

                    case 3:
                        // Any other shape fills the full page height.
                        containerParams.height = screenHeight;
                        break;

                    default:
                        break;
                }

                containerParams.width = DeviceUtils.getScreenMinSide();
                previewContainer.setLayoutParams(containerParams);

                MTMVCoreApplication app = videoFragment.getApplication();
                if (videoFragment == null || app == null) {
                    return;
                }

                // The surface starts at the container size and grows on one axis so the video
                // covers it at its own aspect.
                int surfaceHeight = containerParams.height;
                int surfaceWidth = containerParams.width;
                //如果容器比视频还高，则换宽保高，反正有黑边
                //如果容器比视频还宽，则保宽换高，反正有黑边
                if (videoHeight * surfaceWidth > videoWidth * surfaceHeight) {
                    // The video is relatively taller, so the width is kept and the height grows.
                    // For example, a 1080x1440 container and a 1080x1920 video give a height of
                    // 1920*1080/1080 = 1920.
                    surfaceHeight = (int) (videoHeight * surfaceWidth / (float) videoWidth);
                } else {
                    surfaceWidth = (int) (videoWidth * surfaceHeight / (float) videoHeight);
                }

                //分辨率取2的倍数
                if (surfaceHeight % 2 != 0) {
                    // Odd sizes are rounded up by one to the next even number, so 1441 becomes
                    // 1442.
                    surfaceHeight++;
                }
                if (surfaceWidth % 2 != 0) {
                    surfaceWidth++;
                }

                // The engine renders at the surface size, which may be larger than the container.
                app.setSurfaceWidth(surfaceWidth);
                app.setSurfaceHeight(surfaceHeight);
                //surface宽度超出容器时，单侧超出的宽度
                int widthMargin = (surfaceWidth - containerParams.width) / 2;
                //surface高度超出容器时，单侧超出的高度
                int heightMargin = (surfaceHeight - containerParams.height) / 2;
                // A small overflow is absorbed by growing the container outward on both sides. In
                // the 1080x1920 example, heightMargin is (1920-1440)/2 = 240, and 240/1920 = 0.125
                // < 0.2, so the margins shrink by 240 and the height becomes 1920.
                if (Math.max((float) widthMargin / surfaceWidth, (float) heightMargin / surfaceHeight) < MARGIN_RATIO_THRESHOLD) {
                    ViewGroup.MarginLayoutParams previewContainerLayoutParams = (ViewGroup.MarginLayoutParams) previewContainer.getLayoutParams();
                    previewContainerLayoutParams.bottomMargin -= heightMargin;
                    previewContainerLayoutParams.topMargin -= heightMargin;
                    previewContainerLayoutParams.leftMargin -= widthMargin;
                    previewContainerLayoutParams.rightMargin -= widthMargin;
                    previewContainerLayoutParams.height += 2 * heightMargin;
                    previewContainerLayoutParams.width += 2 * widthMargin;
                    previewContainer.setLayoutParams(previewContainerLayoutParams);
                }
            }
        });
    }

    /**
     * 推测当前视频是否在窄屏幕展示
     */
    private boolean computeNarrowScreen() {
        if (videoHeight == 0 || videoWidth == 0) {
            return false;
        }
        // The result is true when the video's width/height ratio is closer to DeviceUtils.getScreenMinSide()/DeviceUtils.getScreenMaxSide() than
        // to 3:4. Example: a 1080x1920 video gives 0.5625; if that quotient is also 0.5625, then
        // 0.1875 > 0 and the result is true. A zero size returns false before any division.
        float videoAspect = (float) videoWidth / videoHeight;
        float phoneAspect = (float) DeviceUtils.getScreenMinSide() / DeviceUtils.getScreenMaxSide();
        float standardAspect = 3f / 4;
        boolean isNarrowScreen = Math.abs(videoAspect - standardAspect) > Math.abs(videoAspect - phoneAspect);
        return isNarrowScreen;
    }

    /**
     * Reports the AR save only when AR info exists and the material lookup returns a material.
     */
    private void reportArSaveEvent() {
        if (arVideoInfo == null) {
            return;
        }
        ArMaterialManager.getInstance().findMaterialByNumber(arVideoInfo.getArMaterialId(), material -> {
            if (material == null) {
                return;
            }
            // Three cases: a reward video logs the video-save event; a non-IP AR with a purchased
            // app and a material that needs payment logs nothing; anything else logs the buy-save
            // event.
            if (arVideoInfo.isVideoReward()) {
                StatisticsReporter.logEventWithParam(TelriRen17Activity.this, "ad_selfie_ar_video_save", "ID", arVideoInfo.getArMaterialId() == 0 ? "0" : "AR" + arVideoInfo.getArMaterialId());

                Map<String, String> params = new HashMap<>(4);
                params.put("ID", arVideoInfo.getArMaterialId() == 0 ? "0" : "AR" + arVideoInfo.getArMaterialId());
                params.put("来源", !CameraConfig2.isExternalEntry() ? "自拍" : "其他");
                params.put("类型", !arVideoInfo.isIpAr() ? "非IP付费AR" : "IPAR");
                AnalyticsAgent2.logEvent("ad_selfie_ar_video_save", params);
            } else if (!arVideoInfo.isIpAr() && SubscribePrefs.isPurchaseApp() && material.isIpArNeedPay()) {
                // 不上报
            } else {
                // The ID is "0" for material 0 and otherwise "AR" followed by the number, so 57
                // becomes "AR57"; the same ID goes to both reporters.
                StatisticsReporter.logEventWithParam(TelriRen17Activity.this, "ad_selfie_ar_buy_save", "ID", arVideoInfo.getArMaterialId() == 0 ? "0" : "AR" + arVideoInfo.getArMaterialId());

                Map<String, String> params = new HashMap<>(4);
                params.put("ID", arVideoInfo.getArMaterialId() == 0 ? "0" : "AR" + arVideoInfo.getArMaterialId());
                params.put("来源", !CameraConfig2.isExternalEntry() ? "自拍" : "其他");
                params.put("类型", !arVideoInfo.isIpAr() ? "非IP付费AR" : "IPAR");
                AnalyticsAgent2.logEvent("ad_selfie_ar_buy_save", params);
            }
        });
    }

    public boolean isShareShowing() {
        return shareFragmentShowing;
    }

    @Override
    protected void trackPage() {
        PositionModel positionModel = new PositionModel();
        positionModel.setPageId(TelriRen17Activity.class.getSimpleName());
        positionModel.setRef(this);
        positionModel.setPage("1002_03");
        PageTracker.getInstance().onPageEnter(positionModel);
    }

    @Override
    public void finish() {

        // RESULT_OK is set only after an export finished for the current sound setting.
        if (!saveFinished) {
            setResult(RESULT_OK);
        }
        // Clears the resume path and crash feedback type that onCreate and onResume set.
        AppSettings.setNeedResumeVideoPath(null);
        AppSettings.setCrashFeedbackType(0);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 closes the page unless the share fragment is open.
        if (requestCode == 0 && !shareFragmentShowing) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat clicks and locked actions are dropped before any handling.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (actionLocked) return;

        // Any tap on a button also hides the story share tip if it is visible.
        if (storyShareTip != null && storyShareTip.getVisibility() == View.VISIBLE) {
            storyShareTip.setVisibility(View.GONE);
        }

        switch (v.getId()) {
            case R.id.btn_back:
                AnalyticsAgent2.logEventSimple("video_savepage_back");
                finish();
                break;
            case R.id.btn_save_and_back:
                saveAndBack();
                break;
            case R.id.btn_save_and_share:
                saveAndShare();
                break;
            case R.id.ps_gif:
                convertToGif();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(CameraViewModel2.class);

        if (DeviceUtils.isTallScreen()) {
            super.setupStatusBar();
        }

        // Runs before setContentView, at the start of page setup.
        ScreenShotManager shotManager = new ScreenShotManager(this);
        shotManager.run();

        AppSettings.setImageEditCount(this, 1);
        setContentView(R.layout.activity_video_confirm);

        AnalyticsAgent2.logEventSimple("video_savepage_imp");
        bottomBarController = new SoundButtonStyler(beautyManager);

        // The path and AR info extras are recorded so an interrupted session can be resumed and
        // crash feedback is tagged while this page is open.
        filePath = getIntent().getStringExtra(PATH_KEY);

        AppSettings.setCrashFeedbackType(2);

        AppSettings.setNeedResumeVideoPath(filePath);

        // The size defaults to 480x640 when the extras are missing.
        videoWidth = getIntent().getIntExtra(WIDTH_KEY, 480);
        videoHeight = getIntent().getIntExtra(HEIGHT_KEY, 640);
        arVideoInfo = (ArAnalyAgent.ArVideoInfo) getIntent().getSerializableExtra(AR_VIDEO_INFO_KEY);
        // The AR info extra is dereferenced here, so callers must supply it; its duration in
        // seconds drives the GIF limits.
        videoDuration = arVideoInfo.getDuration();
        isMultiRecord = getIntent().getBooleanExtra(VIDEO_MULTI_RECORD_KEY, false);
        // Must run before initViews and before any save, since hasUsableFilter and
        // firstUsableFilter come from it.
        hasUsableFilter = loadUsableFilters(arVideoInfo);

        initViews();

        // After recreation the existing fragment is found by tag and reused instead of creating a
        // second player.
        videoFragment = (MTMVCoreFragment) getSupportFragmentManager().findFragmentByTag(MTMVCoreFragment.TAG);
        if (videoFragment == null) {
            videoFragment = MTMVCoreFragment.newInstance(filePath, videoWidth, videoHeight, true, null);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, videoFragment, MTMVCoreFragment.TAG);
        transaction.commitAllowingStateLoss();

        // The first sizing pass; onLayoutChange repeats it whenever the root height changes.
        adjustPreviewLayout();
        resetGifBusy();

        if (AppTools.isLegacyMode() && AppSettings.isCrashDebug()) {
            CrashReport.testJavaCrash();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RatingPrompter.getInstance().clearDismissListener();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Acts only on a real height change, which stops the resize it triggers from looping.
        if (screenHeight != rootLayout.getHeight()) {
            screenHeight = rootLayout.getHeight();
            adjustPreviewLayout();
            Log.d("zby log", "onLayoutChange");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page statistics are paused and resumed only while the share fragment is not covering the
        // page.
        if (!shareFragmentShowing) {
            AnalyticsAgent2.pageStop("confirmpage_video");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing this on return cancels a finish that was set while the page stayed visible.
        pendingFinish = false;
        if (!shareFragmentShowing) {
            AnalyticsAgent2.pageStart("confirmpage_video");
        }

        // Re-tags crash feedback for this page, because finish() resets the type to 0.
        AppSettings.setCrashFeedbackType(2);

    }

    @Override
    protected void onStop() {
        // Dismisses the waiting dialog through release(); a finish deferred by the AR dialog runs
        // after the page has stopped.
        if (videoFragment != null) {
            release();
        }
        super.onStop();
        if (pendingFinish) {
            finish();
            pendingFinish = false;
        }
    }

    @Override
    public void onShareDismissed() {
        super.onShareDismissed();
        MTMVCoreFragment fragment = videoFragment;
        if (fragment != null) {
            // After the share sheet closes, the timeline resumes if an export is still running;
            // otherwise playback stops.
            if (fragment.isSaving()) {
                videoFragment.playTimeLine();
            } else {
                videoFragment.stopPlayback();
            }
        }

        if (shareMask != null) {
            shareMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPrepareStarted() {
    }

    @Override
    public void a() {
        Log.e("zby log", "exit");
    }

    @Override
    public void onError() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onTimeLineReady() {

    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVideoCompleted(MTMVPlayer player) {

    }

    // 保存完成
    @Override
    public void onSaveEnded2() {

        //埋点 视频录制保存完成
        reportDeepLinkUsage();
        // The deep-link usage is checked before the save flags change.
        TraceHelper.log("视频录制保存完成");
        saveFinished = false;

        // Marks only the current sound setting as saved; the other one can still be exported later
        // through the toggle.
        if (videoFragment.isSoundEnabled()) {
            savedWithSound = false;
        } else {
            savedWithoutSound = false;
        }

        saveAndBackButton.setImageResource(R.drawable.camera_confirm_save_ic_normal_in_b);
        // Registers the new file with the media store using the player's duration and the video
        // size, then triggers a media scan.
        MediaStoreUtil.insertVideo(savedPath, (int) videoFragment.getDuration(), new int[]{videoWidth, videoHeight}, this);
        MediaStoreUtil.scanFile(savedPath, AppContext.get());
        // The third argument is true for saves from the share path.
        ArAnalyAgent.reportArVideoSave(getApplication(), arVideoInfo, !needsFilterExport, isMultiRecord);

        AppsFlyerController.reportEvent(this, "video_save");

        // This is the save-and-back path. A rating prompt can take over the page; otherwise an AR
        // dialog may be offered; otherwise the page finishes.
        if (needsFilterExport) {
            RatingPrompter.getInstance().recordLaunch();


            // When the rating dialog closes, the page finishes if sharing was chosen; otherwise
            // playback resumes unless the share fragment is open.
            RatingPrompter.getInstance().setDismissListener(new RatingPrompter.DismissListener() {
                @Override
                public void onDismiss(boolean showShareDialog) {
                    if (showShareDialog) {
                        finish();
                    } else if (!shareFragmentShowing) {
                        videoFragment.resumePlayback();
                    }
                }
            });

            // When the rating dialog is shown, its dismiss listener decides what happens next.
            if (RatingPrompter.getInstance().tryShowDialog(this)) {
                return;
            }

            // The AR dialog is offered only for an allowed AR material and an existing saved file;
            // if the feature is allowed but the file is missing, the page stays open.
            if (arVideoInfo != null && beautyManager.canUseFeature(arVideoInfo.getArMaterialId())) {
                if (!TextUtils.isEmpty(savedPath) && com.renvozo.library.k.g.FileUtils.exists(savedPath)) {
                    beautyManager.loadArMaterial(savedPath, false, new ArPopDialog.DialogActionListener() {
                        @Override
                        public void onConfirm() {
                            pendingFinish = true;
                        }

                        @Override
                        public void onShare() {

                        }

                        @Override
                        public void onClose() {
                            finish();
                        }
                    });
                }
            } else {
                finish();
            }

        } else {
            // The save-and-share path goes straight to the share fragment with the new file.
            showShareFragment(true, savedPath, true);
        }
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onBufferingStart() {
        if (pendingExit) {
            finish();
            pendingExit = false;
        }
    }

    @Override
    public void onPlaybackPosition(long currentDuration, long totalDuration) {

    }

    @Override
    public void onSaveBegan2() {

    }

    @Override
    public void onSaveProgress(int progress) {

    }

    @Override
    public void prepareForSave() {
        // The waiting dialog is not shown once the page is finishing.
        if (videoFragment != null && !isFinishing()) {
            videoFragment.showWaitingDialog();
        }
    }

    private void shareAfterSave(StepChain saveDialog) {
        // Initializes the material and reward managers and clears the used reward filters before
        // exporting. If the current setting was already saved, the page finishes instead.
        saveDialog.addStep(d -> {
            MaterialCacheManager.getInstance().initialize(getApplicationContext());
            ArRewardManager.getInstance().initialize(getApplicationContext());
            RewardFilterManager.getInstance().clearUsedFilters();
            if (saveFinished) {
                if (videoFragment != null) {
                    // Marks the export as the back path, read later in onSaveEnded2.
                    needsFilterExport = true;
                    savedPath = PathUtil.createVideoOutputPath();
                    videoFragment.saveVideo(savedPath);
                }
            } else {
                finish();
            }

            // Save statistics are logged even when the step only finishes the page.
            recordSaveStats();
        });
    }

    private void saveOnly(StepChain saveDialog) {
        saveDialog.addStep(d -> {
            // An unsaved setting is exported and marked as the share path; an already saved one
            // reopens the share fragment for the existing file, unless it is already showing.
            if (saveFinished) {
                if (videoFragment != null) {
                    needsFilterExport = false;
                    String path = PathUtil.createVideoOutputPath();
                    savedPath = path;
                    videoFragment.saveVideo(path);
                }
                FacebookAgent.logEvent(this, "camera save");
                FacebookAgent.logEvent(this, "project save");

                if (AppSettings.isNewUser(this)) {
                    StatisticsReporter.logEvent(this, "new_user_take_video_save");
                }

            } else if (!shareFragmentShowing) {
                // Playback stops before the share fragment covers the preview.
                MTMVCoreFragment fragment = videoFragment;
                if (fragment != null) {
                    fragment.stopPlayback();
                }
                showShareFragment(false, savedPath, true);
            }
        });
    }

    private void prepareSaveProcessing(StepChain saveDialog) {
        // Adds the subscription step only when VideoSubscribeProcess requires it; the task
        // receives the chain handle d.
        if (VideoSubscribeProcess.Companion.needsSubscribe(arVideoInfo)) {
            SharedStringMap.put("source_click_position", "保存");
            // The click source is recorded as saving before the step is queued.
            saveDialog.addStep(d -> {
                ProcessHandler processHandler = new ProcessHandler(this);
                processHandler.execute(new ArAnalyTask(this, arVideoInfo, d));
            });
        }
    }

    private void showShareFragment(boolean isNeedSavePic, String savePicPath, boolean savePicSuccessful) {
        // Opening the share fragment resets the edit count that onCreate set to 1.
        AppSettings.setImageEditCount(this, 0);
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_NEED_SAVE_PIC", isNeedSavePic);
        bundle.putInt("EXTRA_SHARE_PIC_FROM", 9);
        bundle.putString("EXTRA_SAVE_PIC_PATH", savePicPath);
        // The saved file is inserted into the media store and its Uri is passed with the path.
        Uri uri = MediaStoreUtil.insertImage(savePicPath, AppContext.get().getApplicationContext());
        bundle.putParcelable("EXTRA_SAVE_PIC_PATH_URI", uri);
        bundle.putBoolean("EXTRA_NEED_SAVE_PIC", isNeedSavePic);
        bundle.putBoolean("EXTRA_SAVE_PIC_SUCCESSFUL", savePicSuccessful);

        if (arVideoInfo != null) {
            bundle.putSerializable("EXTRA_SELFIE_STATISTICS", arVideoInfo.getStatisticBean());
        }

        // The share fragment replaces whatever is in its slot, and the mask covers the page behind
        // it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_save_share, ShareFragment.newInstance(bundle), "BaseShareFragment")
                .commitAllowingStateLoss();
        shareMask.setVisibility(View.VISIBLE);
        // This flag gates onActivityResult, onPause and onResume statistics, playback resumes and
        // repeated opening.
        shareFragmentShowing = true;
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void release() {
        // The local copy reads the field once for the null check and the call.
        MTMVCoreFragment fragment = videoFragment;
        if (fragment != null) {
            fragment.dismissWaitingDialog();
        }
    }

    @Override
    public boolean isSuspended2() {
        // Returns false in every case, so isSuspended also reports the page as not suspended.
        return false;
    }

    @Override
    public boolean isSuspended() {
        return isSuspended2();
    }

    @Override
    public void onSaveCanceled2() {

    }

    /**
     * 收集当前视频使用的可用滤镜
     */
    private boolean loadUsableFilters(ArAnalyAgent.ArVideoInfo videoInfo) {
        // Collects, in list order, every non-null filter whose group is enabled in this context
        // and keeps the first one separately. It returns false for null info, a null list or no
        // enabled group.
        boolean hasUsableFilter = false;
        if (videoInfo != null && videoInfo.getUseFilters() != null) {
            List<Filter> buySelfFilters = videoInfo.getUseFilters();
            for (Filter filter : buySelfFilters) {
                boolean isGroupEnable = false;
                if (filter == null) {
                    continue;
                } else {
                    // Null entries are skipped before the group lookup.
                    isGroupEnable = FilterStates.isGroupEnabledInContext(this, filter.getGroupId());
                }
                if (isGroupEnable) {
                    hasUsableFilter = true;
                    // Only the first match is kept, because reportFilterStats reports that filter
                    // alone.
                    if (firstUsableFilter == null) {
                        firstUsableFilter = filter;
                    }
                    if (usableFilters == null) {
                        usableFilters = new ArrayList<>();
                    }
                    usableFilters.add(filter);
                }
            }
        }
        return hasUsableFilter;
    }

    private View shareMask;

    /**
     * Shows the tip for 3000 ms and then fades it out over 300 ms; tipShowing stays true until the
     * fade ends.
     */
    public final void showTip(int tipResId) {
        tipShowing = true;
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(tipResId);
        mainHandler.postDelayed(() -> {
            fadeView(tipView, 0f, 300);
        }, 3000);
    }

    private void fadeView(final View view, float alpha, long duration) {
        // At the end of the fade, the alpha is set back to 1 so the next showTip is visible, and
        // the tip is hidden and unlocked.
        view.animate().alpha(alpha).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1);
                tipShowing = false;
                tipView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).setDuration(duration)
                .start();

    }

    /**
     * 上报第一个可用滤镜的统计数据
     */
    private void reportFilterStats(FilterGroup filterGroup, String eventKey) {
        // Nothing is reported when the video used no enabled filter.
        if (firstUsableFilter == null) {
            return;
        }

        // The same three values, the group id, first filter id and "selfie", go to both
        // AnalyticsAgent2 and StatisticsReporter under the same event key.
        Map<String, String> eventParam = new HashMap<>(16);
        eventParam.put("filter_pkg_id", "" + filterGroup.getGroupId());
        eventParam.put("filter_id", "" + firstUsableFilter.getFilterId());
        eventParam.put("source", "selfie");

        AnalyticsAgent2.logEvent(eventKey, eventParam);

        Map<String, String> eventMap = new HashMap<>(4);
        eventMap.put("filter_pkg_id", "" + filterGroup.getGroupId());
        eventMap.put("filter_id", "" + firstUsableFilter.getFilterId());
        eventMap.put("source", "selfie");

        StatisticsReporter.logEventWithMap(this, eventKey, eventMap);
    }

}
