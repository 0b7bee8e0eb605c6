package com.telriren.iconsticker.patchedworld;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telriren.iconsticker.patchedworld.codingUtil.DigestMethod;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestableType;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * One patch of a patched world: a rectangle in world pixels (position and size), laid out into its
 * frame, drawn into a destination rect scaled from the world. A photo patch's content can be moved
 * and zoomed inside its frame (content offset as a share of the frame, content scale over the
 * cover fit); the spacing insets shrink the drawn rect on each side.
 */
@DigestableType(dimensions = {"content"}, customizedDigestDimensions = {"content"})
public class VisualPatch {

    protected int level;
    protected Point position = new Point();
    protected int width;
    protected int height;
    protected final Rect frame = new Rect();
    public int bottomOffset;
    protected int bottomSpacing;
    protected int pageIndex = -1;
    protected int anchorIndex = -1;
    protected boolean floating;
    protected boolean root;
    /** left, top, right, bottom: which edges the border renderer marks. */
    public boolean[] edges = {true, true, true, true};
    /** Spacing inset of each side in world pixels: left, top, right, bottom. */
    protected final float[] insets = new float[4];
    protected float contentScale = 1f;
    protected float contentOffsetX;
    protected float contentOffsetY;
    protected boolean fitted;
    private transient VisualPatch anchor;
    private transient boolean anchorRelative;
    private transient boolean selected;
    private transient boolean editing;
    private transient WeakReference<Bitmap> cachedBitmap;
    protected transient Context context;
    private MaskRenderer maskRenderer;
    private PatchDecoration selectionDecoration;
    private PatchDecoration staticDecoration;
    private boolean selectionDecorationEnabled = true;
    private static final Paint ROOT_PAINT = new Paint();
    /** Set on a world's root patch: what it draws instead of plain white. */
    private PatchedWorld.Background background;

    static {
        ROOT_PAINT.setColor(Color.WHITE);
    }

    public static class PatchBuilder {
        protected int width;
        protected int height;
        protected int left;
        protected int top;
        protected boolean root;

        public PatchBuilder() {
        }

        public PatchBuilder(int w, int h) {
            this(w, h, 0, 0);
        }

        public PatchBuilder(int w, int h, int left, int top) {
            this.width = w;
            this.height = h;
            this.left = left;
            this.top = top;
        }

        public PatchBuilder setRoot(boolean root) {
            this.root = root;
            return this;
        }

        public VisualPatch build() {
            return new VisualPatch(this);
        }
    }

    public VisualPatch(@NonNull PatchBuilder builder) {
        width = builder.width;
        height = builder.height;
        position.set(builder.left, builder.top);
        root = builder.root;
        frame.set(position.x, position.y, position.x + width, position.y + height);
    }

    public VisualPatch(@NonNull VisualPatch other) {
        level = other.level;
        position.set(other.position.x, other.position.y);
        width = other.width;
        height = other.height;
        frame.set(other.frame);
        bottomOffset = other.bottomOffset;
        bottomSpacing = other.bottomSpacing;
        pageIndex = other.pageIndex;
        anchorIndex = other.anchorIndex;
        floating = other.floating;
        root = other.root;
        edges = other.edges.clone();
        System.arraycopy(other.insets, 0, insets, 0, 4);
        contentScale = other.contentScale;
        contentOffsetX = other.contentOffsetX;
        contentOffsetY = other.contentOffsetY;
        fitted = other.fitted;
        background = other.background;
    }

    protected VisualPatch(Parcel in) {
        level = in.readInt();
        position.set(in.readInt(), in.readInt());
        width = in.readInt();
        height = in.readInt();
        pageIndex = in.readInt();
        anchorIndex = in.readInt();
        frame.set(position.x, position.y, position.x + width, position.y + height);
    }

