/*
 * Receives activity lifecycle actions (create, start, stop, destroy) and start-source and
 * auto-event settings as insert calls on path URIs, and a crash report as a delete call. Each
 * lifecycle action updates the process-wide ActivityStateTable and wraps the before-and-after
 * counts and states in a PageInfo. It passes that PageInfo to the shared AppAnalyzerImpl and feeds
 * the returned app state to applyAppState, which notifies observers of the notify URI with a
 * transition code. The stop of the last started activity is deferred through
 * PageInvisibleDelayRunnable, so a start or destroy that comes right after it can settle it first.
 */
package com.zenralor.arrayone.serviceone.onecore.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.zenralor.arrayone.serviceone.sdk.db.EventStore;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

public final class SweetOnerovider extends ContentProvider {

    private static final String LOG_TAG = "ActivityTaskProvider";
    static final String PROVIDER_AUTHORITY_SUFFIX = ".analytics.activityTaskProviderF";
    public static final String ACTION_SESSION_START = "com.zenralor.arrayone.serviceone.ACTION_SESSION_START";
    public static final String ACTION_SESSION_END = "com.zenralor.arrayone.serviceone.ACTION_SESSION_END";
    public static final String EXTRA_SESSION_ID = "EXTRA_SESSION_ID";
    public static final String EXTRA_SESSION_ROW_ID = "EXTRA_SESSION_ROW_ID";
    private static final int CODE_CREATE = 1;
    private static final int CODE_DESTROY = 2;
    private static final int CODE_START = 3;
    private static final int CODE_STOP = 4;
    private static final int CODE_CRASH = 5;
    private static final int CODE_SET_START_SOURCE = 6;
    private static final int CODE_SET_AUTO_EVENT_PARAMS = 7;

    /**
     * Static, so the table and the analyzer are shared by every provider instance in the process.
     */
    private static final ActivityStateTable stateTable = new ActivityStateTable();
    private static final AppAnalyzerImpl appAnalyzer = new AppAnalyzerImpl();
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Last app state seen by applyAppState, compared with each new one to derive a transition
     * code.
     */
    private static int appState = AppAnalyzer.STATE_BACKGROUND;
    /**
     * The deferred stop, if any. It is set and cleared while holding the provider's lock.
     */
    private Runnable pendingTask;

    private void applyAppState(int newState) {
        int code = -1;
        int previous = appState;

        // The new state is stored before the code is chosen, so even an unmapped transition
        // updates it.
        appState = newState;

        // Codes are 0 for the same state (no notification), 101 for background to foreground, 102
        // for foreground to page-visible, 103 for page-visible to foreground and 104 for
        // foreground to background. Any other pair, such as background to page-visible, is logged
        // and not notified.
        if (newState == previous) {
            code = 0;
        } else if (previous == AppAnalyzer.STATE_BACKGROUND && newState == AppAnalyzer.STATE_FOREGROUND) {
            code = 101;
        } else if (previous == AppAnalyzer.STATE_FOREGROUND && newState == AppAnalyzer.STATE_PAGE_VISIBLE) {
            code = 102;
        } else if (previous == AppAnalyzer.STATE_PAGE_VISIBLE && newState == AppAnalyzer.STATE_FOREGROUND) {
            code = 103;
        } else if (previous == AppAnalyzer.STATE_FOREGROUND && newState == AppAnalyzer.STATE_BACKGROUND) {
            code = 104;
        }

        if (code == -1) {
            Logger2.warning(LOG_TAG, "App ChangedState calculate warring with:[%s, %s]", previous, newState);
            return;
        }

        Logger2.info(LOG_TAG, "App ChangedState with:[%s, %s]->[%s]", previous, newState, code);

        if (code != 0) {
            notifyStateChange(code);
        }
    }

