/*
 * Holds a session id and a per-session page counter. Activity start and stop callbacks count
 * visible activities, ignoring those recreated for a configuration change, and record when the app
 * goes to the background. A start after more than 30 minutes in the background begins a new
 * session.
 */
package com.zenralor.arrayone.serviceone.spm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenralor.arrayone.serviceone.spm.util.DigestUtil;

import java.util.Random;

public class SessionTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
     */
    private static final int SESSION_TIMEOUT_MS = 30 * 60 * 1000;

    /**
     * Begins at 1 in each session; PageTracker reads it for each valid page event and then
     * increments it.
     */
    private int sessionIndex;
    private String appKey;
    private String sessionId;

    /**
     * configChangeCount drops below zero while activities stop for a configuration change and
     * climbs back as their replacements start.
     */
    private int activeActivityCount = 0;
    private int configChangeCount = 0;
    private long lastBackgroundTime = 0L;

    public SessionTracker(String appKey) {
        this.appKey = appKey;
        startNewSession();
    }

    public int getSessionIndex() {
        return sessionIndex;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void incrementSessionIndex() {
        this.sessionIndex++;
    }

    public void startNewSession() {
        this.sessionId = generateSessionId(this.appKey);
        this.sessionIndex = 1;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Checked only when no activity counts as active. A lastBackgroundTime of 0 means the app
        // has never gone to the background, so the first launch starts no extra session.
        // Backgrounding at t and returning at t + 1,800,001 ms does start one.
        if (activeActivityCount <= 0) {
            // 检查session是否超时
            if (lastBackgroundTime != 0L && System.currentTimeMillis() - lastBackgroundTime
                    > SESSION_TIMEOUT_MS) {
                startNewSession();
                lastBackgroundTime = System.currentTimeMillis();
            }
        }

        // 配置变更后重新启动的Activity不计入活动数
        if (configChangeCount < 0) {
            // Rotating a single activity sets this to -1 on stop and back to 0 on the new start,
            // while activeActivityCount stays 1 throughout.
            configChangeCount++;
        } else {
            //如果不是屏幕旋转或者切换语言的场景
            activeActivityCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Configuration-change stops are not treated as leaving. Other stops lower the count, and
        // reaching zero marks the time the app went to the background.
        if (activity.isChangingConfigurations()) {
            configChangeCount--;
        } else {
            activeActivityCount--;
            if (activeActivityCount <= 0) {
                // 更新最后一次退到后台的时间
                lastBackgroundTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    /**
     * Hashes ten random digits, the current time and the app key, then keeps the characters at
     * indexes 8 to 23, giving a 16-character id.
     */
    private String generateSessionId(String appKey) {
        Random random = new Random();
        String randomId = "";
        for (int i = 0; i < 10; i++) {
            randomId += random.nextInt(10);// 0~9的随机数
        }
        randomId = randomId + "-" + System.currentTimeMillis() + "-" + appKey;
        String sessionId = DigestUtil.hexDigest(randomId);
        return sessionId.substring(8, 24);
    }
}
