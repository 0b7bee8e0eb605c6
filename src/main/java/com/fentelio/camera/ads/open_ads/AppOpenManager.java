package com.fentelio.camera.ads.open_ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentelio.camera.ads.iIntertial;

/**
 * Shows an app-open ad each time the app comes back to the foreground (its first activity
 * starts), loading the next one after each show. The ads themselves go through OpenAds.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String PARAM = "open_app";
    private final OpenAds openAds;
    private int startedActivities = 0;
    private boolean changingConfigurations = false;
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        openAds = new OpenAds(new iIntertial() {
            @Override
            public void onAdDismiss(String param, String typeAds) {
                if (currentActivity != null) {
                    openAds.loadOpenAds(currentActivity, PARAM);
                }
            }

            @Override
            public void onAdLoaded(String param, String typeAds) {
            }

            @Override
            public void onAdFailed(String param, String typeAds) {
            }
        });
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        startedActivities++;
        if (startedActivities == 1 && !changingConfigurations) {
            if (openAds.isAdAvailable()) {
                openAds.showOpenAds(activity, PARAM);
            } else {
                openAds.loadOpenAds(activity, PARAM);
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        startedActivities = Math.max(0, startedActivities - 1);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
