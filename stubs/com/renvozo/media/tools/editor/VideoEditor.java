// Stand-in for the vendor video editor (media tools, native, not served by any registry; no .so here).
// Reads a video's size and duration with MediaMetadataRetriever (or, for the camera SDK stand-in's clip, a zip of
// JPEG frames with its length in ms as comment, from the clip itself) and joins videos with MediaExtractor/MediaMuxer
// (such clips by copying their frames, each later clip's frame times shifted by the lengths before it).
package com.renvozo.media.tools.editor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class VideoEditor {
    private final Context context;
    private boolean opened;
    private int width;
    private int height;
    private int rotation;
    private double durationSeconds;

    public VideoEditor(Context context) {
        this.context = context;
    }

    public boolean open(String path) {
        opened = false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            durationSeconds = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0;
            opened = width > 0 && height > 0;
        } catch (RuntimeException e) {
            opened = false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (!opened) {
            openClip(path);
        }
        return opened;
    }

    /** The camera SDK stand-in's clip, which no platform reader knows: the first frame's size, the comment's length. */
    private void openClip(String path) {
        try (ZipFile clip = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> frames = clip.entries();
            if (!frames.hasMoreElements()) {
                return;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = clip.getInputStream(frames.nextElement())) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            width = bounds.outWidth;
            height = bounds.outHeight;
            rotation = 0;
            durationSeconds = parse(clip.getComment()) / 1000.0;
            opened = width > 0 && height > 0;
        } catch (IOException | RuntimeException e) {
            opened = false;
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    /** Width as shown (rotation applied). */
    public int getShowWidth() {
        return rotation % 180 == 0 ? width : height;
    }

    public int getShowHeight() {
        return rotation % 180 == 0 ? height : width;
    }

    /** Duration in seconds. */
    public double getVideoDuration() {
        return durationSeconds;
    }

    public void close() {
        opened = false;
    }

    /** The camera SDK stand-in's clips: their frames in order, each clip's times after the lengths before it. */
    private static boolean concatClips(ConcatRequest request) {
        long offset = 0;
        byte[] buffer = new byte[64 * 1024];
        // The first input is opened before the output, so that other videos go to the muxer with no output written.
        try (ZipFile first = new ZipFile(request.getInputPaths().get(0));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(request.getOutputPath()))) {
            for (String path : request.getInputPaths()) {
                try (ZipFile clip = new ZipFile(path)) {
                    for (Enumeration<? extends ZipEntry> frames = clip.entries(); frames.hasMoreElements(); ) {
                        ZipEntry frame = frames.nextElement();
                        out.putNextEntry(new ZipEntry(offset + parse(frame.getName().replace(".jpg", "")) + ".jpg"));
                        try (InputStream in = clip.getInputStream(frame)) {
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        out.closeEntry();
                    }
                    offset += parse(clip.getComment());
                }
            }
            out.setComment(String.valueOf(offset));
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Joins the inputs, one after the other, into the output (tracks of the first input decide the layout). */
    public boolean concatVideo(ConcatRequest request) {
        if (request == null || request.getInputPaths().isEmpty() || request.getOutputPath() == null) {
            return false;
        }
        if (concatClips(request)) {
            return true;
        }
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(request.getOutputPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<String, Integer> trackByMime = new HashMap<>();
            MediaExtractor first = new MediaExtractor();
            first.setDataSource(request.getInputPaths().get(0));
            for (int i = 0; i < first.getTrackCount(); i++) {
                MediaFormat format = first.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                String kind = mime != null && mime.startsWith("video/") ? "video" : "audio";
                if (!trackByMime.containsKey(kind)) {
                    trackByMime.put(kind, muxer.addTrack(format));
                }
            }
            first.release();
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long offsetUs = 0;
            for (String path : request.getInputPaths()) {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(path);
                long lastUs = 0;
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    Integer target = trackByMime.get(mime != null && mime.startsWith("video/") ? "video" : "audio");
                    if (target == null) continue;
                    extractor.selectTrack(i);
                    while (true) {
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) break;
                        info.set(0, size, offsetUs + extractor.getSampleTime(), extractor.getSampleFlags());
                        muxer.writeSampleData(target, buffer, info);
                        lastUs = Math.max(lastUs, extractor.getSampleTime());
                        extractor.advance();
                    }
                    extractor.unselectTrack(i);
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                }
                extractor.release();
                offsetUs += lastUs + 33_000;
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
