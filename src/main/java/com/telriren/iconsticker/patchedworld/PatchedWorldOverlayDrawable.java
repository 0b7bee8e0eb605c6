/*
 * Draws selection and decoration overlays for a PatchedWorld, without patch content. It computes
 * the same destination rect and scale as PatchedWorldDrawable for the same mode, so overlays line
 * up with a render on a canvas of the same size. For each non-null patch it maps that rect to the
 * patch's own rect. A selected patch that is not being edited gets either a border mask, or its
 * selection decoration if that is enabled. Any visible static decoration is then drawn for every
 * patch.
 */
package com.telriren.iconsticker.patchedworld;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PatchedWorldOverlayDrawable extends Drawable {
    private static final String TAG = PatchedWorldOverlayDrawable.class.getSimpleName();

    // a patched world is the virtual representation of a set of all patches before being rendered.
    // it also contains all necessary states to work with
    // e.g., width, height, and page index.
    protected PatchedWorld patchedWorld;

    /**
     * A shared fallback frame for patches without their own MaskRenderer. Because the field is
     * public it can be replaced, and setting it to null turns the fallback frame off.
     */
    public MaskRenderer borderRenderer;

    public PatchedWorldOverlayDrawable(@NonNull PatchedWorld patchedWorld) {
        this.patchedWorld = patchedWorld;
        this.borderRenderer = new BorderDrawable();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final VisualPatch root = patchedWorld.getRootPatch();
        final Rect dst = new Rect();
        float scale = 1f;
        // Must stay in step with the switch in PatchedWorldDrawable.drawPatches, or the overlays
        // drift from the rendered patches.
        switch (patchedWorld.getMode()) {
            case PatchedWorld.MODE_INITIAL:
            case PatchedWorld.MODE_SINGLE:
                scale = root.fitInto(canvas.getWidth(), canvas.getHeight(), dst);
                break;
            case PatchedWorld.MODE_END:
                scale = PatchedWorld.fitPatchToRect(root.getWidth(), canvas.getWidth(), patchedWorld.findLowestPatch(), dst);
                break;
        }
        synchronized (patchedWorld.getPatches()) {
            for (VisualPatch patch : patchedWorld.getPatches()) {
                if (patch != null) {
                    // Every mask and decoration for this patch is drawn into this rect, computed
                    // from dst and scale.
                    final Rect dstClip = patch.mapRect(dst, scale);
                    if (patch.isSelected()) {
                        if (!patch.isEditing()) {
                            if (patch.showsBorder()) {
                                // The patch's own renderer takes precedence, and the shared
                                // BorderDrawable is used only when the patch has none.
                                final MaskRenderer renderer = patch.getMaskRenderer() != null ? patch.getMaskRenderer() : borderRenderer;
                                if (renderer != null) {
                                    // The edges array is read in the order left, top, right,
                                    // bottom, matching drawMask's parameters.
                                    renderer.drawMask(canvas, dstClip, patch.edges[0], patch.edges[1], patch.edges[2], patch.edges[3]);
                                }
                            } else {
                                final PatchDecoration deco = patch.getSelectionDecoration();
                                if (deco != null) {
                                    if (patch.isSelectionDecorationEnabled()) {
                                        deco.drawInRect(canvas, dstClip);
                                    }
                                }
                            }
                        }
                    }

                    // Drawn whether or not the patch is selected, and after the selection UI, so
                    // it sits above the frame.
                    final PatchDecoration static_deco = patch.getStaticDecoration();
                    if (static_deco != null && static_deco.isVisible()) {
                        static_deco.drawInRect(canvas, dstClip);
                    }
                }
            }
        }
    }

    @Override
    public void setAlpha(@IntRange(from = 0L, to = 255L) int alpha) {
        //does nothing
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        //does nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
