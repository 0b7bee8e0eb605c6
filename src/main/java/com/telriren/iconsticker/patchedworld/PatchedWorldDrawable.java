/*
 * Renders a PatchedWorld. It picks a destination rect and scale from the world's mode, draws the
 * root patch (which carries the background), and optionally clips to that rect. It then renders
 * each non-null patch in list order, so later patches cover earlier ones. The same path draws to
 * the screen canvas and, through renderToBitmap, into a new ARGB_8888 bitmap. Intrinsic size
 * reports the world size.
 */
package com.telriren.iconsticker.patchedworld;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.renvozo.library.k.e.BitmapUtils;
import com.telriren.iconsticker.patchedworld.codingUtil.BitmapBackedCanvas;

public class PatchedWorldDrawable extends Drawable {

    // for debugging and logging.
    private final static String TAG = "PatchedWorldDrawable";

    // a patched world is the virtual representation of all patches before being rendered.
    // it also contains all necessary states to work with
    // e.g., width, height, and page index.
    protected PatchedWorld patchedWorld;

    public PatchedWorldDrawable(@NonNull PatchedWorld patchedWorld) {
        this.patchedWorld = patchedWorld;
    }

    /**
     * A hook for subclasses. The base draws nothing, and drawPatches ignores the returned value.
     */
    public boolean drawBackground(@NonNull Canvas canvas){
        return false;//by default it does nothing;
    }

    /**
     * When drawBackground is false, the hook is called and skippable patches are left out. When it
     * is true, as in draw() and both renderToBitmap calls, the hook is skipped and every patch is
     * drawn.
     */
    public void drawPatches(@NonNull Canvas canvas, boolean drawBackground) {
        if(!drawBackground) {
            drawBackground(canvas);
        }
        final VisualPatch root = patchedWorld.getRootPatch();
        final Rect dst = new Rect();
        float scale = 1f;
        // Any mode other than the three listed leaves scale at 1 and dst as an empty rect at the
        // origin.
        switch (patchedWorld.getMode()) {
            case PatchedWorld.MODE_INITIAL:
            case PatchedWorld.MODE_SINGLE:
                scale = root.fitInto(canvas.getWidth(), canvas.getHeight(), dst);
                break;
            case PatchedWorld.MODE_END:
                // Width follows the canvas, and height reaches down to the lowest patch, scaled by
                // the same factor.
                scale = PatchedWorld.fitPatchToRect(root.getWidth(), canvas.getWidth(), patchedWorld.findLowestPatch(), dst);
                break;
        }

        // draw root patch.
        root.render(canvas, dst, scale);

        // The clip is applied after the root is drawn, so it limits only the list patches.
        if (!patchedWorld.getAllowOverflow()) {
            canvas.clipRect(dst);
        }

        // Holds the list lock so the list cannot be changed by other synchronized callers while it
        // is being drawn.
        synchronized (patchedWorld.getPatches()) {
            for (VisualPatch patch : patchedWorld.getPatches()) {
                if (patch != null) {
                    if (!drawBackground && patch.isSkippable()) continue;
                    patch.render(canvas, dst, scale);
                }
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        drawPatches(canvas,true);
    }

    @Override
    public final int getIntrinsicHeight() {
        // -1 is the Drawable convention for "no intrinsic size".
        return patchedWorld != null ? patchedWorld.getHeight() : -1;
    }

    @Override
    public final int getIntrinsicWidth() {
        return patchedWorld != null ? patchedWorld.getWidth() : -1;
    }

    /**
     * The bitmap size is the root size times scale, truncated. For example, a 1080×1920 root at
     * 0.5 gives 540×960. A failed allocation, including running out of memory, is caught and
     * leaves a null return. drawPatches then refits the content to the bitmap according to the
     * mode.
     */
    public Bitmap renderToBitmap(float scale) {
        Bitmap bm = null;
        int w = (int) (patchedWorld.getRootPatch().getWidth() * scale);
        int h = (int) (patchedWorld.getRootPatch().getHeight() * scale);
        try {
            bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (BitmapUtils.isAvailable(bm)) {
            final Canvas canvas = new BitmapBackedCanvas(bm);
            // A filter that clears no flags and sets anti-aliasing and bitmap filtering forces
            // smooth drawing on every paint used in the offscreen pass.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            drawPatches(canvas,true);
        }
        return bm;
    }

    /**
     * The caller picks the bitmap size, and the mode's fit decides where the content lands inside
     * it.
     */
    public Bitmap renderToBitmap(int w, int h) {
        Bitmap bm = null;
        try {
            bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (BitmapUtils.isAvailable(bm)) {
            final Canvas canvas = new BitmapBackedCanvas(bm);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            drawPatches(canvas,true);
        }
        return bm;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Translucent, since areas outside the fitted rect are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
