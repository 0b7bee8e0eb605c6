/*
 * Keeps the on/off state of each Switcher data type by combining a JSON config mirrored in the
 * key-value store with an in-memory set of switchers enabled for this process. markInitialized
 * must run first: it loads the stored JSON or builds defaults, and isEnabled and the posted tasks
 * call awaitInitialized before reading. enable and disable post work to the task dispatcher, which
 * refreshes from storage, applies the change, and only when something changed writes the JSON back
 * and tells the listener. Reads re-parse the stored JSON whenever its text differs from what was
 * last loaded.
 */
package com.zenralor.arrayone.serviceone.sdk.content;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.zenralor.arrayone.serviceone.sdk.lifecycle.CallbackAware;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.CallbackHolder;
import com.zenralor.arrayone.serviceone.sdk.device.JsonHelper;
import com.zenralor.arrayone.serviceone.sdk.device.StringUtils;
import com.zenralor.arrayone.serviceone.sdk.dispatch.Initializable;
import com.zenralor.arrayone.serviceone.sdk.dispatch.InitializationChecker;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskDispatcher;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.storage.KeyValueStore;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * data type switches are used to control the report of certain types of data
 */
public class SwitcherManager extends InitializationChecker implements Initializable, CallbackAware<SwitcherManager.Listener> {

    private final static boolean VERBOSE = false;

    /**
     * Set through setListener; notifySwitchers does nothing while it is null or reports a size of
     * zero.
     */
    private CallbackHolder<Listener> listener;

    private final KeyValueStore storage;

    /**
     * Switchers enabled in memory, regardless of the stored config
     */
    private volatile Set<String> enabledSwitchers = new HashSet<>();

    /**
     * Default for NETWORK when the config lacks it; every other switcher defaults to false.
     */
    private final boolean defaultNetwork;

    /**
     * Current parsed config; null until loadConfig runs, which is what isInitialized and
     * isConfigMissing report.
     */
    private volatile JsonHelper.JsonStore config;
    private volatile String configJson;

    SwitcherManager(@NonNull KeyValueStore storage, boolean inLandCountryOrRegion) {
        this.storage = storage;
        this.defaultNetwork = inLandCountryOrRegion;
    }

    @WorkerThread
    private void checkCloudConfig() {

        // An empty or absent stored value keeps the in-memory config, which may be the unsaved
        // defaults.
        String cloudConfigJson = storage.get(StorageKeys.SWITCHER);
        if (!TextUtils.isEmpty(cloudConfigJson)) {
            if (!StringUtils.isEqual(cloudConfigJson, this.configJson)) {
                loadConfig();
            }
        }
    }

    void updateSwitchers(final boolean permanent, @NonNull final Switcher... switchers) {
        getHandler().post(new Runnable() {

            @Override
            public void run() {

                // The caller returns once the task is posted; the wait and every step below happen
                // on the dispatcher.
                awaitInitialized();
                checkCloudConfig();

                // Save and notify only when a change is reported, so repeating the same enable
                // writes nothing and fires no callback.
                if (applyEnable(permanent, switchers)) {
                    saveConfig();
                    notifySwitchers(switchers);
                }
            }
        });
    }

    @WorkerThread
    void loadConfig() {
        String cloudConfigJson = storage.get(StorageKeys.SWITCHER);
        if (!TextUtils.isEmpty(cloudConfigJson)) {
            this.configJson = cloudConfigJson;
            this.config = JsonHelper.parse(cloudConfigJson);
            return;
        }

        // No stored config: build one with each switcher at its default, e.g. NETWORK true only
        // when the constructor flag was true; nothing is written to storage here.
        JsonHelper.JsonStore config = JsonHelper.wrap(new JSONObject());
        config.putBoolean(Switcher.NETWORK.getName(), getDefaultValue(Switcher.NETWORK));
        config.putBoolean(Switcher.LOCATION.getName(), getDefaultValue(Switcher.LOCATION));
        config.putBoolean(Switcher.WIFI.getName(), getDefaultValue(Switcher.WIFI));
        config.putBoolean(Switcher.APP_LIST.getName(), getDefaultValue(Switcher.APP_LIST));
        this.configJson = config.toString();
        this.config = config;
    }

