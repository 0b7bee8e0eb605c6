/*
 * Plays a local video file through an Android MediaPlayer driven by a state machine with integer
 * codes 0 to 8 (idle, initialized, prepared, started, paused, completed, stopped, released,
 * error). Callers give a target state, a surface and a file path. PlayerController holds the
 * current and target codes and runs transitions on its own HandlerThread. In each transition, a
 * State object's canEnter performs one MediaPlayer step, and its execute requests the next step
 * toward the target. Posts made from the worker run inline, so one request can walk the whole
 * chain inside a single message. State changes and progress reach listeners through
 * ThreadUtils.runOnUiThread.
 */
package com.renvozo.global.ads.imp.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.renvozo.global.ads.AdSdkManager;
import com.renvozo.global.ads.util.FileUtils;
import com.renvozo.global.ads.util.ThreadUtils;

import java.io.FileInputStream;
import java.util.HashMap;

public class Mp4Player {
    private static final String TAG = "Mp4Player";
    private Context context;
    /**
     * Created in the constructor and set to null by releasePlayer; IdleState.canEnter creates a
     * new one, which is why the public methods below check for null.
     */
    private MediaPlayer player;
    private PlayerController stateController;
    /**
     * Length in milliseconds used for progress reports. A positive value given through setDuration
     * is kept; otherwise PreparedState fills it from the prepared player.
     */
    private int duration;

    private String sourcePath;
    /**
     * Kept within 0..1 by setVolume and applied when InitializedState configures the player for a
     * new source.
     */
    private float leftVolume;
    private float rightVolume;

    private boolean looping;
    /**
     * When false, InitializedState mutes both channels whatever the stored volumes are.
     */
    private boolean soundEnabled = true;

    private MediaPlayer.OnErrorListener errorListener;
    /**
     * Read only by setDataSource, to decide whether a path arriving with no target should start
     * playback.
     */
    private boolean autoPlay;
    private AdSdkManager.StateListener stateListener;
    private AdSdkManager.Builder progressListener;

    /**
     * Creating the controller starts a worker thread, so each instance owns one HandlerThread
     * until the released state quits it. Defaults are autoplay on and both channels at half
     * volume.
     */
    public Mp4Player(Context context) {
        this.context = context;
        player = new MediaPlayer();
        stateController = new PlayerController();
        autoPlay = true;
        looping = false;
        leftVolume = 0.5f;
        rightVolume = 0.5f;
    }

