/*
 * Draws an optional overlay drawable, then on each draw places a second drawable in the
 * bottom-left corner of the first photo slot without a photo in the attached PatchedWorld. The
 * slot's rect is found by fitting the root patch to the canvas and mapping the slot through the
 * resulting scale. A down touch inside the placed drawable while it is shown calls the album
 * listener and consumes the event; all other touches are not handled. Bounds and visibility are
 * computed only in onDraw, so touch handling uses the last drawn frame.
 */
package com.telriren.iconsticker.patchedworld;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvozo.library.device.DeviceUtils;

public class WorldMaskView extends View {


  private static final String TAG = WorldMaskView.class.getSimpleName();
  protected Drawable drawable;
  private int maskSize = 0;
  protected PatchedWorldOverlayDrawable maskDrawable;
  protected PatchedWorld patchedWorld;
  protected Rect bounds = new Rect();
  private WebViewOptions clickListener;
  private boolean maskVisible = false;

  public WorldMaskView(Context context) {
    super(context);
  }

  /**
   * maxSize caps the side of the mask square in pixels; the side can also shrink to fit the slot.
   */
  public void setMaskDrawable(Drawable drawable, int maxSize) {
    this.drawable = drawable;
    this.maskSize = maxSize;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if(maskDrawable != null) {
      maskDrawable.draw(canvas);
    }

    if(drawable != null) {
      this.maskVisible = computeMaskBounds(canvas);
      if(maskVisible) {
        drawable.setBounds(bounds);
        drawable.draw(canvas);
      }
    }


  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    int x = (int) event.getX();
    int y = (int) event.getY();



    // Visibility is checked as well, because bounds keeps its last values after the mask stops
    // showing.
    if(event.getAction() ==  MotionEvent.ACTION_DOWN && bounds.contains(x, y) && maskVisible) {
      if(clickListener != null) {
        clickListener.onClickAlbum();
      }
      return true;
    }
    return false;
  }

  /**
   * Places the mask drawable in the bottom-left corner of the first photo slot without a photo.
   * Returns false when there is no such slot.
   */
  private boolean computeMaskBounds(Canvas canvas) {
    // Without a world nothing is placed, and the mask counts as hidden.
    if(patchedWorld == null) {
      return false;
    }
    VisualPatch rootPatch = patchedWorld.getRootPatch();
    Rect tagPatchTempRect = new Rect();
    float rootPatchScaleFactor = 1;
    boolean result = true;

    // Only modes 0, 1 and 3 fit the root patch: modes 0 and 1 fit it to the whole canvas, and mode
    // 3 fits its width to the canvas width using the lowest patch. For any other mode the temp
    // rect stays empty and the scale stays 1.
    int mode = patchedWorld.getMode();
    if(mode == 0 || mode == 1) {
      rootPatchScaleFactor = rootPatch.fitInto(canvas.getWidth(),canvas.getHeight(), tagPatchTempRect);
    } else if(mode == 3) {
      rootPatchScaleFactor = PatchedWorld.fitPatchToRect(rootPatch.getWidth(), canvas.getWidth(), patchedWorld.findLowestPatch(), tagPatchTempRect);
    }

    VisualPatch tagPatch = null;
    // The first match in getPatches order is used.
    for (VisualPatch patch : patchedWorld.getPatches()) {
      if(patch.isPhotoSlot() && !patch.hasPhoto()) {
        tagPatch = patch;
        break;
      }
    }

    if(tagPatch == null) {
      return false;
    }
    Rect tagPatchRect = tagPatch.mapRect(tagPatchTempRect, rootPatchScaleFactor);


    int tagPatchWidth = tagPatchRect.width();
    int tagPatchHeight = tagPatchRect.height();

    // Padding is 20% of the slot's shorter side, capped at the px value DeviceUtils returns for 7
    // dp. Example: if that value is 14, a 100x60 slot gives min(12, 14) = 12.
    int padding = (int) Math.min((int) (Math.min(tagPatchWidth, tagPatchHeight)*0.2), DeviceUtils.dipToPxFloatDefault(7));
    int paddingAnother = padding*2;
    // The side leaves padding on both sides of the slot and never exceeds maskSize. Example: a
    // 100x60 slot with padding 12 and maskSize 48 gives min(76, 36, 48) = 36, so the mask is a 36
    // px square set 12 px in from the slot's bottom-left corner.
    int maxSizeMaskViewAvailable = Math.min(Math.min(tagPatchWidth - paddingAnother, tagPatchHeight - paddingAnother), maskSize);

    bounds.bottom = tagPatchRect.bottom - padding;
    bounds.left = tagPatchRect.left + padding;
    bounds.top = bounds.bottom - maxSizeMaskViewAvailable;
    bounds.right = bounds.left + maxSizeMaskViewAvailable;
    return result;
  }

  public void setOnClickAlbumListener(WebViewOptions listener) {
    this.clickListener = listener;
  }

  /**
   * Only stores the world without invalidating the view, so the change shows on the next draw.
   */
  public void setPatchedWorld(PatchedWorld pw) {
    if(this.patchedWorld != pw) {
      this.patchedWorld = pw;
    }
  }

  public void setPatchedWorldMaskDrawable(PatchedWorldOverlayDrawable maskDrawable) {
    if(this.maskDrawable != maskDrawable) {
      this.maskDrawable = maskDrawable;
    }

  }

  public WorldMaskView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }
}
