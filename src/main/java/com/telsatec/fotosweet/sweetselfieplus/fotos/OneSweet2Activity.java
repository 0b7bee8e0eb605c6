/*
 * Runs the startup advert screen: the view model turns the launch intent and ad events into
 * LiveData values, and the activity reacts to each by showing a skip control, sizing the ad view,
 * opening a link or moving to another screen. All observers are attached in initData before the
 * intent is handed to the view model. Screens opened through startIntent close this one at once,
 * except below API 21, where it stays until a local broadcast finishes it. pendingNavigation, set
 * when the ad web page opens and cleared on resume, makes a next-screen event arriving meanwhile
 * post false to the home-sent LiveData instead of navigating.
 */
package com.telsatec.fotosweet.sweetselfieplus.fotos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telsatec.fotosweet.sweetselfieplus.filter.OneSweet25Activity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebLinkRouter;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.base.BaseVMActivity;
import com.elrovio.push.NotificationBarPush;
import com.elrovio.statistics.PageDurationTracker;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.hwbusinesskit.core.ad.MixAd;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.rolling.TelriRen11Activity;
import com.telriren.transition.activity.TelriRen2Activity;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.model.PositionModel;
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap;

import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;

public class OneSweet2Activity extends BaseVMActivity<StartupAdvertViewModel> implements View.OnClickListener {

    private TextView skipTopText;
    private TextView skipBottomText;

