/*
 * Binds the crop-panel layout to the view fields that ActivityCropPhotoBinding declares, and keeps
 * its own reference to the root layout. The public constructor has mapBindings walk the view tree
 * into a six-slot array, with sViewsWithIds giving each view's slot and slot 0 holding the root.
 * The private constructor then hands the slots to the superclass. One dirty bit records whether a
 * rebind is pending, and executeBindings only clears it because nothing is written into the views.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class BeautyCropPanelBinding extends ActivityCropPhotoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 5 map to view ids and slot 0 is kept for the root, so the size 6 passed to
   * mapBindings must stay larger than the highest slot, 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.crop_view, 1);
    sViewsWithIds.put(R.id.bottom_bar, 2);
    sViewsWithIds.put(R.id.view_divide, 3);
    sViewsWithIds.put(R.id.ibtn_beauty_cancel, 4);
    sViewsWithIds.put(R.id.ibtn_beauty_apply, 5);
  }

  @NonNull
  private final com.renvozo.ratiorelativelayout.RatioRelativeLayout rootLayout;

  public BeautyCropPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private BeautyCropPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[2]
        , (com.telriren.filters.widget.EditCropView) bindings[1]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.ImageButton) bindings[4]
        , (android.view.View) bindings[3]
        );
    this.rootLayout = (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view, so the view can later be mapped back to it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used by this binding; setting it marks the single pending rebind before
        // one is requested.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero value counts as pending, including the all-ones starting value, so a fresh
        // instance reports pending until it has executed once.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // No variable ids are handled here, so true is returned for any id and nothing is stored.
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole rebind; there are no variables or expressions to push
        // into the views.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
