/*
 * Wraps one MTMVPlayer for two jobs: previewing a timeline and saving a timeline to a file. It
 * turns the player's callbacks into PlaybackListener calls. The constructor registers the player
 * callbacks and starts a 100 ms position timer that runs until release(). startPlaybackAt prepares
 * a preview and sets autoPlay, which the info callback reads when the player reports info code 3.
 * prepareSave and startExport clear normalMode and switch the player to save mode; the save
 * callbacks then run a second 100 ms progress timer and set normalMode back when the save ends or
 * is canceled.
 */
package com.elrovio.mtmvcore;

import android.util.Log;

import com.renvozo.library.util.Debug.Debug;
import com.renvozo.media.mtmvcore.MTMVTimeLine;
import com.renvozo.media.tools.utils.system.SystemUtils;
import com.renvozo.mtmvcore.application.MTMVPlayer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayerManager {
    public static final String TAG = "m";

    /**
     * The wrapped player; most public methods that call into it return early or do nothing when it
     * is null.
     */
    private MTMVPlayer player;
    /**
     * Monitor held by both timer tasks while they read player and listener on their timer threads.
     */
    private final Object lock = new Object();
    
    private PlaybackListener listener;
    private Timer positionTimer;
    private TimerTask positionTask;
    private Timer saveTimer;
    private TimerTask saveTask;
    
    /**
     * Written by startPlaybackAt; read when the player reports info code 3 to decide whether
     * playback starts by itself.
     */
    private boolean autoPlay;

    /**
     * Direct buffer created by allocateFrameBuffer and handed to the player; null before that and
     * after clearFrameBuffer.
     */
    private ByteBuffer frameBuffer = null;
    /**
     * False from prepareSave or startExport until the save ends or is canceled, true otherwise;
     * the error callback uses getAndSet(true) so the stop-and-notify for error 65537 runs at most
     * once per save.
     */
    private AtomicBoolean normalMode = new AtomicBoolean(false);

    /**
     * isSuspended2 is the only query here and is checked before auto-starting on info code 3;
     * onSaveProgress receives whole percents from 0 to 100.
     */
    public interface PlaybackListener {
        void onVideoReady();
        void onVideoStart();
        void onVideoPause();
        boolean isSuspended2();
        void onPrepareStarted();
        void onPrepared();
        void onSaveBegan2();
        void onSaveProgress(int percent);
        void onSaveCanceled2();
        void onSaveEnded2();
        void onBufferingStart();
        void onStopped();
        void onError();
        void onVideoCompleted(MTMVPlayer player);
        void onPlaybackPosition(long currentUs, long totalUs);
    }

    public MTMVPlayer getPlayer() {
        return player;
    }

    public ByteBuffer getFrameBuffer() {
        return frameBuffer;
    }

    /**
     * Reports progress as position over duration in whole percent, capped at 100; e.g. position
     * 4,500,000 of duration 9,000,000 gives 0.5 * 100 = 50. It stays silent once the player leaves
     * save mode.
     */
    private class SaveProgressTask extends TimerTask {
        @Override
        public void run() {
            synchronized (lock) {
                if (player != null && player.getSaveMode() && listener != null) {
                    // The division is in float, so a zero duration gives Infinity or NaN; the int
                    // cast turns these into Integer.MAX_VALUE (then capped to 100) or 0.
                    int percent = (int) (player.getCurrentPosition() * 1.0f / player.getDuration() * 100);
                    percent = percent > 100 ? 100 : percent;
                    listener.onSaveProgress(percent);
                }
            }
        }
    }

    /**
     * Fires every 100 ms from construction until release() but calls the listener only while the
     * player is playing, so a paused or stopped player produces no position callbacks.
     */
    private class PlaybackPositionTask extends TimerTask {
        @Override
        public void run() {
            synchronized (lock) {
                if (isPlaying() && listener != null) {
                    listener.onPlaybackPosition(player.getCurrentPosition(), player.getDuration());
                }
            }
        }
    }

    /**
     * The position timer starts here, before any timeline has been set.
     */
    public PlayerManager(MTMVPlayer player){
        this.player = player;
        initListeners();
    }

    private void notifyVideoReady() {
        if (listener != null)
            listener.onVideoReady();
    }

    private void notifySaveCanceled() {
        if (listener != null)
            listener.onSaveCanceled2();
    }

    private void notifySaveEnded() {
        if (listener != null)
            listener.onSaveEnded2();
    }

    private void notifyError() {
        if (listener != null)
            listener.onError();
    }

    private void notifyVideoCompleted(MTMVPlayer player) {
        if (listener != null)
            listener.onVideoCompleted(player);
    }

    private void notifyStopped() {
        if (listener != null)
            listener.onStopped();
    }

    private void notifySaveBegan() {
        if (listener != null)
            listener.onSaveBegan2();
    }

    private void notifyVideoStart(){
        if (listener != null)
            listener.onVideoStart();
    }

    private void notifyVideoPause(){
        if (listener != null)
            listener.onVideoPause();
    }

    private void notifyPrepareStarted(){
        if (listener != null)
            listener.onPrepareStarted();
    }

    private void notifyPrepared(){
        if (listener != null)
            listener.onPrepared();
    }

    /**
     * Schedules SaveProgressTask on a new Timer with no delay and a 100 ms period; a pending task
     * is canceled first, so only the newest task from this manager keeps reporting.
     */
    private void startSaveTimer(){
        saveTimer = new Timer();
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }
        saveTask = new SaveProgressTask();
        saveTimer.schedule(saveTask, 0, 100);
    }

    private void startPositionTimer() {
        positionTimer = new Timer();
        if (positionTask != null) {
            positionTask.cancel();
            positionTask = null;
        }
        positionTask = new PlaybackPositionTask();
        positionTimer.schedule(positionTask, 0, 100);
    }

    /**
     * Cancels the task and then the timer thread and nulls both fields, so a second call, or a
     * call when no save has run, does nothing.
     */
    private void stopSaveTimer(){
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }
        if (saveTimer != null) {
            saveTimer.cancel();
            saveTimer = null;
        }
    }

    private void stopPositionTimer() {
        if (positionTask != null) {
            positionTask.cancel();
            positionTask = null;
        }
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
    }

    /**
     * Sets hardware mode from DeviceCompat.isSupported() only when the SystemUtils flag tested
     * here is true. It then marks normal mode, starts position polling and installs the five
     * player callbacks.
     */
    private void initListeners(){
        if (SystemUtils.f) {
            player.setHardwareMode(DeviceCompat.isSupported());
        }
        normalMode.set(true);
        startPositionTimer();

        player.setOnPreparedListener(new MTMVPlayer.g_2() {
            @Override
            public void a(MTMVPlayer mp) {
                Debug.debug(TAG, "MTMVPlayer.onPrepared");
                notifyPrepared();
            }
        });

        player.setOnCompletionListener(new MTMVPlayer.c_2() {
            @Override
            public void a(MTMVPlayer mp) {
                Debug.debug(TAG, "MTMVPlayer.onCompletion");
                // A completion during a save is not passed on, so listeners get onVideoCompleted
                // only for preview playback.
                if (!mp.getSaveMode())
                    notifyVideoCompleted(mp);
            }
        });

        player.setOnInfoListener(new MTMVPlayer.e_2() {
            @Override
            public boolean a(MTMVPlayer mp, int what, int extra) {
                Debug.debug(TAG, "MTMVPlayerManager.onInfo");
                switch (what) {
                    // Auto-start needs four things: the player is out of save mode, startPlay was
                    // true, a listener is set and isSuspended2 returns false. onVideoReady follows
                    // in every case, after onVideoStart when playback was started.
                    case 3:
                        if (!player.getSaveMode() && autoPlay && listener != null && !listener.isSuspended2()) {
                            player.start();
                            notifyVideoStart();
                        }
                        notifyVideoReady();
                        break;
                    // Info code 4 becomes onBufferingStart; every other code is ignored, and the
                    // callback always returns false.
                    case 4:
                        if (listener != null) {
                            listener.onBufferingStart();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        player.setOnSaveInfoListener(new MTMVPlayer.h_2() {

            @Override
            public void onSaveEnded(MTMVPlayer player) {
                Debug.error(TAG, "MTMVPlayerManager.onSaveEnded");
                // normalMode is set back and progress polling stops before the listener hears
                // about the end; onSaveCanceled below follows the same order.
                normalMode.set(true);
                stopSaveTimer();
                notifySaveEnded();
            }

            @Override
            public void onSaveBegan(MTMVPlayer mp) {
                Debug.error(TAG, "MTMVPlayerManager.onSaveBegan");
                // The listener hears first, progress polling starts at 0 ms, and then the player
                // is started to carry out the save.
                notifySaveBegan();
                startSaveTimer();
                mp.start();
            }

            @Override
            public void onSaveCanceled(MTMVPlayer player) {
                normalMode.set(true);
                stopSaveTimer();
                notifySaveCanceled();
                Debug.error(TAG, "MTMVPlayerManager.onSaveCanceled");
            }

            @Override
            public void onSaveSegmentComplete(MTMVPlayer arg0) {
            }

            @Override
            public void onSaveSegmentReady(MTMVPlayer arg0, String arg1) {
            }

        });

        player.setOnErrorListener(new MTMVPlayer.d_2() {
            @Override
            public boolean a(MTMVPlayer mp, int what, int extra) {
                boolean needNotifyError = true;
                Debug.error(TAG, "MTMVPlayerManager.onError what:" + what);
                switch (what) {
                    case 65537:
                        // Only when normalMode was false, that is during a save, is the player
                        // stopped and onStopped sent; in normal mode the code is swallowed with no
                        // callback at all, and the callback returns true either way.
                        if (!normalMode.getAndSet(true)) {
                            Debug.error(TAG, "MTMVPlayerManager.onError what: stop");
                            player.stop();
                            notifyStopped();
                        }
                        needNotifyError = false;
                        break;
                    default:
                        break;
                }
                // Any other error code reaches onError and makes the callback return false.
                if (needNotifyError)
                    notifyError();
                return !needNotifyError;
            }
        });
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        // Does nothing unless playing, so onVideoPause is sent only when a pause actually happens.
        if (player != null && player.isPlaying()) {
            player.pause();
            notifyVideoPause();
        }
    }

    /**
     * Stops both timers and drops the listener. The player itself is left as it is, and the
     * position timer is not restarted afterwards.
     */
    public void release() {
        stopPositionTimer();
        stopSaveTimer();
        if (listener != null)
            listener = null;
    }

    public void clearFrameBuffer() {
        // clear() only resets position and limit; setting the field to null is what drops this
        // manager's reference.
        if (frameBuffer != null) {
            frameBuffer.clear();
            frameBuffer = null;
        }
    }

    public void beginTouchSeek() {
        if (player != null) {
            player.touchSeekBegin();
        }
    }

    public void start() {
        // Unlike togglePlayPause, this sends onVideoStart even when the player was already
        // playing.
        if (player != null) {
            player.start();
            notifyVideoStart();
        }
    }

    public void stop() {
        // Sends no listener callback; onStopped comes only from the error path.
        if(player != null){
            player.stop();
        }
    }

    public void togglePlayPause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                notifyVideoPause();
            }else{
                player.start();
                notifyVideoStart();
            }
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void prepareSave(MTMVTimeLine timeLine, String cachePath) {
        if (timeLine == null || player == null) {
            return;
        }
        // Stops any playback before switching to save mode and setting the output path, then
        // prepares asynchronously. startExport differs: it does not stop the player, it turns
        // hardware mode off, and it logs exceptions.
        normalMode.set(false);
        player.stop();
        player.setSaveMode(true);
        player.setVideSavePath(cachePath);
        player.setTimeLine(timeLine);
        player.prepareAsync();
    }

    public void seekToAccurate(long position) {
        if (player != null) {
            player.seekTo(position, true);
        }
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        // -1 marks the absence of a player.
        return -1L;
    }

    public void setLooping(boolean looping) {
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void allocateFrameBuffer(int width, int height) {
        try {
            // Uses four bytes per pixel in little-endian order; e.g. 720 x 1280 gives 3,686,400
            // bytes. The int product overflows when it passes 2^31 - 1, and allocateDirect then
            // throws; the exception is logged, not rethrown.
            frameBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
        } catch (Exception e) {
            Debug.error(e);
        }
        // The player gets the buffer only when one exists.
        if (frameBuffer != null) {
            player.setFirstFrameSaveBuffer(frameBuffer, width, height, 1);
        }
    }

    public void seekToApproximate(long position) {
        if (player != null) {
            player.seekTo(position, false);
        }
    }

    public void startPlayback(MTMVTimeLine timeLine, boolean startPlay) {
        try {
            // Starts from position 0; exceptions from startPlaybackAt are logged, not rethrown.
            startPlaybackAt(timeLine, 0, startPlay);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void startPlaybackAt(MTMVTimeLine timeLine, long seekTo, boolean startPlay) {
        if (player == null || timeLine == null) {
            return;
        }
        // autoPlay is stored before preparing so the info callback reads the current value. The
        // accurate seek is issued right after prepareAsync, before any prepared callback arrives,
        // and onPrepareStarted is sent last.
        autoPlay = startPlay;
        player.stop();
        player.setTimeLine(timeLine);
        player.setSaveMode(false);
        player.prepareAsync();
        player.seekTo(seekTo, true);
        notifyPrepareStarted();
    }

    public void endTouchSeek(long positionUS) {
        if (player != null) {
            player.touchSeekEnd(positionUS);
        }
    }

    public void startExport(MTMVTimeLine timeLine, String savePath) {
        if (timeLine == null || player == null) {
            return;
        }
        try {
            // Clears normalMode so a later error 65537 stops the player and reports onStopped.
            normalMode.set(false);
            player.setHardwareMode(false);
            player.setSaveMode(true);
            player.setVideSavePath(savePath);
            player.setTimeLine(timeLine);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }
}
