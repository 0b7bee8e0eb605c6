/*
 * Drives a full-screen waiting overlay for a remote beauty request and reports the outcome through
 * LiveData. A caller starts with startBeauty, startBeautyRetry or startProcessing. These check the
 * network and build a GaldaRixRequestTask, then either show the overlay and submit the task or
 * first show a retry dialog. The task builds a local preview bitmap, sends a copy of the input to
 * GaldaRixHelper, downloads the returned image, scales it to the input size, runs it through a
 * pipeline and posts a BeautyResult. Errors, the cancel dialog and the fail dialog feed the same
 * resultLiveData. Meanwhile a handler cycles progress texts, and an optional native ad and
 * subscription prompts share the overlay.
 */
package app.galdarix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.GaldaRixContainerBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.elrovio.backend.bean.MediaInfoCollection;
import com.elrovio.camera.detect.PipelineFactory;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.GaldaRixHelper;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.dialog.GaldaRixLoadingDialog;
import com.elrovio.widget.dialog.BaseDialogFragment;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.core.types.FaceData;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.util.io.IoUtils;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.renvozo.mtlab.mtaibeautysdk.callback.GaldaRixCallback;
import com.telriren.easyfoto.DimenConfig;
import com.zenralor.browone.utils.GsonUtils;

import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.SubscribePrefs;
import app.toast.ViewStyler;

import java.io.InputStream;
import java.net.URL;

public class GaldaRixView implements View.OnClickListener {
    /**
     * Six progress texts shown in turn by the progress timer; the last entry reuses the first
     * string, and progressDelays has one entry fewer because no change follows the last text.
     */
    private static final int[] PROGRESS_TEXTS = {
            R.string.ai_beauty_progress_0, R.string.ai_beauty_progress_1,
            R.string.ai_beauty_progress_2, R.string.ai_beauty_progress_3,
            R.string.ai_beauty_progress_4, R.string.ai_beauty_progress_0
    };
    private ViewGroup container;
    private Activity activity;
    private LifecycleOwner lifecycleOwner;
    private GaldaRixContainerBinding binding;
    private GaldaRixRequestTask requestTask;
    private LottieResult<LottieComposition> lottieComposition;
    /**
     * Carries every outcome: cancelled, failed, network failure (PREPARING) or the preview/result
     * pair. Values are posted, so observers receive them on the main thread, and a newer post
     * before delivery replaces an unread older one.
     */
    private MutableLiveData<BeautyResult> resultLiveData = new MutableLiveData<>();
    /**
     * Observed in the constructor; any posted value, whatever its content, opens the network error
     * dialog.
     */
    private MutableLiveData<Boolean> networkErrorLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> processErrorLiveData = new MutableLiveData<>();
    private Handler progressHandler;
    private Handler buttonHandler;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private NativeAdPresenter adHelper;
    /**
     * Set at the end of showLoading and cleared in hideLoading; onResume uses it to re-show the ad
     * only while the overlay is up.
     */
    private boolean loadingShown = false;

    @SourceType
    private int sourceType;
    /**
     * Written by the request task off the main thread and checked by startProcessing, which skips
     * a new request while both bitmaps are non-null.
     */
    private Bitmap resultBitmap;
    private Bitmap previewBitmap;
    /**
     * The request task only ever clears this on its failure and cancel paths; setting it true is
     * left to callers through setTaskRunning.
     */
    private boolean taskRunning;

    private GaldaRixHelper.BeautyRequestInfo resultInfo;
    private boolean forceRetry;
    /**
     * Delays in milliseconds before each text change: starting from index 0, the texts switch at
     * 2000, 4000, 5250, 7200 and 8200 ms after startProgressTimer.
     */
    private int[] progressDelays = new int[]{2000, 2000, 1250, 1950, 1000};
    private int progressIndex = 0;
    private Runnable progressRunnable;
    /**
     * When set, the subscribe button runs this instead of opening the camera screen.
     */
    private Runnable pendingAction;
    private GaldaRixLoadingDialog dialogFragment;
    private ConfirmDialog failDialog;

