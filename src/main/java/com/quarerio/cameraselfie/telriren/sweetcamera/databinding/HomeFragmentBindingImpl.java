/*
 * Binds the home screen layout's 23 view slots into its abstract base class and, on a bind pass
 * after an invalidation, styles the middle divider through ViewStyler. mapBindings fills slots 2
 * to 22 from the ids in sViewsWithIds, while slots 0 and 1 have no id entry. A dirty flag guarded
 * by this binding's monitor links invalidateAll, hasPendingBindings and executeBindings.
 * invalidateAll sets bit 0x1 and requests a rebind, and executeBindings takes a snapshot of the
 * flags, clears them and applies the style only if that bit was set.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class HomeFragmentBindingImpl extends ActivityNewHomeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to indexes 2 through 22; indexes 0 and 1 are not listed here. Each index picks which
   * cast in the private constructor receives the view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.srl_root, 2);
    sViewsWithIds.put(R.id.rv_content, 3);
    sViewsWithIds.put(R.id.title_bar, 4);
    sViewsWithIds.put(R.id.vClickBarrier, 5);
    sViewsWithIds.put(R.id.center, 6);
    sViewsWithIds.put(R.id.beauty_logo, 7);
    sViewsWithIds.put(R.id.iv_home_logo_beta, 8);
    sViewsWithIds.put(R.id.ivSetting, 9);
    sViewsWithIds.put(R.id.bottom_bar, 10);
    sViewsWithIds.put(R.id.bottom_bar_bg, 11);
    sViewsWithIds.put(R.id.line, 12);
    sViewsWithIds.put(R.id.go_camera, 13);
    sViewsWithIds.put(R.id.go_album_container, 14);
    sViewsWithIds.put(R.id.go_album, 15);
    sViewsWithIds.put(R.id.tv_go_album, 16);
    sViewsWithIds.put(R.id.go_mini_container, 17);
    sViewsWithIds.put(R.id.go_mini, 18);
    sViewsWithIds.put(R.id.tv_go_mini, 19);
    sViewsWithIds.put(R.id.miniapp_red_point, 20);
    sViewsWithIds.put(R.id.tv_mini_app_message, 21);
    sViewsWithIds.put(R.id.rrl_adsort, 22);
  }

  /**
   * Starts with all bits set so a bind is pending from construction; invalidateAll in the
   * constructor then leaves only bit 0x1.
   */
  private long mDirtyFlags = -1L;
  public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots, indexes 0 through 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.view.View) bindings[11]
        , (com.elrovio.widget.PressImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[14]
        , (com.elrovio.widget.PressImageView) bindings[13]
        , (com.elrovio.widget.PressImageView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (android.widget.ImageView) bindings[8]
        , (com.elrovio.widget.IconFrontView) bindings[9]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[20]
        , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0]
        , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[22]
        , (com.telriren.rolling.OutterRecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.elrovio.widget.PressAutoFitTextView) bindings[16]
        , (com.elrovio.widget.PressAutoFitTextView) bindings[19]
        , (android.widget.TextView) bindings[21]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[6]
        );
    // Clears the view tags of these two views before setRootTag records this binding on the root.
    this.dividerMiddle.setTag(null);
    this.previewRatioLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x1, which is the only bit executeBindings tests, so the divider gets styled on the
    // first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // In this file only invalidateAll sets bit 0x1, and the constructor calls it, so each
        // later call brings back one more styling pass.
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
    // No observable fields are registered, so field changes never dirty this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reads and clears the flags under one lock, so this pass acts on the flags as they stood when
    // it began, and an invalidation that arrives later stays set for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Applies the fixed style to the divider on the first bind.
    if ((dirtyFlags & 0x1L) != 0) {
        ViewStyler.applyStyle(this.dividerMiddle, 0, 0xFFF95485, 0.0f, 0, 3.0f, 0.0f, 0.0f, 0.0f, 0.0f);
    }
  }
}
