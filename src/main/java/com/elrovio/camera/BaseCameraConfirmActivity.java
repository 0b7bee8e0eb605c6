/*
 * Base activity for photo confirm screens that share a waiting dialog, low-memory detection and
 * share-fragment handling. onCreate creates a ShareHelper, checks total memory, sets the image
 * edit count to 2 and reads the OTHER_PAGE_JUMP extra. onDestroy sets the edit count back to 0,
 * and reportBannerSave uses the extra to decide whether to log the banner save events. Back
 * presses and onShareDismissed both act on the fragment tagged "BaseShareFragment". Waiting dialog
 * show and dismiss calls are posted to the main thread, so subclasses can call them from other
 * threads.
 */
package com.elrovio.camera;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.beauty.prefs.AppSettings;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.beauty.ShareHelper;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.EventTracker;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.widget.WaitingDialog;
import com.renvozo.library.device.DeviceUtils;
import com.telriren.twocamera.TelriRen17Activity;

public class BaseCameraConfirmActivity extends BaseActivity implements BaseShareFragment.ShareFragmentCallback {

    /**
     * Written to the saved state under IS_SHARE_FRAGMENT_SHOW and cleared when the share fragment
     * reports it was dismissed.
     */
    public boolean shareFragmentShowing;
    protected boolean lowMemoryMode = false;
    protected ShareHelper beautyManager;
    /**
     * Starts true; this class only ever switches it to false, once the fast-capture data turns out
     * to come from the album.
     */
    protected boolean useCameraPhoto = true;
    protected WaitingDialog waitingDialog = null;
    private String otherPageJump;

    protected void checkFastCaptureAlbumPhoto(SelfiePhotoData selfiePhotoData) {
        // All four checks must pass: null data, a non-album shot or an empty album path each leave
        // the camera photo in use.
        if (useCameraPhoto && selfiePhotoData != null && selfiePhotoData.ismFromAlbum() && !TextUtils.isEmpty(selfiePhotoData.getmAlbumPhotoPath())) {
            useCameraPhoto = false;
        }
    }

    protected void reportBannerSave() {
        // Calling equalsIgnoreCase on the constant makes a missing extra (null) compare false
        // instead of throwing. The banner events are logged only for that entry point; the save
        // count and install window are tracked on every call.
        if ("FROM_DISCOVER_BANNER".equalsIgnoreCase(otherPageJump)) {
            StatisticsReporter.logEvent(this, "ad_home_more_banner_save");
            AnalyticsAgent2.logEventSimple("ad_home_more_banner_save");
        }
        EventTracker.trackSaveCount(this);
        EventTracker.trackInstallWindow(this);
    }

    @Override
    public void onBackPressed() {
        // While the share fragment is present, back closes it instead of leaving the activity.
        Fragment f = getSupportFragmentManager().findFragmentByTag("BaseShareFragment");
        if (f != null) {
            ((BaseShareFragment) f).dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beautyManager = new ShareHelper(this);
        checkLowMemory();
        // The edit count stays at 2 while this screen exists and is set to 0 in onDestroy.
        AppSettings.setImageEditCount(this, 2);
        otherPageJump = getIntent().getStringExtra("OTHER_PAGE_JUMP");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppSettings.setImageEditCount(this, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("IS_SHARE_FRAGMENT_SHOW", shareFragmentShowing);
        super.onSaveInstanceState(outState);
    }

    protected void dismissWaitingDialog() {
        runOnUiThread(() -> {
            // The dialog is dismissed and released only while it is showing and the activity is
            // not finishing; otherwise the field keeps its current dialog.
            if (waitingDialog != null && waitingDialog.isShowing() && !isFinishing()) {
                waitingDialog.dismiss();
                // Clearing the field makes the next showWaitingDialog build a new dialog.
                waitingDialog = null;
            }
        });
    }

    @Override
    public void onShareDismissed() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("BaseShareFragment");
        if (f != null) {
            // commitAllowingStateLoss lets the removal run even after onSaveInstanceState, where a
            // plain commit() would throw an IllegalStateException.
            getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
        shareFragmentShowing = false;
        // The video page start is logged only when the host is TelriRen17Activity.
        if (this instanceof TelriRen17Activity) {
            AnalyticsAgent2.pageStart("confirmpage_video");
        }
    }

    protected void checkLowMemory() {
        // The threshold is 1024 MB: a device reporting 768 MB turns lowMemoryMode on, while 2048
        // MB leaves it false. The flag is never reset here.
        if (DeviceUtils.getTotalMemoryMb() < 1024) {
            lowMemoryMode = true;
        }
    }

    protected void showWaitingDialog() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one; the post delays the show until the current message finishes.
        new Handler().post(() -> {
            if (waitingDialog == null) {
                // Created once and then reused; it cannot be cancelled by back or by an outside
                // touch, so only dismissWaitingDialog closes it.
                waitingDialog = new WaitingDialog.Builder(BaseCameraConfirmActivity.this).setTheme(R.style.waitingDialog).setCancelable(false).setCanceledOnTouchOutside(false).create();
            }
            if (!waitingDialog.isShowing() && !isFinishing()) {
                waitingDialog.show();
            }
        });
    }
}
