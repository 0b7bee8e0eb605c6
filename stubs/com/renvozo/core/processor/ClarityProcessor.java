// Stand-in for the vendor image-effect core library (com.renvozo.core.processor, native, not served by any registry; no .so here).
// Computes the gray (luminance) data and a tile histogram in Java; no native blur.
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.types.NativeBitmap;

public class ClarityProcessor {
    private static int[] gray(NativeBitmap bitmap) {
        Bitmap image = bitmap.getImage();
        int w = image.getWidth(), h = image.getHeight();
        int[] px = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
        }
        return px;
    }

    /** One luminance byte per pixel, box-blurred with the given radius. */
    public static byte[] getGrayBlurData(NativeBitmap bitmap, int radius) {
        if (bitmap == null || bitmap.getWidth() <= 0) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] g = gray(bitmap);
        for (int i = 0; i < g.length; i++) g[i] = 0xFF000000 | g[i] << 16 | g[i] << 8 | g[i];
        BlurProcessor.boxBlur(g, w, h, radius);
        byte[] out = new byte[g.length];
        for (int i = 0; i < g.length; i++) out[i] = (byte) (g[i] & 0xFF);
        return out;
    }

    /** Luminance histograms (64 bins) of tiles of about tileSize percent; size gets the tile count across and down. */
    public static byte[] getHistongramData(NativeBitmap bitmap, int[] size, int tileSize) {
        if (bitmap == null || bitmap.getWidth() <= 0 || size == null || size.length < 2) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int tiles = Math.max(1, 100 / Math.max(1, tileSize));
        size[0] = tiles;
        size[1] = tiles;
        int[] g = gray(bitmap);
        int[][] hist = new int[tiles * tiles][64];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                hist[(y * tiles / h) * tiles + x * tiles / w][g[y * w + x] >> 2]++;
            }
        }
        byte[] out = new byte[tiles * 64 * tiles];
        for (int t = 0; t < hist.length; t++) {
            int max = 1;
            for (int v : hist[t]) max = Math.max(max, v);
            for (int b = 0; b < 64; b++) {
                out[(t / tiles) * tiles * 64 + (t % tiles) * 64 + b] = (byte) (hist[t][b] * 255 / max);
            }
        }
        return out;
    }
}
