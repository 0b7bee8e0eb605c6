/*
 * Keeps two JSON snapshots and hands their string forms to EventStore: one holds SDK switch,
 * privacy and sensitive-data settings, and the other holds four Android permission grants. A
 * single refresh task rebuilds both snapshots from TeemoContext. It runs synchronously when the
 * collector is constructed and whenever switchers change, and it is posted to the TaskExecutor on
 * lifecycle start. Each refresh overwrites keys in place, so each snapshot holds the latest value
 * written for each key.
 */
package com.zenralor.arrayone.serviceone.sdk.collector;

import android.Manifest;

import com.zenralor.arrayone.serviceone.sdk.lifecycle.LifecycleListener;
import com.zenralor.arrayone.serviceone.sdk.content.PrivacyControl;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.content.SensitiveData;
import com.zenralor.arrayone.serviceone.sdk.content.Switcher;
import com.zenralor.arrayone.serviceone.sdk.content.SwitcherManager;
import com.zenralor.arrayone.serviceone.sdk.db.EventStore;
import com.zenralor.arrayone.serviceone.sdk.device.JsonHelper;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker;

import org.json.JSONObject;

/**
 * Stores the current switch, privacy and permission states.
 */
public class SettingsCollector implements SwitcherManager.Listener, LifecycleListener {

    // switch
    public static final String KEY_APP_LIST = "s_app_list";
    public static final String KEY_GPS = "s_gps";
    public static final String KEY_WIFI = "s_wifi";
    public static final String KEY_NETWORK = "s_network";
    public static final String KEY_AUTO_LOCATION = "s_auto_location";

    // permission
    public static final String KEY_SDCARD = "p_sdcard";
    public static final String KEY_IMEI = "p_imei";
    public static final String KEY_PERM_WIFI = "p_wifi";
    public static final String KEY_LOCATION = "p_location";

    // data
    public static final String VALUE_ON = "1";
    public static final String VALUE_OFF = "0";

    /**
     * Both stores are changed only inside synchronized blocks on the store itself, because a
     * refresh can run on the caller's thread or on the executor. Switch and permission entries
     * hold VALUE_ON or VALUE_OFF.
     */
    private final JsonHelper.JsonStore switchValues;
    private final JsonHelper.JsonStore permissionValues;

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            TeemoContext context = TeemoContext.getInstance();
            // With no TeemoContext, nothing is refreshed and EventStore keeps its previous state.
            if (context == null) {
                return;
            }

            synchronized (SettingsCollector.this.switchValues) {
                SettingsCollector.this.switchValues.put(KEY_APP_LIST, context.isSwitcherEnabled(Switcher.APP_LIST) ? VALUE_ON : VALUE_OFF);
                SettingsCollector.this.switchValues.put(KEY_GPS, context.isSwitcherEnabled(Switcher.LOCATION) ? VALUE_ON : VALUE_OFF);
                SettingsCollector.this.switchValues.put(KEY_WIFI, context.isSwitcherEnabled(Switcher.WIFI) ? VALUE_ON : VALUE_OFF);
                SettingsCollector.this.switchValues.put(KEY_NETWORK, context.isSwitcherEnabled(Switcher.NETWORK) ? VALUE_ON : VALUE_OFF);
                // KEY_AUTO_LOCATION follows the SDK-wide enabled flag rather than a Switcher.
                SettingsCollector.this.switchValues.put(KEY_AUTO_LOCATION, context.isEnabled() ? VALUE_ON : VALUE_OFF);

                PrivacyControl[] controls = PrivacyControl.values();
                for (int i = 0; i < controls.length; ++i) {
                    // Each privacy control is keyed by its getName() value, in the same store as
                    // the s_ keys.
                    SettingsCollector.this.switchValues.put(controls[i].getName(), context.isPrivacyControlEnabled(controls[i]) ? VALUE_ON : VALUE_OFF);
                }
                SensitiveData[] datas = SensitiveData.values();
                for (int i = 0; i < datas.length; ++i) {
                    // This stores the ordinal of the chosen SensitiveDataControl as a string, such
                    // as "0" for its first constant, rather than VALUE_ON or VALUE_OFF.
                    SettingsCollector.this.switchValues.put(datas[i].getName(), String.valueOf(context.getSensitiveDataControl(datas[i]).ordinal()));
                }
            }

            synchronized (SettingsCollector.this.permissionValues) {
                // Each permission check has its own try block. If one check fails, that key keeps
                // its previous value (or stays absent on the first run), while the other checks
                // still refresh.
                try {
                    SettingsCollector.this.permissionValues.put(KEY_SDCARD, PermissionChecker.hasPermission(context.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ? VALUE_ON : VALUE_OFF);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SettingsCollector.this.permissionValues.put(KEY_IMEI, PermissionChecker.hasPermission(context.getContext(), Manifest.permission.READ_PHONE_STATE) ? VALUE_ON : VALUE_OFF);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SettingsCollector.this.permissionValues.put(KEY_PERM_WIFI, PermissionChecker.hasPermission(context.getContext(), Manifest.permission.ACCESS_WIFI_STATE) ? VALUE_ON : VALUE_OFF);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    SettingsCollector.this.permissionValues.put(KEY_LOCATION, PermissionChecker.hasPermission(context.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ? VALUE_ON : VALUE_OFF);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every refresh that gets past the null check passes both serialized snapshots to
            // EventStore in one call.
            EventStore.setSwitchAndPermissionState(
                    SettingsCollector.this.switchValues.toString(),
                    SettingsCollector.this.permissionValues.toString()
            );
        }
    };

    public SettingsCollector() {
        this.switchValues = JsonHelper.of(new JSONObject());
        this.permissionValues = JsonHelper.of(new JSONObject());
        // This runs after both stores are assigned. Field initializers, including refreshTask, run
        // before this constructor body, and running the task before the assignments would
        // synchronize on a null store.
        refreshTask.run();
    }

    @Override
    public void onSwitchersChanged(Switcher... switchers) {
        // The refresh runs synchronously on the notifying thread, whichever switchers changed.
        refreshTask.run();
    }

    @Override
    public void onStart() {
        // The refresh is posted rather than run inline, so lifecycle start does not wait on the
        // permission checks.
        TaskExecutor.getInstance().post(refreshTask);
    }

    @Override
    public void onStop() {
        // do nothing
    }
}