    /**
     * The first argument is the outer table key and the second is the inner key. The entry becomes
     * foreground, and its previous state is returned, defaulting to background.
     */
    private Uri handleStop(int hashcode, int pid, ContentValues infoValues) {
        int totalPrev = stateTable.countStates();
        int previous = stateTable.swapState(hashcode, pid, AppAnalyzer.STATE_FOREGROUND, AppAnalyzer.STATE_BACKGROUND);
        int totalAfter = stateTable.countStates();

        PageInfo info = buildPageInfo(pid, totalPrev, totalAfter, previous, AppAnalyzer.STATE_FOREGROUND, infoValues);

        // if it is the last activity alive, delay the decision for stop saving tasks submitting.
        if (appAnalyzer.getActivityCount() == 1) {
            // The count is read before this stop decrements it. Example: with one activity
            // started, A stops and its stop is posted. B then starts and raises the count to 2
            // before the deferred stop drops it to 1, so no launch stop, session end or new
            // session is recorded.
            Logger2.debug(LOG_TAG, "PageInvisibleDelayRunnable submit with:[%s]", info);
            TaskExecutor.getInstance().post(new PageInvisibleDelayRunnable(info));
        } else {
            applyAppState(appAnalyzer.onActivityStop(info));
        }
        return buildReturnUri(totalPrev, totalAfter, previous, AppAnalyzer.STATE_FOREGROUND);
    }


    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int code = uriMatcher.match(uri);

        Logger2.info(LOG_TAG, "OnDelete:%s with:%s", code, uri);

        // The key parameter must parse as an integer; a missing or non-numeric key returns -1.
        String activityKey = uri.getQueryParameter("key");
        int currentPid;

        try {
            currentPid = Integer.parseInt(activityKey);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }

        // Only crash URIs with a non-zero key do any work; everything else returns -2.
        if (currentPid != 0 && code == CODE_CRASH) {
            // try to save crash event
            String summary = uri.getQueryParameter("summary");
            String detail = uri.getQueryParameter("detail");
            // A crash_info event is stored only when both summary and detail are present, and the
            // cleanup below runs either way.
            if (summary != null && detail != null) {
                Event2 event = new Event2.EventBuilder()
                        .setName("crash_info")
                        .setTime(System.currentTimeMillis())
                        .setType(5)
                        .setLevel(1)
                        .addParam("summary", summary)
                        .addParam("detail", detail).build();
                EventStore.insertEvent(getContext(), event);
            }

            // Works on a copy because the loop below removes entries from the live table. Returns
            // 0 when the key holds no entries.
            SparseIntArray store = stateTable.copyStates(currentPid);
            if (store == null) {
                return 0;
            }

            int destroyedActivities = store.size();

            ContentValues values = new ContentValues();
            values.put("time", System.currentTimeMillis());
            values.put("name", "");
            values.put("intent", "");

            for (int size = store.size(), i = 0; i < size; i++) {
                int key = store.keyAt(i);
                int state = store.valueAt(i);

                // Background entries are simply removed. A page-visible entry is stopped first,
                // and then every entry that is not background is destroyed, so any stop that
                // handleStop posts is run at once by handleDestroy.
                if (state == AppAnalyzer.STATE_BACKGROUND) {
                    stateTable.removeState(currentPid, key, AppAnalyzer.STATE_BACKGROUND);
                } else {
                    if (state == AppAnalyzer.STATE_PAGE_VISIBLE) {
                        handleStop(currentPid, key, values);
                    }

                    handleDestroy(currentPid, key, values);
                }

            }

            Logger2.debug(LOG_TAG, "Destroy %s page on crash.", destroyedActivities);

            // Returns how many entries the key held before cleanup.
            return destroyedActivities;
        }

        return -2;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        int code = uriMatcher.match(uri);

        Logger2.info(LOG_TAG, "OnAction:%s with:%s", code, uri);

        // The key must be two colon-separated integers, even for the settings paths. The first
        // field becomes the outer table key and the second the inner key, and a missing or
        // malformed key throws.
        String key = uri.getQueryParameter("key");
        String[] split = key.split(":");

