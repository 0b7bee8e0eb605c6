// Stand-in for the vendor image-effect core library (com.renvozo.core.processor, native, not served by any registry; no .so here).
// Blurs in Java (box blur, mosaic); the lens-style effects (defocus, motion, zoom) fall back to the same box blur.
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

public class BlurProcessor {

    /** Box blur of radius r over the ARGB pixels, in place (two passes: rows, then columns). */
    static void boxBlur(int[] px, int w, int h, int r) {
        if (r <= 0) return;
        int[] tmp = new int[px.length];
        for (int pass = 0; pass < 2; pass++) {
            int[] src = pass == 0 ? px : tmp, dst = pass == 0 ? tmp : px;
            int lines = pass == 0 ? h : w, len = pass == 0 ? w : h;
            for (int l = 0; l < lines; l++) {
                for (int i = 0; i < len; i++) {
                    long a = 0, rr = 0, g = 0, b = 0;
                    int n = 0;
                    for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                        int c = src[pass == 0 ? l * w + k : k * w + l];
                        a += c >>> 24; rr += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
                        n++;
                    }
                    dst[pass == 0 ? l * w + i : i * w + l] =
                            (int) (a / n) << 24 | (int) (rr / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                }
            }
        }
    }

    private static Bitmap blurred(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        boxBlur(px, w, h, radius);
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private static boolean blurNative(NativeBitmap bitmap, int radius) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0) return false;
        bitmap.setImage(blurred(bitmap.getImage(), Math.max(1, radius)));
        return true;
    }

    public static boolean stackBlur_bitmap(Bitmap bitmap, int radius) {
        return stackBlur_bitmap(bitmap, radius, false);
    }

    /** Blurs a mutable bitmap in place. */
    public static boolean stackBlur_bitmap(Bitmap bitmap, int radius, boolean neon) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) return false;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        boxBlur(px, w, h, radius);
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return true;
    }

    public static boolean stackBlur(NativeBitmap bitmap, int radius) {
        return blurNative(bitmap, radius);
    }

    public static boolean motionBlur(NativeBitmap bitmap, float angle, int distance) {
        return blurNative(bitmap, distance);
    }

    public static boolean radiusZoomBlur(NativeBitmap bitmap, int block) {
        return blurNative(bitmap, block);
    }

    /** Fills each block x block square with its top-left pixel. */
    public static boolean mosaicBlock(NativeBitmap bitmap, int block) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0) return false;
        if (block <= 1) return true;
        Bitmap image = bitmap.getImage();
        int w = image.getWidth(), h = image.getHeight();
        int[] px = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                px[y * w + x] = px[(y - y % block) * w + (x - x % block)];
            }
        }
        bitmap.setImage(Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888));
        return true;
    }

    /** Blurs the background: the blurred image shows where the body mask is dark. */
    public static boolean defocus(NativeBitmap bitmap, FaceData face, NativeBitmap bodyMask, String kernelPath,
                                  String lutPath, int type, float degree, int radius) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0) return false;
        Bitmap source = bitmap.getImage();
        Bitmap blur = blurred(source, Math.max(1, radius));
        if (bodyMask == null || bodyMask.getWidth() <= 0) {
            bitmap.setImage(blur);
            return true;
        }
        int w = source.getWidth(), h = source.getHeight();
        int[] s = new int[w * h], b = new int[w * h], m = new int[w * h];
        source.getPixels(s, 0, w, 0, 0, w, h);
        blur.getPixels(b, 0, w, 0, 0, w, h);
        Bitmap.createScaledBitmap(bodyMask.getImage(), w, h, true).getPixels(m, 0, w, 0, 0, w, h);
        for (int i = 0; i < s.length; i++) {
            float keep = ((m[i] >> 16) & 0xFF) / 255f;
            int out = 0xFF000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                int c = Math.round(((b[i] >> shift) & 0xFF) * (1 - keep) + ((s[i] >> shift) & 0xFF) * keep);
                out |= c << shift;
            }
            s[i] = out;
        }
        bitmap.setImage(Bitmap.createBitmap(s, w, h, Bitmap.Config.ARGB_8888));
        return true;
    }
}
