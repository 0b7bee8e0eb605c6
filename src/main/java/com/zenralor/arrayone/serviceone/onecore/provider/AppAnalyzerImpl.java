/*
 * Turns lifecycle callbacks for single activities into app-level state, launch records and
 * sessions. An atomic count of started activities drives the edges. Going from 0 to 1 starts or
 * resumes a session and records a launch start. Going from 1 to 0 records a launch stop and
 * schedules the session end after a delay, and a start that arrives first cancels that end. Page
 * visibility callbacks move the returned state between background and foreground and remember the
 * first page's intent. Session fields are only touched while holding the session object's lock.
 */
package com.zenralor.arrayone.serviceone.onecore.provider;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.lines.base.RandomStrings;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.firebase.FirebaseEventLogger;

import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

class AppAnalyzerImpl implements AppAnalyzer {

    private static final String LOG_TAG = "AppAnalyzerImpl";
    /**
     * Fallback delay in milliseconds (10 * 1000 = 10000) before a stopped session ends. The app
     * list controller may supply a different value.
     */
    private static final int DEFAULT_STOP_DELAY_MS = 10 * 1000;

    private final AtomicBoolean firstPageVisible = new AtomicBoolean(true);
    private final AtomicBoolean firstPageHidden = new AtomicBoolean(true);

    private final AtomicBoolean firstActivityStart = new AtomicBoolean(true);
    private final AtomicBoolean firstActivityStop = new AtomicBoolean(true);

    /**
     * Set when startSession creates a new session id and consumed by the launch start record that
     * follows, which is why startSession runs before saveLaunchStart.
     */
    private final AtomicBoolean newSession = new AtomicBoolean(false);

    private AtomicInteger activityCount = new AtomicInteger(0);

    private final SessionState session = new SessionState();
    private final EventCounter sessionStore = new DefaultEventCounter();
    private final LaunchEventSink launchStore = new AppLaunchTracker();

    /**
     * Last state reported back to the provider. Only the start and stop edges and the first and
     * last page transitions change it; every other call returns it unchanged.
     */
    private int appState = STATE_BACKGROUND;
    /**
     * Soft reference to a page seen while no activity had started. It supplies an intent when the
     * starting page has none, and it is dropped when the last activity stops.
     */
    private SoftReference<PageInfo> firstPageRef;

    private String startSource = null;
    private ContentValues startValues = null;
    private ContentValues stopValues = null;

    /**
     * Holds the scheduled end task so that a new start can take it and cancel it in one atomic
     * step.
     */
    private final AtomicReference<SessionStopTask> pendingSession = new AtomicReference<>();

    @Override
    public int onActivityStart(PageInfo pageInfo) {
        // Only the 0 to 1 transition does any work. A further activity starting while one is
        // already started just returns the current state.
        int activityCount = this.activityCount.incrementAndGet();
        if (activityCount == 1) {
            boolean isFirstSuperLaunch = firstActivityStart.getAndSet(false);

            startSession(pageInfo);
            saveLaunchStart(isFirstSuperLaunch, pageInfo);

            appState = STATE_PAGE_VISIBLE;
        }

        return appState;
    }

    /**
     * Save values for the next launch start record.
     *
     * @param values ContentValues
     */
    public void setStartValues(ContentValues values) {
        startValues = values;
    }

    @Override
    public int onPageVisible(PageInfo pageInfo) {
        // Only a change from zero to one tracked page moves the state to foreground; later pages
        // leave it unchanged.
        if (pageInfo.prevSize == 0 && pageInfo.nowSize == 1) {
            firstPageVisible.getAndSet(false);

            appState = STATE_FOREGROUND;
        }

        // Remembered only while no activity has started yet and the page carries an intent, and
        // never replaced until a stop clears it.
        if (firstPageRef == null && activityCount.get() == 0 && !TextUtils.isEmpty(pageInfo.intent)) {
            firstPageRef = new SoftReference<>(pageInfo);
            Logger2.info(LOG_TAG, "Save first opened PageInfo[%s]", pageInfo);
        }
        return appState;
    }

    /**
     * Save the start source for the next launch start record.
     *
     * @param source String
     */
    public void setStartSource(String source) {
        // The source stays in place across launch starts and is cleared only when a launch stop is
        // saved.
        startSource = source;
    }

    @Override
    public int onPageHidden(PageInfo pageInfo) {
        // Only the last tracked page going away (one to zero) returns the state to background.
        if (pageInfo.nowSize == 0 && pageInfo.prevSize == 1) {
            firstPageHidden.getAndSet(false);

            appState = STATE_BACKGROUND;
        }

        return appState;
    }

    /**
     * Save values for the next launch stop record.
     *
     * @param values ContentValues
     */
    public void setStopValues(ContentValues values) {
        stopValues = values;
    }

    @Override
    public int onActivityStop(PageInfo pageInfo) {
        // Work happens only when the count drops to zero. The launch stop is saved before the
        // session stop is scheduled.
        int activityCount = this.activityCount.decrementAndGet();
        if (activityCount == 0) {
            firstPageRef = null; // Drop first page ref

            boolean isFirstSuperStop = firstActivityStop.getAndSet(false);
            saveLaunchStop(isFirstSuperStop, pageInfo);
            stopSession(pageInfo);

            appState = STATE_FOREGROUND;
        }

        return appState;
    }

    @Override
    public int getActivityCount() {
        return activityCount.get();
    }

