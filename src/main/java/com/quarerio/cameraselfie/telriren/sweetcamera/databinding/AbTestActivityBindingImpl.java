/*
 * Binds the views of the A/B test settings layout to the typed fields of the AbtestSettingBinding
 * parent. A static table gives each view id a slot index, and mapBindings fills a 13-slot array
 * from the root using that table. The private constructor then casts each slot to the type the
 * parent constructor expects. The layout has no variables or observed fields, so the dirty flags
 * only record whether a rebind is pending: invalidateAll sets them and requests a rebind, and
 * executeBindings clears them.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class AbTestActivityBindingImpl extends AbtestSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is kept for the root view and these ids take slots 1 to 12, which is why mapBindings
    // is asked for 13 slots.
    sViewsWithIds.put(R.id.ll_abtest, 1);
    sViewsWithIds.put(R.id.tv_gid, 2);
    sViewsWithIds.put(R.id.tv_oversea_gid, 3);
    sViewsWithIds.put(R.id.tv_now_use, 4);
    sViewsWithIds.put(R.id.rv_abtest, 5);
    sViewsWithIds.put(R.id.rl_input, 6);
    sViewsWithIds.put(R.id.edit_input_abcode, 7);
    sViewsWithIds.put(R.id.btn_use_ab, 8);
    sViewsWithIds.put(R.id.btn_close_test, 9);
    sViewsWithIds.put(R.id.topbar, 10);
    sViewsWithIds.put(R.id.ibtn_left, 11);
    sViewsWithIds.put(R.id.switch_local, 12);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1 so that every bit is set and hasPendingBindings reports true even before
   * invalidateAll first runs.
   */
  private long dirtyFlags = -1L;

  public AbTestActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private AbTestActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments must follow the parent constructor's parameter order, and each index must
    // match the slot given in sViewsWithIds; for example, slot 9 (btn_close_test) goes first as a
    // Button. The 0 means there are no observed local fields.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageButton) bindings[11]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.appcompat.widget.SwitchCompat) bindings[12]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Slot 0 holds the root view found by mapBindings.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Accepts any variable id and reports it as handled without storing anything.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags under the same lock makes hasPendingBindings return false until the
      // next invalidateAll, and there is nothing else to write.
      this.dirtyFlags = 0;
    }
  }
}
