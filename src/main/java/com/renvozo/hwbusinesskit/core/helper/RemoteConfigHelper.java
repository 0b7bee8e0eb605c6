/*
 * Merges remotely fetched ad slot settings into local AdSlot objects. readRemoteAdSlot copies the
 * remote mode (only 1 or 2), switch, config, interval, tag, timing, link and style values. It then
 * rebuilds the platform list from clones of the local platforms that the remote entry names with
 * positive show times. loadRemoteConfig only checks that cached data was given, and
 * readFireBaseRemoteConfig returns the default data it is passed. The two named task classes hold
 * the default data and a load listener, and OnLoadListener receives the resulting Business.
 */
package com.renvozo.hwbusinesskit.core.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renvozo.hwbusinesskit.core.MTHWBusinessConfig;
import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.bean.Business;
import com.renvozo.hwbusinesskit.core.bean.Platform;
import com.renvozo.hwbusinesskit.core.bean.RemoteAdSlot;
import com.renvozo.hwbusinesskit.core.bean.RemotePlatform;
import com.renvozo.hwbusinesskit.core.listener.FirebaseListener;
import com.renvozo.hwbusinesskit.core.utils.thread.AbsNamedRunnable;

import java.util.ArrayList;

/**
 * 拉取云配置信息帮助类
 */
public class RemoteConfigHelper {

    /**
     * Any other mode value, or a null slot, is not valid, so the local mode is kept.
     */
    private static boolean isValidCacheMode(RemoteAdSlot remoteSlot) {
        return null != remoteSlot && (remoteSlot.getMode() == 1 || remoteSlot.getMode() == 2);
    }

    /**
     * 将拉取到的广告位信息转换成正常信息
     * <p>
     * 将远程拉取到的信息逐一进行替换,修改
     */
    private static void readRemoteAdSlot(AdSlot adSlot, RemoteAdSlot remoteAdSlot) {
        if (adSlot == null || remoteAdSlot == null) {
            return;
        }

        // The mode is the only field guarded by validation. Every other value below overwrites the
        // local one as is, even when it is null or 0.
        if (isValidCacheMode(remoteAdSlot)) {
            adSlot.setMode(remoteAdSlot.getMode());
        }
        adSlot.setAd_switch(remoteAdSlot.isAd_switch());
        adSlot.setAd_config(remoteAdSlot.getAd_config());

        adSlot.setInterval_times(remoteAdSlot.getInterval_times());
        adSlot.setTag(remoteAdSlot.getTag());

        adSlot.setDiffTimeSecond(remoteAdSlot.getDiffTimeSecond());
        adSlot.setShowTimeSecond(remoteAdSlot.getShowTimeSecond());
        adSlot.setWaitTimeSecond(remoteAdSlot.getWaitTimeSecond());

        adSlot.setLink(remoteAdSlot.getLink());
        adSlot.setStyle(remoteAdSlot.getStyle());

        // The new list follows the remote order. Remote entries without a name, without a local
        // match, or with show_times of 0 or less are dropped, and so are local platforms the
        // remote entry does not name. Example: local [A,B] and remote [B:3, C:2, A:0] gives [B
        // with 3].
        ArrayList<Platform> platforms = new ArrayList<>();
        ArrayList<RemotePlatform> remotePlatforms = remoteAdSlot.getPlatforms();
        if (remotePlatforms != null) {
            for (RemotePlatform remotePlatform : remotePlatforms) {
                if (remotePlatform == null || TextUtils.isEmpty(remotePlatform.getPlatform())) {
                    continue;
                }
                // A remote entry is matched to a local platform by both name and type.
                Platform platformTmp = adSlot.getPlatform(remotePlatform.getPlatform(), remotePlatform.getType());
                if (platformTmp == null) {
                    continue;
                }
                if (remotePlatform.getShow_times() <= 0){
                    continue;
                }

                // The setters are applied to the value returned by clone() rather than to the
                // looked-up platform itself.
                platformTmp = platformTmp.clone();
                platformTmp.setShow_times(remotePlatform.getShow_times());
                platformTmp.setMaxShowTimes(remotePlatform.getMaxShowTimes());
                platformTmp.setNumber(remotePlatform.getNumber());
                platforms.add(platformTmp);
            }
        }
        // If nothing matches, the slot ends up with an empty list, and PlatformChooserHelper then
        // reports that the slot has no platforms.
        adSlot.setPlatforms(platforms);
    }

    /**
     * 拉取有关广告的云配置信息
     */
    public static void loadRemoteConfig(final Activity activity, final Business cacheBusinessData, final MTHWBusinessConfig businessConfig, final OnLoadListener onLoadListener, final FirebaseListener firebaseListener) {
        if (cacheBusinessData == null) {
            return;
        }
    }

    private static Business readFireBaseRemoteConfig(FirebaseRemoteConfig firebaseConfig, Business defaultBusiness) {
        return defaultBusiness;
    }

    /**
     * Named runnable that keeps the default business data and a load listener. The Firebase config
     * passed to its constructor is not kept, and execute has no body.
     */
    static final class FirstLoadTask extends AbsNamedRunnable {
        final /* synthetic */ Business defaultBusiness;
        final /* synthetic */ RemoteConfigHelper.OnLoadListener onLoadListener;

        FirstLoadTask(String name, FirebaseRemoteConfig firebaseConfig, Business defaultBusiness, RemoteConfigHelper.OnLoadListener onLoadListener) {
            super(name);
            this.defaultBusiness = defaultBusiness;
            this.onLoadListener = onLoadListener;
        }

        @Override
        public void execute() {
        }
    }

    /**
     * Same fields and constructor as FirstLoadTask, under its own class. Its execute also has no
     * body.
     */
    static final class SecondLoadTask extends AbsNamedRunnable {
        final /* synthetic */ Business defaultBusiness;
        final /* synthetic */ RemoteConfigHelper.OnLoadListener onLoadListener;

        SecondLoadTask(String name, FirebaseRemoteConfig firebaseConfig, Business defaultBusiness, RemoteConfigHelper.OnLoadListener onLoadListener) {
            super(name);
            this.defaultBusiness = defaultBusiness;
            this.onLoadListener = onLoadListener;
        }

        @Override
        public void execute() {
        }
    }

    /**
     * Receives the Business produced by a load.
     */
    public interface OnLoadListener {
        void onSuccess(Business business);
    }
}
