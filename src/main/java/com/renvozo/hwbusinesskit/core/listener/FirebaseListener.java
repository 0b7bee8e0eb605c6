package com.renvozo.hwbusinesskit.core.listener;

import com.google.firebase.remoteconfig.b;

public interface FirebaseListener {
    void onRemoteConfigFetched(b remoteConfig);
}