    public GaldaRixView(LifecycleOwner lifecycleOwner, Activity activity, ViewGroup container, @SourceType int sourceType) {
        this.container = container;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        // Inflated without a parent, so layout params are supplied when showLoading first attaches
        // it to container.
        View root = LayoutInflater.from(container.getContext()).inflate(R.layout.ai_beauty_container, null, false);
        bindView(root);
        this.sourceType = sourceType;
        ViewStyler.apply(binding.getRoot(), DimenConfig.INSTANCE.getStyle());

        // Preloads the loading animation off the main thread; showLoading falls back to an
        // asynchronous load if this has not finished or produced no composition.
        TaskExecutor.submitFast(new TimedTask("LottieCompositionFactory") {
            @Override
            public void execute() {
                lottieComposition = LottieCompositionFactory.fromAssetSync(container.getContext().getApplicationContext(), "lottie/ai_beauty_loading.json");
            }
        });


        // Both observers are bound to lifecycleOwner, so LiveData delivers to them, and the
        // dialogs appear, only while that owner is started.
        networkErrorLiveData.observe(this.lifecycleOwner, isError -> ConfirmDialog.showNetworkErrorDialog(binding.getRoot().getContext()));
        processErrorLiveData.observe(this.lifecycleOwner, isError -> showFailDialog(R.string.so_beautful, R.string.go_it, R.string.retry));

        // The footer, action, count, price and hint texts are hidden when the app is purchased,
        // the feature is unlocked, the source is selfie or album, or the subscription switch is
        // off; otherwise the footer shows the free count and the hint becomes clickable.
        boolean payed = SubscribePrefs.isPurchaseApp();
        boolean openSubOpen = SubscribePrefs.isSubSwitchOn();
        if (payed || CameraConfig2.isUnlocked("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_ai_portrait")
                || isSelfieSource() || isAlbumSource() || !openSubOpen) {
            binding.footerText.setVisibility(View.GONE);
            binding.actionText.setVisibility(View.GONE);
            binding.countText.setVisibility(View.GONE);
            binding.priceText.setVisibility(View.GONE);
            binding.priceDetailText.setVisibility(View.GONE);

            binding.hintText.setVisibility(View.GONE);
        } else {
            // Remaining free uses, clamped at zero; for example a maximum of 3 with 5 recorded
            // uses gives -2, shown as 0.
            int freeTime = GaldaRixConfig.MAX_FREE_COUNT - GaldaRixConfig.getFreeTime();
            if (freeTime < 0) {
                freeTime = 0;
            }
            binding.footerText.setText(String.format(this.activity.getString(R.string.ai_beauty_free_times), String.valueOf(freeTime)));
            binding.hintText.setOnClickListener(this);
        }

        // No ad for purchased apps or album sources; otherwise NativeAdPresenter is created with
        // BeautyAdListener to fill adContainer and adView.
        if (payed || isAlbumSource()) {
            binding.adContainer.setVisibility(View.GONE);
        } else {
            adHelper = new NativeAdPresenter(activity, binding.adContainer, binding.adView, new BeautyAdListener());
        }
    }

    /**
     * Returns one lazily created runnable, so the same instance can be reposted and removed by
     * identity from the cancel dialog. Each run advances progressIndex, shows that text and
     * reposts with the delay at the new index; at index 5 it shows the final text and stops
     * reposting.
     */
    private Runnable getProgressRunnable() {
        if (progressRunnable == null) {
            progressRunnable = () -> {
                progressIndex++;
                if (progressIndex < PROGRESS_TEXTS.length) {
                    binding.subtitleText.setText(binding.getRoot().getContext().getString(PROGRESS_TEXTS[progressIndex]));
                    if (progressIndex < PROGRESS_TEXTS.length - 1) {
                        progressHandler.postDelayed(getProgressRunnable(), progressDelays[progressIndex]);
                    }
                } else {
                    progressHandler.removeCallbacksAndMessages(progressRunnable);
                }
            };
        }
        return progressRunnable;
    }

