package com.renvozo.hwbusinesskit.core.listener;

import com.melsalor.firebase.remoteconfig.b;

public interface FirebaseListener {
    void onRemoteConfigFetched(b remoteConfig);
}