    private void saveLaunchStop(boolean isFirstSuperStop, PageInfo pageInfo) {
        startSource = null; // Clear start related info.
        // Stop values are passed once and then cleared, together with any unused start values, so
        // neither carries over to a later launch.
        long rowId = launchStore.recordAppEnd(isFirstSuperStop, pageInfo.time, pageInfo.intent, stopValues);
        stopValues = null;
        startValues = null;
        if (rowId <= 0L) {
            Logger2.warning(LOG_TAG, "Failed store launch stop:" + rowId);
        }
    }

    private void saveLaunchStart(boolean isFirstSuper, PageInfo pageInfo) {
        PageInfo storePageInfo = firstPageRef != null ? firstPageRef.get() : null;
        boolean storeInfoOver = storePageInfo != null && !TextUtils.isEmpty(storePageInfo.intent);
        boolean nowInfoOver = !TextUtils.isEmpty(pageInfo.intent);

        String intent = pageInfo.intent;
        // The current page's intent wins unless it is empty and the remembered first page has one.
        // For example, a start with intent "" after a first page with intent "x" records "x".
        if (storeInfoOver && !nowInfoOver) {
            intent = storePageInfo.intent;
            Logger2.info(LOG_TAG, "Override page started info[%s]", intent);
        }

        // Reads and clears the new-session flag, so only the first launch record of a session
        // reports it.
        boolean oldValue = newSession.getAndSet(false);
        long rowId = launchStore.recordAppStart(isFirstSuper, oldValue, pageInfo.time, intent, startSource, startValues);
        // Clear start related values.
        startValues = null;
        if (rowId <= 0L) {
            Logger2.warning(LOG_TAG, "Failed store launch start:" + rowId);
        }
    }

    private void startSession(PageInfo pageInfo) {
        Logger2.debug(LOG_TAG, "tryStartSession:尝试开启一个session");

        // Cancels a pending session end, so coming back within the stop delay keeps the same
        // session.
        SessionStopTask pendingTask = pendingSession.getAndSet(null);
        if (pendingTask != null) {
            TaskExecutor.getInstance().cancel(pendingTask);
        }

        synchronized (session) {
            session.stopping = false;
            // An empty id means there is no live session. A new id comes from
            // RandomStrings.randomString(32) and is given to the Firebase logger. The value
            // returned by countEvents is kept in startTime and sent as the row id of the start
            // broadcast.
            if (TextUtils.isEmpty(session.sessionId)) {
                newSession.set(true);
                session.sessionId = RandomStrings.randomString(32);
                Logger2.info(LOG_TAG, "Start new session:" + session.sessionId);
                FirebaseEventLogger.getInstance().setSessionId(session.sessionId);
                session.startTime = sessionStore.countEvents(session.sessionId);
                // A value of zero or less is only logged; the session still starts and is
                // broadcast.
                if (session.startTime <= 0L) {
                    Logger2.warning(LOG_TAG, "Failed store session start:" + session.startTime);
                }

                broadcastSessionEvent(SweetOnerovider.ACTION_SESSION_START, session.startTime, session.sessionId);
            } else {
                sessionStore.countEventsSince(session.startTime, session.sessionId);
            }
        }
    }

    private void stopSession(PageInfo pageInfo) {
        synchronized (session) {
            // A second stop while an end is already scheduled does nothing.
            if (session.stopping) {
                return;
            }

            if (TextUtils.isEmpty(session.sessionId)) {
                Logger2.error(LOG_TAG, "current session is already empty!");
                return;
            }

            int delayMillis = TeemoContext.getInstance().getAppListController().getStopDelay(DEFAULT_STOP_DELAY_MS);
            long stopTime = pageInfo.time;
            // startTime is overwritten with the value from countEvents, and that value also
            // becomes the end task's row id. The end is scheduled only when the value is positive,
            // yet stopping stays true until the next start clears it.
            session.startTime = sessionStore.countEvents("");

            session.stopping = true;
            if (session.startTime > 0L) {
                SessionStopTask task = new SessionStopTask(session.startTime, session.sessionId);
                pendingSession.set(task);
                TaskExecutor.getInstance().postDelayed(task, delayMillis);
                Logger2.info(LOG_TAG, "Stop Session delay:" + delayMillis);
            } else {
                Logger2.warning(LOG_TAG, "Stop Session failed:" + session.sessionId);
            }
        }
    }

    private class SessionStopTask implements Runnable {

        private long rowId;
        private String sessionId;

        SessionStopTask(long rowId, String sessionId) {
            this.rowId = rowId;
            this.sessionId = sessionId;
        }

        @Override
        public void run() {
            // Clears the shared reference first so a later start has nothing to cancel. It then
            // ends the session only if the current id still equals the one captured when the task
            // was scheduled.
            String sessionId = null;
            pendingSession.set(null);
            synchronized (session) {
                sessionId = session.sessionId;
                if (TextUtils.equals(this.sessionId, sessionId)) {
                    session.stopping = false;
                    session.sessionId = null;
                    session.startTime = sessionStore.countEvents("");

                    broadcastSessionEvent(SweetOnerovider.ACTION_SESSION_END, session.startTime, sessionId);
                }
            }
        }
    }

    private static class SessionState {
        public long startTime;
        public String sessionId;
        public boolean stopping;
    }

    /**
     * Local broadcast, delivered only inside this process. It is skipped while TeemoContext
     * has no instance.
     */
    private void broadcastSessionEvent(String action, long rowId, String sessionId) {
        TeemoContext context = TeemoContext.getInstance();
        if (context == null) {
            return;
        }
        Intent i = new Intent(action);
        i.putExtra(SweetOnerovider.EXTRA_SESSION_ID, sessionId);
        i.putExtra(SweetOnerovider.EXTRA_SESSION_ROW_ID, rowId);

        LocalBroadcastManager.getInstance(context.getContext()).sendBroadcast(i);
    }

}
