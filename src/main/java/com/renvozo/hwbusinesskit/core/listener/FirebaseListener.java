/*
 * Callback interface that hands a FirebaseRemoteConfig instance to its implementer through a
 * single method.
 */
package com.renvozo.hwbusinesskit.core.listener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public interface FirebaseListener {
    void onRemoteConfigFetched(FirebaseRemoteConfig remoteConfig);
}
