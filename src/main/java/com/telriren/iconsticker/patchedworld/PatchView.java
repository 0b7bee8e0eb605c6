package com.telriren.iconsticker.patchedworld;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The view of one photo slot of a PatchedWorldView: draws its patch and lets the user move and zoom
 * the photo inside it; a tap checks the slot, a long press starts a swap with another slot.
 */
@SuppressLint("ViewConstructor")
public class PatchView extends View {

    private final PatchedWorldView worldView;
    private final VisualPatch patch;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private boolean touchInteractingIntentionAware;
    private boolean swapping;

    public PatchView(Context context, @NonNull PatchedWorldView worldView, @NonNull VisualPatch patch) {
        super(context);
        this.worldView = worldView;
        this.patch = patch;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                PatchView.this.worldView.onPatchTapped(PatchView.this);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                swapping = PatchView.this.worldView.beginSwap(PatchView.this);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!swapping) {
                    moveContent(-distanceX, -distanceY, 1f);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!swapping) {
                    moveContent(0f, 0f, detector.getScaleFactor());
                }
                return true;
            }
        });
    }

    public VisualPatch getPatch() {
        return patch;
    }

    /** When set, the parents don't take over a gesture that started on this patch. */
    public void setTouchInteractingIntentionAware(boolean aware) {
        this.touchInteractingIntentionAware = aware;
    }

    /** Puts the photo back to the cover fit of its slot. */
    public void fitPatch() {
        patch.fitContent();
        invalidate();
    }

    private void moveContent(float dx, float dy, float zoom) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float contentAspect = 1f;
        if (patch instanceof ImagePatch && ((ImagePatch) patch).getBitmapHeight() > 0) {
            contentAspect = ((ImagePatch) patch).getBitmapWidth() / (float) ((ImagePatch) patch).getBitmapHeight();
        }
        patch.transformContent(dx / getWidth(), dy / getHeight(), zoom, worldView.isPhotoPatchConfined(),
                contentAspect, getWidth() / (float) getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(-getLeft(), -getTop());
        patch.render(canvas, worldView.getWorldRect(), worldView.getWorldScale());
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchInteractingIntentionAware && event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (swapping) {
                swapping = false;
                worldView.endSwap(this, action == MotionEvent.ACTION_UP ? getLeft() + event.getX() : -1,
                        action == MotionEvent.ACTION_UP ? getTop() + event.getY() : -1);
            }
        }
        return true;
    }
}
