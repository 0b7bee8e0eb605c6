// Stand-in for the vendor image-effect core library (com.renvozo.core, native, not served by any registry; no .so here).
// Converts a video clip to an animated GIF: frames are taken with MediaMetadataRetriever (or from the camera SDK
// stand-in's clip, a zip of JPEG frames, which no platform reader knows) and written with a
// small GIF89a encoder (global 6x6x6 colour cube, no LZW compression beyond clear codes).
package com.renvozo.core.mtgif;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MTGif {
    public enum GIFSpeed {
        Speed_Slow(2f), Speed_Normal(1f), Speed_Fast(0.5f);
        final float delayFactor;

        GIFSpeed(float delayFactor) {
            this.delayFactor = delayFactor;
        }
    }

    private static final int FRAME_MS = 100;

    /** The whole video (10 frames per second) as a width x height GIF (scale unused); false when nothing could be read or written. */
    public static boolean convertVideo2Gif(String videoPath, String gifPath, int width, int height,
                                           GIFSpeed speed, float scale) {
        if (videoPath == null || gifPath == null || width <= 0 || height <= 0) return false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(gifPath))) {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationMs = duration == null ? 0 : Long.parseLong(duration);
            int written = 0;
            int delay = Math.round(FRAME_MS * (speed == null ? 1f : speed.delayFactor) / 10f);
            for (long t = 0; t < durationMs; t += FRAME_MS) {
                Bitmap frame = retriever.getFrameAtTime(t * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame == null) continue;
                frame = Bitmap.createScaledBitmap(frame, width, height, true);
                if (written == 0) writeHeader(out, width, height);
                writeFrame(out, frame, delay);
                written++;
            }
            if (written == 0) written = writeClipFrames(videoPath, out, width, height, delay);
            if (written == 0) return false;
            out.write(0x3B);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The camera SDK stand-in's clip (a zip of JPEG frames, one per 100 ms), which no platform reader knows. */
    private static int writeClipFrames(String videoPath, OutputStream out, int width, int height, int delay) throws IOException {
        int written = 0;
        try (java.util.zip.ZipFile clip = new java.util.zip.ZipFile(videoPath)) {
            for (java.util.Enumeration<? extends java.util.zip.ZipEntry> e = clip.entries(); e.hasMoreElements(); ) {
                Bitmap frame;
                try (java.io.InputStream in = clip.getInputStream(e.nextElement())) {
                    frame = android.graphics.BitmapFactory.decodeStream(in);
                }
                if (frame == null) continue;
                if (written == 0) writeHeader(out, width, height);
                writeFrame(out, Bitmap.createScaledBitmap(frame, width, height, true), delay);
                written++;
            }
        } catch (java.util.zip.ZipException e) {
            return 0;
        }
        return written;
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(v & 0xFF);
        out.write((v >> 8) & 0xFF);
    }

    private static void writeHeader(OutputStream out, int w, int h) throws IOException {
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(out, w);
        writeShort(out, h);
        out.write(0xF7); // global colour table, 8 bits, 256 entries
        out.write(0);
        out.write(0);
        for (int i = 0; i < 256; i++) {
            int c = Math.min(i, 215);
            out.write((c / 36) * 51);
            out.write(((c / 6) % 6) * 51);
            out.write((c % 6) * 51);
        }
        out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        out.write(new byte[]{0x03, 0x01, 0x00, 0x00, 0x00});
    }

    private static void writeFrame(OutputStream out, Bitmap frame, int delay) throws IOException {
        int w = frame.getWidth(), h = frame.getHeight();
        out.write(new byte[]{0x21, (byte) 0xF9, 0x04, 0x00});
        writeShort(out, delay);
        out.write(0);
        out.write(0);
        out.write(0x2C);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, w);
        writeShort(out, h);
        out.write(0);
        out.write(8); // LZW minimum code size
        int[] px = new int[w * h];
        frame.getPixels(px, 0, w, 0, 0, w, h);
        // Uncompressed LZW: 9-bit codes, a clear code before every 254 pixels keeps the code size fixed.
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        int bitBuf = 0, bitCount = 0, sinceClear = 254;
        for (int i = 0; i <= px.length; i++) {
            int code;
            if (i == px.length) {
                code = 257;
            } else if (sinceClear == 254) {
                code = 256;
                sinceClear = 0;
                i--;
            } else {
                int c = px[i];
                code = ((c >> 16) & 0xFF) * 6 / 256 * 36 + ((c >> 8) & 0xFF) * 6 / 256 * 6 + (c & 0xFF) * 6 / 256;
                sinceClear++;
            }
            bitBuf |= code << bitCount;
            bitCount += 9;
            while (bitCount >= 8) {
                data.write(bitBuf & 0xFF);
                bitBuf >>>= 8;
                bitCount -= 8;
            }
        }
        if (bitCount > 0) data.write(bitBuf & 0xFF);
        byte[] bytes = data.toByteArray();
        for (int off = 0; off < bytes.length; off += 255) {
            int len = Math.min(255, bytes.length - off);
            out.write(len);
            out.write(bytes, off, len);
        }
        out.write(0);
    }
}
