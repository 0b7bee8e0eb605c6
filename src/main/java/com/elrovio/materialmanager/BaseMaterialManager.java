/*
 * Base for material managers: it keeps a list of MaterialListener objects and fans out reset,
 * item-update, reward-state and status events to them. It plugs into MaterialLoader by answering
 * checkPrepared with true and turning fetchData into an isReady check followed by loadMaterials.
 * Subclasses supply result handling and the actual loading. Every listener access goes through one
 * static lock, so callbacks run on the notifying thread while that lock is held.
 */
package com.elrovio.materialmanager;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 物料库管理
 */
public abstract class BaseMaterialManager<T> extends MaterialLoader {

    public static final String TAG = "MaterialManager";

    /**
     * Static, so adding or notifying on one manager instance blocks every other manager instance
     * doing the same.
     */
    private static final Object lock = new Object();

    /**
     * Duplicates are allowed: a listener added twice is notified twice, and removeListener takes
     * out only one occurrence.
     */
    protected ArrayList<MaterialListener> listeners = new ArrayList<>();

    protected BaseMaterialManager(Context context) {
        super();

    }


    public void addListener(MaterialListener l) {
        synchronized (lock) {
            listeners.add(l);
        }
    }

    public void removeListener(MaterialListener l) {
        synchronized (lock) {
            // indexOf matches with equals and finds the first occurrence; an unknown listener is
            // ignored.
            final int i = listeners.indexOf(l);
            if (i >= 0) {
                listeners.remove(i);
            }
        }
    }

    public void notifyReset() {
        synchronized (lock) {
            for (int i = 0; i < listeners.size(); i++) {
                MaterialListener l = listeners.get(i);
                if (l != null) {
                    l.onReset();
                }
            }
        }
    }

    public abstract void handleResult(T result, String localPath);

    public void notifyItemUpdatedWithMessage(T t, int state, String msg) {
        synchronized (lock) {
            for (int i = 0; i < listeners.size(); i++) {
                MaterialListener l = listeners.get(i);
                if (l != null) {
                    l.onItemUpdatedWithMessage(t, state, msg);
                }
            }
        }
    }


    public void notifyStateChanged(int state) {
        synchronized (lock) {
            for (int i = 0; i < listeners.size(); i++) {
                // Only listeners that also implement MaterialStateListener receive this event;
                // plain MaterialListener instances are skipped.
                if (listeners.get(i) instanceof MaterialStateListener) {
                    MaterialStateListener listener = (MaterialStateListener) listeners.get(i);
                    if (listener != null) {
                        listener.onRewardStateChanged(state);
                    }
                }
            }
        }
    }

    public void notifyItemUpdated(T t, int state) {
        synchronized (lock) {
            for (int i = 0; i < listeners.size(); i++) {
                MaterialListener l = listeners.get(i);
                if (l != null) {
                    l.onItemUpdated(t, state);
                }
            }
        }
    }

    @Override
    protected boolean fetchData(@NonNull Context context) {
        // Returning false makes MaterialLoader.load record its failed-fetch state (46) instead of
        // the success state (63).
        if (!isReady()) {
            return false;
        }
        loadMaterials(context);
        return true;
    }

    protected abstract boolean isReady();

    protected abstract void loadMaterials(Context context);

    public void notifyStatusWithMessage(int status, String localPath) {
        synchronized (lock) {
            for (int i = 0; i < listeners.size(); i++) {
                // Narrower still: only MaterialStatusListener instances get the status and local
                // path.
                if (listeners.get(i) instanceof MaterialStatusListener) {
                    MaterialStatusListener listener = (MaterialStatusListener) listeners.get(i);
                    if (listener != null) {
                        listener.onStatusWithMessage(status, localPath);
                    }
                }
            }
        }
    }

    @Override
    protected boolean checkPrepared(@NonNull Context context) {
        return true;
    }
}
