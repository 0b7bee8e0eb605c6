/*
 * Sets up performance monitoring. init sets up only Hubble, while initApm, which is called
 * separately, builds an APM client. Both methods choose their settings from AppTools modes, and a
 * null Application makes either method return without doing anything.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.app.Application;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.AppTools;
import com.renvozo.hubble.HubbleConfig;
import com.renvozo.hubble.HubbleEnv;
import com.renvozo.library.optimus.apm.PerformanceClient;
import com.renvozo.library.optimus.apm.PerformanceConfig;

public class PerformanceMonitorInit {

    /**
     * 初始化性能监测
     */
    public static void init(Application application){
        if(application==null){
            return;
        }
        initHubble(application);
    }


    /**
     * 初始化 Apm
     */
    public static void initApm(Application application) {
        if (application == null) {
            return;
        }

        // Legacy mode selects the pre-release app key, password and public key resources, and any
        // other mode selects the release ones, so the three values always come from the same set.
        String appKey = AppTools.isLegacyMode() ?
                application.getString(R.string.apm_pre_app_key)
                : application.getString(R.string.apm_app_key);

        String psw = AppTools.isLegacyMode() ?
                application.getString(R.string.apm_pre_psw)
                : application.getString(R.string.apm_psw);

        String publicKey = AppTools.isLegacyMode() ?
                application.getString(R.string.apm_pre_publickey)
                : application.getString(R.string.apm_publickey);

        PerformanceConfig config = new PerformanceConfig(appKey, psw, publicKey);
        config.setMode(1);

        new PerformanceClient.Builder(application).setConfig(config).build();

    }

    public static void initHubble(Application application) {
        if (application == null) {
            return;
        }
        // Gatekeeper and listening are both enabled exactly when legacy mode is on, and the
        // test-server flag is true in either test or legacy mode.
        boolean gatekeeperEnable = AppTools.isLegacyMode();
        boolean listenEnable = AppTools.isLegacyMode();
        String specialChannels = AppTools.getChannel(application);
        boolean isTestServer = AppTools.isTestMode() || AppTools.isLegacyMode();
        // The channel read from AppTools and the three mode-derived flags are the only values here
        // that vary at run time; every other argument in the chain is fixed.
        HubbleEnv.init(application,
                new HubbleConfig("YOUR_HUBBLE_APP_ID", gatekeeperEnable, listenEnable)
                        .a(60000L)
                        .e(false)
                        .g(false)
                        .f(isTestServer)
                        .c("")
                        .c(false)
                        .a(true)
                        .a(specialChannels));
    }

}
