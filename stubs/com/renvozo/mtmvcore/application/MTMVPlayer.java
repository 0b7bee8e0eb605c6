// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
// The timeline player. Without the native decoder it shows no frames; it keeps position and state, reports
// a prepared timeline with a video as rendering (info 3), and an export (save mode) copies the timeline's
// source video to the save path, reporting began/ended.
package com.renvozo.mtmvcore.application;

import android.os.Handler;
import android.os.Looper;

import com.renvozo.media.mtmvcore.MTMVTimeLine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class MTMVPlayer {
    /** Prepared. */
    public interface g_2 {
        void a(MTMVPlayer mp);
    }

    /** Completed. */
    public interface c_2 {
        void a(MTMVPlayer mp);
    }

    /** Info (what, extra). */
    public interface e_2 {
        boolean a(MTMVPlayer mp, int what, int extra);
    }

    /** Error (what, extra). */
    public interface d_2 {
        boolean a(MTMVPlayer mp, int what, int extra);
    }

    /** Save progress. */
    public interface h_2 {
        void onSaveBegan(MTMVPlayer mp);

        void onSaveEnded(MTMVPlayer mp);

        void onSaveCanceled(MTMVPlayer mp);

        void onSaveSegmentComplete(MTMVPlayer mp);

        void onSaveSegmentReady(MTMVPlayer mp, String path);
    }

    public static final int MEDIA_ERROR_SAVE = 1;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private g_2 preparedListener;
    private c_2 completionListener;
    private e_2 infoListener;
    private d_2 errorListener;
    private h_2 saveListener;
    private MTMVTimeLine timeLine;
    private boolean saveMode;
    private String savePath;
    private boolean playing;
    private boolean looping;
    private boolean hardwareMode;
    private float volume = 1f;
    private long position;

    public void setOnPreparedListener(g_2 l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(c_2 l) {
        completionListener = l;
    }

    public void setOnInfoListener(e_2 l) {
        infoListener = l;
    }

    public void setOnErrorListener(d_2 l) {
        errorListener = l;
    }

    public void setOnSaveInfoListener(h_2 l) {
        saveListener = l;
    }

    public void setTimeLine(MTMVTimeLine timeLine) {
        this.timeLine = timeLine;
    }

    public void setSaveMode(boolean saveMode) {
        this.saveMode = saveMode;
    }

    public boolean getSaveMode() {
        return saveMode;
    }

    public void setVideSavePath(String path) {
        savePath = path;
    }

    public void setHardwareMode(boolean hardware) {
        hardwareMode = hardware;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public long getDuration() {
        return timeLine == null ? 0 : timeLine.getDuration();
    }

    public long getCurrentPosition() {
        return position;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Prepares on the main thread; in save mode the export follows. */
    public void prepareAsync() {
        handler.post(() -> {
            if (preparedListener != null) {
                preparedListener.a(this);
            }
            if (saveMode) {
                export();
            } else if (infoListener != null && timeLine != null && timeLine.getSourcePath() != null) {
                infoListener.a(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        });
    }

    private void export() {
        if (saveListener != null) {
            saveListener.onSaveBegan(this);
        }
        String source = timeLine == null ? null : timeLine.getSourcePath();
        boolean ok = source != null && savePath != null && copy(new File(source), new File(savePath));
        if (ok) {
            position = getDuration();
            if (saveListener != null) {
                saveListener.onSaveEnded(this);
            }
        } else if (errorListener != null) {
            errorListener.a(this, MEDIA_ERROR_SAVE, 0);
        }
    }

    private static boolean copy(File from, File to) {
        if (!from.isFile()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    public void seekTo(long positionUs, boolean accurate) {
        position = Math.max(0, Math.min(positionUs, getDuration()));
    }

    public void touchSeekBegin() {
        playing = false;
    }

    public void touchSeekEnd(long positionUs) {
        seekTo(positionUs, true);
    }

    /** Buffer for the first frame of the saved video (nothing is decoded here). */
    public void setFirstFrameSaveBuffer(ByteBuffer buffer, int width, int height, int format) {
    }

    /** Writes the current frame; without a decoder the buffer is left as it is. */
    public void getCurrentFrame(ByteBuffer buffer, int width, int height, int bytesPerPixel) {
    }
}