    @WorkerThread
    void saveConfig() {
        if (isConfigMissing()) {
            return;
        }

        // configJson is not updated here, so after a change the next checkCloudConfig finds the
        // stored text different and re-parses it.
        JSONObject json = config.get();
        storage.put(StorageKeys.SWITCHER, json.toString());
    }

    @Override
    public boolean isInitialized() {
        return !isConfigMissing();
    }

    private boolean getDefaultValue(Switcher switcher) {
        if (switcher == Switcher.NETWORK) {//mobile network
            return defaultNetwork;
        }
        return false;
    }

    void scheduleDisable(final boolean permanent, final @NonNull Switcher... switchers) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                awaitInitialized();
                checkCloudConfig();
                if (applyDisable(permanent, switchers)) {
                    saveConfig();
                    notifySwitchers(switchers);
                }
            }
        });
    }

    boolean isConfigMissing() {
        return config == null;
    }

    boolean isEnabled(@NonNull Switcher switcher) {
        // The result is true if the in-memory set holds the name or the config value, defaulting
        // per getDefaultValue, is true, so a stored true cannot be overridden in memory.
        awaitInitialized();
        checkCloudConfig();

        JsonHelper.JsonStore config = this.config;
        return enabledSwitchers.contains(switcher.getName())
                || config.getBoolean(switcher.getName(), getDefaultValue(switcher));
    }


    @VisibleForTesting
    TaskDispatcher getHandler() {
        return TaskExecutor.getInstance();
    }

    private void notifySwitchers(Switcher... switchers) {
        CallbackHolder<Listener> listeners = this.listener;
        if (listeners == null) {
            return;
        }
        int count = listeners.size();
        if (count <= 0) {
            return;
        }
        listeners.get().onSwitchersChanged(switchers);
    }

    void enable(@NonNull Switcher... switchers) {
        updateSwitchers(true, switchers);
    }

    boolean applyEnable(boolean permanent, @NonNull Switcher... switchers) {
        boolean updated = false;

        for (Switcher switcher : switchers) {

            // Cloud-control-only switchers, LOCATION and APP_LIST, are skipped, so callers cannot
            // turn them on here.
            if (switcher.isCloudControlOnly()) {
                continue;
            }

            final JsonHelper.JsonStore config = this.config;
            updated |= enabledSwitchers.add(switcher.getName());
            // Worked case: fresh defaults, then enable(WIFI): the set gains WIFI and the config's
            // false becomes true, so the result is true; calling again changes neither and returns
            // false.
            if (permanent && !config.getBoolean(switcher.getName(), getDefaultValue(switcher))) {
                config.putBoolean(switcher.getName(), true);
                updated = true;

            }
        }
        return updated;
    }

    void disable(@NonNull Switcher... switchers) {
        scheduleDisable(true, switchers);
    }

    boolean applyDisable(boolean permanent, @NonNull Switcher... switchers) {
        boolean updated = false;

        for (Switcher switcher : switchers) {

            if (switcher.isCloudControlOnly()) {
                continue;
            }

            JsonHelper.JsonStore config = this.config;
            // A non-permanent disable touches only the in-memory set, so a switcher whose config
            // value is true still reads as enabled.
            updated |= enabledSwitchers.remove(switcher.getName());
            if (permanent && config.getBoolean(switcher.getName(), getDefaultValue(switcher))) {
                config.putBoolean(switcher.getName(), false);
                updated = true;
            }
        }

        return updated;

    }

    @Override
    public void markInitialized() {
        // Config is loaded before the base class marks initialization, so isInitialized is already
        // true when super.markInitialized runs.
        loadConfig();
        super.markInitialized();
    }

    @Override
    public void setListener(CallbackHolder<Listener> listener) {
        this.listener = listener;
    }


    /**
     * Switch switch monitoring
     */
    public interface Listener {

        void onSwitchersChanged(Switcher... switchers);
    }
}
