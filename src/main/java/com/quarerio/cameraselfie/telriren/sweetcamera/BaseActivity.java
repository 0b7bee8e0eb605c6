/*
 * Base activity for the app's screens, tying together startup, status-bar, page-tracking and
 * startup-ad handling. onCreate sets up process-wide state: the WebView data-directory suffix at
 * most once per process, and the application singletons if they are unset. It then applies a
 * transparent status bar on notched devices, reports page entry, and moves a private
 * LifecycleOwner through CREATED, STARTED and DESTROYED. onResume and onPause keep a static count
 * of resumed instances. Unless the app is purchased or a subclass opts out, onResume decides
 * whether to open OneSweet2Activity as a startup-ad page, either directly or through
 * ResumeUseCase, whose callback calls goStartUp or clears startupRequested. Subclasses adjust this
 * by overriding shouldSkipResume, isImmersiveDisabled or onResumeAgain, or by setting flags before
 * super.onCreate.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.telsatec.fotosweet.sweetselfieplus.FotoTelriRenApp;
import com.telsatec.fotosweet.sweetselfieplus.fotos.OneSweet2Activity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCase;
import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCaseExecutor;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AppInfoUtil;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.PageDurationTracker;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.AppTools;
import com.elrovio.util.DialogUtils;
import com.elrovio.util.MissingSplitsHelper;
import com.elrovio.widget.NotchDetector;
import com.elrovio.widget.ProgressDialog2;
import com.elrovio.widget.StatusBarUtil;
import com.renvozo.core.MteApplication;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.library.toolkit.ui.ImmersiveLayoutHelper;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.model.PositionModel;

import app.beauty.prefs.AdConfig;
import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;

import java.lang.reflect.Field;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Shared by every BaseActivity instance: onResume adds one and onPause subtracts one, so when
     * calls pair up it holds the number of instances currently resumed.
     */
    private static int resumedCount;
    /**
     * Set once onResume has reached super.onResume, or forced by markActivityCalled after an
     * exception; cleared at the start of onPause.
     */
    protected boolean activityCalled = false;
    /**
     * Set by goStartUp and cleared when ResumeUseCase reports an error; its value is copied into
     * each ResumeRequest.
     */
    protected boolean startupRequested = false;
    /**
     * Latched true by useImmersiveMode(true) and never reset in this class, so
     * onWindowFocusChanged re-applies the immersive flags on every focus change.
     */
    private boolean immersiveEnabled = false;
    /**
     * When false, ResumeUseCase skips the startup-ad checks and calls neither callback.
     */
    protected boolean adEnabled = true;
    /**
     * When true, onResume checks the back-to-app startup-ad condition itself and never runs
     * ResumeUseCase.
     */
    protected boolean startupAdEnabled = false;
    private boolean firstLaunch = true;
    /**
     * Separates the first onResume from later ones; only the later ones call onResumeAgain.
     */
    private boolean resumedBefore = false;
    /**
     * When true, finish reports page leave to PageTracker.
     */
    private boolean homeOnFinish = true;
    /**
     * When false, finish suppresses the window transition.
     */
    private boolean showExitAnimation = true;
    /**
     * A LifecycleOwner separate from the activity, whose registry is moved by hand in onCreate,
     * onStart and onDestroy; it never reaches RESUMED, so its observers see only CREATED, STARTED
     * and DESTROYED.
     */
    private LifecycleOwner lifecycleOwner = new LifecycleOwner() {
        LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    };
    /**
     * Built lazily by showUpdateDialog and set to null after a dismiss, so the next show builds a
     * new dialog.
     */
    private Dialog updateDialog;
    private Dialog waitingDialog;
    /**
     * Set by setupStatusBar; both setContentView overloads add a status-bar margin only when it is
     * already true.
     */
    boolean statusBarInitialized = false;
    /**
     * Whether onCreate applies the default status-bar setup; a subclass turns it off before
     * super.onCreate.
     */
    protected boolean defaultSetup = true;

    protected void setAutoSetupEnabled(boolean enabled) {
        defaultSetup = enabled;
    }

    /**
     * Android 9.0 及以上为 WebView 设置按进程区分的数据目录后缀
     */
    private void setDataDirectorySuffix(Context context) {
        try {
            // The flag lives on the application class, so the suffix is set at most once per
            // process. WebView.setDataDirectorySuffix may be called only once per process and
            // before any WebView is created there.
            if (FotoTelriRenApp.dataDirectorySuffixSet) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = AppInfoUtil.getCurrentProcessName(context);

                // Example: process "com.a.b:push" becomes "com.a.b:push_main" and then
                // "com_a_b_push_main"; with no process name, pid 12345 becomes "3039".
                if (TextUtils.isEmpty(processName)) {
                    processName = Integer.toHexString(android.os.Process.myPid());
                } else {
                    processName += "_main";
                }

                processName = processName.replace(".", "_");
                processName = processName.replace(":", "_");
                WebView.setDataDirectorySuffix(processName);
                FotoTelriRenApp.dataDirectorySuffixSet = true;
            }
        } catch (Throwable throwable) {
            Debug.debug(throwable);
        }
    }

    /**
     * 通过反射将 Activity 的 mCalled 置为 true
     */
    private void markActivityCalled() {
        // Sets Activity's private mCalled field by reflection. The framework checks that field
        // after onResume to confirm super.onResume ran. If the field is missing or cannot be
        // written, only a stack trace is printed and activityCalled stays false.
        try {
            Field field = Activity.class.getDeclaredField("mCalled");
            field.setAccessible(true);
            field.setBoolean(this, true);
            activityCalled = true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public static int getResumedCount() {
        return resumedCount;
    }

    protected void trackPage() {
        // These two activities never report page entry.
        if (this instanceof TelriRen18Activity || this instanceof TelriRen14Activity) {
            return;
        }
        // The page is keyed by this instance and its simple class name.
        PositionModel positionModel = new PositionModel();
        positionModel.setRef(this);
        positionModel.setPageId(getClass().getSimpleName());
        PageTracker.getInstance().onPageEnter(positionModel);
    }

    protected void dismissUpdateDialog() {
        // Runs on the UI thread and does nothing while the activity is finishing. The reference is
        // cleared only after a real dismiss.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dismiss();
                    updateDialog = null;
                }
            }
        });
    }

    protected void dismissWaitingDialog() {
        // Same rules as dismissUpdateDialog, applied to the waiting dialog.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                if (waitingDialog != null && waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                    waitingDialog = null;
                }
            }
        });
    }

    public void setSoftInputAdjust() {
        // With ADJUST_NOTHING the window is neither resized nor panned when the soft keyboard
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * Returns the hand-driven owner, not the activity's own lifecycle.
     */
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public boolean isActivityCalled() {
        return activityCalled;
    }

    public boolean isStartupRequested() {
        return startupRequested;
    }

    /**
     * Alive until the activity starts finishing or is destroyed.
     */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    protected void goStartUp(boolean isBack) {
        // isBack is true when called from the startupAdEnabled branch of onResume, adding
        // "extra_is_back", and false when called from ResumeUseCase success, adding
        // "EXTRA_IS_INVOKE".
        startupRequested = true;
        Intent intent = new Intent(BaseActivity.this, OneSweet2Activity.class);
        Debug.debug("MTAnalyticsAgent", "page_event: goStartUp ==== ");
        if (!isBack) {
            intent.putExtra("EXTRA_IS_INVOKE", true);
        } else {
            intent.putExtra("extra_is_back", true);
        }
        startActivity(intent);
        // The new activity gets no enter animation, and this one fades out with alpha_out.
        overridePendingTransition(0, R.anim.alpha_out);
    }

    public void setHomeOnFinish(boolean homeOnFinish) {
        this.homeOnFinish = homeOnFinish;
    }

    public void setShowExitAnimation(boolean showExitAnimation) {
        this.showExitAnimation = showExitAnimation;
    }

    protected void leavePage() {
        PageTracker.getInstance().onPageLeave();
    }

    @Override
    public void finish() {
        // overridePendingTransition(0, 0) takes effect only when called right after super.finish,
        // which is why it follows it.
        super.finish();
        if (homeOnFinish) {
            leavePage();
        }
        if (!showExitAnimation) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 是否使用沉浸式布局，注意，要手动调用这个方法才可以生效
     */
    protected void applyImmersiveLayout(boolean isImmersive) {
        try {
            // Any failure, such as a root view that is not a ViewGroup, is only logged.
            ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().getRootView();
            ImmersiveLayoutHelper.setImmersive(viewGroup, isImmersive);
        } catch (Exception e) {
            Debug.debug(e);
        }
    }

    protected void initStatusBar() {
        // Applies the dither flag and screen brightness to this window through AppTools.
        AppTools.setDitherFlag(getWindow());
        AppTools.ensureScreenBrightness(getWindow(), getContentResolver(), this);
    }

    public void setupStatusBar() {

        // Runs at most once per instance. It must run before setContentView, because only then do
        // the setContentView overloads add the status-bar margin.
        if (!statusBarInitialized && !isImmersiveDisabled()) {
            statusBarInitialized = true;
            StatusBarUtil.applyStatusBar(this, true, android.graphics.Color.TRANSPARENT);
            StatusBarUtil.clearFullScreenFlag(getWindow());
        }
    }

    protected void showUpdateDialog() {
        // Posted to the UI thread and skipped while the activity is finishing. The dialog is built
        // once and reused; the back key can cancel it, but a touch outside cannot.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (updateDialog == null) {
                updateDialog = new ProgressDialog2.Builder(BaseActivity.this)
                        .setTheme(R.style.updateDialog)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .create();
            }
            updateDialog.show();
        });
    }

    protected void showWaitingDialog() {
        // Like showUpdateDialog, except this dialog cannot be cancelled at all.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (waitingDialog == null) {
                waitingDialog = new ProgressDialog2.Builder(BaseActivity.this)
                        .setTheme(R.style.waitingDialog)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .create();
            }
            waitingDialog.show();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first, before anything in onCreate could create a WebView.
        setDataDirectorySuffix(this);
        Application app = getApplication();
        if (app != null) {
            MteApplication.getInstance().init(app);
        }
        // Each singleton is set only if it is still null, so the first activity created in a
        // process supplies it.
        if (AppContext.getApplication() == null) {
            AppContext.setApplication(app);
        }

        if (BaseApplication.getApplication() == null) {
            BaseApplication.setApplication(app);
        }
        // The status bar is set up here only when defaultSetup is on, the device has a notch, and
        // immersive mode is not disabled.
        if (defaultSetup && NotchDetector.hasNotch() && !isImmersiveDisabled()) {
            setupStatusBar();
        }
        trackPage();
        ((LifecycleRegistry) lifecycleOwner.getLifecycle()).markState(Lifecycle.State.CREATED);
        // When required splits are missing the activity finishes at once. trackPage has already
        // reported entry, so finish reports leave if homeOnFinish is set.
        if (MissingSplitsHelper.isSplitsRequired(this)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the waiting dialog through DialogUtils, not the waitingDialog field.
        DialogUtils.dismissWaitingDialog(this);
        ((LifecycleRegistry) lifecycleOwner.getLifecycle()).markState(Lifecycle.State.DESTROYED);
    }

    @Override
    protected void onPause() {
        // Decremented before super.onPause, mirroring the increment in onResume.
        resumedCount--;
        activityCalled = false;
        super.onPause();
    }

    /**
     * Decides, on UseCaseExecutor, whether returning to the app should open the startup-ad page.
     * If adEnabled, it calls onSuccess when the launch-ad flag is on, the SDK wants a startup ad,
     * and the network type equals 1; otherwise it calls onError. When adEnabled is false, showPage
     * keeps the startupRequested value and no callback runs.
     */
    private static class ResumeUseCase extends UseCase<ResumeUseCase.ResumeRequest, UseCase.UseCaseResponse> {

        @Override
        protected void run(ResumeRequest requestValues) {
            boolean showPage = requestValues.isStartupRequested();
            if (requestValues.isAdEnabled()) {
                if (HWBusinessSDK.isFromInvoke()) {
                    StatisticsReporter.logEventWithMap(AppContext.getContext(), "ad_awake_page_show", null);
                    AnalyticsAgent2.logEventSimple("ad_awake_page_show");
                }
                if (AdConfig.isNeedShowLaunchAd(AppContext.getContext())
                        && HWBusinessSDK.isNeedShowStartupAd(AppContext.getContext().getString(R.string.ad_slot_launch_ad), true)
                        && NetworkUtils.getNetworkType(AppContext.getContext()) == 1) {
                    getCallback().onSuccess(null);
                    // Example: with all three checks true, onSuccess leads the activity to
                    // goStartUp(false) and showPage becomes true.
                    showPage = true;
                } else {
                    showPage = false;
                    getCallback().onError(errorCode);
                    // A launch-ad flag that was off makes this resume fail the check, then is
                    // turned back on so a later resume can pass it.
                    if (!AdConfig.isNeedShowLaunchAd(AppContext.getContext())) {
                        AdConfig.setNeedShowLaunchAd(AppContext.getContext(), true);
                    }
                }
            }

            if (showPage) {
                // 闪屏页,回到app时,重置自然时长
                PageDurationTracker.getInstance().setStartTime(-1L);
            }
        }

        /**
         * A snapshot of the activity's two flags, taken when onResume builds the request.
         */
        static class ResumeRequest implements UseCase.UseCaseRequest {
            private boolean adEnabled;
            private boolean startupRequested;

            ResumeRequest(boolean adEnabled, boolean startupRequested) {
                this.adEnabled = adEnabled;
                this.startupRequested = startupRequested;
            }

            boolean isAdEnabled() {
                return adEnabled;
            }

            boolean isStartupRequested() {
                return startupRequested;
            }
        }
    }

    @Override
    protected void onResume() {

        // Order matters: firstLaunch is cleared, onResumeAgain runs only on repeat resumes, then
        // the counter is incremented inside the try.
        firstLaunch = false;
        if (resumedBefore) {
            onResumeAgain();
        }
        resumedBefore = true;
        try {
            resumedCount++;
            // Purchased apps and subclasses returning true from shouldSkipResume skip all
            // startup-ad logic.
            if (SubscribePrefs.isPurchaseApp() || shouldSkipResume()) {
                super.onResume();
                activityCalled = true;
                return;
            }
            if (startupAdEnabled) {
                // isFormMenu holds the SDK's answer on whether a startup ad is due when coming
                // back; goStartUp(true) runs only if it, the launch-ad flag and network type 1 all
                // agree.
                boolean isFormMenu = HWBusinessSDK.isNeedShowStartupAdWhenBack(getApplication().getString(R.string.ad_slot_launch_ad), true);
                if (AdConfig.isNeedShowLaunchAd(getApplication()) && isFormMenu && NetworkUtils.getNetworkType(getApplication()) == 1) {
                    goStartUp(true);
                }
                super.onResume();
                activityCalled = true;
                return;
            } else if (this instanceof OneSweet2Activity || this instanceof OneSweet4Activity) {
                super.onResume();
                activityCalled = true;
                return;
            }

            ResumeUseCase.ResumeRequest request = new ResumeUseCase.ResumeRequest(adEnabled, startupRequested);
            // onError clears startupRequested; onSuccess opens the startup page. super.onResume is
            // called right after submitting, not after the use case finishes.
            UseCaseExecutor.getInstance().execute(new ResumeUseCase(), request, new UseCase.UseCaseCallback<UseCase.UseCaseResponse>() {
                @Override
                public void onError(Integer code) {
                    startupRequested = false;
                }

                @Override
                public void onSuccess(UseCase.UseCaseResponse response) {
                    goStartUp(false);
                }
            });
            super.onResume();
            activityCalled = true;
        } catch (Exception e) {
            // An exception before super.onResume would make the framework's super-call check fail,
            // so the mCalled flag is forced true.
            Debug.error(e);
            markActivityCalled();
        }

        // Reached only after the use-case path or an exception; the early returns above skip it.
        AppTools.finishPendingActivity(this);
    }

    /**
     * Hook: returning true makes onResume behave as for a purchased app.
     */
    protected boolean shouldSkipResume() {
        return false;
    }

    /**
     * Hook called at the start of every onResume except the first, before super.onResume.
     */
    protected void onResumeAgain() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((LifecycleRegistry) lifecycleOwner.getLifecycle()).markState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppTools.clearQueuedWork();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passing false does nothing, so this only re-applies the flags after
        // useImmersiveMode(true).
        useImmersiveMode(this.immersiveEnabled);
    }

    /**
     * Hook: returning true blocks status-bar setup, content margins and immersive mode.
     */
    public boolean isImmersiveDisabled() {
        return false;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        if (statusBarInitialized && !isImmersiveDisabled()) {
            StatusBarUtil.addStatusBarMargin(view);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void useImmersiveMode(boolean useImmersiveMode) {
        // A false argument leaves current flags untouched and does not turn immersive mode off.
        // The flags hide both system bars with sticky immersive behaviour while content stays laid
        // out beneath them.
        if (useImmersiveMode && !isImmersiveDisabled()) {
            this.immersiveEnabled = true;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /* hide nav bar */
                            | View.SYSTEM_UI_FLAG_FULLSCREEN /* hide status bar */
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (statusBarInitialized && !isImmersiveDisabled()) {
            try {
                // The first child of android.R.id.content is the root of the inflated layout; any
                // failure reaching it is only logged.
                View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                StatusBarUtil.addStatusBarMargin(contentView);
            } catch (Exception e) {
                Debug.error(e);
            }
        }
    }
}
