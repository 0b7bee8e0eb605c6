package com.telriren.iconsticker.patchedworld;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telriren.iconsticker.patchedworld.template.PuzzleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a PatchedWorld fitted into the view: the root and the plain patches are drawn here, each
 * photo slot gets a PatchView on top, then the selection overlay. The world may be handed over from
 * a worker thread (replacePatchedWorld); the views follow on updateWorld.
 */
public class PatchedWorldView extends FrameLayout {

    public interface OnCheckedChangeListener {

        void onCheckedChanged(@NonNull PatchedWorldView worldView, int index);

        default void onCheckedPatchClicked() {
        }

        default void onUnchecked() {
        }

        default void onHintShow() {
        }

        default void onHintHide() {
        }
    }

    private volatile PatchedWorld patchedWorld;
    private final List<PatchView> patchViews = new ArrayList<>();
    private final Rect worldRect = new Rect();
    private float worldScale = 1f;
    private PatchedWorldOverlayDrawable overlayDrawable;
    private WorldMaskView maskView;
    private WebViewOptions albumClickListener;
    private OnCheckedChangeListener checkedChangeListener;
    private int photoAmount = 1;
    private int expressionAmount;
    private boolean useWorldMaskView;
    private boolean scrollableOnYAxis;
    private boolean photoPatchConfined;
    private boolean supportSwapPatchPhoto;
    private PatchView swapSource;
    private float lastTouchY;

    public PatchedWorldView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public PatchedWorldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public PatchedWorld getPatchedWorld() {
        return patchedWorld;
    }

    /** Takes the new world and gives back the one it held; the views follow on updateWorld. */
    public PatchedWorld replacePatchedWorld(PatchedWorld world) {
        PatchedWorld old = patchedWorld;
        patchedWorld = world;
        overlayDrawable = world != null ? new PatchedWorldOverlayDrawable(world) : null;
        if (world != null) {
            world.attachContext(getContext());
        }
        return old;
    }

    Rect getWorldRect() {
        return worldRect;
    }

    float getWorldScale() {
        return worldScale;
    }

    public void setPhotoAmount(int photoAmount) {
        this.photoAmount = photoAmount;
    }

    public void setExpressionAmount(int expressionAmount) {
        this.expressionAmount = expressionAmount;
    }

