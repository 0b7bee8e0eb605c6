package com.elrovio.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.renvozo.library.util.Debug.Debug;

/**
 * Plays a looping, muted video (a url or a local file) on a TextureView. Mode 1 fits the video
 * inside the view, mode 2 crops it to fill the view. The callback given with the source runs when
 * the first frame is drawn.
 */
public class VideoPlayView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public interface OnTextureAvailableListener {
        void onTextureAvailable();
    }

    private static final String TAG = "VideoPlayView";
    public static final int MODE_FIT = 1;
    public static final int MODE_CROP = 2;

    private final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String pendingUrl;
    private Runnable pendingCallback;
    private int mode = MODE_FIT;
    private boolean looping = true;
    private OnTextureAvailableListener onTextureAvailableListener;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnTextureAvailableListener(OnTextureAvailableListener listener) {
        this.onTextureAvailableListener = listener;
        if (listener != null && textureView.isAvailable()) {
            listener.onTextureAvailable();
        }
    }

    /** Sets the source; it plays as soon as the surface exists. */
    public void setVideoUrl(String url, Runnable onFirstFrame) {
        pendingUrl = url;
        pendingCallback = onFirstFrame;
        if (surface != null) {
            start();
        }
    }

    public void playVideo(String url, Runnable onFirstFrame) {
        setVideoUrl(url, onFirstFrame);
    }

    public void playDownloadedVideo(String path, Runnable onFirstFrame) {
        setVideoUrl(path, onFirstFrame);
    }

    public void startVideo(String url, Runnable onFirstFrame) {
        setVideoUrl(url, onFirstFrame);
    }

    public void loadWithCallback(String url, Runnable onFirstFrame) {
        setVideoUrl(url, onFirstFrame);
    }

    /** Whether the video starts over at its end (the default); takes effect from the next start. */
    public void setNeedLooping(boolean looping) {
        this.looping = looping;
    }

    private void start() {
        releasePlayer();
        if (pendingUrl == null) {
            return;
        }
        final Runnable callback = pendingCallback;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(pendingUrl);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(looping);
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> applyTransform(width, height));
            mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && callback != null) {
                    callback.run();
                }
                return false;
            });
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Debug.error(TAG, "play error " + what + "/" + extra);
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Debug.error(TAG, e);
            releasePlayer();
        }
    }

    private void applyTransform(int videoWidth, int videoHeight) {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float sx = (float) viewWidth / videoWidth;
        float sy = (float) viewHeight / videoHeight;
        float scale = mode == MODE_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix matrix = new Matrix();
        // The texture is stretched to the view first; scale it back to the video's aspect.
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(matrix);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                Debug.error(TAG, e);
            }
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (onTextureAvailableListener != null) {
            onTextureAvailableListener.onTextureAvailable();
        }
        start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (mediaPlayer != null) {
            applyTransform(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        releasePlayer();
        super.onDetachedFromWindow();
    }
}
