/*
 * Keeps the Firebase listener, the default business data and the load listener given for a Remote
 * Config fetch. The Firebase config argument is not stored, and onComplete takes no action on the
 * task it receives.
 */
package com.renvozo.hwbusinesskit.core.helper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renvozo.hwbusinesskit.core.bean.Business;
import com.renvozo.hwbusinesskit.core.listener.FirebaseListener;

/**
 * 处理远程拉取配置成功之后的回调
 */
public final class RemoteConfigFetchHandler {
    private final FirebaseListener firebaseListener;
    private final Business defaultBusiness;
    private final RemoteConfigHelper.OnLoadListener onLoadListener;

    public RemoteConfigFetchHandler(FirebaseRemoteConfig firebaseConfig, FirebaseListener firebaseListener, Business defaultBusiness, RemoteConfigHelper.OnLoadListener onLoadListener) {
        this.firebaseListener = firebaseListener;
        this.defaultBusiness = defaultBusiness;
        this.onLoadListener = onLoadListener;
    }

    public final void onComplete(Task task) {
    }
}
