package com.telsatec.fotosweet.sweetselfieplus.fotos.launch;

import android.app.Activity;
import android.content.Context;

import com.quarerio.cameraselfie.telriren.sweetcamera.ActivityTracker;
import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCase;
import com.elrovio.push.NotificationBarPush;
import com.renvozo.library.util.net.NetworkUtils;
import com.telsatec.fotosweet.sweetselfieplus.fotos.AppStartupManager;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;

/**
 * Start-up work of a launch: once the user has agreed to the protocol, runs the app's startup
 * tasks (AppStartupManager) and then tells whether the launch ad may be loaded. Error 1: the
 * protocol is not agreed yet (nothing runs); error 2: no launch ad (purchased or offline).
 */
public class StartupTask extends UseCase<StartupTask.StartupParams, StartupTask.StartupResult> {
    public static final int ERROR_PROTOCOL_NOT_AGREED = 1;
    public static final int ERROR_NO_LAUNCH_AD = 2;

    @Override
    protected void run(StartupParams request) {
        Context context = AppContext.getContext();
        // Just after the agree tap the agreement may not be stored yet; that launch runs all the same.
        if (!request.afterProtocol && AppSettings.isUserProtocolNotAgreed(context)) {
            onError(ERROR_PROTOCOL_NOT_AGREED);
            return;
        }
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null) {
            // A background wake does not run the cold-start work again.
            new AppStartupManager().start(activity, !request.isBack());
        }
        if (SubscribePrefs.isPurchaseApp() || !NetworkUtils.isNetworkAvailable(context)) {
            onError(ERROR_NO_LAUNCH_AD);
            return;
        }
        if (getCallback() != null) {
            getCallback().onSuccess(new StartupResult());
        }
    }

    private void onError(int error) {
        if (getCallback() != null) {
            getCallback().onError(error);
        }
    }

    public static class StartupParams implements UseCase.UseCaseRequest {
        private final boolean isBack;
        private final boolean afterProtocol;

        /**
         * @param push          the push that opened the app, or null
         * @param afterProtocol true when the user has just agreed to the protocol
         * @param isBack        true when the app wakes from the background
         */
        public StartupParams(NotificationBarPush push, boolean afterProtocol, boolean isBack) {
            this.isBack = isBack;
            this.afterProtocol = afterProtocol;
        }

        public boolean isBack() {
            return isBack;
        }
    }

    public static class StartupResult implements UseCase.UseCaseResponse {
    }
}
