/*
 * Passes screen-off and screen-on broadcasts on to a static list of ScreenListener callbacks.
 * register installs one shared receiver for both actions, and unregister removes it and forgets
 * it. Listeners are added and removed under listenerLock, and onReceive copies the list under that
 * lock before calling out.
 */
package com.renvozo.global.ads.utils.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public class ReceiverUtils extends BroadcastReceiver {

    private static ReceiverUtils instance;

    /**
     * Duplicates are allowed, so a listener added twice is called twice per broadcast. remove
     * drops one occurrence at a time.
     */
    public static List<ScreenListener> screenListeners = new ArrayList<>();

    private static final Object listenerLock = new Object();

    public static void addScreenListener(ScreenListener listener) {
        synchronized (listenerLock) {
            if (listener != null) {
                screenListeners.add(listener);
            }
        }
    }

    public static void removeScreenListener(ScreenListener listener) {
        synchronized (listenerLock) {
            if (listener != null) {
                screenListeners.remove(listener);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Working on a copy lets listeners add or remove themselves inside a callback without
        // breaking the loop. It also keeps listener code from running while the lock is held.
        List<ScreenListener> snapshot;
        synchronized (listenerLock) {
            snapshot = new ArrayList<>(screenListeners);
        }

        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            for (ScreenListener listener : snapshot) {
                listener.onScreenOff();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            for (ScreenListener listener : snapshot) {
                listener.onScreenOn();
            }
        }

    }

    /**
     * Builds the shared receiver on first use and reuses it afterwards. The screen on and off
     * actions reach only receivers registered at runtime, so no manifest entry can replace this
     * call.
     */
    public static void register(Context context) {
        if (context == null) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        if (instance == null) {
            instance = new ReceiverUtils();
        }
        context.registerReceiver(instance, filter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if the receiver was not registered with
     * this context. Clearing instance afterwards makes the next register build a new receiver.
     */
    public static void unregister(Context context) {
        if ((context != null) && (instance != null)) {
            context.unregisterReceiver(instance);
            instance = null;
        }
    }

    public interface ScreenListener {
        void onScreenOff();

        void onScreenOn();
    }
}
