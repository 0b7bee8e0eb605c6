/*
 * Holds the model of a composed layout: a root patch sized to the world that carries a shared
 * Background, and an ordered list of patches. Photo patches (PosterPhotoPatch) take page indices
 * from the nextPageIndex counter when added. Other patches anchor to a photo through their anchor
 * index, and relinkPages rebuilds those links for the current mode. In MODE_END the world height
 * is grown to reach the lowest patch. Every method that touches the list synchronizes on the list
 * itself, and callers of getPatches() that iterate it do the same. The digest annotations mark
 * which fields feed the "image_hue" and "content" dimensions, and computeContentHash supplies the
 * image_hue digest.
 */
package com.telriren.iconsticker.patchedworld;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telriren.iconsticker.patchedworld.codingUtil.DigestMethod;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestableField;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestableType;

import java.util.LinkedList;

@DigestableType(dimensions = {"image_hue", "content"})
public class PatchedWorld {
    private final Background background = new Background();
    //for debugging and logging.
    private final static String TAG = "PatchedWorld";
    // Layout modes. The drawables in this package fit the root into the canvas for INITIAL and
    // SINGLE, and fit to the lowest patch for END. relinkPages chains pages only in END and
    // detaches them only in INITIAL.
    public static final int MODE_INITIAL = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;
    public static final int MODE_END = 3;
    public static final int MODE_NONE = -1;
    @DigestableField(dimensions = {"image_hue", "content"})
    protected final LinkedList<VisualPatch> patches = new LinkedList<>();
    // When false, PatchedWorldDrawable clips patches to the root's destination rect.
    private boolean allowOverflow = false;
    // Next page index for an added photo. It is incremented by addPatch for each newly added
    // photo. clearPatches does not reset it; only setNextPageIndex does.
    private int nextPageIndex = 0;
    @DigestableField(dimensions = "content")
    private int width;
    @DigestableField(dimensions = "content")
    private int height;
    private int mode;

    @DigestableField(dimensions = {"image_hue", "content"})
    protected VisualPatch rootPatch;

    // Defaults to MODE_INITIAL with overflow off. build() goes through the (width, height, mode)
    // constructor and then copies allowOverflow.
    public static class Builder {
        private int width;
        private int height;
        private int mode = MODE_INITIAL;
        private boolean allowOverflow = false;

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setAllowOverflow(boolean allowOverflow) {
            this.allowOverflow = allowOverflow;
            return this;
        }

        public int getMode() {
            return mode;
        }

        public PatchedWorld build() {
            return new PatchedWorld(this);
        }
    }


    public void setAllowOverflow(boolean allowOverflow) {
        this.allowOverflow = allowOverflow;
    }


    // The root is built with the world size for both size pairs and flagged as root. It shares
    // this world's Background instance, so later edits through getBackground() show up without
    // re-attaching.
    public PatchedWorld(int width, int height) {
        this.width = width;
        this.height = height;
        this.mode = MODE_INITIAL;
        this.rootPatch = new VisualPatch.PatchBuilder(width, height, width, height).setRoot(true).build();
        this.rootPatch.setBackground(background);
    }


    public PatchedWorld(int width, int height, int mode) {
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.rootPatch = new VisualPatch.PatchBuilder(width, height, width, height).setRoot(true).build();
        this.rootPatch.setBackground(background);
    }

    public PatchedWorld(Builder builder) {
        this(builder.width, builder.height, builder.mode);
        this.allowOverflow = builder.allowOverflow;
    }

    // Removes only list patches. The root patch and nextPageIndex are kept, so new photos continue
    // numbering from the old counter.
    public void clearPatches() {
        synchronized (patches) {
            patches.clear();
        }
    }

    /**
     * Computes a hash based on the image hue signatures of all PosterPhotoPatch objects in the `patches` list.
     *
     * @return The hash code of the concatenated signatures.
     */
    @DigestMethod(dimension = "image_hue")
    public int computeContentHash() {
        // Concatenates the hue digests in list order, so reordering photos changes the hash even
        // if the set of photos is the same.
        StringBuilder builder = new StringBuilder();
        synchronized (this.patches) {
            for (VisualPatch patch : this.patches) {
                if (patch instanceof PosterPhotoPatch) {
                    PosterPhotoPatch photoPatch = (PosterPhotoPatch) patch;
                    builder.append(photoPatch.computeImageHueDigest());
                }
            }
        }
        return builder.toString().hashCode();
    }

