// Stand-in for the vendor image-effect core library (com.renvozo.core, native, not served by any registry; no .so here).
// Blends images pixel by pixel in Java.
package com.renvozo.core.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.renvozo.core.types.NativeBitmap;

public class MixingUtil {
    private static int mix(int a, int b, float t) {
        return Math.round(a + (b - a) * t);
    }

    private static int mixColor(int c0, int c1, float t) {
        return Color.argb(mix(Color.alpha(c0), Color.alpha(c1), t), mix(Color.red(c0), Color.red(c1), t),
                mix(Color.green(c0), Color.green(c1), t), mix(Color.blue(c0), Color.blue(c1), t));
    }

    private static int[] pixels(Bitmap bitmap, int width, int height) {
        Bitmap scaled = bitmap.getWidth() == width && bitmap.getHeight() == height ? bitmap
                : Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] px = new int[width * height];
        scaled.getPixels(px, 0, width, 0, 0, width, height);
        return px;
    }

    private static boolean usable(NativeBitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    /** effect = origin where the mask is dark, effect where it is light, scaled by alpha. */
    public static boolean mixingWidthMask(NativeBitmap origin, NativeBitmap effect, Bitmap mask, float alpha) {
        if (!usable(origin) || !usable(effect) || mask == null) return false;
        int w = effect.getWidth(), h = effect.getHeight();
        int[] o = pixels(origin.getImage(), w, h), e = pixels(effect.getImage(), w, h), m = pixels(mask, w, h);
        for (int i = 0; i < e.length; i++) {
            e[i] = mixColor(o[i], e[i], Color.red(m[i]) / 255f * alpha);
        }
        effect.setImage(Bitmap.createBitmap(e, w, h, Bitmap.Config.ARGB_8888));
        return true;
    }

    /** result = result over base at the given alpha (0..100 or 0..1). */
    public static boolean alphaMix(NativeBitmap result, NativeBitmap base, float alpha) {
        if (!usable(result) || !usable(base)) return false;
        float t = alpha > 1f ? alpha / 100f : alpha;
        int w = result.getWidth(), h = result.getHeight();
        int[] r = pixels(result.getImage(), w, h), b = pixels(base.getImage(), w, h);
        for (int i = 0; i < r.length; i++) {
            r[i] = mixColor(b[i], r[i], t);
        }
        result.setImage(Bitmap.createBitmap(r, w, h, Bitmap.Config.ARGB_8888));
        return true;
    }

    /** Puts the mask's brightness into the bitmap's alpha channel. */
    public static boolean cutoutWithMask(NativeBitmap bitmap, Bitmap mask) {
        if (!usable(bitmap) || mask == null) return false;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] p = pixels(bitmap.getImage(), w, h), m = pixels(mask, w, h);
        for (int i = 0; i < p.length; i++) {
            p[i] = (p[i] & 0x00FFFFFF) | (Color.red(m[i]) << 24);
        }
        bitmap.setImage(Bitmap.createBitmap(p, w, h, Bitmap.Config.ARGB_8888));
        return true;
    }

    /** Draws effect over base using the effect's own alpha; the result goes into effect. */
    public static boolean blendWithAlphaOfEffect(NativeBitmap base, NativeBitmap effect) {
        if (!usable(base) || !usable(effect)) return false;
        int w = effect.getWidth(), h = effect.getHeight();
        int[] b = pixels(base.getImage(), w, h), e = pixels(effect.getImage(), w, h);
        for (int i = 0; i < e.length; i++) {
            e[i] = mixColor(b[i] | 0xFF000000, e[i] | 0xFF000000, Color.alpha(e[i]) / 255f);
        }
        effect.setImage(Bitmap.createBitmap(e, w, h, Bitmap.Config.ARGB_8888));
        return true;
    }

    /** Like mixingWidthMask with the roles named as the caller has them: effect shows where the mask is light; the result goes into origin. */
    public static boolean mixingWidthMaskNew(NativeBitmap origin, NativeBitmap effect, Bitmap mask, float alpha,
                                            int maskChannel, boolean invert) {
        if (!usable(origin) || !usable(effect) || mask == null) return false;
        int w = origin.getWidth(), h = origin.getHeight();
        int[] o = pixels(origin.getImage(), w, h), e = pixels(effect.getImage(), w, h), m = pixels(mask, w, h);
        for (int i = 0; i < o.length; i++) {
            float t = Color.red(m[i]) / 255f;
            o[i] = mixColor(o[i], e[i], (invert ? 1 - t : t) * alpha);
        }
        origin.setImage(Bitmap.createBitmap(o, w, h, Bitmap.Config.ARGB_8888));
        return true;
    }
}
