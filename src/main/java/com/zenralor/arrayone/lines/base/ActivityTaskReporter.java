package com.zenralor.arrayone.lines.base;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.zenralor.arrayone.lines.base.events.ActivityMessage;
import com.zenralor.arrayone.lines.base.events.Timestamped;

/**
 * Forwards each activity lifecycle event to the content provider by inserting into one path per
 * event type.
 */
public final class ActivityTaskReporter implements ActivityCallbacks.ActivityCallback<Timestamped<ActivityMessage.IntWrapper>> {

    private static final String TAG = "ActivityTask";

    private String buildKey(Timestamped<ActivityMessage.IntWrapper> event) {
        // The key has the form "<pid>:<value>", for example "1234:102" for pid 1234.
        return android.os.Process.myPid() + ":" + event.value.value;
    }

    @Override
    public void start(Timestamped<ActivityMessage.IntWrapper> event) {
        sendEvent(ProviderContract.buildUri(GidContext.getInstance().getContext(), ProviderContract.START), event);
    }

    @Override
    public void create(Timestamped<ActivityMessage.IntWrapper> event) {
        sendEvent(ProviderContract.buildUri(GidContext.getInstance().getContext(), ProviderContract.CREATE), event);
    }

    @Override
    public void destroy(Timestamped<ActivityMessage.IntWrapper> event) {
        sendEvent(ProviderContract.buildUri(GidContext.getInstance().getContext(), ProviderContract.DESTROY), event);
    }

    @Override
    public void stop(Timestamped<ActivityMessage.IntWrapper> event) {
        sendEvent(ProviderContract.buildUri(GidContext.getInstance().getContext(), ProviderContract.STOP), event);
    }

    private void sendEvent(String url, Timestamped<ActivityMessage.IntWrapper> event) {
        String key = buildKey(event);
        Uri uri = Uri.parse(url).buildUpon().appendQueryParameter(ProviderContract.QUERY_KEY, key).build();
        // The values are empty; the event travels only in the URI's key query parameter.
        ContentValues values = new ContentValues();
        ContentResolver cr = GidContext.getInstance().getContext().getContentResolver();
        Uri inserted = null;
        try {
            inserted = cr.insert(uri, values);
        } catch (Exception err) {
            err.printStackTrace();
        }
        // A thrown exception and a null result both end here. Failure is only logged, never
        // retried.
        if (inserted == null) {
            AnalyticsLog.error(TAG, "OptionTask failed:" + url);
        }
    }

}
