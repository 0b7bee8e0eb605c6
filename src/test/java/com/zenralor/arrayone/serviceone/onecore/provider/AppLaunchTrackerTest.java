package com.zenralor.arrayone.serviceone.onecore.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.zenralor.arrayone.serviceone.sdk.content.Provider;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTrackerTest {

    /** Stands in for the event database and keeps the last event stored. */
    public static class EventSink extends ContentProvider {
        static ContentValues last;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            last = values;
            return ContentUris.withAppendedId(uri, 1);
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void appEndInFreshProcessLastsSinceTheStoredStart() {
        buildContext().getStorage().put(StorageKeys.LAST_LAUNCH_TIME, 1000L);

        new AppLaunchTracker().recordAppEnd(false, 5000L, null, null);

        assertEquals(4000, (int) EventSink.last.getAsInteger("duration"));
    }

    @Test
    public void appStartWithOpaqueIntentDataIsRecorded() {
        buildContext();
        EventSink.last = null;

        String launch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.example/open?from=push&data=tel%3A123")).toUri(0);

        new AppLaunchTracker().recordAppStart(true, true, 5000L, launch, null, null);

        assertNotNull(EventSink.last);
    }

    private static TeemoContext buildContext() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(EventSink.class, app.getPackageName() + ".analytics.FirebaseEventDbProvider");
        final TeemoContext[] held = new TeemoContext[1];
        return new TeemoContext.Builder(app, new Provider() {
            @Override
            public void attach(TeemoContext c) {
                held[0] = c;
            }

            @Override
            public TeemoContext get() {
                return held[0];
            }
        }).build();
    }
}
