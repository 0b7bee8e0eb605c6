/*
 * Runs the home screen's entry work. Unless the user protocol is still unagreed, it logs
 * impression events and page timing, reports success, and then requests operation ads when a
 * refresh is due.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.task.work;

import android.content.Context;

import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCase;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.PageDurationTracker;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.LanguageUtils;

import app.ad.OperationAdManager;
import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;

public class HomepageTask extends UseCase<HomepageTask.HomepageRequest, HomepageTask.HomepageResult> {

    /**
     * Captured once, when the task is constructed, from the application-wide context holder.
     */
    private Context context = AppContext.getContext();

    private void trackHomepage(HomepageRequest request) {
        AnalyticsAgent2.logEventSimple("homepageappr");
        StatisticsReporter.logEventWithMap(context, "ad_home_page_show", null);
        StatisticsReporter.logEvent(context, "home_impression");
        AnalyticsAgent2.pageStart("homepage");
        // The extra new-user impression fires only for new users whose language is exactly "en".
        if (AppSettings.isNewUser(context) && LanguageUtils.getLanguage(context).equals("en")) {
            StatisticsReporter.logEvent(context, "new_user_homepage_impression");
        }
        // If the duration tracker is running, the current page span is closed with markEnd. If it
        // was paused, no end is marked; instead its start time is reset to zero and it is
        // unpaused.
        if (!PageDurationTracker.getInstance().isPaused()) {
            PageDurationTracker.getInstance().markEnd();
        } else {
            PageDurationTracker.getInstance().setStartTime(0L);
            PageDurationTracker.getInstance().setPaused(false);
        }
    }

    private void initAdSdk() {
        if (OperationAdManager.shouldRefresh(context)) {
            OperationAdManager.getInstance().requestAds(context);
        }
    }

    @Override
    protected void run(HomepageRequest request) {
        // Before the protocol is agreed, onError receives STATUS_DEFAULT and nothing else runs.
        if(AppSettings.isUserProtocolNotAgreed(context)){
            getCallback().onError(HomepageResult.STATUS_DEFAULT);
            return;
        }
        trackHomepage(request);
        // Success is delivered before the ad request, so callers are notified whether or not an ad
        // refresh follows.
        getCallback().onSuccess(new HomepageResult());
        initAdSdk();
    }

    public static class HomepageResult implements UseCase.UseCaseResponse {
        public static final int STATUS_DEFAULT = 3;

        /**
         * Package-private, so only classes in this package can create a result.
         */
        HomepageResult() {
        }
    }

    public static class HomepageRequest implements UseCase.UseCaseRequest {

        private boolean newUser;

        public HomepageRequest(boolean newUser) {
            this.newUser = newUser;
        }

        public boolean getNewUser() {
            return newUser;
        }
    }
}
