/*
 * Base for fragments that confirm a captured or picked photo, holding shared state and helpers
 * that subclasses call. onCreate creates a BeautyManager, flags devices under 1024 MB as
 * low-memory, sets the image-edit count setting to 2 (reset to 0 in onDestroy), and reads the
 * page-jump source from the arguments. The waiting-dialog show and dismiss work is posted to a
 * handler and skipped once the activity is finishing. The share child fragment is removed when it
 * reports dismissal, and the other helpers open the premium screen, cross-fade two views and
 * report save events.
 */
package com.elrovio.camera.confirm;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment;
import com.elrovio.camera.beauty.BeautyManager;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.statistics.AppsFlyerController;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.ActivityTransitions;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.common.BackPressHelper;
import com.elrovio.widget.WaitingDialog;
import com.fentelio.camera.premium.PremiumActivity;

public abstract class BaseCameraConfirmFragment extends ActivityFragment implements BaseShareFragment.ShareFragmentCallback, BackPressHelper.BackPressHandler {
    public static final String TAG = "CameraConfirmFragment";
    /**
     * Read from the "OTHER_PAGE_JUMP" argument and null without arguments; only compared with
     * "FROM_DISCOVER_BANNER" in reportDiscoverBannerSave.
     */
    private String otherPageJump;
    protected BeautyManager beautyManager;//美颜工具类
    protected boolean isLowMemory = false;  //是否低于1G内存机器
    /**
     * In this class it only ever goes from true to false, in onAlbumPhotoData.
     */
    protected boolean shouldSaveToAlbum = true;//用户从相册选取照片的话  不需要保存到相册
    /**
     * Written to the saved state under "IS_SHARE_FRAGMENT_SHOW" and cleared by onShareDismissed.
     */
    protected boolean isShareFragmentShown;
    /**
     * Built lazily by showWaitingDialog and set back to null once dismissed, so the next show
     * creates a fresh dialog.
     */
    protected WaitingDialog waitingDialog = null;
    /**
     * 从相册选取的照片不再保存到相册
     *
     * @param data 照片数据
     */
    protected void onAlbumPhotoData(SelfiePhotoData data) {
        // Null data is ignored, and a from-album flag with an empty path leaves saving on.
        if (shouldSaveToAlbum && data != null) {
            if (data.ismFromAlbum() && !TextUtils.isEmpty(data.getmAlbumPhotoPath())) {
                shouldSaveToAlbum = false;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return BackPressHelper.handleBackPressed(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beautyManager = new BeautyManager(activity);
        checkLowMemory();
        // The setting stays at 2 for this fragment's lifetime and is put back to 0 in onDestroy.
        app.beauty.prefs.AppSettings.setImageEditCount(activity, 2);
        if (getArguments() != null) {
            otherPageJump = getArguments().getString("OTHER_PAGE_JUMP");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        app.beauty.prefs.AppSettings.setImageEditCount(activity, 0);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles no key events; subclasses may override it.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("IS_SHARE_FRAGMENT_SHOW", isShareFragmentShown);
        super.onSaveInstanceState(outState);
    }

    protected void dismissWaitingDialog() {
        // Only dismisses a dialog that is showing while the activity is alive; otherwise the
        // reference is kept and showWaitingDialog can reuse it.
        MainThreadHelper.runOnMain(() -> {
            if (waitingDialog != null
                    && waitingDialog.isShowing()
                    && !isActivityGone()) {
                waitingDialog.dismiss();
                waitingDialog = null;
            }
        });
    }

    protected boolean isActivityGone() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void onShareDismissed() {
        Fragment shareFragment = getChildFragmentManager().findFragmentByTag("BaseShareFragment");
        if (shareFragment != null) {
            // commitAllowingStateLoss lets the removal run even after the state was saved, where
            // commit would throw.
            getChildFragmentManager().beginTransaction().remove(shareFragment).commitAllowingStateLoss();
        }
        isShareFragmentShown = false;
    }
    protected void checkLowMemory(){
        // Compared in megabytes: 1023 sets the low-memory flag, 1024 does not, and nothing here
        // clears it again.
        long totalMemory= com.renvozo.library.device.DeviceUtils.getTotalMemoryMb();
        if(totalMemory<1024){
            isLowMemory=true;
        }
    }
    protected void showWaitingDialog() {
        // new Handler() binds to the calling thread's looper, so callers need a looper thread; the
        // dialog appears after the current message finishes.
        new Handler().post(() -> {
            if (waitingDialog == null && !isActivityGone()) {
                waitingDialog = new WaitingDialog.Builder(activity)
                        .setTheme(R.style.waitingDialog)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .create();
            }
            // Kept separate from the build step so that an existing hidden dialog is shown again
            // rather than rebuilt, and a showing one is not shown twice.
            if (waitingDialog != null && !waitingDialog.isShowing() && !isActivityGone()) {
                waitingDialog.show();
            }
        });
    }

    protected void startPremiumActivity(int requestCode, String source) {
        startPremiumActivityWithSources(requestCode, source, null);
    }

    protected void startPremiumActivityWithSources(int requestCode, String source, String[] sources) {
        if (isActivityGone()) {
            return;
        }
        Intent intent = new Intent(activity, PremiumActivity.class);
        intent.putExtra("SubSource", source);
        if (sources != null) {
            intent.putExtra("MultipleSources", sources);
        }
        // The result comes back to this fragment's onActivityResult with requestCode.
        startActivityForResult(intent, requestCode);
        ActivityTransitions.pushUpTransition(activity);
    }

    protected void resetViewState(final View view) {
        // Stops any running animation before forcing the view to be visible, opaque and
        // untranslated.
        view.animate().cancel();
        view.setTranslationY(0);
        view.setAlpha(1);
        view.setVisibility(View.VISIBLE);
    }

    protected void crossFadeViews(final View showView, final View hideView, boolean shouldAnimate, final int offset, final View container) {
        resetViewState(showView);
        resetViewState(hideView);
        // Without animation, or with an offset of zero or less, the swap is immediate.
        if (!shouldAnimate || offset <= 0) {
            showView.setVisibility(View.VISIBLE);
            hideView.setVisibility(View.GONE);
        } else {
            // With offset 40, showView starts 40 px lower and transparent and rises to 0, while
            // hideView fades out moving to -40, both over 300 ms.
            float temp = offset;
            showView.setTranslationY(temp);
            showView.setAlpha(0);
            // Clipping stays on during the slide and is turned off again when showView's animation
            // ends.
            if (container instanceof RelativeLayout) {
                ((RelativeLayout) container).setClipChildren(true);
            }
            hideView.animate()
                    .alpha(0)
                    .translationY(-temp)
                    .setDuration(300)
                    .start();
            showView.animate()
                    .alpha(1)
                    .translationY(0)
                    .setDuration(300)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (container instanceof RelativeLayout) {
                                ((RelativeLayout) container).setClipChildren(false);
                            }
                            showView.setVisibility(View.VISIBLE);
                            hideView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
        }
    }

    protected void reportDiscoverBannerSave() {
        // Banner events fire only for the discover-banner source (any case), while the two
        // AppsFlyer calls run on every call.
        if ("FROM_DISCOVER_BANNER".equalsIgnoreCase(otherPageJump)) {
            StatisticsReporter.logEvent(activity, "ad_home_more_banner_save");
            AnalyticsAgent2.logEventSimple("ad_home_more_banner_save");
        }
        AppsFlyerController.trackSaveCount(activity);
        AppsFlyerController.trackInstallWindow(activity);
    }
}