        int pid = Integer.parseInt(split[0]);
        int hashcode = Integer.parseInt(split[1]);
        switch (code) {
            case CODE_CREATE:
                return handleCreate(pid, hashcode, values);
            case CODE_DESTROY:
                return handleDestroy(pid, hashcode, values);
            case CODE_START:
                return handleStart(pid, hashcode, values);
            case CODE_STOP:
                return handleStop(pid, hashcode, values);
            case CODE_SET_START_SOURCE:
                return handleSetStartSource(values);
            case CODE_SET_AUTO_EVENT_PARAMS:
                String arg = uri.getQueryParameter("event");
                return handleAutoEvent(arg, values);
            default:
                throw new UnsupportedOperationException("Unsupported URL " + uri);
        }
    }

    private Uri handleDestroy(int pid, int hashCode, ContentValues values) {
        int totalPrev = stateTable.countStates();
        int previous = stateTable.removeState(pid, hashCode, AppAnalyzer.STATE_BACKGROUND);
        int totalAfter = stateTable.countStates();

        // Run the pending delayed stop job right away.
        runPendingTask("onDestroy");

        // The deferred stop has already run, so for the last activity the analyzer reports
        // page-visible to foreground (103) and then foreground to background (104). Hiding the
        // page first would have attempted the unmapped page-visible to background pair.
        PageInfo info = buildPageInfo(hashCode, totalPrev, totalAfter, previous, AppAnalyzer.STATE_BACKGROUND, values);
        applyAppState(appAnalyzer.onPageHidden(info));

        return buildReturnUri(totalPrev, totalAfter, previous, AppAnalyzer.STATE_BACKGROUND);
    }

    @Override
    public boolean onCreate() {
        Log.i(LOG_TAG, "On Create with pid:" + Process.myPid());
        // Each action path is registered under the authority taken from the context; a path that
        // is not registered makes insert throw.
        String authorityBase = ActivityTaskContract.getAuthority(getContext());
        uriMatcher.addURI(authorityBase, "create", CODE_CREATE);
        uriMatcher.addURI(authorityBase, "destroy", CODE_DESTROY);
        uriMatcher.addURI(authorityBase, "start", CODE_START);
        uriMatcher.addURI(authorityBase, "stop", CODE_STOP);
        uriMatcher.addURI(authorityBase, "crash", CODE_CRASH);
        uriMatcher.addURI(authorityBase, "setStartSource", CODE_SET_START_SOURCE);
        uriMatcher.addURI(authorityBase, "setAutoEventParams", CODE_SET_AUTO_EVENT_PARAMS);
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private PageInfo buildPageInfo(int pageId, int totalPrev, int totalAfter, int previous, int valueAfter, ContentValues infoValues) {
        // The values must include time, which is unboxed into a long. Name and intent may be
        // absent and then become null.
        long time = infoValues.getAsLong("time");
        final String name = infoValues.getAsString("name");
        final String intent = infoValues.getAsString("intent");
        return new PageInfo(totalPrev, totalAfter, previous, valueAfter, pageId, name, intent, time);
    }

    private Uri handleStart(int hashCode, int pid, ContentValues values) {
        int totalPrev = stateTable.countStates();
        // Marks the entry page-visible and tells the analyzer before the deferred stop runs, so
        // the started count rises before it falls.
        int previous = stateTable.swapState(hashCode, pid, AppAnalyzer.STATE_PAGE_VISIBLE, AppAnalyzer.STATE_BACKGROUND);
        int totalAfter = stateTable.countStates();

        PageInfo info = buildPageInfo(pid, totalPrev, totalAfter, previous, AppAnalyzer.STATE_PAGE_VISIBLE, values);
        applyAppState(appAnalyzer.onActivityStart(info));

        // Run the pending delayed stop job right away.
        runPendingTask("onStart");

        return buildReturnUri(totalPrev, totalAfter, previous, AppAnalyzer.STATE_PAGE_VISIBLE);
    }

    private Uri handleAutoEvent(String eventName, ContentValues values) {
        int totalActivity = stateTable.countStates();
        // Only app_start and app_end are kept, for the next launch start or stop record. Other
        // names are ignored but still receive a return URI.
        if ("app_start".equals(eventName)) {
            appAnalyzer.setStartValues(values);
        } else if ("app_end".equals(eventName)) {
            appAnalyzer.setStopValues(values);
        }
        return buildReturnUri(totalActivity, totalActivity, AppAnalyzer.STATE_BACKGROUND, AppAnalyzer.STATE_BACKGROUND);
    }

    private Uri handleSetStartSource(ContentValues values) {
        int totalActivity = stateTable.countStates();
        appAnalyzer.setStartSource(values.getAsString("startSource"));
        return buildReturnUri(totalActivity, totalActivity, AppAnalyzer.STATE_BACKGROUND, AppAnalyzer.STATE_BACKGROUND);
    }

    /**
     * The fourth argument is written as nowState. Callers pass the state they just set, or
     * background for the settings actions.
     */
    private Uri buildReturnUri(int totalPrev, int totalAfter, int previous, int pageId) {
        Uri returnUri = Uri.parse(ActivityTaskContract.buildContentUri(getContext(), "return"));
        return returnUri.buildUpon()
                .appendQueryParameter("prevSize", String.valueOf(totalPrev))
                .appendQueryParameter("nowSize", String.valueOf(totalAfter))
                .appendQueryParameter("prevState", String.valueOf(previous))
                .appendQueryParameter("nowState", String.valueOf(pageId))
                .build();
    }

    private Uri handleCreate(int hashCode, int pid, ContentValues values) {
        int totalPrev = stateTable.countStates();
        // Created entries start in the foreground state, the same state a stop later sets.
        int previous = stateTable.swapState(hashCode, pid, AppAnalyzer.STATE_FOREGROUND, AppAnalyzer.STATE_BACKGROUND);
        int totalAfter = stateTable.countStates();

        PageInfo info = buildPageInfo(pid, totalPrev, totalAfter, previous, AppAnalyzer.STATE_FOREGROUND, values);
        applyAppState(appAnalyzer.onPageVisible(info));

        return buildReturnUri(totalPrev, totalAfter, previous, AppAnalyzer.STATE_FOREGROUND);
    }

    private void notifyStateChange(int input) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The transition code travels as the key query parameter of the notify URI; any failure to
        // notify is printed and ignored.
        Uri uri = Uri.parse(ActivityTaskContract.buildContentUri(getContext(), "notify"))
                .buildUpon()
                .appendQueryParameter("key", String.valueOf(input))
                .build();

        try {
            context.getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the queued stop and runs it on the calling thread while holding the provider lock.
     * run re-enters the same lock and clears pendingTask, so the stop takes effect only once.
     */
    private void runPendingTask(String label) {
        if (pendingTask != null) {
            synchronized (SweetOnerovider.this) {
                if (pendingTask != null) {
                    TaskExecutor.getInstance().cancel(pendingTask);
                    Logger2.debug(LOG_TAG, "PageInvisibleDelayRunnable ahead with:[%s]", label);
                    pendingTask.run();
                }
            }
        }
    }

    private class PageInvisibleDelayRunnable implements Runnable {
        private final PageInfo pageInfo;

        PageInvisibleDelayRunnable(PageInfo info) {
            pageInfo = info;
            // Registering in the constructor replaces any earlier deferred stop, which then finds
            // it is no longer current and does nothing.
            synchronized (SweetOnerovider.this) {
                pendingTask = this;
            }
        }

        @Override
        public void run() {
            synchronized (SweetOnerovider.this) {
                // Skips a stop that has been replaced or has already run through runPendingTask.
                if (pendingTask != this) {
                    Logger2.error(LOG_TAG, "PageInvisibleDelayRunnable cancel:[Cache isn't self!]");
                    return;
                }

                pendingTask = null;
            }

            Logger2.info(LOG_TAG, "PageInvisibleDelayRunnable real operation:[%s]", pageInfo);
            int nextState = appAnalyzer.onActivityStop(pageInfo);
            applyAppState(nextState);
        }
    }

}
