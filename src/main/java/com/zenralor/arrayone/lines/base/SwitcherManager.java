package com.zenralor.arrayone.lines.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.zenralor.arrayone.lines.base.events.Observable2;
import com.zenralor.arrayone.lines.base.events.ObserverSet;
import com.zenralor.arrayone.lines.base.storage.PrefKey;
import com.zenralor.arrayone.lines.base.storage.StorageManager;
import com.zenralor.arrayone.lines.base.task.AbstractInitializer;
import com.zenralor.arrayone.lines.base.task.Initializer;
import com.zenralor.arrayone.lines.base.task.ThreadDispatcher;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * Keeps on/off flags for Switcher values, stored as a JSON object under PrefKey.switcher and
 * mirrored in memory by cachedPrefs and cachedJson. initialize loads the stored JSON, or seeds one
 * holding only NETWORK's default, and then calls the base initialize. isEnabled calls
 * awaitInitialized and reloads when the stored JSON differs from the cached copy. enable and
 * disable post work to ThreadDispatcher. That work applies and persists the change under the
 * instance lock, then notifies subscribed listeners after the lock is released.
 */
public class SwitcherManager extends AbstractInitializer implements Initializer, Observable2<SwitcherManager.SwitcherListener> {
    private static final boolean DEBUG = false;
    private final StorageManager storage;
    private final boolean networkEnabled;
    /**
     * Null until loadState runs; isUninitialized and isInitialized both depend on this field.
     */
    private volatile JsonUtil.JsonWrapper cachedPrefs;
    /**
     * The JSON last loaded, compared against storage to detect outside changes. persistState
     * writes to storage without updating this field, so the next refreshIfChanged reparses the
     * JSON it has just written.
     */
    private volatile String cachedJson;
    private ObserverSet<SwitcherListener> listenerHolder;
    /**
     * Runtime-only set of enabled names that is never persisted. A name in this set makes
     * isEnabled return true whatever the stored flag says.
     */
    private volatile Set<String> enabledSwitchers = new HashSet<>();

    public SwitcherManager(@NonNull StorageManager storage, boolean networkEnabled) {
        this.storage = storage;
        this.networkEnabled = networkEnabled;
    }

    @Override
    public void initialize() {
        // loadState runs first so that cachedPrefs is filled before the base initialize runs.
        loadState();
        super.initialize();
    }

    @WorkerThread
    private synchronized void refreshIfChanged() {
        String newJson = storage.get(PrefKey.switcher);
        // An empty stored value never triggers a reload, so clearing storage keeps the cached
        // flags.
        if (!TextUtils.isEmpty(newJson) && !StringUtils.equalsNullSafe(newJson, cachedJson)) {
            loadState();
        }
    }

