/*
 * Reports activity lifecycle callbacks by inserting an empty row into the activity-task content
 * provider, once per start, create, destroy or stop callback. Each callback builds the provider
 * URI from ProviderContract with a path that names the callback, then hands off to sendEvent.
 * sendEvent adds a "key" query parameter holding this process id and the event's int value.
 * Exceptions thrown by the insert are printed and swallowed, and any insert that yields no URI is
 * logged as an error.
 */
package com.zenralor.arrayone.lines.base;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.zenralor.arrayone.lines.base.config.ActivityCallback;
import com.zenralor.arrayone.lines.base.events.Timestamped;
import com.zenralor.arrayone.lines.base.wrapper.IntWrapper;

public final class ActivityTaskReporter implements ActivityCallback<Timestamped<IntWrapper>> {

    private static final String TAG = "ActivityTask";

    /**
     * The key has the form "<pid>:<value>", so pid 4321 with value 7 gives "4321:7", which tells a
     * receiver which process sent the event.
     */
    private String buildKey(Timestamped<IntWrapper> event) {
        return android.os.Process.myPid() + ":" + event.value.value;
    }

    @Override
    public void start(Timestamped<IntWrapper> event) {
        sendEvent(ProviderContract.buildUri(GidContext.getInstance().getContext(), ProviderContract.START), event);
    }

    @Override
    public void create(Timestamped<IntWrapper> event) {
        sendEvent(ProviderContract.buildUri(GidContext.getInstance().getContext(), ProviderContract.CREATE), event);
    }

    @Override
    public void destroy(Timestamped<IntWrapper> event) {
        sendEvent(ProviderContract.buildUri(GidContext.getInstance().getContext(), ProviderContract.DESTROY), event);
    }

    @Override
    public void stop(Timestamped<IntWrapper> event) {
        sendEvent(ProviderContract.buildUri(GidContext.getInstance().getContext(), ProviderContract.STOP), event);
    }

    private void sendEvent(String url, Timestamped<IntWrapper> event) {
        String key = buildKey(event);
        Uri uri = Uri.parse(url).buildUpon().appendQueryParameter(ProviderContract.QUERY_KEY, key).build();
        // The values stay empty because the URI path and query carry all of the event's
        // information.
        ContentValues values = new ContentValues();
        ContentResolver cr = GidContext.getInstance().getContext().getContentResolver();
        Uri inserted = null;
        try {
            // A thrown exception leaves inserted as null, so both a throw and a null result reach
            // the error log below.
            inserted = cr.insert(uri, values);
        } catch (Exception err) {
            err.printStackTrace();
        }
        if (inserted == null) {
            AnalyticsLog.error(TAG, "OptionTask failed:" + url);
        }
    }

}