    /**
     * Usable from the request callbacks: the flag clears on the calling thread, while view changes
     * run on the main thread. Removing statsRunnable keeps a pending ad impression event from
     * logging after the overlay is hidden.
     */
    private void hideLoading() {
        loadingShown = false;
        MainThreadHelper.runOnMain(() -> {
            progressIndex = 0;
            binding.getRoot().setVisibility(View.GONE);
            if (adHelper != null) {
                adHelper.release();
            }
            mainHandler.removeCallbacks(statsRunnable);
        });
    }

    private boolean isPortraitBeauty() {
        return sourceType == SourceType.PORTRAIT;
    }

    private boolean isAlbumSource() {
        return sourceType == SourceType.ALBUM;
    }

    private boolean isSelfieSource() {
        return sourceType == SourceType.SELFIE;
    }

    /**
     * Drops every pending progress-text and button-reveal callback; the overlay's visibility is
     * left as it is.
     */
    public void cancelCallbacks() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        if (buttonHandler != null) {
            buttonHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uses the same subscription test as the constructor to pick iconView or titleText. The chosen
     * view is hidden now, then shown with a click listener after 4000 ms, but only if the overlay
     * is still visible. new Handler() binds to the calling thread's Looper.
     */
    private void showButtonsDelayed() {
        if (buttonHandler == null) {
            buttonHandler = new Handler();
        }

        boolean payed = SubscribePrefs.isPurchaseApp();
        boolean openSubOpen = SubscribePrefs.isSubSwitchOn();

        if (openSubOpen && !payed && !isSelfieSource() && !isAlbumSource()) {
            binding.iconView.setVisibility(View.INVISIBLE);
        } else {
            binding.titleText.setVisibility(View.INVISIBLE);
        }

        buttonHandler.postDelayed(() -> {
            if (binding.getRoot().getVisibility() == View.VISIBLE) {
                if (openSubOpen && !payed && !isSelfieSource() && !isAlbumSource()) {
                    binding.iconView.setVisibility(View.VISIBLE);
                    binding.iconView.setOnClickListener(this);
                } else {
                    binding.titleText.setVisibility(View.VISIBLE);
                    binding.titleText.setOnClickListener(this);
                }
            }
        }, 4000);

    }

    /**
     * Attaches the overlay to container once at match-parent size (-1, -1), fades it in over 400
     * ms, plays the cached or freshly loaded animation, restarts the progress texts and schedules
     * the delayed button.
     */
    private void showLoading() {
        if (binding.getRoot().getParent() == null) {
            container.addView(binding.getRoot(), new ViewGroup.LayoutParams(-1, -1));
        }
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.getRoot().setAlpha(0);
        binding.getRoot().animate().alpha(1).setDuration(400).start();
        // A LottieResult holds either a composition or an exception, so getValue is null when the
        // preload failed and the asynchronous load is used instead.
        if (lottieComposition != null && lottieComposition.getValue() != null) {
            binding.animationView.setComposition(lottieComposition.getValue());
            binding.animationView.playAnimation();
        } else {
            LottieCompositionFactory.fromAsset(binding.getRoot().getContext().getApplicationContext(), "lottie/ai_beauty_loading.json").addListener(composition -> {
                binding.animationView.setComposition(composition);
                binding.animationView.playAnimation();
            });
        }
        startProgressTimer();
        showButtonsDelayed();
        loadingShown = true;
        if (adHelper != null) adHelper.setVisible(true);
    }

    /**
     * Resets to the first text and schedules the first change after progressDelays[0], which is
     * 2000 ms.
     */
    private void startProgressTimer() {
        progressIndex = 0;
        binding.subtitleText.setText(binding.getRoot().getContext().getString(PROGRESS_TEXTS[progressIndex]));
        if (progressHandler == null) {
            progressHandler = new Handler();
        }
        progressHandler.postDelayed(getProgressRunnable(), progressDelays[progressIndex]);
    }

    @Override
    public void onClick(View v) {
        // Debounces rapid taps across every button routed here.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ai_beauty_loading_cancel:
            case R.id.ai_beauty_loading_cancel_old:
                // Kept in failDialog so a successful result can dismiss it from the task callback.
                failDialog = showCancelDialog(R.string.please_wait, R.string.wait, com.renvozo.shortcut.R.string.cancel);
                break;
            case R.id.tv_ai_beauty_subscribe:
                if (pendingAction != null) {
                    pendingAction.run();
                } else {
                    ActivityNavigator.openCamera2WithCode(activity, 1, "AI美颜等待页");
                }
                break;
        }
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public MutableLiveData<BeautyResult> getResultLiveData() {
        return resultLiveData;
    }

    public GaldaRixHelper.BeautyRequestInfo getResultInfo() {
        return resultInfo;
    }

    public boolean hasResultBitmap() {
        return resultBitmap != null;
    }

    public boolean getTaskRunning() {
        return taskRunning;
    }

    public boolean getForceRetry() {
        return forceRetry;
    }

    /**
     * Counts as showing when the overlay is attached and visible, or when the retry dialog
     * fragment is visible.
     */
    public boolean isShowing() {
        return (binding.getRoot().getParent() != null && binding.getRoot().getVisibility() == View.VISIBLE)
                || (dialogFragment != null && dialogFragment.isVisible());
    }

    /**
     * Returns true whenever the overlay is attached and visible, even if neither button is visible
     * yet and no long click was performed.
     */
    public boolean triggerLongClick() {
        if (binding.getRoot().getParent() != null && binding.getRoot().getVisibility() == View.VISIBLE) {
            if (binding.iconView.getVisibility() == View.VISIBLE) {
                binding.iconView.performLongClick();
            } else if (binding.titleText.getVisibility() == View.VISIBLE) {
                binding.titleText.performLongClick();
            }
            return true;
        }
        return false;
    }

    /**
     * Stops the animation, drops the preloaded composition and releases the ad; the view stays
     * attached, and pending handler callbacks are cleared only by cancelCallbacks.
     */
    public void release() {
        if (binding != null) {
            binding.animationView.cancelAnimation();
            binding.animationView.clearAnimation();
            lottieComposition = null;
            if (adHelper != null) adHelper.release();

        }
    }

    public void onResume() {
        if (adHelper != null && loadingShown) adHelper.setVisible(true);
    }

    /**
     * Re-reads the purchase state: purchased or album hides the ad and all subscription texts;
     * otherwise the footer is set with a fixed count of 3 rather than the config-based count used
     * in the constructor.
     */
    public void refreshFreeTimes() {
        boolean payed = SubscribePrefs.isPurchaseApp();
        if (payed || isAlbumSource()) {
            binding.adContainer.setVisibility(View.GONE);
            binding.footerText.setVisibility(View.GONE);
            binding.actionText.setVisibility(View.GONE);
            binding.countText.setVisibility(View.GONE);
            binding.priceText.setVisibility(View.GONE);
            binding.priceDetailText.setVisibility(View.GONE);

            binding.hintText.setVisibility(View.GONE);
        } else {
            binding.footerText.setText(String.format(activity.getString(R.string.ai_beauty_free_times), String.valueOf(3)));
        }
    }


    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public void bindView(View view) {
        // DataBindingUtil.bind returns the binding generated for the inflated layout; the
        // constructor calls this first because every later step dereferences binding.
        binding = DataBindingUtil.bind(view);
    }

    /**
     * One request. Each callback checks the cancelled flag and resets it when seen, so the same
     * task object can be resubmitted by the fail dialog's retry.
     */
    class GaldaRixRequestTask extends TimedTask {
        private Bitmap inputBitmap;
        private FaceData inputFaceData;
        private SelfiePhotoData inputSelfieData;
        private String imagePath;
        private boolean cancelled;

        GaldaRixRequestTask() {
            super("RequestGaldaRixTask");
        }

        /**
         * Only sets the flag: the pipeline and download keep running, and the callbacks drop their
         * outcome.
         */
        public void cancel() {
            this.cancelled = true;
        }

        void setInput(String imagePath, Bitmap inputBitmap, FaceData inputFaceData, SelfiePhotoData inputSelfieData) {
            this.imagePath = imagePath;
            this.inputBitmap = inputBitmap;
            this.inputFaceData = inputFaceData;
            this.inputSelfieData = inputSelfieData;
        }

        /**
         * Runs on a background executor. The request gets its own immutable copy of the input,
         * while inputBitmap itself is used for the preview and later for scaling.
         */
        @Override
        public void execute() {
            Bitmap bitmap = inputBitmap.copy(inputBitmap.getConfig(), false);
            // 0 without selfie data, 1 for front-camera selfie data, 2 otherwise; passed as the
            // last argument of requestBeautyStrategy.
            int beautyType = inputSelfieData == null ? 0 : (inputSelfieData.isFront() ? 1 : 2);
            // The preview is built only while previewBitmap is null, so a resubmitted task reuses
            // the earlier preview; startBeautyRetry clears it to force a rebuild.
            if (previewBitmap == null) {
                MTFaceResult faceResult = null;
                if (inputSelfieData != null) {
                    faceResult = inputSelfieData.getAiFaceData();
                }
                // The A/B check picks between the look pipeline and the default one; onResponse
                // makes the same check when choosing the result pipeline.
                if (AbTestHelper.isAnyFeatureEnabled()) {
                    previewBitmap = PipelineFactory.buildLookPipeline(inputBitmap, inputSelfieData)
                            .setFaceData(inputFaceData)
                            .setFaceResult(faceResult)
                            .process(false, true);
                } else {
                    previewBitmap = PipelineFactory.buildDefault(inputBitmap, inputSelfieData)
                            .setFaceData(inputFaceData)
                            .setFaceResult(faceResult)
                            .process(false);
                }
            }
            // Outcomes are delivered through postValue and the main-thread helper, so the callback
            // may run on any thread. The trailing arguments are 1 without selfie data or 3 with
            // it, then beautyType.
            GaldaRixHelper.requestBeautyStrategy(imagePath, bitmap, new GaldaRixCallback() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // Cleared before the cancel check, so a cancelled request also ends as not
                    // running.
                    taskRunning = false;
                    if (cancelled) {
                        cancelled = false;
                        return;
                    }
                    hideLoading();
                    // These four codes take the network path, posting PREPARING and opening the
                    // network dialog; every other code posts FAILED and opens the fail dialog.
                    if (errorCode == -1001 || errorCode == 107 || errorCode == -1200 || errorCode == -99) {
                        networkErrorLiveData.postValue(true);
                        resultLiveData.postValue(new BeautyResult(BeautyResultState.PREPARING));
                    } else {
                        processErrorLiveData.postValue(true);
                        resultLiveData.postValue(new BeautyResult(BeautyResultState.FAILED));
                    }
                }

                @Override
                public void onResponse(String content) {
                    if (cancelled) {
                        taskRunning = false;
                        cancelled = false;
                        return;
                    }

                    // Snapshot of the request info, later filled with the response time, the
                    // downloaded image size and the total duration.
                    resultInfo = GaldaRixHelper.getRequestInfo();

                    PerfTimer performanceInfo = PerfTimer.getInstance();
                    // Only the first media entry is used; an empty list, a missing URL or a failed
                    // download throws and ends in the catch below as FAILED.
                    MediaInfoCollection mediaInfoCollection = GsonUtils.getGson().fromJson(content, MediaInfoCollection.class);

                    InputStream inputStream = null;
                    try {
                        inputStream = new URL(mediaInfoCollection.mediaInfoList.get(0).mediaData).openStream();
                        Bitmap bitmap1 = BitmapFactory.decodeStream(inputStream);

                        if (resultInfo != null) {
                            resultInfo.responseTime = performanceInfo.elapsedMillis();
                            resultInfo.cropSize = new Point(bitmap1.getWidth(), bitmap1.getHeight());
                        }

                        if (bitmap1 != null && inputBitmap != null) {
                            MTFaceResult faceResult = null;
                            if (inputSelfieData != null) {
                                faceResult = inputSelfieData.getAiFaceData();
                            }
                            // The returned image is scaled to the input bitmap's width and height
                            // before the result pipeline runs.
                            bitmap1 = BitmapUtils.scaleTo(bitmap1, inputBitmap.getWidth(), inputBitmap.getHeight());
                            if (AbTestHelper.isAnyFeatureEnabled()) {
                                resultBitmap = PipelineFactory.buildStylePipeline(bitmap1, inputSelfieData)
                                        .setFaceData(inputFaceData)
                                        .setFaceResult(faceResult)
                                        .process(false, true);
                            } else {
                                resultBitmap = PipelineFactory.buildPortrait(bitmap1, inputSelfieData)
                                        .setFaceData(inputFaceData)
                                        .setFaceResult(faceResult)
                                        .process(false);
                            }
                            if (resultInfo != null) {
                                resultInfo.durationTime = performanceInfo.elapsedMillis();
                            }
                            // Cancel is checked again after the heavy pipeline, so a result
                            // finished after the user cancelled is dropped. This return skips
                            // hideLoading.
                            if (cancelled) {
                                resultBitmap = null;
                                cancelled = false;
                                return;
                            }
                            // A result with no preview still counts as failure. previewBitmap is
                            // built on this task's thread before requestBeautyStrategy is called.
                            if (resultBitmap == null || previewBitmap == null) {
                                processErrorLiveData.postValue(true);
                                resultLiveData.postValue(new BeautyResult(BeautyResultState.FAILED));
                            } else {
                                // Success uses the two-bitmap BeautyResult, whose state is
                                // LOADING.
                                resultLiveData.postValue(new BeautyResult(previewBitmap, resultBitmap));
                                // Closes a cancel dialog still open from onClick, since the result
                                // arrived before the user chose.
                                MainThreadHelper.runOnMain(() -> {
                                    if (failDialog != null && failDialog.isAdded()) {
                                        failDialog.dismiss();
                                        failDialog = null;
                                    }
                                });
                            }
                        } else {
                            taskRunning = false;
                            processErrorLiveData.postValue(true);
                            resultLiveData.postValue(new BeautyResult(BeautyResultState.FAILED));
                        }
                    } catch (Exception e) {
                        taskRunning = false;
                        processErrorLiveData.postValue(true);
                        resultLiveData.postValue(new BeautyResult(BeautyResultState.FAILED));
                    } finally {
                        // Runs whether the decode succeeded or threw, so the download stream is
                        // closed on every path.
                        IoUtils.close(inputStream);
                    }
                    // Reached on success and on every failure branch above; only the cancelled
                    // return skips it.
                    hideLoading();
                }
            }, this.inputSelfieData == null ? 1 : 3, beautyType);
        }
    }

    public void setForceRetry(boolean forceRetry) {
        this.forceRetry = forceRetry;
    }

    public void setPendingAction(Runnable pendingAction) {
        this.pendingAction = pendingAction;
    }

    public void setTaskRunning(boolean taskRunning) {
        this.taskRunning = taskRunning;
    }

    public void startBeauty(Bitmap bitmap, FaceData faceData, SelfiePhotoData selfieData, boolean showRetry) {
        // Keeps any stored bitmaps, so if both exist from an earlier run, startProcessing returns
        // without sending anything.
        startProcessing(null, bitmap, faceData, selfieData, showRetry);
    }

    /**
     * @param showRetry  时长用完时弹出
     */
    public void startBeautyRetry(Bitmap bitmap, FaceData faceData, SelfiePhotoData selfieData, boolean showRetry, boolean forceRetry) {
        // Clearing both bitmaps defeats the early return in startProcessing, so a new request is
        // sent and a new preview built.
        this.forceRetry = forceRetry;
        resultBitmap = null;
        previewBitmap = null;
        startProcessing(null, bitmap, faceData, selfieData, showRetry);
    }

    /**
     * The confirm button performs the cancel; the cancel button only dismisses. On confirm, the
     * progress texts stop. If the overlay is visible, it is hidden, CANCELLED is posted, network
     * requests are cancelled, the task is marked so a late callback is dropped and a per-source
     * event is logged.
     */
    public ConfirmDialog showCancelDialog(int title, int confirm, int cancel) {
        Context context = binding.getRoot().getContext();
        ConfirmDialog dialog = new ConfirmDialog.Builder()
                .setMessage(context.getString(title))
                .setCancelable2(true)
                .setConfirmText(context.getString(confirm))
                .setCancelListener(BaseDialogFragment::dismiss)
                .setCancelText(context.getString(cancel))
                .setConfirmListener(dialog1 -> {
                    progressHandler.removeCallbacks(progressRunnable);
                    if (binding.getRoot().getVisibility() == View.VISIBLE) {
                        hideLoading();
                        resultLiveData.postValue(new BeautyResult(BeautyResultState.CANCELLED));
                        GaldaRixHelper.cancelRequests();
                        if (requestTask != null) {
                            requestTask.cancel();
                            requestTask = null;
                        }
                        if (isSelfieSource()) {
                            AnalyticsAgent2.logEventSimple("galdarix_selfie_cancel");
                        } else if (isPortraitBeauty()) {
                            AnalyticsAgent2.logEventSimple("galdarix_beauty_cancel");
                        }
                    }
                    dialog1.dismiss();
                }).build();
        dialog.show();
        return dialog;
    }

    /**
     * Order matters: skip when both bitmaps exist, stop with the network dialog when offline, then
     * build a new task that replaces requestTask.
     */
    public void startProcessing(String imagePath, Bitmap inputBitmap, FaceData inputFaceData, SelfiePhotoData inputSelfieData, boolean showRetry) {
        if (resultBitmap != null && previewBitmap != null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(container.getContext())) {
            ConfirmDialog.showNetworkErrorDialog(container.getContext());
            return;
        }

        requestTask = createRequestTask(imagePath, inputBitmap, inputFaceData, inputSelfieData);

        // Example: with showRetry true and a count of 0, the retry dialog comes first; with a
        // count of 1 or more, or showRetry false, loading starts at once on the slow executor.
        if (GaldaRixConfig.getCount() >= 1 || !showRetry) {
            showLoading();
            TaskExecutor.submitSlow(requestTask);
        } else {
            showRetryDialog(requestTask);
        }
    }

    private GaldaRixRequestTask createRequestTask(String imagePath, Bitmap inputBitmap, FaceData inputFaceData, SelfiePhotoData inputSelfieData) {
        GaldaRixRequestTask requestTask = new GaldaRixRequestTask();
        requestTask.setInput(imagePath, inputBitmap, inputFaceData, inputSelfieData);
        return requestTask;
    }

    /**
     * Reuses the dialog from the field or found by tag, and shows it only when it is not added or
     * visible and the fragment manager has not saved state. Both listeners are set on every call,
     * so they always refer to the latest task.
     */
    private void showRetryDialog(TimedTask requestTask) {
        FragmentManager fragmentManager = ((FragmentActivity) binding.getRoot().getContext()).getSupportFragmentManager();
        if (dialogFragment == null) {
            dialogFragment = (GaldaRixLoadingDialog) fragmentManager.findFragmentByTag("AI_BEAUTY_DIALOG");
            if (dialogFragment == null) {
                dialogFragment = new GaldaRixLoadingDialog();
            }
        }
        if (!dialogFragment.isAdded() && !dialogFragment.isVisible() && !fragmentManager.isStateSaved()) {
            dialogFragment.showNow(fragmentManager, "AI_BEAUTY_DIALOG");
        }
        // Accepting increments the count, so later calls with showRetry pass the count test, then
        // submits the task and shows loading.
        dialogFragment.setLeftClickListener(v -> {
            GaldaRixConfig.incrementCount();
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = null;
            TaskExecutor.submitSlow(requestTask);

            showLoading();
        });
        // Declining never submits the task; CANCELLED is posted only if the overlay happens to be
        // visible.
        dialogFragment.setRightClickListener(v -> {
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = null;
            if (binding.getRoot().getVisibility() == View.VISIBLE) {
                hideLoading();
                resultLiveData.postValue(new BeautyResult(BeautyResultState.CANCELLED));
            }
        });
    }

    /**
     * Opened by the processing-error observer. Retry resubmits the stored task on the fast
     * executor, keeping its earlier preview; the other button posts CANCELLED. confirmStr labels
     * the retry action and cancelStr the dismiss action.
     */
    public void showFailDialog(int message, int cancelStr, int confirmStr) {
        AnalyticsAgent2.logEventSimple("galdarix_fail_imp");
        Context context = binding.getRoot().getContext();
        ConfirmDialog.show6(context.getString(message), context.getString(confirmStr), dialog -> {
            AnalyticsAgent2.logEventSimple("galdarix_fail_try");
            if (requestTask != null) {
                showLoading();
                TaskExecutor.submitFast(requestTask);
            }
            dialog.dismiss();
        }, context.getString(cancelStr), dialog -> {
            AnalyticsAgent2.logEventSimple("galdarix_fail_iknow");
            resultLiveData.postValue(new BeautyResult(BeautyResultState.CANCELLED));
            dialog.dismiss();
        });
    }


    /**
     * Posted 1000 ms after an ad shows and removed by hideLoading, so an impression is logged only
     * if the overlay stays up that long; sources other than selfie and portrait log nothing.
     */
    private Runnable statsRunnable = new Runnable() {
        @Override
        public void run() {
            if (isSelfieSource()) {
                AnalyticsAgent2.logEventWithParam("ad_ai_beauty_imp", "source", "自拍");
                StatisticsReporter.logEventWithParam(activity, "ad_ai_beauty_imp", "source", "自拍");
            } else if (isPortraitBeauty()) {
                AnalyticsAgent2.logEventWithParam("ad_ai_beauty_imp", "source", "人像美颜");
                StatisticsReporter.logEventWithParam(activity, "ad_ai_beauty_imp", "source", "人像美颜");
            }
        }
    };

    /**
     * Forwards third-party ad views and clicks to adHelper, logs clicks per source, and on show
     * reveals the container and schedules statsRunnable.
     */
    class BeautyAdListener extends OnAdListener {
        @Override
        public void onAddThirdPartyNativeAdView(AdData adData, View adView) {
            if (adHelper != null) {
                adHelper.addBannerAd(adData, adView);
            }
        }

        @Override
        public void onClick(AdData adData) {
            if (adHelper != null) {
                adHelper.showAd(adData);
            }

            if (isSelfieSource()) {
                AnalyticsAgent2.logEventWithParam("ad_ai_beauty_clk", "source", "自拍");
                StatisticsReporter.logEventWithParam(activity, "ad_ai_beauty_clk", "source", "自拍");
            } else if (isPortraitBeauty()) {
                AnalyticsAgent2.logEventWithParam("ad_ai_beauty_clk", "source", "人像美颜");
                StatisticsReporter.logEventWithParam(activity, "ad_ai_beauty_clk", "source", "人像美颜");
            }
        }

        @Override
        public void onShowed(AdData adData) {
            binding.adContainer.setVisibility(View.VISIBLE);
            mainHandler.postDelayed(statsRunnable, 1000);
        }
    }

    /**
     * Source passed to the constructor; it decides the subscription texts, whether ads load and
     * the analytics labels.
     */
    public @interface SourceType {
        int SELFIE = 0;
        int PORTRAIT = 1;
        int ALBUM = 2;
    }

    /**
     * PREPARING marks a network failure, and LOADING is the state carried by a successful result.
     */
    public @interface BeautyResultState {
        int NONE = -1;
        int LOADING = 0;
        int PREPARING = 2;
        int CANCELLED = 3;
        int FAILED = 5;
    }

    /**
     * The int constructor serves cancel, failure and network failure with no bitmaps; the
     * two-bitmap constructor serves success.
     */
    public class BeautyResult {

        private Bitmap resultBitmap;
        private Bitmap previewBitmap;
        @BeautyResultState
        private int state;

        public BeautyResult(int state) {
            this.state = state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public Bitmap getPreviewBitmap() {
            return previewBitmap;
        }

        public int getState() {
            return state;
        }

        public Bitmap getResultBitmap() {
            return resultBitmap;
        }

        public void setPreviewBitmap(Bitmap previewBitmap) {
            this.previewBitmap = previewBitmap;
        }

        public BeautyResult(@NonNull Bitmap previewBitmap, Bitmap resultBitmap) {
            this.state = BeautyResultState.LOADING;
            this.resultBitmap = resultBitmap;
            this.previewBitmap = previewBitmap;
        }

        public void setResultBitmap(Bitmap resultBitmap) {
            this.resultBitmap = resultBitmap;
        }
    }
}
