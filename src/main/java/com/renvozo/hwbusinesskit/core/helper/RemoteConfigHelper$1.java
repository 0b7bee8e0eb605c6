package com.renvozo.hwbusinesskit.core.helper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renvozo.hwbusinesskit.core.bean.Business;
import com.renvozo.hwbusinesskit.core.utils.thread.AbsNamedRunnable;

/**
 * A named task carrying the default business and load listener. The name is passed to
 * AbsNamedRunnable.
 */
final class RemoteConfigHelper$1 extends AbsNamedRunnable {
    final /* synthetic */ Business val$defaultBusiness;
    final /* synthetic */ RemoteConfigHelper.OnLoadListener val$onLoadListener;

    RemoteConfigHelper$1(String name, FirebaseRemoteConfig firebaseConfig, Business defaultBusiness, RemoteConfigHelper.OnLoadListener onLoadListener) {
        super(name);
        this.val$defaultBusiness = defaultBusiness;
        this.val$onLoadListener = onLoadListener;
    }

    @Override
    public void execute() {
    }
}
