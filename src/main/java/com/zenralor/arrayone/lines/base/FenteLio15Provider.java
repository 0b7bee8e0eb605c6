/*
 * Receives activity lifecycle reports as insert calls and keeps a status per scope and id in a
 * static store. Each change goes to a static app-state tracker, and app-level transitions are
 * broadcast through ContentResolver.notifyChange. insert parses the key and dispatches by path to
 * a create, start, stop or destroy handler. Each handler records the store size and status before
 * and after, asks stateMachine for the resulting app state and passes it to onAppStateChanged,
 * which maps the transition to a code from 101 to 104 and notifies. A stop arriving while the
 * tracker's active count is 1 is posted as a DelayedStateRunnable instead of applied; a later
 * start or destroy forces it through cancelPendingRunnable.
 */
package com.zenralor.arrayone.lines.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenralor.arrayone.lines.base.task.ThreadDispatcher;

/**
 * A partial TaskProvider use for Activity Events Monitor
 */
public final class FenteLio15Provider extends ContentProvider {

    private static final String TAG = "ActivityTaskProvider";
    public static final String AUTHORITY_SUFFIX = ".gid.activityTaskProvider";

    /**
     * Path codes for uriMatcher; only 1 to 4 have handlers in insert, and the other registered
     * paths fall to its default branch and throw.
     */
    private static final int CREATE_CODE = 1;
    private static final int DESTROY_CODE = 2;
    private static final int START_CODE = 3;
    private static final int STOP_CODE = 4;
    private static final int CRASH_CODE = 5;
    private static final int SET_START_SOURCE_CODE = 6;
    private static final int SET_AUTO_EVENT_PARAMS_CODE = 7;

    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Static, so the per-key statuses are shared by all provider instances in the process; every
     * handler reads totalSize just before and after its change.
     */
    private static final NestedIntStore stateIdGenerator = new NestedIntStore();
    /**
     * Also static; it turns each AppStateChange into the app state number that onAppStateChanged
     * compares with appState.
     */
    private static final AppStateTrackerImpl stateMachine = new AppStateTrackerImpl();

    /**
     * Last app state passed to onAppStateChanged, starting at 0; transition codes are computed
     * against it.
     */
    private static int appState = 0;

    /**
     * At most one deferred stop is tracked; it is read and written under the provider's monitor in
     * DelayedStateRunnable and cancelPendingRunnable.
     */
    private Runnable pendingRunnable;

    // Delayed handling of a stop event; dropped if another runnable replaced it meanwhile
    private class DelayedStateRunnable implements Runnable {

        private final AppStateChange state;

        /**
         * Registering in the constructor means a newer runnable replaces an older one, so the
         * older one finds itself replaced when it runs and returns without effect.
         */
        DelayedStateRunnable(final AppStateChange property) {
            state = property;

            synchronized (FenteLio15Provider.this) {
                pendingRunnable = this;
            }
        }

        @Override
        public void run() {
            synchronized (FenteLio15Provider.this) {
                // Clearing the field under the lock means each instance applies its stop at most
                // once, whether run by the dispatcher or directly by cancelPendingRunnable.
                if (pendingRunnable != this) { // Cache has been remove
                    AnalyticsLog.warn(TAG, "PageInvisibleDelayRunnable cancel:[Cache isn't self!]");
                    return;
                }
                pendingRunnable = null;
            }

            AnalyticsLog.debug(TAG, "PageInvisibleDelayRunnable real operation:[%s]", state);

            int action = stateMachine.onStopped(state);
            onAppStateChanged(action);
        }
    }

