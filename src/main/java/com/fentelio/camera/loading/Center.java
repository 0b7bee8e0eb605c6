/*
 * Wires the ad flow: start gives Data.init an interstitial listener plus an empty banner listener,
 * then registers this object for every activity's lifecycle. For the "start_app" param, a load or
 * a failure both call Data.intentToMain and finish the activity passed to start. The lifecycle
 * callbacks record the last started activity for ad reloads and show a full-screen ad when View2
 * is created. restartApp relaunches SplashActivity after ending the process.
 */
package com.fentelio.camera.loading;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsatec.fotosweet.sweetselfieplus.FotoTelriRenApp;
import com.telriren.easyfoto.TelriRen18Activity;
import com.fentelio.camera.SplashActivity;
import com.fentelio.camera.ads.iBanner;
import com.fentelio.camera.ads.iIntertial;
import com.fentelio.camera.utils.Action;

public class Center implements Application.ActivityLifecycleCallbacks {
    /**
     * Set on each onActivityStarted and used by the listener to reload ads. It stays null until
     * some activity starts after registration.
     */
    private Activity mActivity;

    public void start(Activity activity) {
        Data.init(activity, "YOUR_ANALYTICS_KEY", new iIntertial() {
            @Override
            public void onAdDismiss(String param, String typeAds) {
                Data.loadAds(mActivity);
                Log.d(Data.MY_TAG, "onAdDismiss:" + param + " " + typeAds);
                try{
                    // The subscription dialog appears only after the start_app ad closes while
                    // TelriRen18Activity.getInstance() is non-null. Any exception is printed, not
                    // rethrown.
                    if (param.equals("start_app") && TelriRen18Activity.getInstance() != null){
                        Action.showDialogSuggestSub(TelriRen18Activity.getInstance());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(String param, String typeAds) {
                Data.isLoadedStartApp = true;
                Log.d(Data.MY_TAG, "onAdLoaded:" + param + " " + typeAds);
                // Other params only set isLoadedStartApp. The activity finished here is the one
                // passed to start, not mActivity.
                if (param.equals("start_app")){
                    Data.intentToMain();
                    activity.finish();
                }

            }

            @Override
            public void onAdFailed(String param, String typeAds) {
                Data.isLoadedStartApp = false;
                Data.loadAds(mActivity);
                Log.d(Data.MY_TAG, "onAdFailed:" + param + " " + typeAds);

                if (param.equals("start_app")){
                    Data.intentToMain();
                    activity.finish();
                }
            }
        }, new iBanner() {
            @Override
            public void onAdBannerClicked(String param, String typeAds) {

            }

            @Override
            public void onAdBannerOpened(String param, String typeAds) {

            }

            @Override
            public void onAdBannerLoaded(String param, String typeAds) {

            }

            @Override
            public void onAdBannerFailed(String param, String typeAds) {

            }
        });

        // If the application context is null, registration is skipped, so no lifecycle callback
        // reaches this object and mActivity stays null.
        if (FotoTelriRenApp.getAppContext() != null)
            FotoTelriRenApp.getAppContext().registerActivityLifecycleCallbacks(this);

    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // full ads ở đây
        //View2 là activity muốn show fullads
        String className = activity.getLocalClassName();
        // getLocalClassName is relative to the app package, so only an activity whose local name
        // is exactly View2 matches, not one in a subpackage.
        if (className.equals("View2")){
            Data.showFullAds(activity,"complete_activity");
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }


    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    public static void restartApp(Context mContext) {
        try {
            Intent mStartActivity = new Intent(mContext, SplashActivity.class);
            int mPendingIntentId = 123456;
            // FLAG_CANCEL_CURRENT cancels an earlier pending intent with the same request code
            // first. The alarm fires at current wall-clock millis plus 100, after System.exit(0)
            // has ended this process.
            PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, mPendingIntentId, mStartActivity,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100L, mPendingIntent);
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