    /**
     * The listener field is read when the posted runnable runs, so the listener present at
     * delivery time gets the event, and none is sent if it is null then.
     */
    private void notifyStateChanged(final int state) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChanged(state);
                }
            }
        });
    }

    /**
     * Hands the target to the worker, which then re-runs the current state's execute so the player
     * steps toward it. From another thread this returns before any step happens.
     */
    public void setTargetState(int targetState) {
        stateController.setTargetState(targetState);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Reads the controller's field directly, so from another thread it may not yet show a target
     * that is still queued on the worker.
     */
    public int getTargetState() {
        return stateController.getTargetState();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    /**
     * A null or empty path is ignored, leaving the previous path and states untouched.
     */
    public void setDataSource(String sourcePath) {
        if (TextUtils.isEmpty(sourcePath)) {
            return;
        }
        this.sourcePath = sourcePath;
        // With autoplay on and no target yet, the target becomes started (3) and idle is requested
        // to begin the chain. Otherwise idle is requested so the existing target is reapplied with
        // the new path. Off the worker thread, both are posted and run in call order.
        if (autoPlay && stateController.getTargetState() == 0) {
            setTargetState(3);
            stateController.requestState(0);
        } else {
            stateController.requestState(0);
        }
    }

    /**
     * A non-null holder lets InitializedState proceed and resumes the chain toward the target. A
     * null holder requests the error state, which releases the player.
     */
    public void setDisplay(SurfaceHolder surfaceHolder) {
        stateController.setSurfaceHolder(surfaceHolder);
    }

    public void setStateListener(AdSdkManager.StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setProgressListener(AdSdkManager.Builder progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Duration and position are captured when called and delivered later through
     * ThreadUtils.runOnUiThread.
     */
    private void notifyProgress(final int duration, final int position) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressListener != null) {
                    progressListener.onProgress(duration, position);
                }
            }
        });
    }

    /**
     * Each channel is clamped to 0..1 before being stored. For example, (1.5, -0.2) stores 1.0 and
     * 0.0. InitializedState applies the stored values when the next source is set up, and
     * exceptions from the player here are ignored.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        if (leftVolume < 0.0f) {
            this.leftVolume = 0.0f;
        } else if (leftVolume > 1.0f) {
            this.leftVolume = 1.0f;
        } else {
            this.leftVolume = leftVolume;
        }
        if (rightVolume < 0.0f) {
            this.rightVolume = 0.0f;
        } else if (rightVolume > 1.0f) {
            this.rightVolume = 1.0f;
        } else {
            this.rightVolume = rightVolume;
        }
        if (player != null) {
            try {
                player.setVolume(leftVolume, rightVolume);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Any exception from the player is swallowed, so the caller never sees a failed seek.
     */
    public void seekTo(int timer) {
        try {
            if (player != null) {
                player.seekTo(timer);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 once the player has been released. The progress task calls it on the worker, and
     * outside callers may call it from any thread.
     */
    public int getCurrentPosition() {
        int i = 0;
        if (player != null) {
            i = player.getCurrentPosition();
        }
        return i;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Holds the current and target codes, the surface holder, a cache of state objects and the
     * worker thread. The codes and holder are changed inside runnables given to the worker, so
     * transitions happen one at a time in posting order.
     */
    private class PlayerController {
        private SurfaceHolder surfaceHolder;
        /**
         * Kept as a single instance so cancel can remove exactly the callback that was posted.
         */
        private Runnable progressTask;
        /**
         * One lazily created object per state code, reused on every later transition to that code.
         */
        private HashMap<Integer, State> states;
        private Mp4Player.WorkerThread2 worker;
        private int currentState;
        private int targetState;

        public PlayerController() {
            // Reports progress every 200 ms while playback is running
            this.progressTask = new Runnable() {
                @Override
                public void run() {
                    int duration = Mp4Player.this.duration;
                    int position = getCurrentPosition();
                    notifyProgress(duration, position);
                    // The code is checked again on each run, so the loop also ends if the state
                    // left started without the task being cancelled.
                    if (currentState == 3) {
                        worker.postDelayed(this, 200);
                    } else {
                        worker.cancel(this);
                    }
                }
            };
            states = new HashMap<>();
            worker = new Mp4Player.WorkerThread2();
            currentState = 0;
            targetState = 0;
        }

        /**
         * Queues one transition. The state's canEnter performs the MediaPlayer step and records
         * the new code, and only if it returns true does execute request the next step. Called on
         * the worker it runs at once, so a chain such as idle, initialized, prepared, started
         * nests inside one call.
         */
        private void requestState(final int state) {
            worker.post(new Runnable() {
                @Override
                public void run() {
                    State stateObj = getOrCreateState(state);
                    if (stateObj != null && stateObj.canEnter()) {
                        stateObj.execute();
                    }
                }
            });
        }

        private int getCurrentState() {
            return currentState;
        }

        private int getTargetState() {
            return targetState;
        }

        public SurfaceHolder getSurfaceHolder() {
            return surfaceHolder;
        }

        /**
         * A code with no case, for example 9, returns null and is not cached, so requestState and
         * applyTargetState skip it.
         */
        private State getOrCreateState(int state) {
            State stateObj = null;
            if (states.containsKey(state)) {
                stateObj = states.get(state);
            } else {
                switch (state) {
                    case 0:
                        stateObj = new Mp4Player.IdleState();
                        break;
                    case 1:
                        stateObj = new Mp4Player.InitializedState();
                        break;
                    case 2:
                        stateObj = new Mp4Player.PreparedState();
                        break;
                    case 3:
                        stateObj = new Mp4Player.StartedState();
                        break;
                    case 4:
                        stateObj = new Mp4Player.PausedState();
                        break;
                    case 5:
                        stateObj = new Mp4Player.PlaybackCompletedState();
                        break;
                    case 6:
                        stateObj = new Mp4Player.StoppedState();
                        break;
                    case 7:
                        stateObj = new Mp4Player.ReleasedState();
                        break;
                    case 8:
                        stateObj = new Mp4Player.ErrorState();
                        break;
                }
                if (stateObj != null) {
                    states.put(state, stateObj);
                }
            }
            return stateObj;
        }

        /**
         * Runs inline when called from a state's canEnter on the worker, so the execute that
         * follows already sees the new code.
         */
        private void setCurrentState(final int newState) {
            worker.post(new Runnable() {
                @Override
                public void run() {
                    currentState = newState;
                }
            });
        }

        /**
         * Enabling from the worker runs the task immediately, giving one report at once and then
         * one every 200 ms. Disabling removes any pending run.
         */
        void setProgressEnabled(boolean enabled) {
            if (enabled) {
                worker.post(progressTask);
            } else {
                worker.cancel(progressTask);
            }
        }

        /**
         * The Surface itself is released only on API 14 and later, but the holder is always
         * dropped. InitializedState therefore refuses until setDisplay supplies a new holder.
         */
        public void releaseSurface() {
            if (surfaceHolder != null) {
                if (Build.VERSION.SDK_INT >= 14) {
                    surfaceHolder.getSurface().release();
                }
                surfaceHolder = null;
            }
        }

        /**
         * From another thread, both the assignment and the follow-up step run after any
         * transitions already queued on the worker.
         */
        public void setTargetState(final int newState) {
            worker.post(new Runnable() {
                @Override
                public void run() {
                    targetState = newState;
                    applyTargetState();
                }
            });
        }

        public void setSurfaceHolder(final SurfaceHolder surfaceHolder) {
            worker.post(new Runnable() {
                @Override
                public void run() {
                    PlayerController.this.surfaceHolder = surfaceHolder;
                    if (PlayerController.this.surfaceHolder == null) {
                        requestState(8);
                    } else {
                        applyTargetState();
                    }
                }
            });
        }

        /**
         * This re-runs execute of the current state, which steps toward the target. It is used
         * after the target or surface changes.
         */
        public void applyTargetState() {
            worker.post(new Runnable() {
                @Override
                public void run() {
                    State stateObj = getOrCreateState(currentState);
                    if (stateObj != null) {
                        stateObj.execute();
                    }
                }
            });
        }
    }

    /**
     * Base for the nine state objects. canEnter checks the current code and performs the
     * MediaPlayer call, and execute maps the target code to the next state to request.
     */
    private abstract class State {
        public abstract String getName();

        public abstract boolean execute();

        public abstract boolean canEnter();

        private State() {
        }

        public void requestState(int state) {
            if (stateController != null) {
                stateController.requestState(state);
            }
        }

        /**
         * Records the code and notifies the listener. It starts progress reporting only for
         * started and cancels it for every other code. Entering error also releases the player and
         * the surface.
         */
        public void enterState(int state) {
            stateController.setCurrentState(state);
            notifyStateChanged(state);
            if (state == 3) {
                stateController.setProgressEnabled(true);
            } else {
                stateController.setProgressEnabled(false);
            }
            if (state == 8) {
                releasePlayer();
            }
        }

        /**
         * Reset comes before release. The field is left null so the next idle request builds a
         * fresh player.
         */
        public synchronized void releasePlayer() {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
                stateController.releaseSurface();
            }
        }
    }

    private class IdleState extends State {
        @Override
        public String getName() {
            return "STATE_IDLE";
        }

        @Override
        public boolean execute() {
            // Every target from initialized to stopped first needs a data source, so idle always
            // moves on to initialized. A released target goes straight to released.
            int targetState = stateController.getTargetState();
            switch (targetState) {
                case 0:
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    requestState(1);
                    break;
                case 7:
                    requestState(7);
                    break;
            }
            return true;
        }

        @Override
        public boolean canEnter() {
            // Recreates the player after a release and resets it only when arriving from another
            // code. This check never refuses, so execute always runs.
            if (player == null) {
                player = new MediaPlayer();
            }
            if (stateController.getCurrentState() != 0) {
                player.reset();
                enterState(0);
                return true;
            }
            return true;
        }
    }

    private class InitializedState extends State {
        @Override
        public String getName() {
            return "STATE_INITIALIZED";
        }

        @Override
        public boolean execute() {
            int targetState = stateController.getTargetState();
            switch (targetState) {
                case 0:
                    requestState(0);
                    break;
                case 1:
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    requestState(2);
                    break;
                case 7:
                    requestState(7);
                    break;
            }
            return true;
        }

        @TargetApi(14)
        @Override
        public boolean canEnter() {
            // Entry needs a player, the idle code, a surface holder and an existing file. If any
            // is missing it returns false without entering error, so the chain waits; for example,
            // setDisplay later supplies the holder and re-applies the target.
            SurfaceHolder surfaceHolder = stateController.getSurfaceHolder();
            if (player == null || stateController.getCurrentState() != 0 || surfaceHolder == null || !FileUtils.isFileExists(sourcePath)) {
                return false;
            }
            try {
                // Audio is set up only when sound is on and at least one channel is above zero;
                // otherwise both channels are zeroed.
                if (soundEnabled && (leftVolume > 0.0f || rightVolume > 0.0f)) {
                    player.setAudioStreamType(3);
                    player.setVolume(leftVolume, rightVolume);
                } else {
                    player.setVolume(0.0f, 0.0f);
                }
                player.setLooping(looping);
                // The error transition goes through the worker so it is ordered with other
                // transitions. The outside listener is still called, and anything it throws is
                // only logged.
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
                        stateController.worker.post(new Runnable() {
                            @Override
                            public void run() {
                                enterState(8);
                            }
                        });
                        try {
                            if (errorListener != null) {
                                errorListener.onError(mediaPlayer, what, extra);
                            }
                        } catch (Throwable th) {
                            Log.d(TAG, "media player onError: " + th.getMessage());
                        }
                        return false;
                    }
                });
                // Entering completed through enterState stops progress reports. The final report
                // gives position equal to duration, e.g. (15000, 15000) for a 15-second clip.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        stateController.worker.post(new Runnable() {
                            @Override
                            public void run() {
                                enterState(5);
                            }
                        });
                        notifyProgress(duration, duration);
                    }
                });
                player.setDisplay(surfaceHolder);
                // Any exception from opening the file through entering initialized moves to error,
                // which releases the player and surface.
                FileInputStream localFileInputStream = new FileInputStream(sourcePath);
                player.setDataSource(localFileInputStream.getFD());
                localFileInputStream.close();
                enterState(1);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                enterState(8);
                return false;
            }
        }
    }

    private class PreparedState extends State {
        @Override
        public String getName() {
            return "STATE_PREPARED";
        }

        @Override
        public boolean execute() {
            // A target of initialized or idle goes back through idle. Paused and completed targets
            // go through started first, and a stopped target stops the prepared player.
            int targetState = stateController.getTargetState();
            switch (targetState) {
                case 0:
                    requestState(0);
                    break;
                case 1:
                    requestState(0);
                    break;
                case 2:
                    break;
                case 3:
                case 4:
                case 5:
                    requestState(3);
                    break;
                case 6:
                    requestState(6);
                    break;
                case 7:
                    requestState(7);
                    break;
            }
            return true;
        }

        @Override
        public boolean canEnter() {
            // Prepare is allowed only after setting the source or after a stop, since a stopped
            // MediaPlayer must be prepared again before it can start.
            if (player == null || (stateController.getCurrentState() != 1 && stateController.getCurrentState() != 6)) {
                return false;
            }
            try {
                player.prepare();
                // A duration already given, e.g. 30000 through setDuration, is kept; only zero or
                // below reads the player's value.
                if (duration <= 0) {
                    duration = player.getDuration();
                    // Durations of a day or more are treated as unknown
                    if (duration >= 86400000) {
                        duration = 0;
                    }
                    Log.d(TAG, "media player getDuration " + duration);
                }
                enterState(2);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                enterState(8);
                return false;
            }
        }
    }

    private class StartedState extends State {
        @Override
        public String getName() {
            return "STATE_STARTED";
        }

        @Override
        public boolean execute() {
            // Going back to prepared needs a stop and a re-prepare, e.g. target 2 goes started,
            // stopped, then prepared. A completed target requests nothing and waits for the
            // completion callback.
            int targetState = stateController.getTargetState();
            switch (targetState) {
                case 0:
                    requestState(0);
                    break;
                case 1:
                    requestState(0);
                    break;
                case 2:
                    requestState(6);
                    break;
                case 3:
                    break;
                case 4:
                    requestState(4);
                    break;
                case 5:
                    break;
                case 6:
                    requestState(6);
                    break;
                case 7:
                    requestState(7);
                    break;
            }
            return true;
        }

        @Override
        public boolean canEnter() {
            // Starting is allowed from prepared, paused or completed. A repeat request while
            // started changes nothing but still lets execute run. Any other code is treated as an
            // error.
            if (player != null && (stateController.getCurrentState() == 2 || stateController.getCurrentState() == 4 || stateController.getCurrentState() == 5)) {
                player.start();
                enterState(3);
                return true;
            } else if (stateController.getCurrentState() == 3) {
                return true;
            } else {
                enterState(8);
                return false;
            }
        }
    }

    private class PausedState extends State {
        @Override
        public String getName() {
            return "STATE_PAUSED";
        }

        @Override
        public boolean execute() {
            // A started or completed target resumes playback; completion then comes from the
            // player's callback.
            int targetState = stateController.getTargetState();
            switch (targetState) {
                case 0:
                    requestState(0);
                    break;
                case 1:
                    requestState(0);
                    break;
                case 2:
                    requestState(6);
                    break;
                case 3:
                case 5:
                    requestState(3);
                    break;
                case 4:
                    break;
                case 6:
                    requestState(6);
                    break;
                case 7:
                    requestState(7);
                    break;
            }
            return true;
        }

        @Override
        public boolean canEnter() {
            // Pausing is valid only while started. Any other code goes to error, which releases
            // the player.
            if (player == null || stateController.getCurrentState() != 3) {
                enterState(8);
                return false;
            }
            player.pause();
            enterState(4);
            return true;
        }
    }

    private class PlaybackCompletedState extends State {
        @Override
        public String getName() {
            return "STATE_PLAYBACK_COMPLETED";
        }

        @Override
        public boolean execute() {
            // From completed, a started or paused target restarts playback, e.g. target 4 goes
            // completed, started, then paused.
            int targetState = stateController.getTargetState();
            switch (targetState) {
                case 0:
                    requestState(0);
                    break;
                case 1:
                    requestState(0);
                    break;
                case 2:
                    requestState(6);
                    break;
                case 3:
                case 4:
                    requestState(3);
                    break;
                case 5:
                    break;
                case 6:
                    requestState(6);
                    break;
                case 7:
                    requestState(7);
                    break;
            }
            return true;
        }

        @Override
        public boolean canEnter() {
            // Applies only to a request made while started. The completion callback enters code 5
            // directly through enterState and does not pass through this check.
            if (player == null || stateController.getCurrentState() != 3) {
                enterState(8);
                return false;
            }
            enterState(5);
            return true;
        }
    }

    private class StoppedState extends State {
        @Override
        public String getName() {
            return "STATE_STOPPED";
        }

        @Override
        public boolean execute() {
            // Every playing target must be prepared again first, e.g. target 3 goes stopped,
            // prepared, then started. Idle and initialized targets reset through idle.
            int targetState = stateController.getTargetState();
            switch (targetState) {
                case 0:
                case 1:
                    requestState(0);
                    break;
                default:
                    switch (targetState) {
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            requestState(2);
                            break;
                        case 6:
                            break;
                        case 7:
                            requestState(7);
                            break;
                    }
            }
            return true;
        }

        @Override
        public boolean canEnter() {
            // Stopping is valid from prepared, started, paused or completed; other codes go to
            // error.
            if (player == null || (!(stateController.getCurrentState() == 2 || stateController.getCurrentState() == 3 || stateController.getCurrentState() == 4 || stateController.getCurrentState() == 5))) {
                enterState(8);
                return false;
            }
            player.stop();
            enterState(6);
            return true;
        }
    }

    private class ReleasedState extends State {
        @Override
        public String getName() {
            return "STATE_RELEASED";
        }

        @Override
        public boolean execute() {
            // Any target below released restarts the chain from idle, which creates a new player.
            int targetState = stateController.getTargetState();
            switch (targetState) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    requestState(0);
                    break;
                case 7:
                    // Released for good: the worker thread ends, and later requests do nothing.
                    stateController.worker.thread.quitSafely();
                    break;
            }
            return true;
        }

        @Override
        public boolean canEnter() {
            // Entering code 7 does not itself release anything, so releasePlayer is called here
            // first. A repeat request while already released does nothing more.
            if (stateController.getCurrentState() != 7) {
                releasePlayer();
                enterState(7);
            }
            return true;
        }
    }

    private class ErrorState extends State {
        @Override
        public String getName() {
            return "STATE_ERROR";
        }

        @Override
        public boolean execute() {
            // Runs when error is requested or re-applied. An error entered directly by another
            // state's enterState stays at code 8 until the next request or target change. Every
            // target restarts at idle with a fresh player. Because the surface was dropped, any
            // target from initialized to stopped then halts at initialized until setDisplay
            // supplies a holder.
            int targetState = stateController.getTargetState();
            switch (targetState) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    requestState(0);
                    break;
            }
            return true;
        }

        @Override
        public boolean canEnter() {
            if (stateController.getCurrentState() != 8) {
                enterState(8);
                return true;
            }
            return true;
        }
    }

    /**
     * A single HandlerThread, named with a timestamp, that carries every transition and progress
     * report of one player.
     */
    private class WorkerThread2 {
        private static final String threadNamePrefix = "Mp4Thread_";
        private HandlerThread thread;
        private Handler handler;

        WorkerThread2() {
            thread = new HandlerThread(threadNamePrefix + System.currentTimeMillis());
            thread.start();
            this.handler = new Handler(this.thread.getLooper());
        }

        /**
         * Removes only pending posts of this exact Runnable instance.
         */
        private void cancel(Runnable runnable) {
            this.handler.removeCallbacks(runnable);
        }

        /**
         * Compares thread ids to decide whether post may run the task inline.
         */
        private boolean isOnWorkerThread() {
            return this.thread.getId() == Thread.currentThread().getId();
        }

        // Runs directly when already on the worker thread, otherwise posts to it
        private void post(Runnable runnable) {
            if (isOnWorkerThread()) {
                runnable.run();
            } else {
                this.handler.post(runnable);
            }
        }

        /**
         * Always queues, even on the worker, so the progress task reschedules itself instead of
         * calling itself recursively.
         */
        private void postDelayed(Runnable runnable, int delay) {
            this.handler.postDelayed(runnable, delay);
        }
    }
}