    private boolean adShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_startup_ad;
    }

    @Override
    protected void initView() {
        this.defaultSetup = false;
        skipTopText = findViewById(R.id.tv_start_ad_skip_in_top);
        skipBottomText = findViewById(R.id.tv_start_ad_skip_in_bottom);
        skipTopLayout = findViewById(R.id.rl_start_ad_skip_in_top);
        skipTopLayout.setOnClickListener(this);
        skipBottomLayout = findViewById(R.id.rl_start_ad_skip_in_bottom);
        skipBottomLayout.setOnClickListener(this);
        adView = findViewById(R.id.native_ad_view);

        View rootView = findViewById(R.id.rl_root);
        if (rootView != null) {
            if (layoutChangeListener == null) { // 监听布局完成
                layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    int decorHeight = getWindow().getDecorView().getHeight();
                    DeviceUtils.dipToPx(decorHeight);
                };
            }
            rootView.addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    @Override
    protected void trackPage() {
        // Page entry is recorded only for a plain launch: no push object under EXTRA_SCHEME and
        // bit 4194304 clear in the intent flags. Any other launch instead passes false to
        // setHomeOnFinish.
        if ((NotificationBarPush) getIntent().getSerializableExtra("EXTRA_SCHEME") == null && (getIntent().getFlags() & 4194304) == 0) {
            PositionModel info = new PositionModel();
            info.setPageId(OneSweet2Activity.class.getSimpleName());
            info.setRef(this);
            PageTracker.getInstance().onPageEnter(info);
            return;
        }
        setHomeOnFinish(false);
    }

    @Override
    public void finish() {
        // Every finish, including those from observers and FinishReceiver, replaces the default
        // exit animation with a fade-out and no enter animation.
        super.finish();
        overridePendingTransition(0, R.anim.alpha_out);
    }

    @Override
    protected void initListener() {

    }

    private View.OnLayoutChangeListener layoutChangeListener = null;

    @Override
    protected void initData() {

        ((StartupAdvertViewModel) this.viewModel).getAdLoadingLiveData()
                .observe(this, new ActivityChangeObserver(this));
        ((StartupAdvertViewModel) this.viewModel).getFinishLiveData()
                .observe(this, aBoolean -> finish());

        ((StartupAdvertViewModel) this.viewModel).getUrlLiveData()
                .observe(this, url -> openInBrowser(url));

        ((StartupAdvertViewModel) this.viewModel).getDeepLinkLiveData()
                .observe(this, deepLink -> openWebPage(deepLink));

        ((StartupAdvertViewModel) this.viewModel).getSkipTextLiveData()
                .observe(this, text -> setSkipText(text));

        ((StartupAdvertViewModel) this.viewModel).getVideoLiveData()
                .observe(this, z -> updateAdBackground());

        ((StartupAdvertViewModel) this.viewModel).getS2sLiveData()
                .observe(this, z -> showBottomSkip());

        ((StartupAdvertViewModel) this.viewModel).getInterstitialLiveData()
                .observe(this, z -> showTopSkip());

        ((StartupAdvertViewModel) this.viewModel).getNativeLiveData()
                .observe(this, z -> openNextScreen());

        ((StartupAdvertViewModel) this.viewModel).getPushLiveData()
                .observe(this, notificationBarPush -> openWithPush(notificationBarPush));

        ((StartupAdvertViewModel) this.viewModel).getVideoReadyLiveData()
                .observe(this, z -> initViewModel());

        ((StartupAdvertViewModel) this.viewModel).getSchemeLiveData()
                .observe(this, scheme -> openDeepLink(scheme));

        ((StartupAdvertViewModel) this.viewModel).getAdFinishedLiveData()
                .observe(this, canSkip -> setSkipEnabled(canSkip));

        ((StartupAdvertViewModel) this.viewModel).getViewLiveData()
                .observe(this, view -> layoutAdView(view));

        ((StartupAdvertViewModel) this.viewModel).getBrandLiveData()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String from) {
                        // Stores a fixed entry label, then launches TelriRen2Activity with a fixed
                        // prefix joined to the source posted by the view model.
                        SharedStringMap.put("source_click_position", "\u70b9\u51fb\u5165\u53e3");
                        TelriRen2Activity.launch(OneSweet2Activity.this, "\u5f00\u5c4f\u9875_" + from);
                    }
                });

        // Runs only after every observer above is attached, so each event the view model derives
        // from the launch intent has its handler in place.
        this.viewModel.handleIntent(getIntent());

        // Queried after handleIntent has run; true from either check passes true to
        // setHomeOnFinish.
        setHomeOnFinish(this.viewModel.isBack() || this.viewModel.isInvoke());

    }

    private void openDeepLink(String url) {
        WebLinkRouter.openUri(this, Uri.parse(url));
    }

    private void openWebPage(String url) {
        // Until the user protocol is accepted the ad link is not opened and the ad is skipped
        // instead. Otherwise the flag is set so a next-screen event arriving before onResume does
        // not navigate.
        if (AppSettings.isUserProtocolNotAgreed(this)) {
            this.viewModel.skipAwakeAd();
        } else {
            pendingNavigation = true;
            Intent intent = new Intent(this, OneSweet4Activity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    private void setSkipText(String text) {
        skipTopText.setText(text);
        skipBottomText.setText(text);
    }

    private void openInBrowser(String url) {
        try {
            // Any failure, such as no app able to handle ACTION_VIEW for the URL, is logged and
            // the screen stays as it is.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    private void initViewModel() {
        // Fired by the video-ready event: brings TelriRen14Activity up with the flags below and
        // closes this screen.
        Intent intent = new Intent(this, TelriRen14Activity.class);
        intent.addFlags(603979776); // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent);
        finish();
    }

    private boolean pendingNavigation;

    private void openNextScreen() {
        // A pending web page takes priority: the flag is consumed once and false is posted instead
        // of navigating. Otherwise the filter screen is shown while onboarding is pending, the
        // onboarding setting is then cleared, and later launches go to TelriRen11Activity.
        if (pendingNavigation) {
            pendingNavigation = false;
            ((StartupAdvertViewModel) this.viewModel).getHomeSentLiveData().postValue(false);
        } else if (AppSettings.isShowOnBoarding()) {
            openFilterScreen();
            AppSettings.setShowOnBoarding(false);
        } else {
            Intent intent = new Intent(this, TelriRen11Activity.class);
            startIntent(intent);
        }
    }

    private void openFilterScreen() {
        Intent intent = new Intent(this, OneSweet25Activity.class);
        startIntent(intent);
    }

    private void openMainScreen() {
        startActivity(new Intent(this, OneSweet3Activity.class));
        finish();
    }

    /**
     * The push object goes under the same EXTRA_SCHEME key that trackPage checks on this screen's
     * own intent.
     */
    private void openWithPush(NotificationBarPush push) {
        Intent intent = new Intent(this, TelriRen11Activity.class);
        intent.putExtra("EXTRA_SCHEME", push);
        startIntent(intent);
    }

    private void startIntent(Intent startIntent) {
        // Every screen opened here gets clear-top and single-top flags, the region flag from
        // LocationUtils, and isIapSaleOffSwitch fixed at false.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startIntent.putExtra("isChina", LocationUtils.isChina(AppContext.getApplication()));
        AppContext.getApplication();
		startIntent.putExtra("isIapSaleOffSwitch", false);

        overridePendingTransition(0, R.anim.alpha_out);
        // Below API 21 this screen is not finished here: it forwards the start_main_process marker
        // when it equals 8887, registers FinishReceiver and waits for that broadcast. From API 21
        // on it finishes right after starting the next screen.
        if (Build.VERSION.SDK_INT < 21) {
            if (getIntent().getIntExtra("start_main_process", 0) == 8887) {
                startIntent.putExtra("start_main_process", 8887);
            }
            registerLocalReceiver();
            startActivity(startIntent);
        } else {
            startActivity(startIntent);
            finish();
        }
    }

    private void registerLocalReceiver() {
        // Runs as a task on TaskExecutor rather than inline, storing the manager and receiver in
        // the fields onDestroy checks before unregistering.
        TaskExecutor.submitFast(new TimedTask("registerLocalReceiver") {
            @Override
            public void execute() {
                OneSweet2Activity.this.localBroadcastManager = LocalBroadcastManager.getInstance(OneSweet2Activity.this);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.quarerio.cameraselfie.telriren.sweetcamera.AnotherBroadcastReceiver");
                OneSweet2Activity.this.localReceiver = new FinishReceiver();
                OneSweet2Activity.this.localBroadcastManager.registerReceiver(OneSweet2Activity.this.localReceiver, intentFilter);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both skip areas call the same skipAwakeAd; which one is visible is set by showTopSkip
        // and showBottomSkip.
        switch (view.getId()) {
            case R.id.rl_start_ad_skip_in_bottom:
                this.viewModel.skipAwakeAd();
                break;
            case R.id.rl_start_ad_skip_in_top:
                this.viewModel.skipAwakeAd();
                break;
        }
    }

    private void updateAdBackground() {
        View shadowView = findViewById(R.id.iv_hwbusiness_ad_shadow_bg);
        // This view comes from another library's R class; either view may be absent from the
        // layout, so each is checked for null before use.
        View backgroundView = findViewById(com.renvozo.shortcut.R.id.iv_hwbusiness_ad_background);
        if (shadowView != null) {
            shadowView.setVisibility(View.VISIBLE);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(View.GONE);
        }
    }

    private LocalBroadcastManager localBroadcastManager;

    private FinishReceiver localReceiver;

    private class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            OneSweet2Activity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch whose flags carry bit 4194304 closes at once, passing false to setHomeOnFinish
        // first; trackPage treats the same bit as a non-plain launch.
        if ((getIntent().getFlags() & 4194304) != 0) {
            setHomeOnFinish(false);
            finish();
        }
    }

    private RelativeLayout skipTopLayout;
    private RelativeLayout skipBottomLayout;

    /**
     * Exactly one skip area is visible at a time: the S2S event shows the bottom one, the
     * interstitial event the top one.
     */
    private void showBottomSkip() {
        skipTopLayout.setVisibility(View.GONE);
        skipBottomLayout.setVisibility(View.VISIBLE);
    }

    private void showTopSkip() {
        skipTopLayout.setVisibility(View.VISIBLE);
        skipBottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen restarts page timing from zero in the unpaused state.
        PageDurationTracker.getInstance().setStartTime(0L);
        PageDurationTracker.getInstance().setPaused(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only once the pre-21 path in startIntent has registered it, so both
        // fields may still be null here.
        if (localReceiver != null && localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        View rootView = findViewById(R.id.rl_root);
        if (rootView != null && layoutChangeListener != null) {
            rootView.removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    private void setSkipEnabled(boolean canSkip) {
        // Only the top skip area is enabled or disabled; the bottom one stays clickable whatever
        // the value.
        skipTopLayout.setEnabled(canSkip);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, for example from the ad web page, clears the flag so the next
        // next-screen event navigates normally.
        pendingNavigation = false;
    }

    private NativeAdView adView;

    public void onAdReady(MixAd ad) {
        // No ad showed by the end of the wait: the page goes on.
        if (ad == null) {
            this.viewModel.reportAdLoadingTime();
        } else {
            ad.show(this, adView);
        }
    }

    // Fits a 720x1280 area into the screen, keeping its aspect ratio
    private void layoutAdView(View view) {
        if (view != null) {
            int screenSmall = DeviceUtils.getScreenMinSide();
            int screenBig = DeviceUtils.getScreenMaxSide();
            float screenWidthRatio = (float) screenSmall / 720;
            float screenHeightRatio = (float) screenBig / 1280;
            int realWidth;
            int realHeight;
            // The smaller ratio decides, so the area fits inside the screen. Example: 1080x2400
            // gives 1.5 and 1.875, so width 1080 and height 1280*1080/720 = 1920, centred;
            // 1440x2000 gives 2.0 and 1.5625, so height 2000 and width 720*2000/1280 = 1125.
            // Adding 0.5 before the cast rounds to nearest.
            if (screenWidthRatio > screenHeightRatio) {
                realWidth = (int) (720 * (float) screenBig / 1280 + 0.5F);
                realHeight = screenBig;
            } else {
                realWidth = screenSmall;
                realHeight = (int) (1280 * (float) screenSmall / 720 + 0.5F);
            }
            RelativeLayout.LayoutParams params = new RatioRelativeLayout.LayoutParams(realWidth, realHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setLayoutParams(params);
        }
    }
}
