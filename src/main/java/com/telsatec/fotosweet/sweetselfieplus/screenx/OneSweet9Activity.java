/*
 * Drives the app's settings screen: each preference switch reads its start state from a config
 * helper and writes any change straight back. Location, purchase restore and update checks go
 * through ScreenPresenter, which reports back through the ScreenContract.View2 callbacks, while
 * the social-follow icons go through FollowUsPresenter. Debug builds, and builds outside the
 * formal environment, show extra test controls for the environment, location, AR data and an
 * overlay test service. Calls must run in order: binding, presenters, views, extras. finish()
 * returns RESULT_OK to the caller when the screen was opened with FROM_CAMERA or the cache was
 * cleared.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.telsatec.fotosweet.sweetselfieplus.screenx.infor.OneSweet12Activity;
import com.telsatec.fotosweet.sweetselfieplus.screenx.iservice.OneSweet7Activity;
import com.telsatec.fotosweet.sweetselfieplus.screenx.iservice.OneSweet8Service;
import com.telsatec.fotosweet.sweetselfieplus.screenx.sweetscreenx.OneSweet15Activity;
import com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView;
import com.telsatec.fotosweet.sweetselfieplus.screenx.xservice.FollowUsPresenter;
import com.telsatec.fotosweet.sweetselfieplus.screenx.xservice.SocialFollowContract;
import com.telsatec.fotosweet.sweetselfieplus.screenx.util.CacheUtils;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.AppSettingBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.DeviceLevelConfig;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.NetUtil;
import app.ad.OperationAdHandler;
import app.ad.OperationAdManager;
import com.elrovio.camera.ardata.ArMaterialRequestTask;
import com.elrovio.materialmanager.MaterialLevelManager;
import com.elrovio.push.bean.UpdateBean;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.AppTools;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.widget.ArUtils;
import com.elrovio.widget.CompatShadowToolBar;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.countrylocation.LocationBean;
import com.renvozo.library.camera.util.CameraSettingsStore;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.transition.activity.TelriRen2Activity;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.model.PositionModel;
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap;
import com.zenralor.sweetphoto.plusone.FeedbackConfigRepository;
import com.zenralor.sweetphoto.plusone.util.PreReleaseConfig;

import app.beauty.prefs.AdConfig;
import app.beauty.prefs.AppSettings;
import app.beauty.prefs.ArMaterialConfig;
import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.PictureQualityConfig;
import app.beauty.prefs.PromptConfig;
import app.beauty.prefs.SubscribePrefs;
import app.toast.ToastUtils;

public class OneSweet9Activity extends BaseActivity implements View.OnClickListener, ScreenContract.View2, SocialFollowContract.View2 {

    /**
     * Intent extra key that readFromExtra stores into from; an absent extra gives 0.
     */
    public static final String EXTRA_FROM_KEY = "EXTRA_FROM";
    /**
     * Request code for the system overlay-permission screen; onActivityResult matches on it to
     * finish turning on the test service.
     */
    public static final int REQUEST_OVERLAY_PERMISSION = 1;
    private static final int DEFAULT_REQUEST_CODE = 1;

    /**
     * Launch source taken from the EXTRA_FROM extra in readFromExtra.
     */
    private int from = 0;
    /**
     * Holds whether the user was already subscribed when restore was tapped; the cancelled and
     * pending billing callbacks use it to pick their message.
     */
    private boolean restoring;
    private int requestCount;

    private ScreenContract.Presenter settingPresenter;
    private FollowUsPresenter followUsPresenter;
    private LinearLayout preReleaseSwitchLayout;
    private ImageView facebookIcon;
    private ImageView instagramIcon;
    private ImageView twitterIcon;
    private ImageView headerIcon;
    private TextView titleText;
    private TextView versionText;
    private SwitchView testFuncSwitch;
    private AppSettingBinding binding;

    /**
     * True while the environment confirm dialog is open; while it is set, PreEnvironmentListener
     * writes the environment directly instead of opening a second dialog.
     */
    private boolean showingEnvironmentDialog = false;

    /**
     * Set once the cache is cleared, so that finish() returns RESULT_OK to the caller.
     */
    private boolean cacheCleared;

    /**
     * Shared by initViews and PreEnvironmentListener: it stores the manual-country choice, then
     * asks the presenter to refresh the location, which comes back through onLocationReady.
     */
    private SwitchView.OnStateChangedListener countryChangeListener = (view, isOpened) -> {
        AppSettings.setChooseCountry(this, isOpened);
        settingPresenter.refreshLocation();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which reads binding fields such as llFeedback
        // and tvVersion.
        binding = DataBindingUtil.setContentView(this, R.layout.app_setting);
        // Both presenters are built before initViews because the click handlers and
        // countryChangeListener call them.
        settingPresenter = new ScreenPresenter(this, this);
        followUsPresenter = new FollowUsPresenter(this, this);
        initViews();
        readFromExtra();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The setting presenter is released and then destroyed, so its work stops with the screen.
        settingPresenter.release();
        settingPresenter.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitPage, so finish() can set the result for the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
        }

        return false;
    }

    @Override
    protected void trackPage() {
        // Records entry to this page with the class simple name as page id and a fixed page code.
        PositionModel model = new PositionModel();
        model.setPageId(OneSweet9Activity.class.getSimpleName());
        model.setPage("1011");
        model.setRef(this);
        PageTracker.getInstance().onPageEnter(model);
    }

    @Override
    protected void leavePage() {
        PositionModel model = new PositionModel();
        model.setPageId(OneSweet9Activity.class.getSimpleName());
        model.setPage("1011");
        model.setRef(this);
        // Reports leaving the page to the tracker; the model built above is not passed on.
        PageTracker.getInstance().onPageLeave();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the "profilepage" timing that onResume opens with pageStart.
        AnalyticsAgent2.pageStop("profilepage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pre-release section is set up only while its layout is still GONE, so the listener
        // is attached on the first resume only and not again on later resumes.
        if (PreReleaseConfig.isPreReleaseValid()) {
            if (preReleaseSwitchLayout.getVisibility() == View.GONE) {
                preReleaseSwitchLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_test).setVisibility(View.VISIBLE);
                SwitchView environmentSwitchView = (SwitchView) findViewById(R.id.switch_formal_environment);
                environmentSwitchView.setOpened(PreReleaseConfig.isFormalEnvironment());
                environmentSwitchView.setOnStateChangedListener(new PreEnvironmentListener());
            }
        }
        // The test label shows whenever the app runs outside the formal environment, pre-release
        // or not.
        if (!PreReleaseConfig.isFormalEnvironment()) {
            findViewById(R.id.tv_test).setVisibility(View.VISIBLE);
        }
        // In debug or non-formal runs, every resume re-reads the stored choose-country flag and
        // refreshes the location, so the button text is current; the pre-IAP switch writes its
        // state straight to PreReleaseConfig.
        if (AppTools.isDebug() || !PreReleaseConfig.isFormalEnvironment()) {
            findViewById(R.id.tv_test).setVisibility(View.VISIBLE);
            ((SwitchView) findViewById(R.id.switch_choose_country)).setOpened(AppSettings.isChooseCountry(this));
            settingPresenter.refreshLocation();
            findViewById(R.id.ll_pre_iap_switch).setVisibility(View.VISIBLE);
            SwitchView preIapSwitchView = (SwitchView) findViewById(R.id.switch_pre_iap);
            preIapSwitchView.setOpened(PreReleaseConfig.isIapEnabled());
            preIapSwitchView.setOnStateChangedListener((v, isOpened) -> PreReleaseConfig.setIapSwitch(isOpened));
        }
        AnalyticsAgent2.pageStart("profilepage");
        // Re-reads the stored picture quality on each resume, so a change made on the quality
        // screen shows when the user comes back.
        showImageResolution();
        SwitchView adSwitch = (SwitchView) findViewById(R.id.switch_promotions);
        // The promotions switch only mirrors the stored value here; no change listener is attached
        // in this class.
        adSwitch.setOpened(AppSettings.isPromotionsEnabled(this));
    }


    protected void initViews() {
        // Observed with this activity as lifecycle owner; a null or false value hides the feedback
        // row, and only true shows it.
        FeedbackConfigRepository.INSTANCE.getFeedbackEnabled().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if(aBoolean != null && aBoolean){
                    binding.llFeedback.setVisibility(View.VISIBLE);
                }else {
                    binding.llFeedback.setVisibility(View.GONE);
                }
            }
        });

        findViewById(R.id.tv_setting_about).setOnClickListener(this);
        findViewById(R.id.tv_help_feedback).setOnClickListener(this);
        findViewById(R.id.tv_referral).setOnClickListener(this);

        facebookIcon = (ImageView) findViewById(R.id.iv_follow_facebook);
        instagramIcon = (ImageView) findViewById(R.id.iv_follow_ins);
        twitterIcon = (ImageView) findViewById(R.id.iv_follow_twitter);
        preReleaseSwitchLayout = (LinearLayout) findViewById(R.id.ll_pre_release_switch);
        // This must run after the icon fields are assigned, because initClickListeners uses
        // twitterIcon, facebookIcon and instagramIcon.
        initClickListeners();
        if (AppTools.isDebug()) {
            binding.tvTestMode.setVisibility(View.VISIBLE);
        } else {
            binding.tvTestMode.setVisibility(View.GONE);
        }
        // The test entrance switch uses a click listener, not a state listener, and passes the
        // switch's state after the click to toggleTestFunc.
        if (AppTools.isDebug()) {
            binding.llTestEntrance.setVisibility(View.VISIBLE);
            testFuncSwitch = (SwitchView) findViewById(R.id.switch_test_func_entrance);
            testFuncSwitch.setOpened(AppSettings.isTestFuncEnabled());
            testFuncSwitch.setOnClickListener(view -> toggleTestFunc(testFuncSwitch.isOpened()));
            binding.llTestEntrance.setOnClickListener(view -> startActivity(new Intent(this, OneSweet7Activity.class)));
        } else {
            binding.llTestEntrance.setVisibility(View.GONE);
        }
        // The location test row is shown and wired only in debug or non-formal runs; otherwise the
        // button and country switch get no listeners.
        if (AppTools.isDebug() || !PreReleaseConfig.isFormalEnvironment()) {
            findViewById(R.id.ll_test_location).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_setting_location).setOnClickListener(this);
            ((SwitchView) findViewById(R.id.switch_choose_country)).setOpened(AppSettings.isChooseCountry(this));
            ((SwitchView) findViewById(R.id.switch_choose_country)).setOnStateChangedListener(countryChangeListener);
        }

        // The subscription entry is shown only when SubscribePrefs allows it; otherwise the row
        // keeps its layout default.
        if (SubscribePrefs.isSubscribeEntryVisible(this)) {
            findViewById(R.id.ll_sub).setVisibility(View.VISIBLE);
            findViewById(R.id.view_divide4).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_sub).setOnClickListener(this);
        }

        // Debug-only pre-environment switch: "opened" means not formal. Each change submits an
        // ArEnableTask to the slow executor instead of writing the setting on the UI thread.
        if (AppTools.isDebug()) {
            findViewById(R.id.ll_pre_switch).setVisibility(View.VISIBLE);
            SwitchView monitorSwitchView = (SwitchView) findViewById(R.id.switch_pre);
            monitorSwitchView.setOpened(!PreReleaseConfig.isFormalEnvironment());
            monitorSwitchView.setOnStateChangedListener((v, isOpened) -> {
                TaskExecutor.submitSlow(new ArEnableTask(OneSweet9Activity.this, "changePreEnvironment", isOpened));
            });
        } else {

            findViewById(R.id.ll_pre_switch).setVisibility(View.GONE);
        }

        // Debug-only AR environment switch, and the advertising id display: each change submits an
        // ArApplyTask to the slow executor.
        if (AppTools.isDebug()) {
            findViewById(R.id.fl_ar_environment).setVisibility(View.VISIBLE);
            SwitchView environmentSwitchView = (SwitchView) findViewById(R.id.switch_ar_environment);
            environmentSwitchView.setOpened(ArMaterialConfig.isArTestEnvironment(this));
            environmentSwitchView.setOnStateChangedListener((v, isOpened) ->
                    TaskExecutor.submitSlow(new ArApplyTask(OneSweet9Activity.this,
                            "changeEnvironment", isOpened)));
            findViewById(R.id.ll_ad_id).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_ad_id)).setText(AppSettings.getAdId(this));

        }
        // The AR setting row, its divider and its title are hidden together when ArUtils reports
        // AR as unsupported.
        binding.rlArSetting.setVisibility(ArUtils.isArUnsupported(this) ? View.GONE : View.VISIBLE);
        binding.arSettingDivider.setVisibility(ArUtils.isArUnsupported(this) ? View.GONE : View.VISIBLE);
        binding.arSettingTitle.setVisibility(ArUtils.isArUnsupported(this) ? View.GONE : View.VISIBLE);
        initStickerSwitch();
        initGenderSwitch();
        initAutoSaveSwitch();
        initWaterMarkSwitch();
        initMirrorSwitch();
        initAutoSaveOriginalSwitch();
        initShutterSoundSwitch();
        initCacheSection();
        onSwitchNoop();
        initRemoveAcneSwitch();
        // Builds the version label as "<app name> V<versionName>". For example, name Cam and
        // version 2.1 give "Cam V2.1". If getVersionName returns null, String.format prints
        // "null".
        binding.tvVersion.setText(String.format("%s V%s", getString(com.renvozo.hubble.R.string.app_name),getVersionName()));
        // The extra entry row is always hidden here.
        binding.llExtraEntry.setVisibility(View.GONE);
    }

    /**
     * The remove-acne switch starts from CameraConfig2 and writes each change back at once.
     */
    private void initRemoveAcneSwitch() {
        final SwitchView singleSwitchView = (SwitchView) findViewById(R.id.switch_remove_beverageacne);
        singleSwitchView.setOpened(CameraConfig2.isRemoveAcneEnabled(this));
        singleSwitchView.setOnStateChangedListener(
                (SwitchView view, boolean isOpened) -> CameraConfig2.setRemoveAcneEnabled(OneSweet9Activity.this, isOpened));
    }

    @Override
    public void openWebUrl(String url) {
        // Opens the address in the in-app OneSweet4Activity page instead of an external browser.
        openUrl(url);
    }

    @Override
    public void showNoNetworkDialog() {
        showNoNetDialog(this);
    }

    @Override
    public void openIntentOrFallback(Intent intent, String webUrl) {
        // Tries the given intent first, for example an app-specific link; if starting it throws,
        // as when no activity handles it, the web address opens in-app instead.
        try {
            startActivity(intent);
        } catch (Exception e) {
            openUrl(webUrl);
        }
    }

    @Override
    public void onBillingCancelled() {
        dismissWaitingDialog();
        // "restored" shows if the user was subscribed before restore or is subscribed now. For
        // example, restoring false and isSubscribed true gives restored; both false give
        // half_restored.
        showDialog(restoring ? getString(R.string.restored) : (SubscribePrefs.isSubscribed() ?
                getString(R.string.restored) : getString(R.string.half_restored)));
    }

    @Override
    public void onBillingError() {
        dismissWaitingDialog();
        ToastUtils.showShortRes(R.string.web_net_error);
    }

    @Override
    public void onBillingState(int responseCode) {
        // Hands the raw billing response code to NetUtil, which shows the matching network error.
        NetUtil.showNetworkError(this, responseCode);
    }

    @Override
    public void onBillingSuccess() {
        dismissWaitingDialog();
        // A dialog with a "solve now" action that opens the restore-failure feedback page, tagged
        // with this page's source label, logs a click event and closes.
        ConfirmDialog.show3(ResourceUtils.getString(R.string.purchase_restore_failed),
                ResourceUtils.getString(R.string.solve_now), (sender) -> {
                    ActivityNavigator.openRestoreFailureFeedback((Context) OneSweet9Activity.this, "设置页");
                    StatisticsReporter.logEvent(getApplicationContext(), "iap_fail_solve_click");
                    sender.dismiss();
                }, true);
    }

    @Override
    public void onBillingDone() {
        dismissWaitingDialog();
        ToastUtils.showShortRes(R.string.google_play_setup_failure);
    }

    @Override
    public void onLocationReady(LocationBean locationBean) {
        ((Button) this.findViewById(R.id.btn_setting_location)).setText(locationBean.getCountry() + "---" + locationBean.getCountry_code() + "-----" + LocationUtils.getRegion(this));
    }

    @Override
    public void onBillingPending() {
        dismissWaitingDialog();
        // Same choice as onBillingCancelled, except that the not-subscribed case shows
        // not_subs_no_restore.
        showDialog(restoring ? getString(R.string.restored) : (SubscribePrefs.isSubscribed() ?
                getString(R.string.restored) : getString(R.string.not_subs_no_restore)));
    }

    @Override
    public void onProductsReady() {
        ToastUtils.showShort("Consume Success");
    }

    @Override
    public void onBillingFailed() {
        ToastUtils.showShort("Nothing to consumeAsync");
    }

    @Override
    public void onUpdateAvailable(UpdateBean updateBean) {
        // Update dialog. Confirm acts on the update action: 2 or 3 opens the address with
        // ACTION_VIEW outside the app, 1 opens it in the in-app page, and any other value only
        // closes the dialog.
        ConfirmDialog.show11(updateBean.getTitle(), updateBean.getContent(),
                getString(R.string.update_push_ok),
                (sender) -> {
                    if (TextUtils.isEmpty(updateBean.getUrl())) {
                        ToastUtils.showCenteredRes(R.string.very_sorry_data_illegal);
                    }
                    Intent intent = new Intent();
                    switch (updateBean.getAction()) {
                        case 2:
                        case 3:
                            // A failed external launch, for example when nothing handles the
                            // address, is logged and reported with an "open failed" toast instead
                            // of crashing.
                            try {
                                intent.setAction(android.content.Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(updateBean.getUrl()));
                                startActivity(intent);
                            } catch (Exception e) {
                                Debug.error(e);
                                ToastUtils.showCenteredRes(R.string.open_failed);
                            }
                            break;
                        case 1:
                            intent.setClass(OneSweet9Activity.this, OneSweet4Activity.class);
                            intent.putExtra("url", updateBean.getUrl());
                            startActivity(intent);
                            break;
                        default:
                    }
                    sender.dismiss();
                }, getString(R.string.update_push_cancle), null, true, null);
    }

    @Override
    public void showFollowDialog(String channelString) {
        // Only confirming tells the follow presenter to go ahead; cancel passes no handler.
        ConfirmDialog.show8(channelString, getString(R.string.ok),
                (sender) -> {
                    followUsPresenter.onFollowConfirmed();
                    sender.dismiss();
                },
                getString(com.renvozo.shortcut.R.string.cancel));
    }

    @Override
    public void onRefreshed() {
        // Tells the user there is no newer version; the single button just closes the dialog.
        ConfirmDialog.show11(getString(R.string.no_has_new_version),
                getString(R.string.latest_version),
                getString(R.string.dialog_i_konw),
                null, null, null, true, null);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after the last one, for every view this listener serves,
        // so double taps do not open pages twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_follow_facebook:
                AnalyticsAgent2.logEventSimple("home_set_fb");
                followUsPresenter.onFacebookFollow();
                break;
            case R.id.iv_follow_ins:
                AnalyticsAgent2.logEventSimple("home_set_ins");
                followUsPresenter.onInstagramFollow();
                break;
            case R.id.iv_follow_twitter:
                followUsPresenter.onTwitterFollow();
                break;
            case R.id.tv_rate_us:
                AnalyticsAgent2.logEventSimple("home_set_evaluate");
                try {
                    // A successful launch of the rating page also turns off the in-app rate
                    // prompt; if the launch throws, the prompt setting stays unchanged.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.software_grade_url))));
                    PromptConfig.setRatePromptEnabled(this, false);
                } catch (Exception e) {
                    Debug.error(e);
                    ToastUtils.showShortRes(R.string.open_failed);
                }

                break;
            case R.id.tv_help_feedback:
                AnalyticsAgent2.logEventSimple("home_set_suggestion");
                ActivityNavigator.openHelpFeedback((Context) this);
                break;
            case R.id.btn_setting_location:
                //定位
                settingPresenter.locate();
                break;
            case R.id.ll_sub:
                SharedStringMap.put("source_click_position", "点击入口");
                TelriRen2Activity.launch(this, "设置页");
                break;
            case R.id.tv_setting_about:
                AnalyticsAgent2.logEventSimple("home_set_about");
                startActivity(new Intent(this, OneSweet12Activity.class));
                break;
            case R.id.ibtn_back:
                exitPage();
                break;
            case R.id.tv_referral:
                ActivityNavigator.openReferral(this, "setting");
                break;
            case R.id.tv_restore_purchases:
                // The subscription state is captured before the restore starts, so the billing
                // callbacks can tell a user who was already subscribed from one who just got
                // restored.
                restoring = SubscribePrefs.isSubscribed();
                AnalyticsAgent2.logEventSimple("home_set_purchase");
                // The waiting dialog is closed by whichever billing callback answers the restore.
                showWaitingDialog();
                settingPresenter.restorePurchases();
                break;
            default:
        }
    }

    /**
     * Does the same as the tv_help_feedback case in onClick, with the same fast-click guard, for a
     * view that calls this method directly.
     */
    public void feedback(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        AnalyticsAgent2.logEventSimple("home_set_suggestion");
        ActivityNavigator.openHelpFeedback((Context) this);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // RESULT_OK with an empty intent is set only when the screen was opened with FROM_CAMERA
        // true or the cache was cleared; otherwise the result stays the activity's default.
        if (getIntent().getBooleanExtra("FROM_CAMERA", false) || cacheCleared) {
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    public void exitPage() {
        finish();
    }

    /**
     * No dialog is shown on a finishing activity, because its window is going away. No dialog is
     * shown either when isAlive() is false.
     */
    private void showDialog(String tip) {
        if (!isFinishing()) {
            if (!isAlive()) {
                return;
            }
            ConfirmDialog.show3(tip,
                    getString(R.string.dialog_confirm),
                    dialog1 -> dialog1.dismiss(),
                    true);
        }
    }

    public void imageResolution(View view) {
        // Opens the picture-quality screen for a result; onActivityResult does not handle this
        // code, and onResume refreshes the quality text instead.
        Intent intent = new Intent(this, OneSweet15Activity.class);
        startActivityForResult(intent, 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the overlay-permission return on API 23 and up. If granted, it starts the
        // test service and stores the flag; if denied, it turns the switch back off and clears the
        // flag.
        if (requestCode == REQUEST_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                startService(new Intent(OneSweet9Activity.this, OneSweet8Service.class));
                AppSettings.setTestFuncEnabled(true);
            } else {
                //不允许悬浮窗
                ToastUtils.showLong("授权失败，无法开启测试功能入口");
                testFuncSwitch.setOpened(false);
                AppSettings.setTestFuncEnabled(false);
            }
        }
    }

    /**
     * Returns this package's versionName, or null if the package lookup throws.
     */
    public String getVersionName() {
        String val = null;
        PackageManager pm = getPackageManager();
        try {
            val = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            Debug.error(e);
        }
        return val;
    }



    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setClass(this, OneSweet4Activity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void initShutterSoundSwitch() {
        final SwitchView singleSwitchView = (SwitchView) findViewById(R.id.switch_shutter_sound);
        singleSwitchView.setOpened(CameraConfig2.isShutterSoundEnabled(this));
        singleSwitchView.setOnStateChangedListener(
                (SwitchView view, boolean isOpened) -> CameraConfig2.setShutterSoundEnabled(OneSweet9Activity.this, isOpened));
    }

    /**
     * Shows the quality text, then shows and wires the sticker row only when
     * DeviceLevelConfig.alwaysDisabled() returns true; otherwise the row keeps its layout default.
     */
    private void initStickerSwitch() {
        final SwitchView singleSwitchView = (SwitchView) findViewById(R.id.switch_sticker);
        showImageResolution();
        if (DeviceLevelConfig.alwaysDisabled()) {
            findViewById(R.id.line_1).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_sticker).setVisibility(View.VISIBLE);
            singleSwitchView.setOpened(ArMaterialConfig.isStickerEnabled(this));
            singleSwitchView.setOnStateChangedListener(
                    (SwitchView view, boolean isOpened) -> ArMaterialConfig.setStickerEnabled(OneSweet9Activity.this, isOpened));
        }
    }

    private void showImageResolution() {
        int quality = PictureQualityConfig.getPictureQuality(this);
        final TextView textView = (TextView) findViewById(R.id.tv_image_resolution);
        textView.setText(getQualityText(quality));
    }

    /**
     * Maps the stored quality code to a label: 0 gives lower, 2 higher, 3 ultra, and any other
     * value, such as 1 or -1, falls through to normal.
     */
    private String getQualityText(int quality) {
        if (quality == 0) {
            return getString(R.string.setting_image_quality_lower);
        }
        if (quality == 3) {
            return getString(R.string.setting_image_quality_ultra);
        }
        if (quality == 2) {
            return getString(R.string.setting_image_quality_higher);
        }
        return getString(R.string.setting_image_quality_normal);
    }

    private void initWaterMarkSwitch() {
        final SwitchView singleSwitchView = (SwitchView) findViewById(R.id.switch_water_mark);
        singleSwitchView.setOpened(CameraConfig2.isWaterMarkEnabled(this));
        singleSwitchView.setOnStateChangedListener(
                (SwitchView view, boolean isOpened) -> CameraConfig2.setWaterMarkEnabled(OneSweet9Activity.this, isOpened));
    }

    private void initMirrorSwitch() {
        final SwitchView singleSwitchView = (SwitchView) findViewById(R.id.switch_mirror);
        singleSwitchView.setOpened(CameraSettingsStore.isFrontMirrorEnabled(this));
        singleSwitchView.setOnStateChangedListener(
                (SwitchView view, boolean isOpened) -> CameraSettingsStore.setFrontMirrorEnabled(OneSweet9Activity.this, isOpened));
    }

    /**
     * Each change first marks auto-save as touched, then stores the new value, so the config can
     * tell an explicit choice apart.
     */
    private void initAutoSaveSwitch() {
        final SwitchView singleSwitchView = (SwitchView) findViewById(R.id.switch_auto_save);
        singleSwitchView.setOpened(CameraConfig2.isAutoSaveEnabled(this));
        singleSwitchView.setOnStateChangedListener(
                (SwitchView view, boolean isOpened) -> {
                    CameraConfig2.setAutoSaveTouched(OneSweet9Activity.this, true);
                    CameraConfig2.setAutoSaveEnabled(OneSweet9Activity.this, isOpened);
                });
    }

    private void initAutoSaveOriginalSwitch() {
        final SwitchView singleSwitchView = findViewById(R.id.switch_auto_save_ori);
        singleSwitchView.setOpened(CameraConfig2.isAutoSaveOriginalEnabled(this));
        singleSwitchView.setOnStateChangedListener(
                (SwitchView view, boolean isOpened) -> CameraConfig2.setAutoSaveOriginalEnabled(OneSweet9Activity.this, isOpened));
    }

    private void initCacheSection() {
        final TextView cacheText = findViewById(R.id.tv_cache);
        // An empty cache is detected by comparing the size text with "0.00KB" while ignoring case;
        // it then shows "0KB" and disables the clean row.
        if ("0.00KB".equalsIgnoreCase(CacheUtils.getGlideCacheSize(this))) {
            cacheText.setText("0KB");
            disableCleanCache();
        } else {
            cacheText.setText(CacheUtils.getGlideCacheSize(this));
        }

        // Clearing sets the text to "0KB" without measuring again, sets cacheCleared for the
        // result, and disables the row so it cannot be tapped twice.
        findViewById(R.id.ll_clean_cache).setOnClickListener((view) -> {
            CacheUtils.clearAllCache(OneSweet9Activity.this);
            cacheText.setText("0KB");
            cacheCleared = true;
            disableCleanCache();
        });

        // After the cache setup, the ad config is updated and the named operation-ad handler, if
        // one is registered, is attached to this activity.
        AdConfig.update(OneSweet9Activity.this,"");
        OperationAdHandler adHandler = OperationAdManager.getInstance().getHandler("MTOperationAdManager");
        if(adHandler != null){
            adHandler.attach(OneSweet9Activity.this);
        }
    }

    private void initGenderSwitch() {
        final SwitchView singleSwitchView = findViewById(R.id.switch_gender);
        singleSwitchView.setOpened(CameraConfig2.isGenderEnabled(this));
        singleSwitchView.setOnStateChangedListener(
                (SwitchView view, boolean isOpened) -> {
                    CameraConfig2.setGenderEnabled(OneSweet9Activity.this, isOpened);
                    // The event records the new state as its "status" parameter, one value for on
                    // and one for off.
                    String type = isOpened ? "调整为开启" : "调整为关闭";
                    AnalyticsAgent2.logEventWithParam("click_makeup_button",
                        "状态",
                        type);
                });
    }

    /**
     * Disables the clean-cache row and fades it to half opacity to show it is inactive.
     */
    private void disableCleanCache() {
        final View clearCache = findViewById(R.id.ll_clean_cache);
        clearCache.setEnabled(false);
        clearCache.setAlpha(0.5f);
    }

    private void readFromExtra() {
        Intent intent = getIntent();
        from = intent.getIntExtra(EXTRA_FROM_KEY, 0);
    }

    private void showNoNetDialog(Context context) {
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            ConfirmDialog.show11(context.getString(R.string.attention),
                    context.getString(R.string.no_net_meassage),
                    context.getString(R.string.ok),
                    null, null, null, true, null);
        }
    }

    /**
     * The test service is stopped only if the stored flag says it was turned on.
     */
    private void stopTestService() {
        if (AppSettings.isTestFuncEnabled()) {
            stopService(new Intent(OneSweet9Activity.this, OneSweet8Service.class));
        }
    }

    /**
     * Returns true when the service started at once, false when the permission screen was opened
     * instead or an exception was thrown. Below API 23 there is no overlay permission check, so
     * the service starts directly.
     */
    private boolean requestOverlayAndStartService() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    startService(new Intent(OneSweet9Activity.this, OneSweet8Service.class));
                    return true;
                }
                ToastUtils.showLong("请开启悬浮窗权限，以开启测试功能入口");
                // The "package:" address sends the user to this app's own overlay-permission page;
                // the answer comes back to onActivityResult.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY_PERMISSION);
                return false;
            } else {
                startService(new Intent(OneSweet9Activity.this, OneSweet8Service.class));
                return true;
            }
        } catch (Exception e) {
            Debug.error(e);
            return false;
        }
    }

    /**
     * Turning on stores the flag only if the service actually started; when permission is still
     * pending, onActivityResult stores it later. Turning off stops the service before clearing the
     * flag.
     */
    private void toggleTestFunc(boolean openFlag) {
        if (openFlag) {
            if (requestOverlayAndStartService()) {
                AppSettings.setTestFuncEnabled(true);
            }
        } else {
            stopTestService();
            AppSettings.setTestFuncEnabled(false);
        }
    }

    private void onSwitchNoop() {
        // no operation.
    }

    protected void initClickListeners() {
        findViewById(R.id.ibtn_back).setOnClickListener(this);
        // The Twitter icon responds only for overseas users; for others it is hidden.
        if (LocationUtils.isOverseas(this)) {
            twitterIcon.setOnClickListener(this);
        } else {
            twitterIcon.setVisibility(View.GONE);
        }
        facebookIcon.setOnClickListener(this);
        instagramIcon.setOnClickListener(this);
        findViewById(R.id.tv_rate_us).setOnClickListener(this);
        findViewById(R.id.tv_restore_purchases).setOnClickListener(this);
        // Stores whether this is a debug build under the IS_SETTING_ABCODE key each time the
        // screen sets up.
        AppSettings.putBoolean(this, "IS_SETTING_ABCODE", AppTools.isDebug());
        CompatShadowToolBar toolBar = findViewById(R.id.topbar);
        // The toolbar shadow is 2dp, converted to pixels for this device.
        toolBar.setShadowHeight(com.renvozo.library.device.DeviceUtils.dipToPxFloat(2.0f));
    }


    /**
     * Asks for confirmation before switching between the formal and pre-release environments;
     * "opened" means formal.
     */
    private class PreEnvironmentListener implements SwitchView.OnStateChangedListener {

        @Override
        public void onStateChanged(SwitchView v, boolean isOpened) {
            if (!showingEnvironmentDialog) {
                String tip1 = getString(R.string.dialog_pre_environment_tips);
                String tip2 = getString(R.string.dialog_formal_environment_tips);
                // Turning the switch on shows the formal-environment tip, turning it off the
                // pre-release tip.
                String tip = isOpened ? tip2 : tip1;
                showingEnvironmentDialog = true;
                ConfirmDialog.show6(tip,
                        getString(R.string.ok),
                        (dialog) -> {
                            // On confirm, formal mode hides the location test row, while
                            // pre-release mode shows it and binds the country switch again.
                            findViewById(R.id.ll_test_location).setVisibility(isOpened ? View.GONE : View.VISIBLE);
                            if (!isOpened) {
                                ((SwitchView) findViewById(R.id.switch_choose_country)).setOpened(AppSettings.isChooseCountry(OneSweet9Activity.this));
                                ((SwitchView) findViewById(R.id.switch_choose_country)).setOnStateChangedListener(countryChangeListener);
                            }
                            // 更改环境要重新下载素材...
                            Application application = getApplication();

                            // Starts a new AR material request and reloads material levels from
                            // the application context, so the work does not depend on this
                            // activity.
                            new ArMaterialRequestTask(application).execute();
                            MaterialLevelManager.obtainInstance(application).load(application);

                            // The new environment is saved only on confirm; after that the guard
                            // is cleared and the dialog closed.
                            PreReleaseConfig.setFormalEnvironment(isOpened);
                            showingEnvironmentDialog = false;
                            dialog.dismiss();
                        },
                        getString(com.renvozo.shortcut.R.string.cancel),
                        (dialog) -> {
                            // Cancel sets the switch back; the guard is cleared only after that,
                            // so any change raised by the reset lands in the else branch and no
                            // new dialog opens.
                            v.setOpened(!isOpened);
                            showingEnvironmentDialog = false;
                            dialog.dismiss();
                        });
            } else {
                // While a dialog is already open, a change is written straight to the config with
                // no confirmation.
                PreReleaseConfig.setFormalEnvironment(isOpened);
            }
        }
    }
}
