/*
 * Plays one video source into a TextureView that it adds as a centered child, and does all
 * MediaPlayer work on a HandlerThread. load with autoPlay adds the TextureView. Once its surface
 * is available, the worker thread starts and prepareTask builds and prepares the player. start,
 * pause, seekTo and the volume calls are then queued behind it on that thread. Player callbacks
 * hop back through MainThreadHelper.runOnMain to update state and notify the PlayStateListener,
 * while the mediaPlayer field is written on the worker and read from both threads.
 */
package com.elrovio.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrovio.util.MainThreadHelper;
import com.renvozo.library.k.g.IoUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MTVideoView extends FrameLayout implements TextureView.SurfaceTextureListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    /**
     * Set by prepareTask on the worker and set to null by release on the caller's thread. Posted
     * tasks re-check it because release can run between posting and running.
     */
    private MediaPlayer mediaPlayer;
    private String dataSource;
    private Handler handler;
    private HandlerThread handlerThread;
    private TextureView textureView;
    /**
     * The first texture delivered by the TextureView. It is kept so that later deliveries reattach
     * it instead of starting another worker, and it is cleared by release so the next view starts
     * fresh.
     */
    private SurfaceTexture surfaceTexture;
    private int state = PlayState.STATE_IDLE;
    /**
     * Read by prepareTask when the player is built. mute and unmute also apply it to a live
     * player.
     */
    private boolean muted;
    /**
     * Applied only when a player is prepared, so setNeedLoop affects the next load, not the
     * current one.
     */
    private boolean needLoop = true;
    private boolean needChangeViewSize = true;
    private PlayStateListener playStateListener;

    public MTVideoView(@NonNull Context context) {
        super(context, null);
    }

    public MTVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MTVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reports INITIALIZED before any surface exists, then swaps in a fresh TextureView.
     * Preparation begins only when that view's surface reaches onSurfaceTextureAvailable.
     */
    private void setupTextureView() {
        state = PlayState.STATE_INITIALIZED;
        notifyStateChanged();
        if (textureView != null) {
            removeView(textureView);
        }
        textureView = new TextureView(getContext().getApplicationContext());
        textureView.setSurfaceTextureListener(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(textureView, params);
    }

    /**
     * Each call replaces handler and handlerThread. prepareTask is the first task queued, so every
     * later post runs after prepare has returned.
     */
    private void startWorkerThread() {
        handlerThread = new HandlerThread("VideoView");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        postToWorker(prepareTask);
    }

    private void notifyStateChanged() {
        if (playStateListener != null) {
            playStateListener.onStateChanged(state);
        }
    }

    /**
     * Runs once per rendered frame. It reads the duration on the main thread and skips the update
     * when MediaPlayer reports a negative duration, meaning none is known yet.
     */
    private void notifyProgress() {
        MainThreadHelper.runOnMain(() -> {
            if (playStateListener == null || mediaPlayer == null) {
                return;
            }
            int total = mediaPlayer.getDuration();
            if (total < 0) {
                return;
            }
            if (mediaPlayer != null) {
                playStateListener.onProgressChanged(total, mediaPlayer.getCurrentPosition());
            }
        });
    }
    @MTVideoView.PlayState
    public int getCurrentState() {
        return state;
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }
    /**
     * Tears down the old player first, then reports IDLE. With autoPlay, state moves straight on
     * to INITIALIZED and a TextureView is added, which leads to preparation; playback itself still
     * waits for start.
     */
    public void load(String url, boolean autoPlay) {
        dataSource = url;
        release();
        state = PlayState.STATE_IDLE;
        notifyStateChanged();
        if (autoPlay) {
            setupTextureView();
        }
    }

    /**
     * Returns early unless a worker and a player both exist, so a view whose surface never arrived
     * keeps its TextureView attached.
     */
    public void release() {
        if (handler==null|| handlerThread==null || mediaPlayer == null) {
            return;
        }
        // Copied to locals because the fields are nulled below or replaced by a later load; the
        // posted task frees exactly these two.
        final MediaPlayer tmp = mediaPlayer;
        final HandlerThread tmpThread = handlerThread;
        // A prepareTask that has not run yet is dropped, so no player is built for a view being
        // torn down.
        handler.removeCallbacks(prepareTask);
        surfaceTexture = null;
        // Runs after any tasks already queued, and quitting in the same task makes it the thread's
        // last. handler stays set, but postToWorker stops posting once the thread is no longer
        // alive.
        postToWorker(() -> {
            if (tmp != null) {
                tmp.release();
                tmpThread.quit();
            }
        });
        mediaPlayer = null;
        if (textureView != null) {
            // Detaching the listener first keeps the removed view's surface callbacks from
            // reaching this instance.
            textureView.setSurfaceTextureListener(null);
            removeView(textureView);
        }
    }

    /**
     * An IDLE view is released instead of paused. Otherwise PAUSED is reported only if the player
     * was actually playing when the worker ran the task.
     */
    public void pause() {
        if (state == PlayState.STATE_IDLE) {
            release();
            return;
        }
        if (handler == null) {
            return;
        }
        postToWorker(() -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                MainThreadHelper.runOnMain(() -> {
                    state = PlayState.STATE_PAUSED;
                    notifyStateChanged();
                });
            }
        });
    }

    /**
     * The flag is stored even without a worker, so a later prepareTask starts silent. With a
     * worker, the volume change queues behind any pending preparation.
     */
    public void mute() {
        muted = true;
        if (handler == null) {
            return;
        }
        postToWorker(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0, 0);
            }
        });
    }

    public void unmute() {
        muted = false;
        if (handler == null) {
            return;
        }
        postToWorker(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1, 1);
            }
        });
    }

    /**
     * Queued behind prepareTask, so calling start right after the surface appears still runs after
     * prepare. STARTED is reported on the main thread together with a white background.
     */
    public void start() {
        if (handler == null) {
            return;
        }
        postToWorker(() -> {
            if (mediaPlayer == null || handler ==null) {
                return;
            }
            mediaPlayer.start();
            MainThreadHelper.runOnMain(() -> {
                state = PlayState.STATE_STARTED;
                setBackgroundColor(Color.WHITE);
                notifyStateChanged();
            });
        });
    }

    public void setNeedLoop(boolean loop) {
        needLoop = loop;
    }

    /**
     * Works like load without autoPlay: the source is stored and old playback is torn down, but no
     * TextureView is added, so nothing prepares.
     */
    public void setDataSource(String dataSource) {
        load(dataSource, false);
    }

    public void seekTo(int position) {
        if (mediaPlayer == null || handler == null) {
            return;
        }
        postToWorker(() -> {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.seekTo(position);
        });
    }

    public void setOnPlayStateChangeListener(PlayStateListener listener) {
        playStateListener = listener;
    }

    /**
     * The first delivery keeps the texture and starts the worker. Later deliveries, such as after
     * the view is detached and reattached, put the kept texture back so the player's existing
     * Surface keeps drawing into it.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            startWorkerThread();
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture, which is what lets it
     * be reattached above.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        notifyProgress();
    }

    /**
     * The player was created on the worker, so its callbacks arrive on that thread's looper. Each
     * one moves its state change to the main thread.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        MainThreadHelper.runOnMain(() -> {
            state = PlayState.STATE_PREPARED;
            notifyStateChanged();
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        MainThreadHelper.runOnMain(() -> {
            state = PlayState.STATE_COMPLETED;
            notifyStateChanged();
        });
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        MainThreadHelper.runOnMain(() -> {
            state = PlayState.STATE_ERROR;
            notifyStateChanged();
        });
        return true;
    }

    // Runs the task on the worker thread while it is alive.
    private void postToWorker(Runnable runnable) {
        // handler and handlerThread are assigned together, so tasks posted before
        // startWorkerThread or after the thread ends are silently dropped.
        if (handler != null && handlerThread.isAlive()) {
            handler.post(runnable);
        }
    }

    /**
     * Builds and prepares a new player for dataSource on the worker. Volume and looping take the
     * values muted and needLoop hold at this moment.
     */
    Runnable prepareTask = () -> {
        AssetFileDescriptor fd = null;
        try {
            mediaPlayer = new MediaPlayer();
            if (muted) {
                mediaPlayer.setVolume(0, 0);
            } else {
                mediaPlayer.setVolume(1, 1);
            }
            mediaPlayer.setLooping(needLoop);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            // An existing file path or a network URL goes to MediaPlayer as is. Anything else is
            // opened as an asset name, passing the descriptor's offset and length because the
            // asset may sit inside the APK.
            if (com.renvozo.library.k.g.FileUtils.exists(dataSource) || URLUtil.isNetworkUrl(dataSource)) {
                mediaPlayer.setDataSource(dataSource);
            } else {
                fd = getContext().getAssets().openFd(dataSource);
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
            // Fits the video inside the view by shrinking one dimension while the other stays
            // MATCH_PARENT and gravity centers it. A 1920x1080 video in a 1080x1920 view is wider,
            // so height becomes 1080*1080/1920 = 607. A 720x1280 video in a 1080x1080 view gives
            // width 1080*720/1280 = 607.
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                if (!needChangeViewSize || width == 0 || height == 0) {
                    return;
                }
                MainThreadHelper.runOnMain(() -> {
                    ViewGroup.LayoutParams params = textureView.getLayoutParams();
                    int parentWidth = getWidth();
                    int parentHeight = getHeight();
                    if ((((float)width)/height) > (((float)parentWidth)/parentHeight)) {
                        params.height = parentWidth * height / width;
                    } else {
                        params.width = parentHeight * width / height;
                    }
                    textureView.setLayoutParams(params);
                });
            });
            // prepare is synchronous: the worker blocks until the source is ready, and onPrepared
            // then follows.
            mediaPlayer.setSurface(new Surface(surfaceTexture));
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // MediaPlayer allows the descriptor to be closed once setDataSource returns.
            IoUtils.closeQuietly(fd);
        }
    };

    /**
     * A source-only IntDef, so lint checks annotated ints but nothing is checked at run time. IDLE
     * is -1 and the others run from 0 to 5 in lifecycle order.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PlayState.STATE_COMPLETED, PlayState.STATE_ERROR, PlayState.STATE_IDLE, PlayState.STATE_INITIALIZED, PlayState.STATE_PREPARED,
    PlayState.STATE_PAUSED, PlayState.STATE_STARTED})
    public @interface PlayState {
        int STATE_IDLE = -1;
        int STATE_INITIALIZED = 0;
        int STATE_PREPARED = 1;
        int STATE_STARTED = 2;
        int STATE_PAUSED = 3;
        int STATE_COMPLETED = 4;
        int STATE_ERROR = 5;
    }

    public void setNeedChangeViewSize(boolean value) {
        needChangeViewSize = value;
    }

    /**
     * Both methods are called on the main thread. onProgressChanged gives the total and current
     * position in milliseconds, as MediaPlayer reports them.
     */
    public interface PlayStateListener {
        void onStateChanged(@MTVideoView.PlayState int playState);

        void onProgressChanged(int total, int current);
    }
}