    // Only stores the value. The root keeps its old frame until resetRootBounds or layoutPatches
    // runs.
    public void setWidth(int width) {
        this.width = width;
    }

    public int getNextPageIndex() {
        return nextPageIndex;
    }

    /** What the root patch draws under every other patch: a colour, or (type 2) a picture. */
    public Background getBackground() {
        return background;
    }

    // With TYPE_BITMAP and a usable bitmap, the picture is stretched into the destination rect. In
    // every other case the colour fills it.
    public static class Background {
        public static final int TYPE_COLOR = 0;
        public static final int TYPE_BITMAP = 2;

        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        private int type = TYPE_COLOR;
        private int color = Color.WHITE;
        private Bitmap bitmap;
        /**
         * Not used by draw(). Only the getter reads it back.
         */
        private Bitmap originalBitmap;

        public Background setType(int type) {
            this.type = type;
            return this;
        }

        public Background setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /** The picture before any effect, kept for export. */
        public Background setOriginalBitmap(Bitmap originalBitmap) {
            this.originalBitmap = originalBitmap;
            return this;
        }

        public Bitmap getOriginalBitmap() {
            return originalBitmap;
        }

        public Background setColor(int color) {
            this.color = color;
            return this;
        }

        void draw(@NonNull Canvas canvas, @NonNull Rect dst) {
            // A null or recycled bitmap falls back to the colour fill even when the type is
            // TYPE_BITMAP.
            if (type == TYPE_BITMAP && bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, null, dst, paint);
            } else {
                // The colour is set only on this branch. The shared paint still carries the
                // bitmap-filter and anti-alias flags for picture drawing.
                paint.setColor(color);
                canvas.drawRect(dst, paint);
            }
        }
    }

    public VisualPatch getRootPatch() {
        return rootPatch;
    }

    // return the patch whose bottom edge reaches lowest in the layout
    public VisualPatch findLowestPatch() {
        // Starts from page 0 and replaces it with any patch whose bottom plus bottomOffset is
        // strictly lower; ties keep the earlier one. Example: page 0 at bottom 500 with offset 0
        // loses to a sticker at bottom 480 with offset 40, since 520 > 500.
        VisualPatch lowest = findPhotoByIndex(0);
        for (VisualPatch p : patches) {
            if (p != null) {
                if (lowest == null || p.getFrame().bottom + p.bottomOffset > lowest.getFrame().bottom + lowest.bottomOffset)
                    lowest = p;
            }
        }
        return lowest;
    }

    public int getMode() {
        return mode;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    // Lays the root out over the world's current width and height. Call it after setWidth or
    // setHeight.
    public void resetRootBounds() {
        this.rootPatch.layout(0, 0, width, height);
    }

    // In MODE_END the world height becomes the lowest patch's bottom plus its bottomOffset, and
    // the root is re-laid out. It returns whether that happened.
    public boolean applyModeLayout() {
        if (getMode() == MODE_END) {
            setHeight(findLowestPatch().getFrame().bottom + findLowestPatch().bottomOffset);
            resetRootBounds();
            return true;
        }
        return false;
    }

    // Photos are relinked first, so non-photo patches then attach to photos whose links are
    // already settled. The whole pass holds the list lock, and findPhotoByIndex re-enters it,
    // which Java monitors allow.
    public void relinkPages() {
        synchronized (getPatches()) {
            for (VisualPatch patch : getPatches()) {
                if (patch instanceof PosterPhotoPatch) {
                    PosterPhotoPatch page = (PosterPhotoPatch) patch;
                    int pageIndex = page.getPageIndex();
                    if (getMode() == MODE_END) {
                        // In MODE_END each page hangs off the previous one; for example, page 3
                        // attaches to page 2. Page 0, or any index below 1, attaches to nothing,
                        // and a missing previous page also yields null.
                        page.attachTo(pageIndex < 1 ? null : findPhotoByIndex(pageIndex - 1), false);
                    } else if (getMode() == MODE_INITIAL) {
                        page.attachTo((VisualPatch) null, false);
                    }
                    // Runs in every mode, including those where the attachment is left unchanged.
                    page.adjustForMatchWidth();
                }
            }

            for (VisualPatch patch : getPatches()) {
                if (!(patch instanceof PosterPhotoPatch)) {
                    // The target is the photo at the patch's anchor index, or null if none
                    // matches. The second argument is true for non-floating patches.
                    patch.attachTo(findPhotoByIndex(patch.getAnchorIndex()), !patch.isFloating());
                    if (patch instanceof ImagePatch) {
                        ((ImagePatch) patch).adjustForMatchWidth();
                    }
                }
            }

            // Runs after both passes because the lowest-patch search depends on the final
            // attachments.
            applyModeLayout();
        }
    }

    // Recycles the root patch and all patches.
    public void recycle() {
        // The root is recycled first and outside the lock, and then each non-null list patch is
        // recycled under it.
        this.rootPatch.recycle();
        synchronized (patches) {
            for (VisualPatch patch : patches) {
                if (patch != null) {
                    patch.recycle();
                }
            }
        }
    }

    public boolean getAllowOverflow() {
        return allowOverflow;
    }

    // Returns the live list, not a copy. Iterate it inside synchronized on the list, as the
    // drawables do.
    public LinkedList<VisualPatch> getPatches() {
        return patches;
    }

    // attach the context to the root patch and all patches.
    public void attachContext(Context context) {
        this.rootPatch.attachContext(context);
        synchronized (patches) {
            for (VisualPatch patch : patches) {
                if (patch != null)
                    patch.attachContext(context);
            }
        }

    }

    // Moves an existing patch to the tail so it is iterated, and drawn, last. It does nothing if
    // the patch is absent.
    public void bringToFront(VisualPatch patch) {
        synchronized (patches) {
            if (patches.contains(patch)) {
                patches.remove(patch);
                patches.addLast(patch);
            }
        }
    }

    // Every patch gets the full world rectangle. Null is skipped.
    private void layoutPatch(VisualPatch patch) {
        if (patch != null) {
            patch.layout(0, 0, width, height);
        }
    }

    public boolean isAfterIndex(VisualPatch patch, int index) {
        // Null counts as after. A photo counts when its page index is at least index. Other
        // patches count only if anchored (anchor not -1) at index or later. Example with index 2:
        // page 2 gives true, and an unanchored sticker gives false.
        return patch == null || (patch instanceof PosterPhotoPatch ? patch.getPageIndex() > index - 1 : patch.getAnchorIndex() != -1 && patch.getAnchorIndex() > index - 1);
    }

    public void setHeight(int heightPx) {
        this.height = heightPx;
    }

    public void setNextPageIndex(int index) {
        this.nextPageIndex = index;
    }

    // The root is always laid out. The filter, when given, only selects among list patches.
    public void layoutPatches(@Nullable PatchFilter filter) {
        layoutPatch(rootPatch);
        synchronized (this.patches) {
            for (VisualPatch patch : patches) {
                if (filter == null || filter.accepts(patch)) {
                    layoutPatch(patch);
                }
            }
        }
    }


    // Returns the first photo in list order with that page index, or null if none has it.
    public PosterPhotoPatch findPhotoByIndex(int index) {
        synchronized (this.patches) {
            VisualPatch photoPatch = null;
            for (VisualPatch patch : this.patches) {
                if (patch instanceof PosterPhotoPatch) {
                    PosterPhotoPatch page = (PosterPhotoPatch) patch;
                    if (page.getPageIndex() == index) {
                        photoPatch = page;
                        break;
                    }
                }
            }
            return (PosterPhotoPatch) photoPatch;
        }
    }


    /**
     * Moves the states of the photos with the given page indices, passing a captured state
     * along all photos between them in the `patches` list.
     *
     * @param pageIndex1 The index of the first page.
     * @param pageIndex2 The index of the second page.
     * @return false if either photo is missing or both are the same, true otherwise.
     */
    public boolean movePhoto(int pageIndex1, int pageIndex2) {
        // The lookup and the state shuffle all run under one hold of the list lock.
        synchronized (this.patches) {

            PosterPhotoPatch photo1 = findPhotoByIndex(pageIndex1);
            PosterPhotoPatch photo2 = findPhotoByIndex(pageIndex2);
            int idx1 = patches.indexOf(photo1);
            int idx2 = patches.indexOf(photo2);

            // Computed before the -1 checks but only used after they pass.
            int distance = Math.abs(idx2 - idx1);
            if (idx1 == -1 || idx2 == -1 || idx1 == idx2) return false;

            PosterPhotoPatch.PosterPhotoState state = photo1.captureState();
            if (distance == 1) {
                // Adjacent photos: photo1 takes photo2's data, and the captured state is not used
                // on this path.
                photo1.copyFrom(photo2);
            } else {
                if (idx1 > idx2) {
                    // Walks from the lower list position up to photo1. Each photo receives the
                    // state passed on by the previous one, and the first receives photo1's
                    // captured state; for example, with photos at positions 1 to 4, the state
                    // travels 1→2→3→4, ending at photo1.
                    for (int i = idx2; i <= idx1; i++) {
                        VisualPatch patch = patches.get(i);
                        if (patch instanceof PosterPhotoPatch) {
                            PosterPhotoPatch other = (PosterPhotoPatch) patch;
                            state = other.applyState(state);
                        }
                    }
                } else {
                    // Mirror case: walks from the higher position down to photo1, handing the
                    // state along the same way.
                    for (int i = idx2; i >= idx1; i--) {
                        VisualPatch patch = patches.get(i);
                        if (patch instanceof PosterPhotoPatch) {
                            PosterPhotoPatch other = (PosterPhotoPatch) patch;
                            state = other.applyState(state);
                        }
                    }
                }
            }

        }
        return true;
    }

    // Null and already-present patches are ignored. A photo with page index -1 gets nextPageIndex,
    // and a hue of -1 also gets nextPageIndex. The counter rises for every newly added photo, even
    // one that keeps its own index. For example, with the counter at 3, adding page 7 keeps 7 and
    // moves the counter to 4.
    public PatchedWorld addPatch(VisualPatch patch, boolean toLast) {
        if (patch != null) {
            synchronized (patches) {
                if (!patches.contains(patch)) {
                    if (patch instanceof PosterPhotoPatch) {
                        PosterPhotoPatch posterPhotoPatch = (PosterPhotoPatch) patch;
                        if (posterPhotoPatch.getPageIndex() == -1) {
                            posterPhotoPatch.setPageIndex(this.nextPageIndex);
                        }
                        if(posterPhotoPatch.getImageHue() == -1) {
                            posterPhotoPatch.setImageHue(nextPageIndex);
                        }
                        this.nextPageIndex++;
                    }

                    // Appending puts the patch at the end of iteration order, and prepending puts
                    // it first.
                    if (toLast) {
                        patches.addLast(patch);
                    } else {
                        patches.addFirst(patch);
                    }
                }
            }
            return this;
        }
        return this;
    }

    public PatchedWorld addPatch(VisualPatch patch) {
        return addPatch(patch, true);
    }

    // Scales world width onto view width and makes the rect tall enough to reach the patch's
    // bottom plus its bottom spacing. Example: world 1080, view 540, so scale is 0.5. A patch at y
    // 1500, height 400, spacing 100 gives a bottom of (2000) × 0.5 = 1000, so dst is (0, 0, 540,
    // 1000).
    public static float fitPatchToRect(int worldWidth, int viewWidth, @NonNull VisualPatch patch, @NonNull Rect outDstRect) {
        final int totalHeight = patch.position.y + patch.getHeight();
        final int bottomSpacing = patch.getBottomSpacing();

        float scale = (float) viewWidth / worldWidth;
        outDstRect.left = 0;
        outDstRect.top = 0;
        final int dstRight = viewWidth - 0;
        final int dstBottom = (int) ((totalHeight + bottomSpacing) * scale - 0);
        outDstRect.right = dstRight;
        outDstRect.bottom = dstBottom;

        return scale;
    }
}
