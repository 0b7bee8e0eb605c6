/*
 * Relays callbacks from the start-up MixAd into the StartupAdvertViewModel it was built with,
 * writing the shown ad, its type and click state into that model's package-private fields and
 * driving its LiveData. When an ad that is neither interstitial nor video shows, onShowed starts a
 * once-per-second countdown on the model's handler. The countdown refreshes the skip text and, at
 * zero, marks the ad finished and calls onShowTimeUp, which leaves the page unless a click action
 * already ran. Clicks are acted on once per model and passed to handleAdClick, which may finish
 * the page; onClosed acts only for interstitials.
 */
package com.telsatec.fotosweet.sweetselfieplus.fotos;

import android.util.Log;
import android.view.View;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.PageDurationTracker;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.model.PositionModel;

class AdEventListener extends OnAdListener {
    final StartupAdvertViewModel viewModel;

    /**
     * Set on every click callback, even one with null ad data, unlike the model's own clicked
     * flag; onClosed reads it to decide whether the close is reported as a skip.
     */
    private boolean clicked = false;

    AdEventListener(StartupAdvertViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Seeds the model's countdown from the ad's show time. For example, a show time of 3 shows the
     * skip text with 3, then 2, then 1 a second apart; the zero tick marks the ad finished, calls
     * onShowTimeUp and sets the plain skip text. A show time of 0 or less sets the plain text and
     * schedules nothing.
     */
    private void showCountdown(final AdData adData) {
        viewModel.countdownSeconds = adData.getShowTimeSecond();
        viewModel.updateSkipText(viewModel.countdownSeconds, adData);
        if (viewModel.countdownSeconds > 0) {
            if ("video".equals(viewModel.adType)) {
                viewModel.getAdFinishedLiveData().setValue(false);
            }
            viewModel.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewModel.countdownSeconds--;
                    //更新跳过文案
                    if (viewModel.countdownSeconds > 0) {
                        // The runnable re-posts itself, so exactly one tick is pending while the
                        // count is above zero.
                        viewModel.handler.postDelayed(this, 1000);
                    } else {
                        viewModel.getAdFinishedLiveData().setValue(true);
                        onShowTimeUp();
                    }
                    viewModel.updateSkipText(viewModel.countdownSeconds, adData);
                }
            }, 1000);
        }
    }


    @Override
    public void onAddThirdPartyNativeAdView(AdData adData, View adView) {
        // 向容器内添加第三方视频view对象
        Debug.verbose("StartupAdvertViewModel", "onAddThirdPartyNativeAdView");
        // Stored even when the view is not forwarded, so the wait timeout in handleMixAd sees an
        // ad and does not hand the page null.
        viewModel.adData = adData;
        //mtadx 视频广告的adView交给界面显示
        if ("meitu_adx".equalsIgnoreCase(adData.getPlatform()) && "video".equalsIgnoreCase(adData.getAdType())) {
            // Only video ads from this one platform hand their view to the page; views from other
            // platforms are not forwarded here.
            viewModel.getViewLiveData().postValue(adView);
        }
    }

    /**
     * 广告点击事件
     * @param adData ad data.
     */
    @Override
    public void onClick(AdData adData) {
        Debug.verbose("StartupAdvertViewModel", "onClick");
        //点击大广告
        clicked = true;
        // A null ad still counts as clicked for onClosed but opens nothing.
        if (adData == null) {
            return;
        }
        //检测是否已经被点击
        if (viewModel.clicked) {
            return;
        }
        // The model-level flag lets only the first click with ad data open its target; later
        // clicks return above.
        viewModel.clicked = true;
        //处理广告点击
        viewModel.handleAdClick(adData.getUrl(), adData.getAction(), adData.getPlatform(), adData.getAdId());
        Log.d("zby log", "mIsInvoke:" + viewModel.isInvoke + "," + viewModel.isBack + "," + String.valueOf(viewModel.homeSentLiveData));
        //点击广告之后关闭页面
        if (viewModel.isInvoke || viewModel.isBack || viewModel.homeSentLiveData.getValue()) {
            // Warm starts, background wake-ups, or a cold start that already navigated close the
            // page right after the click; otherwise onResume continues the navigation when the
            // user comes back.
            viewModel.getFinishLiveData().setValue(true);
        }
        viewModel.logAdEvent(adData, viewModel.isInvoke, false);

        //mt 平台的广告，修改页面来源内容
        if ("mt".equals(adData.getPlatform())) {
            PositionModel positionModel = PageTracker.getInstance().getTopModel();
            if (positionModel != null && OneSweet2Activity.class.getSimpleName().equals(positionModel.getPageId())) {
                // Tags the page tracker's top entry with the ad id, but only while that entry
                // belongs to the start-up activity.
                positionModel.setContent("LBD" + adData.getAdId());
            }
        }
    }

    @Override
    public void onClosed(String platform) {
        if ("interstitial".equals(viewModel.adType)) {
            // Closing an interstitial leaves the page; the skip is reported as a cold start only
            // when neither isBack nor isInvoke is set.
            viewModel.mayGoHomeAndFinish();
            // 没有点击的情况下关闭时上报跳过
            if (!clicked) { //如果不是点击状况下
                viewModel.reportAwakeSkip(!viewModel.isBack && !viewModel.isInvoke);
            }
        }
    }

    @Override
    public void onFailed(int error) {
        Debug.verbose("StartupAdvertViewModel", "onFailed");
        super.onFailed(error);
    }

    @Override
    public void onShowTimeUp() {
        Debug.verbose("StartupAdvertViewModel", "onShowTimeUp");
        // 插屏和视频广告不在这里跳转，已执行跳转动作时也不再重复跳转
        if (!"interstitial".equals(viewModel.adType) && !"video".equals(viewModel.adType)) {
            // actionTaken is set by handleAdClick once a scheme, brand or deep link has been
            // opened.
            if (!viewModel.actionTaken) {
                viewModel.mayGoHomeAndFinish();
            }
        }
    }

    @Override
    public void onShowed(AdData adData) {
        viewModel.adData = adData;
        Debug.verbose("StartupAdvertViewModel", "onShowed = " + viewModel.adData);
        viewModel.adType = adData.getAdType();
        viewModel.dispatchAdType(adData);
        if (!"interstitial".equals(viewModel.adType) && !"video".equals(viewModel.adType)) {
            // Interstitial and video ads run without this countdown.
            showCountdown(adData);
        }
        viewModel.logAdEvent(adData, viewModel.isInvoke, true);
        PageDurationTracker.getInstance().setPaused(true);
        viewModel.statsParams.put("是否加载广告", "是");
        viewModel.statsParams.put("加载广告是否超时", "否");
        // Load time is in milliseconds since handleIntent stamped startTime; reportAdLoadingTime
        // writes the same keys with the timeout flag set.
        viewModel.statsParams.put("time", String.valueOf(System.currentTimeMillis() - viewModel.startTime));
        viewModel.statsParams.put("启动方式", (!viewModel.isInvoke && !viewModel.isBack) ? "冷启动" : "热启动");
        AnalyticsAgent2.logEvent("ad_start_loading_time", viewModel.statsParams);
        //如果有广告在展示修改用户行为
        PositionModel positionModel = PageTracker.getInstance().getTopModel();
        if (positionModel != null && OneSweet2Activity.class.getSimpleName().equals(positionModel.getPageId())) {
            positionModel.setPage("1010");
        }
    }
}
