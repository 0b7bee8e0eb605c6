/*
 * Implements the SDK's remote-config listener while holding the AppStartupManager it was built
 * with; onRemoteConfigFetched takes no action on the config it receives.
 */
package com.telsatec.fotosweet.sweetselfieplus.fotos;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renvozo.hwbusinesskit.core.listener.FirebaseListener;

public final class RemoteConfigListener implements FirebaseListener {
    private final AppStartupManager appStartupManager;

    public RemoteConfigListener(AppStartupManager appStartupManager) {
        this.appStartupManager = appStartupManager;
    }

    @Override
    public final void onRemoteConfigFetched(FirebaseRemoteConfig remoteConfig) {

    }
}
