/*
 * Turns change notifications on the provider's "notify" URI into start or stop calls on subscribed
 * Lifecycle2 listeners. The constructor registers this observer, and a failed registration is
 * printed and leaves the monitor silent. Listeners arrive through the registrar, whose subscribe
 * stores the ObserverSet. onChange reads the "key" query parameter as an int and posts start for
 * EVENT_START or stop for EVENT_STOP through ThreadDispatcher.
 */
package com.zenralor.arrayone.lines.base;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.text.TextUtils;

import com.zenralor.arrayone.lines.base.events.Lifecycle2;
import com.zenralor.arrayone.lines.base.events.Observable2;
import com.zenralor.arrayone.lines.base.events.ObserverSet;
import com.zenralor.arrayone.lines.base.task.ThreadDispatcher;

public class AppLifecycleMonitor extends ContentObserver {

    private static final String TAG = "AppLifecycleMonitor";

    private ObserverSet<Lifecycle2> listenerHolder;

    private final Observable2<Lifecycle2> registrar = new Observable2<Lifecycle2>() {
        @Override
        public void subscribe(ObserverSet<Lifecycle2> lifecycleholder) {
            listenerHolder = lifecycleholder;
        }
    };

    public AppLifecycleMonitor(Context context) {
        // A null Handler makes onChange run directly on the thread that delivers the notification,
        // not on a chosen looper.
        super(null);
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.parse(ProviderContract.buildUri(GidContext.getInstance().getContext(), ProviderContract.NOTIFY));

        try {
            // Passing false for notifyForDescendants means only notifications on exactly this URI
            // arrive, not on its child paths.
            cr.registerContentObserver(uri, false, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        AnalyticsLog.debug(TAG, "On provider changed:%s", uri);

        if (uri == null) {
            return;
        }

        String key = uri.getQueryParameter(ProviderContract.QUERY_KEY);
        if (TextUtils.isEmpty(key)) {
            return;
        }

        try {
            // Other numbers, such as EVENT_CREATE (101), are ignored, and a key that is not a
            // number is printed and dropped.
            int intKey = Integer.parseInt(key);
            if (intKey == ProviderContract.EVENT_START) {
                dispatchState(true);
            } else if (intKey == ProviderContract.EVENT_STOP) {
                dispatchState(false);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public Observable2<Lifecycle2> getRegistrar() {
        return registrar;
    }

    private void dispatchState(final boolean active) {
        // Nothing is posted until some ObserverSet has been subscribed and holds at least one
        // listener, so events that come earlier are lost.
        if (null == listenerHolder)
            return;
        if (listenerHolder.size() > 0) {
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        listenerHolder.getProxy().start();
                    } else {
                        listenerHolder.getProxy().stop();
                    }
                }
            });
        }
    }

}
