package com.zenralor.arrayone.serviceone.sdk.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import com.zenralor.arrayone.serviceone.onecore.provider.ActivityTaskContract;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

/**
 * Reports each activity's create/start/stop/destroy to the page provider (SweetOnerovider) as an
 * insert on content://&lt;authority&gt;/&lt;action&gt;?key=&lt;pid&gt;:&lt;activity hash&gt;, with the time, the
 * activity's class name and its intent.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityLifecycleTracker";

    private final TeemoContext teemoContext;

    private ActivityLifecycleTracker(TeemoContext teemoContext) {
        this.teemoContext = teemoContext;
    }

    public static Application.ActivityLifecycleCallbacks create(TeemoContext teemoContext) {
        return new ActivityLifecycleTracker(teemoContext);
    }

    private void report(final String action, Activity activity) {
        final Context context = teemoContext.getContext();
        final int hash = activity.hashCode();
        final String name = activity.getClass().getName();
        Intent intent = activity.getIntent();
        final String intentText = intent == null ? "" : intent.toUri(0);
        final long time = System.currentTimeMillis();
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse(ActivityTaskContract.buildContentUri(context, action)).buildUpon()
                        .appendQueryParameter(ActivityTaskContract.EXTRA_KEY, Process.myPid() + ":" + hash)
                        .build();
                ContentValues values = new ContentValues();
                values.put(ActivityTaskContract.EXTRA_TIME, time);
                values.put(ActivityTaskContract.EXTRA_NAME, name);
                values.put(ActivityTaskContract.EXTRA_INTENT, intentText);
                try {
                    context.getContentResolver().insert(uri, values);
                } catch (Exception e) {
                    Logger2.error(TAG, "Report %s failed: %s", action, e);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        report(ActivityTaskContract.ACTION_CREATE, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        report(ActivityTaskContract.ACTION_START, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        report(ActivityTaskContract.ACTION_STOP, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        report(ActivityTaskContract.ACTION_DESTROY, activity);
    }
}
