/*
 * Forwards events to the core analytics SDK as arrays of name/value parameters. Each entry of the
 * in-memory properties map is sent with an "up." prefix, followed by the event's own Bundle values
 * converted to strings. addProperty and removeProperty leave all state unchanged, and
 * getProperties returns an immutable empty list.
 */
package analytics.userproperty;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.zenralor.arrayone.serviceone.Teemo;
import com.zenralor.arrayone.serviceone.sdk.event.Event2.EventParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * analytics 系统用户属性.
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AnalyticsUserPropertyStore implements UserPropertySink {
    /**
     * 存储文件名的占位符
     */
    private final static String fileName = "meituRemoteAnalyticsConditionalUserProperty";

    /**
     * Keep other conditional user properties.
     */
    private final Map<String, String> properties;

    private final Handler mainHandler;
    private final SharedPreferences preferences;

    private final Context context;
    private final ExecutorService executor;


    public AnalyticsUserPropertyStore(final Context context, final ExecutorService executor) {
        this.properties = new ConcurrentHashMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.context = context;
        this.executor = executor;

        this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

    }

    @Override
    public void logEvent(@NonNull String eventName, @Nullable Bundle params) {
        // A null Bundle counts as zero params, so it is not dereferenced below.
        final int userParamCount = params != null ? params.size() : 0;

        // The capacity covers both the property entries and the Bundle entries, so the list does
        // not need to grow.
        final List<EventParam> eventParams = new ArrayList<>(userParamCount + properties.size());

        for (Map.Entry<String, String> entry : properties.entrySet()) {
            // Example: a property "tier" with value "gold" becomes the parameter "up.tier"="gold",
            // which sets it apart from event params without that prefix. Property entries come
            // before Bundle entries.
            eventParams.add(new EventParam("up." + entry.getKey(), entry.getValue()));
        }

        if (userParamCount > 0) {
            for (final String key : params.keySet()) {
                final Object object = params.get(key);
                // String.valueOf turns a null value into "null" and a number into its decimal
                // text, so 3 becomes "3".
                eventParams.add(new EventParam(key, String.valueOf(object)));
            }
        }

        final EventParam[] eventArray = eventParams.toArray(new EventParam[0]);
        Teemo.logEvent(eventName, eventArray);
    }

    @Override
    public void addProperty(@NonNull ConditionalProperty conditionalProperty) {

    }

    @Override
    public void removeProperty(@NonNull String name) {

    }

    @Override
    public List<ConditionalProperty> getProperties() {
        return Collections.emptyList();
    }
}
