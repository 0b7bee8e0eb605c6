package com.zenralor.arrayone.serviceone.panel;

import android.content.Context;

import com.zenralor.arrayone.serviceone.sdk.lifecycle.CallbackAware;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.CallbackHolder;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.LifecycleListener;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.PageEventListener;

/**
 * Tells the event listeners (the uploader among them) when the app comes to the front (101) and
 * when it goes to the back (102), the two moments the stored events are sent at once.
 */
public class ArPanelTracker implements CallbackAware<PageEventListener> {

    public static final int EVENT_APP_FOREGROUND = 101;
    public static final int EVENT_APP_BACKGROUND = 102;

    private final Context context;
    private volatile CallbackHolder<PageEventListener> holder;

    private final LifecycleListener listener = new LifecycleListener() {
        @Override
        public void onStart() {
            notifyListeners(EVENT_APP_FOREGROUND);
        }

        @Override
        public void onStop() {
            notifyListeners(EVENT_APP_BACKGROUND);
        }
    };

    public ArPanelTracker(Context context) {
        this.context = context;
    }

    @Override
    public void setListener(CallbackHolder<PageEventListener> holder) {
        this.holder = holder;
    }

    public LifecycleListener getListener() {
        return listener;
    }

    private void notifyListeners(int type) {
        CallbackHolder<PageEventListener> current = holder;
        if (current != null && current.size() > 0) {
            current.get().onEvent(type);
        }
    }
}