    void setBackground(PatchedWorld.Background background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Point getPosition() {
        return position;
    }

    public Rect getFrame() {
        return frame;
    }

    public int getBottomSpacing() {
        return bottomSpacing;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getAnchorIndex() {
        return anchorIndex;
    }

    public boolean isFloating() {
        return floating;
    }

    public boolean isRoot() {
        return root;
    }

    /**
     * With relative true the patch moves with the anchor's frame; with false it hangs below it.
     */
    public void attachTo(@Nullable VisualPatch anchor, boolean relative) {
        this.anchor = anchor == this ? null : anchor;
        this.anchorRelative = relative;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        frame.set(left, top, right, bottom);
    }

    /** The root takes the given bounds; other patches their own rect, moved by their anchor. */
    public void layout(int left, int top, int right, int bottom) {
        if (root) {
            frame.set(left, top, right, bottom);
            width = right - left;
            height = bottom - top;
            return;
        }
        int x = position.x;
        int y = position.y;
        if (anchor != null) {
            Rect a = anchor.getFrame();
            if (anchorRelative) {
                x += a.left;
                y += a.top;
            } else {
                y += a.bottom + anchor.bottomOffset;
            }
        }
        frame.set(x, y, x + width, y + height);
    }

    /** Moves and resizes the patch in world pixels (used when the world changes its size). */
    public void setRect(int left, int top, int w, int h) {
        position.set(left, top);
        width = w;
        height = h;
        frame.set(left, top, left + w, top + h);
    }

    public void setInsets(float left, float top, float right, float bottom) {
        insets[0] = left;
        insets[1] = top;
        insets[2] = right;
        insets[3] = bottom;
    }

    /**
     * Fits this patch's size into w x h keeping its ratio, centred; out receives the rect.
     */
    public float fitInto(int w, int h, @NonNull Rect out) {
        if (width <= 0 || height <= 0) {
            out.set(0, 0, w, h);
            return 1f;
        }
        float scale = Math.min((float) w / width, (float) h / height);
        int dw = Math.round(width * scale);
        int dh = Math.round(height * scale);
        int l = (w - dw) / 2;
        int t = (h - dh) / 2;
        out.set(l, t, l + dw, t + dh);
        return scale;
    }

    /** The frame (less the spacing insets) in the coordinates of a world drawn into dst. */
    public Rect mapRect(@NonNull Rect dst, float scale) {
        return new Rect(
                dst.left + Math.round((frame.left + insets[0]) * scale),
                dst.top + Math.round((frame.top + insets[1]) * scale),
                dst.left + Math.round((frame.right - insets[2]) * scale),
                dst.top + Math.round((frame.bottom - insets[3]) * scale));
    }

    public void render(@NonNull Canvas canvas, @NonNull Rect dst, float scale) {
        if (root) {
            if (background != null) {
                background.draw(canvas, dst);
            } else {
                canvas.drawRect(dst, ROOT_PAINT);
            }
            return;
        }
        Rect rect = mapRect(dst, scale);
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(rect);
        drawContent(canvas, rect);
        canvas.restore();
    }

    /** Draws the patch's content into rect; a plain patch has none. */
    protected void drawContent(@NonNull Canvas canvas, @NonNull Rect rect) {
    }

    // ---- content placement inside the frame (photo patches) ----

    public boolean hasFitted() {
        return fitted;
    }

    /** Back to the cover fit: centred, no extra zoom. */
    public void fitContent() {
        contentScale = 1f;
        contentOffsetX = 0f;
        contentOffsetY = 0f;
        fitted = true;
    }

    public float getContentScale() {
        return contentScale;
    }

    public float getContentOffsetX() {
        return contentOffsetX;
    }

    public float getContentOffsetY() {
        return contentOffsetY;
    }

    /**
     * Moves the content by a share of the frame and multiplies its zoom; with confined true the
     * content keeps covering the frame (zoom at least 1, offset at most half the overhang).
     */
    public void transformContent(float dxShare, float dyShare, float zoom, boolean confined, float contentAspect, float frameAspect) {
        contentScale *= zoom;
        contentOffsetX += dxShare;
        contentOffsetY += dyShare;
        if (confined) {
            contentScale = Math.max(1f, Math.min(contentScale, 5f));
            // cover fit: the content is at least as wide and as tall as the frame
            float coverW = contentAspect > frameAspect ? contentAspect / frameAspect : 1f;
            float coverH = contentAspect > frameAspect ? 1f : frameAspect / contentAspect;
            float maxX = (coverW * contentScale - 1f) / 2f;
            float maxY = (coverH * contentScale - 1f) / 2f;
            contentOffsetX = Math.max(-maxX, Math.min(maxX, contentOffsetX));
            contentOffsetY = Math.max(-maxY, Math.min(maxY, contentOffsetY));
        }
    }

    // ---- state ----

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /** Photo slots show the border when selected; other patches their selection decoration. */
    public boolean showsBorder() {
        return isPhotoSlot();
    }

    public boolean isSkippable() {
        return false;
    }

    public boolean isPhotoSlot() {
        return this instanceof PosterPhotoPatch;
    }

    public boolean hasPhoto() {
        Bitmap bitmap = cachedBitmap != null ? cachedBitmap.get() : null;
        return bitmap != null && !bitmap.isRecycled();
    }

    public MaskRenderer getMaskRenderer() {
        return maskRenderer;
    }

    public PatchDecoration getSelectionDecoration() {
        return selectionDecoration;
    }

    public boolean isSelectionDecorationEnabled() {
        return selectionDecorationEnabled;
    }

    public PatchDecoration getStaticDecoration() {
        return staticDecoration;
    }

    public void cacheBitmap(Bitmap bitmap) {
        cachedBitmap = bitmap != null ? new WeakReference<>(bitmap) : null;
    }

    public void setCachedBitmap(WeakReference<Bitmap> cachedBitmap) {
        this.cachedBitmap = cachedBitmap;
    }

    public WeakReference<Bitmap> getCachedBitmap() {
        return cachedBitmap;
    }

    protected void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public void loadResources(Context context) {
        attachContext(context);
    }

    /** Frees the patch's own resources; subclasses free their bitmaps. */
    public void release() {
        recycle();
    }

    /** Drops the links of the patch (anchor, context, cached bitmap); shared bitmaps stay alive. */
    public void recycle() {
        anchor = null;
        context = null;
        cachedBitmap = null;
        selected = false;
        editing = false;
    }

    @DigestMethod(dimension = "content")
    public int contentDigest() {
        return Arrays.hashCode(new float[]{position.x, position.y, width, height, pageIndex,
                insets[0], insets[1], insets[2], insets[3], contentScale, contentOffsetX, contentOffsetY});
    }
}