    public void setUseWorldMaskView(boolean use) {
        this.useWorldMaskView = use;
        if (use && maskView == null) {
            maskView = new WorldMaskView(getContext());
            maskView.setOnClickAlbumListener(albumClickListener);
            addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (!use && maskView != null) {
            removeView(maskView);
            maskView = null;
        }
    }

    public void setOnClickAlbumListener(WebViewOptions listener) {
        this.albumClickListener = listener;
        if (maskView != null) {
            maskView.setOnClickAlbumListener(listener);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setWorldScrollableOnYAxis(boolean scrollable) {
        this.scrollableOnYAxis = scrollable;
        if (!scrollable) {
            scrollTo(0, 0);
        }
    }

    public void setPhotoPatchConfined(boolean confined) {
        this.photoPatchConfined = confined;
    }

    public boolean isPhotoPatchConfined() {
        return photoPatchConfined;
    }

    public void setSupportSwapPatchPhoto(boolean support) {
        this.supportSwapPatchPhoto = support;
    }

    /** Fits the world into the view: whole world, or its width when the world scrolls on Y. */
    public void fitWorld() {
        PatchedWorld world = patchedWorld;
        if (world == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        VisualPatch root = world.getRootPatch();
        if (scrollableOnYAxis || world.getMode() == PatchedWorld.MODE_END) {
            VisualPatch lowest = world.findLowestPatch();
            worldScale = PatchedWorld.fitPatchToRect(root.getWidth(), getWidth(), lowest != null ? lowest : root, worldRect);
        } else {
            worldScale = root.fitInto(getWidth(), getHeight(), worldRect);
        }
    }

    /** Lays the patches out again if asked, and brings the slot views in line with the world. */
    public void updateWorld(boolean relayout) {
        PatchedWorld world = patchedWorld;
        if (world != null && relayout) {
            world.layoutPatches(null);
        }
        for (PatchView view : patchViews) {
            removeView(view);
        }
        patchViews.clear();
        if (world != null) {
            synchronized (world.getPatches()) {
                for (VisualPatch patch : world.getPatches()) {
                    if (patch != null && patch.isPhotoSlot()) {
                        PatchView view = new PatchView(getContext(), this, patch);
                        patchViews.add(view);
                        addView(view, maskView != null ? indexOfChild(maskView) : -1, new LayoutParams(0, 0));
                    }
                }
            }
            if (maskView != null) {
                maskView.setPatchedWorld(world);
            }
        }
        fitWorld();
        requestLayout();
        invalidate();
    }

    @Nullable
    public PatchView findPatchView(int index) {
        for (PatchView view : patchViews) {
            if (view.getPatch().getPageIndex() == index) {
                return view;
            }
        }
        return null;
    }

    /**
     * Border spacing as a share of the world width: a full step at the world's edges, half a step
     * on each side of an inner seam. A null filter takes every patch.
     */
    public void applyScale(float spacing, @Nullable PatchFilter filter) {
        PatchedWorld world = patchedWorld;
        if (world == null) {
            return;
        }
        float step = spacing * world.getWidth();
        synchronized (world.getPatches()) {
            for (VisualPatch patch : world.getPatches()) {
                if (patch == null || (filter != null && !filter.accepts(patch))) {
                    continue;
                }
                Rect r = new Rect(patch.position.x, patch.position.y, patch.position.x + patch.getWidth(), patch.position.y + patch.getHeight());
                patch.setInsets(r.left <= 0 ? step : step / 2f, r.top <= 0 ? step : step / 2f,
                        r.right >= world.getWidth() ? step : step / 2f, r.bottom >= world.getHeight() ? step : step / 2f);
            }
        }
        requestLayout();
    }

    /** Gives the world the item's ratio (width kept) and stretches the patches vertically with it. */
    public void applyRatio(@NonNull PuzzleItem item) {
        PatchedWorld world = patchedWorld;
        if (world == null || item.getRatioWidth() <= 0 || item.getRatioHeight() <= 0 || world.getHeight() <= 0) {
            return;
        }
        int newHeight = Math.round(world.getWidth() * item.getRatioHeight() / (float) item.getRatioWidth());
        float f = newHeight / (float) world.getHeight();
        synchronized (world.getPatches()) {
            for (VisualPatch patch : world.getPatches()) {
                if (patch != null) {
                    int top = Math.round(patch.position.y * f);
                    int bottom = Math.round((patch.position.y + patch.getHeight()) * f);
                    patch.setRect(patch.position.x, top, patch.getWidth(), bottom - top);
                }
            }
        }
        world.setHeight(newHeight);
        fitWorld();
    }

    @Nullable
    public Bitmap exportBitmap(float scale) {
        PatchedWorld world = patchedWorld;
        return world != null ? new PatchedWorldDrawable(world).renderToBitmap(scale) : null;
    }

    void onPatchTapped(PatchView view) {
        PatchedWorld world = patchedWorld;
        if (world == null) {
            return;
        }
        boolean wasSelected = view.getPatch().isSelected();
        for (PatchView other : patchViews) {
            other.getPatch().setSelected(other == view && !wasSelected);
        }
        if (checkedChangeListener != null) {
            if (wasSelected) {
                checkedChangeListener.onCheckedPatchClicked();
            } else {
                checkedChangeListener.onCheckedChanged(this, view.getPatch().getPageIndex());
            }
        }
        invalidate();
    }

    boolean beginSwap(PatchView view) {
        if (!supportSwapPatchPhoto || photoAmount <= 1 || patchViews.size() < 2) {
            return false;
        }
        swapSource = view;
        if (checkedChangeListener != null) {
            checkedChangeListener.onHintShow();
        }
        return true;
    }

    /** Ends a swap at (x, y) in this view; over another slot the two photos change places. */
    void endSwap(PatchView view, float x, float y) {
        PatchedWorld world = patchedWorld;
        if (swapSource == view && world != null) {
            for (PatchView target : patchViews) {
                if (target != view && x >= target.getLeft() && x < target.getRight() && y >= target.getTop() && y < target.getBottom()) {
                    if (world.movePhoto(view.getPatch().getPageIndex(), target.getPatch().getPageIndex())) {
                        view.fitPatch();
                        target.fitPatch();
                    }
                    break;
                }
            }
        }
        swapSource = null;
        if (checkedChangeListener != null) {
            checkedChangeListener.onHintHide();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitWorld();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitWorld();
        for (PatchView view : patchViews) {
            Rect r = view.getPatch().mapRect(worldRect, worldScale);
            view.measure(MeasureSpec.makeMeasureSpec(Math.max(0, r.width()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, r.height()), MeasureSpec.EXACTLY));
            view.layout(r.left, r.top, r.right, r.bottom);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        PatchedWorld world = patchedWorld;
        if (world != null) {
            world.getRootPatch().render(canvas, worldRect, worldScale);
            synchronized (world.getPatches()) {
                for (VisualPatch patch : world.getPatches()) {
                    if (patch != null && !patch.isPhotoSlot()) {
                        patch.render(canvas, worldRect, worldScale);
                    }
                }
            }
        }
        super.dispatchDraw(canvas);
        if (overlayDrawable != null) {
            overlayDrawable.setBounds(0, 0, getWidth(), getHeight());
            overlayDrawable.draw(canvas);
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        for (View view : patchViews) {
            view.invalidate();
        }
    }

    /** A touch outside the slots unchecks them; with a tall world it scrolls on Y. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                for (PatchView view : patchViews) {
                    view.getPatch().setSelected(false);
                }
                if (checkedChangeListener != null) {
                    checkedChangeListener.onUnchecked();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollableOnYAxis) {
                    int max = Math.max(0, worldRect.bottom - getHeight());
                    int y = (int) Math.max(0, Math.min(max, getScrollY() + lastTouchY - event.getY()));
                    scrollTo(0, y);
                    lastTouchY = event.getY();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
