/*
 * Plays a video from a local file path, network URL or asset name on a TextureView, with an
 * ImageView cover stacked above it. start stores the path, builds the MediaPlayer and its
 * HandlerThread, and calls play, which posts parseVideoFile to that thread only once the surface
 * exists. If the surface arrives later, onSurfaceTextureAvailable runs play because start set
 * isPlayAfterAvailable. Every state change goes through stateChanged to currentState and
 * onPlayListener, while pause, resume and release post their player calls to the media thread.
 */
package com.elrovio.widget

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.IntDef
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils2
import com.renvozo.library.util.io.FileUtils
import com.renvozo.library.util.io.IoUtils
import com.renvozo.library.util.Debug.Debug

class VideoPlayComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
        TextureView.SurfaceTextureListener, MediaPlayer.OnErrorListener {
    interface OnPlayChangeListener {
        fun onPlayStateChanged(@State playState: Int)
        fun onPlayAction(@State playState: Int)
    }

    /**
     * Source-retained marker limiting annotated ints to these constants; STATE_IDLE is -1, the
     * value start passes directly.
     */
    @IntDef(State.STATE_IDLE, State.STATE_INITIAL, State.STATE_PREPARED, State.STATE_PLAYING, State.STATE_PAUSED, State.STATE_COMPLETED, State.STATE_ERROR)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
    annotation class State {
        companion object {
            const val STATE_IDLE = -1 //初始的状态
            const val STATE_INITIAL = 0 //正在初始化状态
            const val STATE_PREPARED = 1 //播放器准备,缓冲完成状态
            const val STATE_PLAYING = 2 //正在播放状态
            const val STATE_PAUSED = 3 //播放暂停状态
            const val STATE_COMPLETED = 4 //播放完成状态
            const val STATE_ERROR = 5 //发生异常,播放错误的状态
        }
    }

    private val textureView: TextureView
    private var isSurfacePrepared: Boolean = false
    /**
     * Cleared by start, set by the prepared listener, and required by resume before restarting the
     * player.
     */
    private var isMediaPrepared: Boolean = false
    private val ivCover: ImageView
    /**
     * Held only until parseVideoFile attaches surface to the player, then nulled so later loads
     * skip setSurface.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var mediaPlayer: MediaPlayer? = null
    private var mediaHandlerThread: HandlerThread? = null
    private var mediaHandle: Handler? = null
    private val onPreparedListener: MediaPlayer.OnPreparedListener
    private val onCompletionListener: MediaPlayer.OnCompletionListener
    var videoLoop = false
    private var isPlayAfterAvailable = false
    var videoPath: String? = null

    @State
    var currentState = State.STATE_IDLE

    var onPlayListener: OnPlayChangeListener? = null

    init {
        textureView = TextureView(context)
        textureView.setBackground(null)
        textureView.setSurfaceTextureListener(this)
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT))

        ivCover = ImageView(context)
        ViewUtils2.show(ivCover)
        addView(ivCover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Runs after preparation: marks the media ready, reports PREPARED, starts the player and
        // reports PLAYING.
        onPreparedListener = MediaPlayer.OnPreparedListener { mp ->
            isMediaPrepared = true
            stateChanged(State.STATE_PREPARED)
            mp.start()
            ViewUtils2.log("onPreparedListener", "dev")
            stateChanged(State.STATE_PLAYING)

            // hide the cover shortly after playback has started
            ivCover.postDelayed({ ViewUtils2.hide(ivCover) }, 250)
        }


        onCompletionListener = MediaPlayer.OnCompletionListener { stateChanged(State.STATE_COMPLETED) }
    }

    /**
     * Does nothing while a player exists; release nulls mediaPlayer, so the next start builds a
     * new player and thread.
     */
    private fun createMedia() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setOnPreparedListener(onPreparedListener)
            mediaPlayer?.setOnCompletionListener(onCompletionListener)

            mediaPlayer?.setOnErrorListener(this)
            //@MediaPlayer-thread
            mediaHandlerThread = HandlerThread("VideoPlayComponent")
            mediaHandlerThread?.start()
            mediaHandle = Handler(mediaHandlerThread?.looper)
        }
    }

    private fun play() {
        if (isSurfacePrepared) {
            stateChanged(State.STATE_INITIAL)
            runOnMediaThread {
                //非主线程
                parseVideoFile(videoPath)
            }
        }
    }

    /**
     * Called from a task on the media thread itself; pending posts are dropped and the looper
     * stops after that task.
     */
    private fun releaseThread() {
        mediaHandle?.removeCallbacksAndMessages(null)
        mediaHandlerThread?.quit()
        mediaHandlerThread = null
        mediaHandle = null
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        this.surfaceTexture = surface
        this.surface = Surface(surface)
        this.isSurfacePrepared = true
        if (isPlayAfterAvailable) {
            play()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Returning true leaves releasing the SurfaceTexture to the TextureView rather than this
     * class.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    /**
     * May be called from the media thread; currentState is assigned inside the runnable given to
     * MainThreadHelper.runOnMain together with the listener call, keeping the two in step.
     */
    private fun stateChanged(@State state: Int) {
        ViewUtils2.log("stateChanged = " + state, "dev")
        MainThreadHelper.runOnMain(Runnable {
            currentState = state
            onPlayListener?.onPlayStateChanged(currentState)
        })
    }

    /**
     * Guarded twice: by currentState here and by isPlaying on the media thread, since the player
     * may have stopped before the task runs.
     */
    fun pause() {
        if (currentState != State.STATE_PLAYING) {
            return
        }

        mediaPlayer?.let {
            runOnMediaThread {
                if (it.isPlaying) {
                    it.pause()
                    stateChanged(State.STATE_PAUSED)
                }
            }
        }
    }

    /**
     * Player is stopped and released before the surface, then the thread ends; with no
     * mediaHandle, nothing is posted or released.
     */
    fun release() {
        mediaHandle?.post {
            //@MediaPlayer-thread
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            surface?.release()
            surface = null
            releaseThread()
        }
    }

    /**
     * Only acts from STATE_PAUSED, and the posted task restarts the player only if it is stopped
     * and prepared.
     */
    fun resume() {
        if (currentState != State.STATE_PAUSED) {
            return
        }
        mediaPlayer?.let {
            runOnMediaThread {
                if (!it.isPlaying && isMediaPrepared) {
                    it.start()
                    stateChanged(State.STATE_PLAYING)
                }
            }
        }

    }


    /**
     * Null or empty path returns at once, leaving the state at the STATE_INITIAL that play
     * reported.
     */
    private fun parseVideoFile(path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }

        var fileDescriptor: AssetFileDescriptor? = null
        try {
            if (surfaceTexture != null) {
                mediaPlayer?.setSurface(surface)
                surfaceTexture = null
            }
            // Reset returns the player to its idle state so a new data source can be set, even
            // when one was loaded before.
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            // Example: "intro.mp4" is neither an existing file nor a network URL, so it is opened
            // from the app's assets with its offset and length.
            if (FileUtils.isFileExist(path) || URLUtil.isNetworkUrl(path)) {
                mediaPlayer?.setDataSource(path!!)
            } else {
                // not a file or network url: load from assets
                fileDescriptor = context.assets.openFd(path!!)
                mediaPlayer?.setDataSource(fileDescriptor!!.fileDescriptor, fileDescriptor!!.startOffset,
                        fileDescriptor!!.length)
            }
            // Synchronous, so the media thread blocks until the player is ready; errors are
            // logged and reported as STATE_ERROR.
            mediaPlayer?.prepare() // 缓冲
            isPlayAfterAvailable = true

        } catch (e: Exception) {
            Debug.printException(e)
            stateChanged(State.STATE_ERROR)
        } finally {
            IoUtils.close(fileDescriptor)
        }
    }

    /**
     * Posts only while the thread is alive; after release, pause and resume tasks are silently
     * dropped.
     */
    private fun runOnMediaThread(runnable: () -> Unit) {
        if (mediaHandlerThread != null && mediaHandlerThread!!.isAlive) {
            mediaHandle?.post(runnable)
        }
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        stateChanged(State.STATE_ERROR)
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener.
        return true
    }

    /**
     * State is reset to -1 (STATE_IDLE) first; if the surface is not ready yet, play posts nothing
     * and the flag set here defers it to onSurfaceTextureAvailable.
     */
    fun start(videoPath: String) {
        stateChanged(-1)
        isMediaPrepared = false
        this.videoPath = videoPath
        createMedia()
        isPlayAfterAvailable = true;
        play()
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

}
