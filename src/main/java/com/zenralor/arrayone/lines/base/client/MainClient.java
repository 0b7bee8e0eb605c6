/*
 * Client for the main process. When the context signals ready, it fills missing device identifiers
 * into storage, posts trigger events and registers an app lifecycle monitor on the event hub.
 * Status queries read the main-process status info, and both switcher calls go to the context.
 * createListener wraps a callback in an observer that reports only when the id or the status
 * actually changes.
 */
package com.zenralor.arrayone.lines.base.client;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.AppLifecycleMonitor;
import com.zenralor.arrayone.lines.base.DeviceHelper;
import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.KeyValueCallback;
import com.zenralor.arrayone.lines.base.StringUtils;
import com.zenralor.arrayone.lines.base.Switcher;
import com.zenralor.arrayone.lines.base.deviceid.MdidTrigger;
import com.zenralor.arrayone.lines.base.status.StatusModels;
import com.zenralor.arrayone.lines.base.storage.PrefKey;
import com.zenralor.arrayone.lines.base.storage.StorageManager;
import com.zenralor.arrayone.lines.gid.GidTrigger;

public class MainClient extends BaseClient {
    private static final String TAG1 = "SetupMainClient";

    public MainClient(GidContext context) {
        super(context);
    }

    /**
     * Each identifier is stored only when the stored value is empty, so a value already recorded
     * is not fetched again. StorageManager.put also drops writes unless the context is connected.
     * The method returns before touching storage when isGdprAllowed() is true.
     */
    private void fillDeviceIds(GidContext context) {
        StorageManager store = context.getSwitchers();
        Context appContext = context.getContext();

        if (context.isGdprAllowed()) {
            return;
        }
        String imei = store.get(PrefKey.imei);
        if (TextUtils.isEmpty(imei)) {
            store.put(PrefKey.imei, DeviceHelper.DeviceIdProvider.getImei(appContext, null));
        }
        String iccId = store.get(PrefKey.iccId);
        if (TextUtils.isEmpty(iccId)) {
            store.put(PrefKey.iccId, DeviceHelper.DeviceIdProvider.getIccId(appContext, null));
        }
        String androidId = store.get(PrefKey.androidId);
        if (TextUtils.isEmpty(androidId)) {
            store.put(PrefKey.androidId, DeviceHelper.DeviceIdProvider.getAndroidId(appContext, null));
        }
        String guuid = store.get(PrefKey.gUuid);
        if (TextUtils.isEmpty(guuid)) {
            store.put(PrefKey.gUuid, DeviceHelper.DeviceIdProvider.getGUuid(appContext, null));
        }
    }

    @Override
    public void onReady(GidContext context) {
        // Runs before any event below is posted, so the stored identifiers are already in place
        // when those events are dispatched.
        fillDeviceIds(context);
        super.onReady(context);
        Context appContext = context.getContext();
        GidContext.GidEventHub eventHub = context.getEventHub();
        GidTrigger gidTrigger = new GidTrigger();
        // The same GidTrigger instance is posted twice, once as an info event and once as an app
        // event.
        eventHub.postInfoEvent(gidTrigger);
        eventHub.postAppEvent(gidTrigger);
        eventHub.register(new AppLifecycleMonitor(appContext).getRegistrar());
        eventHub.postInfoEvent(new MdidTrigger());
        AnalyticsLog.info(TAG1, "On initialized done!");
    }

    @Override
    protected boolean isMainProcess() {
        return true;
    }

    @Override
    StatusModels.StatusListener createListener(@Nullable KeyValueCallback callback) {
        return new StatusObserver(callback);
    }

    /**
     * updateSwitchers calls context.disableSwitchers, while refreshSwitchers below calls
     * enableSwitchers; both pass the enable flag through unchanged.
     */
    @Override
    public void updateSwitchers(boolean enable, Switcher... switchers) {
        context.disableSwitchers(enable, switchers);
    }

    @Override
    public void refreshSwitchers(boolean enable, Switcher... switchers) {
        context.enableSwitchers(enable, switchers);
    }

    // Forwards id/status pairs to the callback only when they change.
    private static class StatusObserver implements StatusModels.StatusListener {

        @Nullable
        private final KeyValueCallback callback;
        /**
         * The last reported pair starts as null and 0. A first update whose id is null and status
         * is 0 therefore counts as unchanged and is not reported.
         */
        private String lastId = null;
        private int lastStatus = 0;

        StatusObserver(@Nullable KeyValueCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onStatusChanged(StatusModels.StatusInfo status) {
            // A null status counts as id null and status 0. For example, after ("a", 1) a null
            // status differs, so the callback receives (null, 0).
            String idString = status == null ? null : status.getId();
            int status2 = status == null ? 0 : status.getStatus();
            if (StringUtils.equalsNullSafe(lastId, idString) && lastStatus == status2) {
                return;
            }
            lastId = idString;
            lastStatus = status2;
            // The last pair is updated even when there is no callback, so later updates are
            // compared against it.
            KeyValueCallback isEnabled = this.callback;
            if (isEnabled != null) {
                callback.onValue(idString, status2);
            }
        }
    }
}
