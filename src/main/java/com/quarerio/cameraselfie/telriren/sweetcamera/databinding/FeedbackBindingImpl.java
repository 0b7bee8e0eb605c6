/*
 * Binds the crash-feedback layout's views into its abstract base class and keeps a one-bit dirty
 * flag, so the data binding framework can tell when a rebind is pending. The public constructor
 * has mapBindings fill 15 view slots: slot 0 is the container at the root, and slots 1 to 14 come
 * from the ids in sViewsWithIds. The private constructor then casts each slot into the matching
 * base-class parameter. No variables or observable fields are bound, so a rebind only clears the
 * flag and rebinds any layout inflated from the view stub.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class FeedbackBindingImpl extends ActivityCrashFeedBackBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each id maps to its index in the array that mapBindings fills, and that index decides which
   * cast in the private constructor receives the view; if you change an index without changing the
   * constructor, a view of the wrong type reaches a field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.mCrashFeedContent, 1);
    sViewsWithIds.put(R.id.feed_email_address_content, 2);
    sViewsWithIds.put(R.id.feed_email_content_content, 3);
    sViewsWithIds.put(R.id.bar_prompt, 4);
    sViewsWithIds.put(R.id.feed_email_address_title, 5);
    sViewsWithIds.put(R.id.feed_email_content_tilte, 6);
    sViewsWithIds.put(R.id.textCount, 7);
    sViewsWithIds.put(R.id.tvSeekbarProgress, 8);
    sViewsWithIds.put(R.id.commttied_prompt, 9);
    sViewsWithIds.put(R.id.feed_back_bar, 10);
    sViewsWithIds.put(R.id.title_bar, 11);
    sViewsWithIds.put(R.id.send_btn, 12);
    sViewsWithIds.put(R.id.line_space, 13);
    sViewsWithIds.put(R.id.icon_back, 14);
  }

  /**
   * Starts with all bits set so the binding counts as pending before its first bind; the
   * constructor's call to invalidateAll then narrows it to bit 0x1.
   */
  private long mDirtyFlags = -1L;
  public FeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the slot count: the root at index 0 plus the 14 mapped ids at 1 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
        , (com.elrovio.camera.montage.CustomSeekbar) bindings[10]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (com.elrovio.widget.IconFrontView) bindings[14]
        , (android.view.View) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[8]
        );
    // Records this binding as the stub proxy's owner, so a layout later inflated from the view
    // stub can be rebound through it.
    this.contentStub.setContainingBinding(this);
    this.container.setTag(null);
    // Clearing the container's tag and then calling setRootTag leaves the root carrying this
    // binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of the flag locks this binding, the same monitor that
    // hasPendingBindings and executeBindings use.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a rebind is still owed; there is no other state to check.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports every variable id as set, because the layout binds no variables
    // here.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clears the flag before rebinding the stub, so an invalidateAll that arrives during the
        // rebind sets the flag again and is not lost.
        mDirtyFlags = 0;
    }
    // Rebind the inflated stub layout, if any.
    if (contentStub.getBinding() != null) {
        executeBindingsOn(contentStub.getBinding());
    }
  }
}
