/*
 * Binds the camera mode tab bar's six view slots into its abstract base class. Slot 0 is the root
 * tab layout, and slots 1 to 5 come from the ids in sViewsWithIds. A dirty flag starts set, so
 * hasPendingBindings reports true until executeBindings runs. No variables or fields are bound, so
 * a bind pass only clears the flag.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class ModeTabBarBindingImpl extends CameraSwitchTabBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to indexes 1 through 5, and index 0 is the root; three slots share the StrokeTextView
   * cast, so moving an index among them still runs but swaps those fields.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_tab_bar, 1);
    sViewsWithIds.put(R.id.tv_video, 2);
    sViewsWithIds.put(R.id.tv_capture, 3);
    sViewsWithIds.put(R.id.tv_movie, 4);
    sViewsWithIds.put(R.id.iv_select_point, 5);
  }

  private long mDirtyFlags = -1L;
  public ModeTabBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ModeTabBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0]
        , (com.elrovio.comic.widget.StrokeTextView) bindings[3]
        , (com.elrovio.comic.widget.StrokeTextView) bindings[4]
        , (com.elrovio.comic.widget.StrokeTextView) bindings[2]
        );
    // Clears the tab layout's view tag before setRootTag records this binding on the root.
    this.tabLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports every variable id as set, because no variables are bound here.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole bind, since no view here takes a bound value.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
