/*
 * Shows a full-screen purchase prompt that plays a tutorial video and offers a rewarded ad or an
 * in-app purchase, then reports the outcome through ResultCallback. A host creates it with
 * Builder, which packs every option into the arguments Bundle. onViewCreated reads that Bundle,
 * starts playback, asks PurchaseViewModel to query the product and load the ad, and then observes
 * the view model's LiveData streams. Those streams set the button states, the waiting dialog, the
 * result dialogs and dismissal. Clicks and the back key either call into the view model or close
 * the dialog. The host must forward activity results through handleActivityResult.
 */
package com.elrovio.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.beauty.BeautyVideoManager;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.widget.BeautyBlingView;
import com.elrovio.widget.LoadingView;
import com.elrovio.widget.VideoPlayView;
import com.elrovio.widget.WaitingDialog;
import com.elrovio.widget.dialog.pager.ConfirmDialog;

import app.beauty.prefs.AdConfig;
import app.beauty.prefs.CameraConfig2;
import app.toast.ToastUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 用于播放提示付费（观看广告）教程的Dialog
 */
public class VideoPurchaseDialog extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    /**
     * Argument keys shared by Builder.build and onViewCreated; a value written under one key must
     * be read back under the same key with the same type.
     */
    public static final String VIDEO_PATH_KEY = "KEY_VIDEO_PATH";
    public static final String FIRST_FRAME_KEY = "KEY_FIRST_FRAME";
    public static final String SUBTITLE_KEY = "KEY_SUBTITLE_STRING";
    public static final String IAP_ID_KEY = "KEY_IAP_ID";
    public static final String AD_ID_KEY = "KEY_AD_ID";
    public static final String BEFORE_BITMAP_RES_KEY = "KEY_BEFORE_BITMAP_RES";
    public static final String AFTER_BITMAP_RES_KEY = "KEY_AFTER_BITMAP_RES";
    public static final String ENABLE_BLING_VIEW_KEY = "KEY_ENABLE_BLING_VIEW";
    public static final String ONLINE_MP4_NAME_KEY = "KEY_ONLINE_MP4_NAME";

    /**
     * 播放视频第一帧
     */
    ImageView mFirstFrameView;
    /**
     * 观看视频处理布局
     */
    private FrameLayout mWatchVideoContainer;
    /**
     * 观看视频文字 TextView
     */
    private TextView mWatchVideoTv;

    /**
     * 底部购买按钮容器
     */
    private RelativeLayout purchaseContainer;
    /**
     * 底部购买按钮
     */
    private TextView btnPurchase;
    /**
     * 底部购买按钮 Loading动画
     */
    private ProgressBar purchaseLoading;
    /**
     * 前后对比动画 View
     */
    private BeautyBlingView blingView;

    /**
     * {@link PurchaseViewModel} 提供购买及广告处理
     */
    private PurchaseViewModel viewModel;
    /**
     * Kept from onAttach so the ad call, ConfirmDialog and the result dialogs get the host
     * Activity.
     */
    private Activity activity;
    /**
     * Set to true by show; no shown method reads it.
     */
    private boolean shown = false;


    /**
     * 显示等待对话框
     */
    private void showWaitingDialog() {
        // The dialog is built lazily and dropped on dismiss, so each loading phase after a dismiss
        // gets a fresh instance.
        if (waitingDialog == null) {
            waitingDialog =
                    new WaitingDialog.Builder(getActivity())
                            .setCancelable(false)
                            .setTheme(R.style.waitingDialog)
                            .setCanceledOnTouchOutside(false)
                            .create();
        }
        waitingDialog.show();
    }

    /**
     * 等待对话框
     */
    private WaitingDialog waitingDialog;

    /**
     * 关闭等待对话框
     */
    private void dismissWaitingDialog() {
        // The reference is cleared only when a showing dialog is dismissed; one that is not
        // showing is kept and reused by the next showWaitingDialog.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The billing connection is released and the EventBus subscription removed on every
        // explicit dismiss, which covers the cancel button, status 2 and restore success.
        viewModel.releaseBilling();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so one tap cannot start two ad or purchase flows.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.watch_video_container:
                viewModel.onHostDestroyed();
                viewModel.showRewardedAd(activity);
                break;
            case R.id.purchase_container:
                viewModel.onHostPaused();
                viewModel.purchase(getActivity());
                break;
            case R.id.btn_restore:
                viewModel.restore();
                break;
            // Cancel closes the dialog first and then reports false to the host.
            case R.id.btn_cancel:
                dismiss();
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog window is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.fullScreenDialog);
        // The view model is scoped to this fragment, so it outlives configuration changes and the
        // observers below reattach to the same state.
        viewModel = ViewModelProviders.of(this).get(PurchaseViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_purchase, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key is consumed; it closes the dialog without the state-saved check and
        // reports false, and every other key returns false so the default handling runs.
        boolean consume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissAllowingStateLoss();
            // The callback is read into a local before the null check and the call.
            ResultCallback callback = this.resultCallback;
            if (callback != null) {
                callback.onResult(false);
            }
            consume = true;
        }
        return consume;
    }

    private LoadingView loadingView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registers with EventBus before any early return, so the unregister calls in dismiss and
        // onDestroy always have something to match.
        EventBus.getDefault().register(this);
        VideoPlayView videoView = view.findViewById(R.id.dialog_video_view);
        mFirstFrameView = view.findViewById(R.id.dialog_first_frame);
        TextView subtitleView = view.findViewById(R.id.subtitle);
        mWatchVideoContainer = view.findViewById(R.id.watch_video_container);
        mWatchVideoTv = view.findViewById(R.id.watch_video_tv);
        loadingView = view.findViewById(R.id.watch_video_loading);

        purchaseContainer = view.findViewById(R.id.purchase_container);
        btnPurchase = view.findViewById(R.id.btn_purchase);
        purchaseLoading = view.findViewById(R.id.purchase_loading);
        blingView = view.findViewById(R.id.bling_view);
        TextView btnRestore = view.findViewById(R.id.btn_restore);
        ImageView btnCancel = view.findViewById(R.id.btn_cancel);
        mWatchVideoContainer.setOnClickListener(this);
        purchaseContainer.setOnClickListener(this);
        btnRestore.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        Bundle args = getArguments();
        // Without arguments the method returns here, so no video, view model request, key listener
        // or LiveData observer is set up; only the click listeners are active.
        if (args == null) {
            return;
        }

        // An online video name takes priority over VIDEO_PATH_KEY; the local path is used only
        // when no name is given.
        if (!TextUtils.isEmpty(args.getString(ONLINE_MP4_NAME_KEY))) {
            String onlineMp4Name = args.getString(ONLINE_MP4_NAME_KEY);
            videoView.setMode(2);
            // When the video surface becomes ready the first-frame image is shown over it, and it
            // is hidden 800 ms after playback reports it has started.
            videoView.setOnTextureAvailableListener(() -> mFirstFrameView.setVisibility(View.VISIBLE));
            // A non-null local path means the file is already on the device and plays at once;
            // otherwise it is loaded first and a VideoPlayTask is posted to the main thread with
            // the resulting path.
            if (BeautyVideoManager.getInstance().getLocalPath(onlineMp4Name) != null) {
                videoView.setVisibility(View.VISIBLE);
                videoView.playDownloadedVideo(BeautyVideoManager.getInstance().getLocalPath(onlineMp4Name), () -> videoView.postDelayed(() -> mFirstFrameView.setVisibility(View.GONE), 800));
            } else {
                // 视频未下载时先加载，完成后回到主线程播放
                BeautyVideoManager.getInstance().loadVideo(onlineMp4Name, path -> MainThreadHelper.getMainHandler().post(new VideoPlayTask(this, videoView, path)));
            }

        } else if (!TextUtils.isEmpty(args.getString(VIDEO_PATH_KEY))) {
            videoView.setOnTextureAvailableListener(new VideoPlayView.OnTextureAvailableListener() {
                @Override
                public void onTextureAvailable() {
                    mFirstFrameView.setVisibility(View.VISIBLE);
                }
            });
            // The Handler is created on the thread running onViewCreated, so the hide step runs on
            // the main thread 800 ms after the start callback.
            videoView.playVideo(args.getString(VIDEO_PATH_KEY), () -> new Handler().postDelayed(() -> mFirstFrameView.setVisibility(View.GONE), 800));
        }
        try {
            // Any non-zero value reaches setImageResource, including the Builder's default of -1,
            // and any exception thrown here is ignored.
            if (args.getInt(FIRST_FRAME_KEY) != 0) {
                mFirstFrameView.setImageResource((args.getInt(FIRST_FRAME_KEY)));
            }
        } catch (Exception e) {
        }

        String subtitleString = args.getString(SUBTITLE_KEY);
        String iapId = args.getString(IAP_ID_KEY);
        int adId = args.getInt(AD_ID_KEY);

        // The before and after resource ids are read only when this flag is set; both are decoded
        // into full Bitmaps and the animation starts at once.
        boolean enableBlingView = args.getBoolean(ENABLE_BLING_VIEW_KEY, false);
        if (enableBlingView) {
            int beforeBmpRes = args.getInt(BEFORE_BITMAP_RES_KEY);
            int afterBmpRes = args.getInt(AFTER_BITMAP_RES_KEY);
            blingView.setVisibility(View.VISIBLE);
            Bitmap beforeBmp = BitmapFactory.decodeResource(getResources(), beforeBmpRes);
            Bitmap afterBmp = BitmapFactory.decodeResource(getResources(), afterBmpRes);
            blingView.setBitmaps(beforeBmp, afterBmp);
            blingView.startBling();
        }

        // These two requests start the work whose results come back through the status and price
        // LiveData observed below.
        viewModel.queryProduct(iapId);
        viewModel.loadRewardedAd(adId);

        if (!TextUtils.isEmpty(subtitleString)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitleString);
        }

        // Routes key events to onKey, which handles the back key.
        getDialog().setOnKeyListener(this);
        // 根据状态关闭界面或更新观看广告按钮
        viewModel.getStatusLiveData().observe(getViewLifecycleOwner(), status -> {
            if (status == null) {
                return;
            }
            if (status == 2) {
                dismiss();
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onResult(CameraConfig2.isPurchased(iapId));
                }
            } else if (status == 4) {
                AdConfig.setNeedShowLaunchAd(getActivity(), false);
            }
            // reward
            else if (status == 1) {
                loadingView.setVisibility(View.GONE);
                mWatchVideoContainer.setClickable(true);
                mWatchVideoTv.setVisibility(View.VISIBLE);
                mWatchVideoContainer.setVisibility(View.VISIBLE);
            } else if (status == 5) {
                loadingView.setVisibility(View.GONE);
                mWatchVideoContainer.setClickable(false);
                mWatchVideoContainer.setVisibility(View.GONE);
            } else if (status == -2) {
                loadingView.setVisibility(View.GONE);
                mWatchVideoContainer.setClickable(true);
                mWatchVideoTv.setVisibility(View.VISIBLE);
                mWatchVideoContainer.setVisibility(View.VISIBLE);
                // The failure message is shown only when ConfirmDialog reports the activity as
                // available.
                if (!ConfirmDialog.isUnavailable(activity)) {
                    ConfirmDialog.show3(activity.getString(R.string.failed_to_load), activity.getString(R.string.ok), null, true);
                }
            } else if (status == 0) {
                loadingView.setVisibility(View.GONE);
                mWatchVideoContainer.setClickable(true);
                mWatchVideoContainer.setVisibility(View.VISIBLE);
                mWatchVideoTv.setVisibility(View.VISIBLE);
            } else if (status == -1) {
                loadingView.setVisibility(View.VISIBLE);
                mWatchVideoContainer.setClickable(false);
                mWatchVideoContainer.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the text's space in the layout, so the
                // container keeps its size while the spinner shows.
                mWatchVideoTv.setVisibility(View.INVISIBLE);
            }
        });

        // Three price states are handled. Null shows the plain purchase label. The literal
        // "QUERYING" swaps the button for a spinner and blocks taps. Any other string is inserted
        // into the priced label, for example "$1.99" formatted into filter_iap_purchase_for.
        viewModel.getPriceLiveData().observe(getViewLifecycleOwner(), price -> {
            if (price == null) {
                btnPurchase.setVisibility(View.VISIBLE);
                btnPurchase.setText(getString(R.string.filter_iap_purchase));
                purchaseLoading.setVisibility(View.GONE);
                purchaseContainer.setClickable(true);
            } else if (price.equals("QUERYING")) {
                btnPurchase.setVisibility(View.INVISIBLE);
                purchaseLoading.setVisibility(View.VISIBLE);
                purchaseContainer.setClickable(false);
            } else {
                btnPurchase.setVisibility(View.VISIBLE);
                btnPurchase.setText(String.format(getString(R.string.filter_iap_purchase_for), price));
                purchaseLoading.setVisibility(View.GONE);
                purchaseContainer.setClickable(true);
            }
        });

        // A successful purchase closes the dialog without the state-saved check and reports true;
        // a failure leaves the dialog open and shows a result dialog naming the product.
        viewModel.getPurchaseSuccessLiveData().observe(getViewLifecycleOwner(), isSuccess -> {
            if (isSuccess == null) {
                return;
            }
            if (isSuccess) {
                dismissAllowingStateLoss();
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onResult(true);
                }
            } else {
                showResultDialog(activity, viewModel.getProductDisplayName());
            }
        });

        // 恢复购买结果：first 为是否成功，second 为失败码
        viewModel.getRestoreResultLiveData().observe(getViewLifecycleOwner(), result -> {
            if (result.first) {
                // The dismiss listener passed here closes this fragment once the user leaves the
                // restored message.
                showResultDialog(activity, ResourceUtils.getString(R.string.restored), new FragmentDismissListener(this));
                return;
            }
            // Failure codes 0 and 1 show the product-name dialog, 5 and 6 show a short toast, 4
            // shows the not-restorable message, and any other code shows nothing.
            switch (result.second) {
                case 0:
                case 1:
                    showResultDialog(activity, viewModel.getProductDisplayName());
                    break;
                case 5:
                    ToastUtils.showShortRes(R.string.wait);
                    break;
                case 6:
                    ToastUtils.showShortRes(R.string.web_net_error);
                    break;
                case 4:
                    showResultDialog(activity, ResourceUtils.getString(R.string.not_subs_no_restore), null);
                    break;
            }
        });

        // Null is ignored; true and false show or hide the blocking waiting dialog, which cannot
        // be cancelled by back or outside touch.
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading == null) {
                return;
            }

            if (isLoading) {
                showWaitingDialog();
            } else {
                dismissWaitingDialog();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        this.shown = true;
    }

    /**
     * The host activity must call this from its own onActivityResult so the view model receives
     * the billing result.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returns this so Builder.build can chain setArguments onto it.
     */
    public VideoPurchaseDialog setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
        return this;
    }

    /**
     * The callback receives false on cancel or back, true on a successful purchase, and the stored
     * purchase state of iapId on status 2.
     */
    ResultCallback resultCallback;

    public interface ResultCallback {
        void onResult(boolean isSuccess);
    }

    public static class Builder {
        private String subtitle;
        /**
         * -1 marks an unset first frame; adId and the bitmap ids default to 0.
         */
        private int firstFrameRes = -1;
        private String videoPath;
        private String iapId;
        private ResultCallback resultCallback;
        private int adId;
        private int beforeBitmapRes;
        private int afterBitmapRes;
        private String onlineMp4Name;
        private boolean blingViewEnabled;

        public Builder setResultCallback(ResultCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        public Builder setAfterBitmapRes(@DrawableRes int afterBitmapRes) {
            this.afterBitmapRes = afterBitmapRes;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setFirstFrameRes(int firstFrameRes) {
            this.firstFrameRes = firstFrameRes;
            return this;
        }

        public Builder setIapId(@NonNull String iapId) {
            this.iapId = iapId;
            return this;
        }

        /**
         * When set, this takes priority over setVideoPath, and the video is fetched through
         * BeautyVideoManager instead of being played from a direct path.
         */
        public Builder setOnlineMp4Name(@BeautyVideoManager.VideoName String onlineMp4Name) {
            this.onlineMp4Name = onlineMp4Name;
            return this;
        }

        public Builder setBeforeBitmapRes(@DrawableRes int beforeBitmapRes) {
            this.beforeBitmapRes = beforeBitmapRes;
            return this;
        }

        public Builder setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Builder setAdId(@NonNull int adId) {
            this.adId = adId;
            return this;
        }

        public Builder setBlingViewEnabled(boolean blingViewEnabled) {
            this.blingViewEnabled = blingViewEnabled;
            return this;
        }

        /**
         * Every field, null or unset, is written to the Bundle so onViewCreated can read each key
         * without its own defaults, apart from the bling flag, which it reads with an explicit
         * false default.
         */
        public VideoPurchaseDialog build() {
            Bundle args = new Bundle();
            args.putInt(FIRST_FRAME_KEY, firstFrameRes);
            args.putString(VIDEO_PATH_KEY, videoPath);
            args.putString(SUBTITLE_KEY, subtitle);
            args.putString(IAP_ID_KEY, iapId);
            args.putInt(AD_ID_KEY, adId);
            args.putInt(BEFORE_BITMAP_RES_KEY, beforeBitmapRes);
            args.putInt(AFTER_BITMAP_RES_KEY, afterBitmapRes);
            args.putString(ONLINE_MP4_NAME_KEY, onlineMp4Name);
            args.putBoolean(ENABLE_BLING_VIEW_KEY, blingViewEnabled);

            VideoPurchaseDialog dialog = new VideoPurchaseDialog();
            dialog.setResultCallback(resultCallback).setArguments(args);
            return dialog;
        }

    }


}