    void enableSwitchers(final boolean sendEvent, @NonNull final Switcher... switchers) {
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                awaitInitialized();
                boolean changed;
                synchronized (SwitcherManager.this) {
                    refreshIfChanged();
                    changed = addSwitchers(sendEvent, switchers);
                    if (changed) {
                        persistState();
                    }
                }
                // Listeners are called after the synchronized block ends, so their callbacks run
                // without holding the instance lock.
                if (changed) {
                    notifyListener(switchers);
                }
            }
        });
    }

    @WorkerThread
    void persistState() {
        if (isUninitialized()) {
            return;
        }
        // The whole cached JSON object is written back, replacing the stored string.
        JSONObject json = cachedPrefs.get();
        storage.put(PrefKey.switcher, json.toString());
    }

    @Override
    public boolean isInitialized() {
        return !isUninitialized();
    }

    /**
     * Only NETWORK takes its default from the constructor; every other switcher defaults to off.
     */
    private boolean defaultValue(Switcher switcher) {
        if (switcher == Switcher.NETWORK) {
            return networkEnabled;
        }
        return false;
    }

    void disableSwitchers(final boolean sendEvent, @NonNull final Switcher... switchers) {
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                awaitInitialized();
                boolean changed;
                synchronized (SwitcherManager.this) {
                    refreshIfChanged();
                    changed = removeSwitchers(sendEvent, switchers);
                    if (changed) {
                        persistState();
                    }
                }
                if (changed) {
                    notifyListener(switchers);
                }
            }
        });
    }

    @WorkerThread
    void loadState() {
        String json = storage.get(PrefKey.switcher);
        if (!TextUtils.isEmpty(json)) {
            cachedJson = json;
            cachedPrefs = JsonUtil.parse(json);
        } else {
            // When nothing is stored, the seeded object is kept only in memory until the first
            // persistState writes it.
            JsonUtil.JsonWrapper prefs = JsonUtil.wrap(new JSONObject());
            prefs.putBoolean(Switcher.NETWORK.getName(), defaultValue(Switcher.NETWORK));
            cachedJson = prefs.toString();
            cachedPrefs = prefs;
        }
    }

    public boolean isEnabled(@NonNull Switcher switcher) {
        awaitInitialized();
        refreshIfChanged();
        JsonUtil.JsonWrapper wrapper = this.cachedPrefs;
        // For example, NETWORK with networkEnabled true and no stored key reports true, and a name
        // in enabledSwitchers reports true even when its stored flag is false.
        return enabledSwitchers.contains(switcher.getName()) || wrapper.getBoolean(switcher.getName(), defaultValue(switcher));
    }

    boolean isUninitialized() {
        return cachedPrefs == null;
    }

    private void notifyListener(Switcher... switchers) {
        if (null == listenerHolder)
            return;
        if (listenerHolder.size() > 0) {
            listenerHolder.getProxy().onSwitchersChanged(switchers);
        }
    }

    void enable(@NonNull Switcher... switchers) {
        // Passes sendEvent as true, so the stored flags are updated as well as the runtime set.
        enableSwitchers(true, switchers);
    }

    /**
     * Skips cloud-control-only switchers. Every other name is added to enabledSwitchers, and with
     * sendEvent its stored flag is also set to true when it currently reads false. Returns true if
     * the set or the JSON changed, so a name already in the set with a stored true flag returns
     * false and nothing is persisted.
     */
    boolean addSwitchers(boolean sendEvent, @NonNull Switcher... switchers) {
        boolean updated = false;
        for (Switcher sw : switchers) {
            if (sw.isCloudControlOnly()) {
                continue; //cloud control only switcher, SKIP
            }
            JsonUtil.JsonWrapper wrapper = this.cachedPrefs;
            //Add to runtime cache
            updated |= enabledSwitchers.add(sw.getName());
            if (sendEvent) {
                if (!wrapper.getBoolean(sw.getName(), defaultValue(sw))) {
                    wrapper.putBoolean(sw.getName(), true);
                    updated = true;
                }
            }
        }
        return updated;
    }

    void disable(@NonNull Switcher... switchers) {
        disableSwitchers(true, switchers);
    }

    /**
     * Mirror of addSwitchers. With sendEvent, NETWORK with networkEnabled true and no stored key
     * reads as true here, so an explicit false is written.
     */
    boolean removeSwitchers(boolean sendEvent, @NonNull Switcher... switchers) {
        boolean updated = false;
        for (Switcher sw : switchers) {
            if (sw.isCloudControlOnly()) {
                continue; //cloud control only switcher, SKIP
            }
            JsonUtil.JsonWrapper wrapper = this.cachedPrefs;
            //Remove from runtime cache
            updated |= enabledSwitchers.remove(sw.getName());
            if (sendEvent) {
                if (wrapper.getBoolean(sw.getName(), defaultValue(sw))) {
                    wrapper.putBoolean(sw.getName(), false);
                    updated = true;
                }
            }
        }
        return updated;
    }

    @Override
    public void subscribe(ObserverSet<SwitcherListener> lifecycleholder) {
        // A later subscribe replaces this set, and notifications sent before any subscribe are
        // dropped.
        listenerHolder = lifecycleholder;
    }

    public interface SwitcherListener {
        void onSwitchersChanged(Switcher... changed);
    }
}
