// Stand-in for the vendor magic-pen engine (com.renvozo.core.magicpen, native, not served by any registry; no .so here).
// Without the native particle renderer no stroke is drawn: the pen keeps the background and the strokes
// (for undo/redo), and saving hands the background back unchanged.
package com.renvozo.core.magicpen;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.renvozo.core.types.NativeBitmap;

import java.util.ArrayList;
import java.util.List;

public class NativeGLMagicPen {
    public enum MosaicScrawlType {
        SCRAWL_NORMAL(0), SCRAWL_IMAGE(1);
        public final int type;

        MosaicScrawlType(int type) {
            this.type = type;
        }
    }

    private Bitmap background;
    private final List<List<PointF>> strokes = new ArrayList<>();
    private final List<List<PointF>> undone = new ArrayList<>();
    private List<PointF> current;
    private float density = 1f;
    private float penSize;
    private int penType = -1;
    private final int[] color = new int[4];

    public void backGroundInit(Bitmap bitmap) {
        background = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        strokes.clear();
        undone.clear();
    }

    public void backGroundInit(NativeBitmap bitmap) {
        backGroundInit(bitmap == null ? null : bitmap.getImage());
    }

    public void SetBackgroundColor(int a, int r, int g, int b) {
    }

    public void SetDensity(float density) {
        this.density = density;
    }

    public void setMobileLevel(boolean mobileLevel) {
    }

    public void SetParticleColor(int r, int g, int b, int alpha) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = alpha;
    }

    public void SetMagicPenSize(float size, boolean flag) {
        penSize = size;
    }

    public void SetMosaicPenSize(float size, boolean flag) {
        penSize = size;
    }

    public void SetCustomImage(Bitmap[] bitmaps) {
    }

    public void SetIsRenderMask(boolean renderMask) {
    }

    public void SetScrawlMode(Bitmap bitmap, int type) {
    }

    public void SetScrawlMode(String path, int type) {
    }

    public void SetMaskType(int type) {
    }

    public void SetMaskData(NativeBitmap mask) {
    }

    public void SetMaskColor(int a, int r, int g, int b) {
    }

    public boolean MosaicPenInit(float[] particles, String imagePath, String maskPath, int type, boolean fromAsset) {
        penType = type;
        return true;
    }

    public boolean MagicPenInit(float[] particles, String imagePath, String maskPath, int type) {
        penType = type;
        return true;
    }

    public boolean MagicColorPenInit(float[] particles, String imagePath, int type) {
        penType = type;
        return true;
    }

    public void OnFingerDown(float x, float y, boolean flag) {
        current = new ArrayList<>();
        current.add(new PointF(x, y));
    }

    public void OnFingerMove(float x, float y, boolean flag) {
        if (current != null) {
            current.add(new PointF(x, y));
        }
    }

    public void OnFingerUp(float x, float y, boolean flag) {
        if (current != null) {
            current.add(new PointF(x, y));
            strokes.add(current);
            undone.clear();
            current = null;
        }
    }

    public void RenderToView(boolean finish) {
        if (finish && current != null) {
            strokes.add(current);
            undone.clear();
            current = null;
        }
    }

    public void OnDrawFrame(int srcTexture, int srcFbo, int dstTexture, int dstFbo, int width, int height) {
    }

    public boolean CanUndo() {
        return !strokes.isEmpty();
    }

    public void Undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
        }
    }

    public boolean CanRedo() {
        return !undone.isEmpty();
    }

    public void Redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
        }
    }

    /** The result covers the whole picture. */
    public boolean resultIsFixedEffect() {
        return true;
    }

    public Bitmap RenderForSave2Bitmap() {
        return background == null ? null : background.copy(Bitmap.Config.ARGB_8888, true);
    }

    public NativeBitmap RenderForSave2NativeBitmap() {
        return NativeBitmap.createBitmap(background);
    }

    /** x, y, width, height of the changed area: the whole picture. */
    public float[] RenderForSave2Rect() {
        return background == null ? null : new float[]{0, 0, background.getWidth(), background.getHeight()};
    }

    public Bitmap RenderForSave2RectBitmap(float[] rect) {
        if (background == null || rect == null || rect.length < 4) {
            return null;
        }
        int x = Math.max(0, (int) rect[0]), y = Math.max(0, (int) rect[1]);
        int w = Math.min(background.getWidth() - x, (int) rect[2]);
        int h = Math.min(background.getHeight() - y, (int) rect[3]);
        return w > 0 && h > 0 ? Bitmap.createBitmap(background, x, y, w, h) : null;
    }

    public void GLRelease() {
    }

    public void Release() {
        background = null;
        strokes.clear();
        undone.clear();
    }
}