    /**
     * Classifies the move from the stored appState to nowAppState into a notify code and sends it
     * when the code is one of 101 to 104. For example, 1 then 2 yields 102 and
     * notifyStateChange(102), while 0 then 2 yields -1, which is logged and not sent.
     */
    private void onAppStateChanged(final int nowAppState) {
        final int prevAppState = appState;

        // Map the state transition to a notify code: 0 unchanged, -1 unexpected
        int stateStatus;
        // Assigned before classification, so even the -1 branch leaves appState at the new value.
        appState = nowAppState;
        if (nowAppState == prevAppState) {
            stateStatus = 0;
        } else if (prevAppState == 0 && nowAppState == 1) {
            stateStatus = 101;
        } else if (prevAppState == 1 && nowAppState == 2) {
            stateStatus = 102;
        } else if (prevAppState == 2 && nowAppState == 1) {
            stateStatus = 103;
        } else if (prevAppState == 1 && nowAppState == 0) {
            stateStatus = 104;
        } else {
            stateStatus = -1;
        }

        if (stateStatus == -1) {
            AnalyticsLog.error(TAG, "App ChangedState calculate warring with:[%s, %s]", prevAppState, nowAppState);
            return;
        }

        AnalyticsLog.debug(
                TAG, "App ChangedState with:[%s, %s]->[%s]", prevAppState, nowAppState, stateStatus);

        // Code 0 means the tracker reported the same state again, so no notification is sent.
        if (stateStatus != 0) {
            notifyStateChange(stateStatus);
        }
    }

    @Override
    public boolean onCreate() {
        Log.i(TAG, "On Create with pid:" + Process.myPid());
        // Paths are registered under the authority ProviderContract derives from the context;
        // insert URIs with another authority match nothing and throw.
        String authority = ProviderContract.getAuthority(getContext());
        uriMatcher.addURI(authority, "create", CREATE_CODE);
        uriMatcher.addURI(authority, "destroy", DESTROY_CODE);
        uriMatcher.addURI(authority, "start", START_CODE);
        uriMatcher.addURI(authority, "stop", STOP_CODE);
        uriMatcher.addURI(authority, "crash", CRASH_CODE);
        uriMatcher.addURI(authority, "setStartSource", SET_START_SOURCE_CODE);
        uriMatcher.addURI(authority, "setAutoEventParams", SET_AUTO_EVENT_PARAMS_CODE);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // Unregistered paths give UriMatcher.NO_MATCH, but the key below is still parsed before
        // the default case throws.
        int code = uriMatcher.match(uri);
        AnalyticsLog.debug(TAG, "OnAction:%s with:%s", code, uri);

        // The key must be two integers joined by a colon, as in "3:42" giving scope 3 and id 42. A
        // missing key, missing colon or non-numeric part throws before any state changes.
        String key = uri.getQueryParameter("key");
        String keys[] = key.split(":");
        int scope = Integer.parseInt(keys[0]);
        int id = Integer.parseInt(keys[1]);

        Uri result;
        switch (code) {
            case CREATE_CODE: {
                result = handleCreate(scope, id, values);
                break;
            }
            case DESTROY_CODE: {
                result = handleDestroy(scope, id, values);
                break;
            }
            case START_CODE: {
                result = handleStart(scope, id, values);
                break;
            }
            case STOP_CODE: {
                result = handleStop(scope, id, values);
                break;
            }
            default:
                throw new UnsupportedOperationException("Unsupported URL " + uri);
        }

        return result;
    }

