/*
 * Watches network state broadcasts and records the connected Wi-Fi network as a wifi_info event
 * whenever its BSSID differs from the last one recorded. The receiver is registered at process
 * start, or on a switcher change, when the WIFI switch is on; it is unregistered when a switcher
 * change finds that switch off. Each broadcast goes through onNetworkStateChanged, which drops it
 * unless the SDK context, the privacy control, the permission and a completed connection all allow
 * collection. For a new network, it updates EventStore's BSSID at once and posts the event insert
 * to the TaskExecutor.
 */
package com.zenralor.arrayone.serviceone.sdk.collector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenralor.arrayone.serviceone.sdk.lifecycle.Cleanable;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.ResultCallback;
import com.zenralor.arrayone.serviceone.sdk.content.PrivacyControl;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.content.SensitiveData;
import com.zenralor.arrayone.serviceone.sdk.content.SensitiveDataControl;
import com.zenralor.arrayone.serviceone.sdk.content.Switcher;
import com.zenralor.arrayone.serviceone.sdk.content.SwitcherManager;
import com.zenralor.arrayone.serviceone.sdk.db.EventStore;
import com.zenralor.arrayone.serviceone.sdk.device.ContextChecker;
import com.zenralor.arrayone.serviceone.sdk.device.HashUtils;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;
import com.zenralor.arrayone.serviceone.sdk.event.WifiRecord;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker;
import com.zenralor.arrayone.serviceone.sdk.tracking.Internal;

public class WifiCollector implements SwitcherManager.Listener, Cleanable {

    private static final String TAG = "WifiCollector";
    private static final String EMPTY_BSSID = "00:00:00:00:00:00";
    /**
     * The application context is kept so that the receiver is registered and unregistered on the
     * same long-lived context.
     */
    private Context appContext;
    /**
     * This is the last reported network and is used only to suppress repeats. It is set only when
     * a report is made and is never cleared.
     */
    private WifiRecord lastWifiInfo;
    /**
     * The synchronized start and stop methods guard this flag, so the receiver is not registered
     * twice or unregistered when it is absent.
     */
    private boolean receiverRegistered = false;

    public WifiCollector(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
    }

    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WifiCollector.this.onNetworkStateChanged(context.getApplicationContext());
        }
    };

    private synchronized void startListening() {
        if (receiverRegistered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        try {
            this.appContext.registerReceiver(wifiStateReceiver, intentFilter);
            // The flag is set only after registration succeeds, so a failed attempt is retried on
            // the next start.
            receiverRegistered = true;
        } catch (Exception e) {
            Logger2.warn(TAG, "unable to register network-state-changed receiver");
            e.printStackTrace();
        }
        Logger2.info(TAG, "Start get wifi info.");
    }

    private void startIfEnabled() {
        // Listening starts only when GDPR mode is off and the WIFI switch is on.
        if (!TeemoContext.getInstance().isGdprEnabled()) {
            if (isWifiSwitchOn()) {
                startListening();
            }
        }
    }

    private synchronized void stopListening() {
        if (!receiverRegistered) {
            return;
        }
        this.appContext.unregisterReceiver(wifiStateReceiver);
        receiverRegistered = false;
        Logger2.info(TAG, "Stop get wifi info.");
    }

    private boolean isWifiSwitchOn() {
        return TeemoContext.getInstance().isSwitcherEnabled(Switcher.WIFI);
    }

    private void onNetworkStateChanged(Context context) {
        TeemoContext sdkContext = TeemoContext.getInstance();
        if (sdkContext == null) {
            return;
        }

        if (!sdkContext.isPrivacyControlEnabled(PrivacyControl.C_BSSID)) {
            return;
        }

        if (!PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return;
        }

        WifiInfo wifiInfo = getConnectedWifiInfo(context);
        // Only a fully associated connection, with supplicant state COMPLETED, is reported; other
        // supplicant states are ignored.
        if (wifiInfo == null
                || wifiInfo.getSupplicantState() == null
                || wifiInfo.getSupplicantState() != SupplicantState.COMPLETED) {
            return;
        }

        String bssid = wifiInfo.getBSSID();
        if (TextUtils.isEmpty(bssid) || bssid.equalsIgnoreCase(EMPTY_BSSID)) {
            return;
        }
        String ssid = wifiInfo.getSSID();
        if (TextUtils.isEmpty(ssid)) {
            return;
        }

        // The comparison key is computed in the same form that will be stored, hashed or raw. As a
        // result, a change of the BSSID control makes the same network count as new once.
        String storedBssid = sdkContext.getSensitiveDataControl(SensitiveData.BSSID) == SensitiveDataControl.MD5
                ? HashUtils.md5(bssid) : bssid;
        // If this is the same network as last time, nothing is stored or posted.
        if (lastWifiInfo != null && TextUtils.equals(lastWifiInfo.bssid, storedBssid)) {
            return;
        }

        WifiRecord newWifiInfo = new WifiRecord();
        newWifiInfo.timestamp = System.currentTimeMillis();
        if (sdkContext.getSensitiveDataControl(SensitiveData.BSSID) == SensitiveDataControl.MD5) {
            newWifiInfo.bssid = HashUtils.md5(bssid);
        } else {
            newWifiInfo.bssid = bssid;
        }
        newWifiInfo.ssid = ssid;

        // lastWifiInfo is updated before reporting, so a second broadcast for the same network
        // that arrives while the insert is still queued is suppressed.
        lastWifiInfo = newWifiInfo;

        reportWifiInfo(context, newWifiInfo);
    }

    /**
     * Will return the currently connected <code>WifiInfo</code>, or null
     * if there is no WiFi connection or collection is disabled.
     */
    @SuppressLint("MissingPermission")
    @Nullable
    private static WifiInfo getConnectedWifiInfo(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return null;
        }

        TeemoContext sdkContext = TeemoContext.getInstance();
        if (sdkContext == null) {
            return null;
        }
        // This returns null while the SDK is disabled, so in that state no broadcast reaches
        // reporting.
        if (sdkContext.isEnabled() == false) {
            return null;
        }

        WifiInfo wifiInfo = null;

        Object object = context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null != object && object instanceof WifiManager) {
            WifiManager wifiManager = (WifiManager) object;
            // getConnectionInfo is called only when Wi-Fi is enabled, and any exception it throws
            // leaves the result null.
            if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                try {
                    wifiInfo = wifiManager.getConnectionInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return wifiInfo;
    }

    private void reportWifiInfo(@NonNull final Context context, @NonNull final WifiRecord record) {
        // The BSSID is handed to EventStore immediately on the calling thread, while the event row
        // is written later on the executor.
        EventStore.setBssid(record.bssid);
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Event2 event = new Event2.EventBuilder()
                        .setStartTime(record.timestamp)
                        .setCategory(3)
                        .setType(1)
                        .setName("wifi_info")
                        .addParam("wifi_name", record.ssid)
                        .addParam("bssid", record.bssid)
                        .build();
                EventStore.insertEvent(context, event);
            }
        });
    }

    @Override
    @Internal
    public void onProcessStart(ResultCallback<String> info) {

        // Preconditions
        if (ContextChecker.checkContext(TAG, "onProcessStart") == false) {
            return;
        }

        startIfEnabled();
    }

    @Override
    public void onSwitchersChanged(Switcher... switchers) {
        // Any switcher change leads to a fresh read of the WIFI switch, whatever switchers were
        // passed.
        if (isWifiSwitchOn()) {
            startListening();
        } else {
            stopListening();
        }
    }
}
