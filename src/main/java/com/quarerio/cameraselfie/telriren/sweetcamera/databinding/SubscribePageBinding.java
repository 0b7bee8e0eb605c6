/*
 * Binds the subscribe-page layout to the view fields of ActivityOnBoardingBinding, and adds the
 * root container and a divider of its own. The constructor maps 18 slots: sViewsWithIds places
 * views by id in slots 8 to 17, and mapBindings fills the lower slots. On each pass with the dirty
 * bit set, executeBindings reads margins and a height from FilterDimens.INSTANCE and applies them
 * through ViewStyler. That happens on the first pass after construction and again after every
 * invalidateAll.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telsatec.fotosweet.sweetselfieplus.filter.FilterDimens;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import app.toast.ViewStyler;

public class SubscribePageBinding extends ActivityOnBoardingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 8 to 17, so the size 18 given to mapBindings must stay one larger than the
   * highest slot.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.videoView, 8);
    sViewsWithIds.put(R.id.itv, 9);
    sViewsWithIds.put(R.id.tvNext, 10);
    sViewsWithIds.put(R.id.tvSub, 11);
    sViewsWithIds.put(R.id.progressWheel, 12);
    sViewsWithIds.put(R.id.tv_restore, 13);
    sViewsWithIds.put(R.id.tv_left_line_divider, 14);
    sViewsWithIds.put(R.id.tv_terms_of_service, 15);
    sViewsWithIds.put(R.id.tv_right_line_divider, 16);
    sViewsWithIds.put(R.id.tv_privacy_policy, 17);
  }

  @NonNull
  private final android.widget.FrameLayout container;

  @NonNull
  private final android.view.View divider;

  public SubscribePageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the whole view tree once; the private constructor then only casts slots to their view
    // types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private SubscribePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[5]
        , (com.telsatec.fotosweet.sweetselfieplus.filter.ImageTransformationView) bindings[9]
        , (com.elrovio.widget.PressImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.elrovio.widget.RotateLoadingView) bindings[12]
        , (com.elrovio.widget.TextPageView) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (com.elrovio.widget.AutoFitTextView) bindings[11]
        , (com.elrovio.widget.AutoFitTextView) bindings[6]
        , (android.widget.TextView) bindings[15]
        , (com.elrovio.widget.VideoPlayComponent) bindings[8]
        );
    // Resets the tags to null on the root container and on the seven views that executeBindings
    // styles, once mapBindings has filled the array.
    this.adContainer.setTag(null);
    this.closeButton.setTag(null);
    this.buttonContainer.setTag(null);
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    this.divider = (android.view.View) bindings[3];
    this.divider.setTag(null);
    this.previewFrame.setTag(null);
    this.pageText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Marks bit 0 so that the first pass applies every dimension.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Rewrites the flags to bit 0 alone, which is all executeBindings checks, then schedules a
        // pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the same lock that invalidateAll and executeBindings write under.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // No variable ids are handled, so the method answers true for any id and stores nothing.
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock. If invalidateAll runs after this point it sets
    // the bit again and causes another pass, so that call is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Each local starts at 0 and is overwritten only when bit 0 is set.
    int closeButtonMarginTop = 0;
    int bottomLayoutMarginBottom = 0;
    int headerHeight = 0;
    int adContainerMarginBottom = 0;
    int textPageMarginTop = 0;
    int titleMarginBottom = 0;

    // All values depend on the one bit. The ad board keeps its zero bottom margin (it sits on the
    // bottom edge; OneSweet25Activity sets its height); the others come from FilterDimens.
    if ((dirtyFlags & 0x1L) != 0) {
                // The values are read fresh from FilterDimens.INSTANCE on every pass, so a change
                // there reaches the views only after invalidateAll. headerHeight takes the
                // content-width value and later becomes previewFrame's height.
                closeButtonMarginTop = FilterDimens.INSTANCE.getSpacing();
                bottomLayoutMarginBottom = FilterDimens.INSTANCE.getBottomMargin();
                headerHeight = FilterDimens.INSTANCE.getContentWidth();
                textPageMarginTop = FilterDimens.INSTANCE.getSmallGap();
                titleMarginBottom = FilterDimens.INSTANCE.getDotSize();
    }
    // Checks the same bit as the block above, so the values computed there are applied together or
    // not at all.
    if ((dirtyFlags & 0x1L) != 0) {
            ViewStyler.setMarginBottom(this.adContainer, adContainerMarginBottom);
            ViewStyler.setMarginTop(this.closeButton, closeButtonMarginTop);
            ViewStyler.setMarginBottom(this.buttonContainer, bottomLayoutMarginBottom);
            // white background with two rounded corners of 40
            ViewStyler.setShapeBackground(this.divider, 0, -1, 0.0F, 0, 0.0F, 40.0F, 0.0F, 40.0F, 0.0F);
            // The casts match the View and float parameters of setLayoutHeight; the int height is
            // widened without loss for ordinary pixel sizes.
            ViewStyler.setLayoutHeight((View) this.previewFrame, (float) headerHeight);
            ViewStyler.setMarginTop(this.pageText, textPageMarginTop);
            ViewStyler.setMarginBottom(this.titleText, titleMarginBottom);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