    /**
     * Forces an outstanding deferred stop to take effect now. It removes the runnable from
     * ThreadDispatcher and runs it on the calling thread inside the same monitor, which run() can
     * acquire again because Java locks are reentrant.
     */
    private void cancelPendingRunnable(String cause) {
        // The unlocked check skips the lock when nothing is pending; the locked recheck covers a
        // runnable that cleared itself in between.
        if (pendingRunnable != null) {
            synchronized (FenteLio15Provider.this) {
                if (pendingRunnable != null) { // trigger immediately
                    ThreadDispatcher.getInstance().cancel(pendingRunnable);
                    AnalyticsLog.info(TAG, "PageInvisibleDelayRunnable ahead with:[%s]", cause);
                    pendingRunnable.run();
                }
            }
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        // Deletion is not supported; callers get -2 instead of a row count.
        return -2;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Sets the key's status to 1 and reports the change through stateMachine.onCreated; the
     * returned Uri carries the same four numbers given to the AppStateChange.
     */
    private @NonNull
    Uri handleCreate(int scope, int id, @Nullable ContentValues values) {
        int pre = stateIdGenerator.totalSize();
        int preStatus = stateIdGenerator.exchange(scope, id, 1, 0);
        int now = stateIdGenerator.totalSize();
        AppStateChange property = createAppState(pre, now, preStatus, 1);

        int action = stateMachine.onCreated(property);
        onAppStateChanged(action);

        return buildResultUri(pre, now, preStatus, 1);
    }

    /**
     * Removes the key, so nowStatus is 0; any pending deferred stop is forced before the tracker
     * sees this removal.
     */
    private @NonNull
    Uri handleDestroy(int scope, int id, @Nullable ContentValues values) {
        int pre = stateIdGenerator.totalSize();
        int preStatus = stateIdGenerator.remove(scope, id, 0);
        int now = stateIdGenerator.totalSize();
        AppStateChange property = createAppState(pre, now, preStatus, 0);

        cancelPendingRunnable("onDestroy");
        int action = stateMachine.onCreated(property);
        onAppStateChanged(action);

        return buildResultUri(pre, now, preStatus, 0);
    }

    /**
     * Sets status 2; the start reaches the tracker before any pending stop is forced, so that stop
     * is applied after this start.
     */
    private @NonNull
    Uri handleStart(int scope, int id, @Nullable ContentValues values) {
        int pre = stateIdGenerator.totalSize();
        int preStatus = stateIdGenerator.exchange(scope, id, 2, 0);
        int now = stateIdGenerator.totalSize();
        AppStateChange property = createAppState(pre, now, preStatus, 2);

        int action = stateMachine.onStarted(property);
        onAppStateChanged(action);

        cancelPendingRunnable("onStart");

        return buildResultUri(pre, now, preStatus, 2);
    }

    /**
     * Returns the key to status 1, the same status a create sets.
     */
    private @NonNull
    Uri handleStop(int scope, int id, @Nullable ContentValues values) {
        int pre = stateIdGenerator.totalSize();
        int preStatus = stateIdGenerator.exchange(scope, id, 1, 0);
        int now = stateIdGenerator.totalSize();
        AppStateChange property = createAppState(pre, now, preStatus, 1);

        // Only when the tracker reports an active count of exactly one is the stop handed to a
        // DelayedStateRunnable. A following start or destroy can then force it, and a newer
        // deferred stop replaces it. Otherwise the tracker sees the stop immediately.
        if (stateMachine.getActiveCount() == 1) { // delay onBackground
            AnalyticsLog.info(TAG, "PageInvisibleDelayRunnable submit with:[%s]", property);
            ThreadDispatcher.getInstance().post(new DelayedStateRunnable(property));
        } else {// onBackground now
            int action = stateMachine.onStopped(property);
            onAppStateChanged(action);
        }

        return buildResultUri(pre, now, preStatus, 1);
    }

    private @NonNull
    AppStateChange createAppState(int pre, int now, int preStatus, int nowStatus) {
        return new AppStateChange(pre, now, preStatus, nowStatus);
    }

    /**
     * Echoes the sizes and statuses as query parameters on the "return" URI; for example (3, 3, 2,
     * 1) appends prevSize=3, nowSize=3, prevState=2 and nowState=1.
     */
    private @NonNull
    Uri buildResultUri(int pre, int now, int preStatus, int nowStatus) {
        String uri = ProviderContract.buildUri(getContext(), "return");
        Uri resultUri = Uri.parse(uri).buildUpon()
                .appendQueryParameter("prevSize", String.valueOf(pre))
                .appendQueryParameter("nowSize", String.valueOf(now))
                .appendQueryParameter("prevState", String.valueOf(preStatus))
                .appendQueryParameter("nowState", String.valueOf(nowStatus))
                .build();
        return resultUri;
    }

    /**
     * Sends the code as the key parameter of the "notify" URI through
     * ContentResolver.notifyChange. With no context nothing is sent, and any exception from
     * notifyChange is printed and swallowed.
     */
    private void notifyStateChange(int action) {
        Context context = getContext();
        if (context == null)
            return;
        String uri = ProviderContract.buildUri(getContext(), "notify");
        Uri notifyUri = Uri.parse(uri).buildUpon()
                .appendQueryParameter("key", String.valueOf(action))
                .build();
        try {
            context.getContentResolver().notifyChange(notifyUri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
