/*
 * Binds the AR text-edit layout to its views. The public constructor has mapBindings collect the
 * root and five id-marked views into a six-slot array. The private constructor passes the typed
 * views to the base class, keeps the root, and calls invalidateAll to schedule the first pass.
 * With no variables or observed fields, executeBindings only clears mDirtyFlags, under the same
 * lock that invalidateAll and hasPendingBindings use.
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

public class ArTextEditBinding extends ArTextEditFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so et_ar_text ends
     * up in bindings[5].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_top_bar, 1);
        sViewsWithIds.put(R.id.pv_cancle, 2);
        sViewsWithIds.put(R.id.tv_edit_text, 3);
        sViewsWithIds.put(R.id.pv_complete, 4);
        sViewsWithIds.put(R.id.et_ar_text, 5);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ArTextEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ArTextEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slots are cast in the base constructor's parameter order, not slot
        // order, so bindings[5] comes first.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.ArEditTextView) bindings[5]
            , (com.elrovio.widget.PressImageView) bindings[4]
            , (com.elrovio.widget.PressImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags starts with every bit set; this call at the end of the constructor narrows
        // it to the single bit 0x1.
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
        // Reports true for any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null_holder
        flag mapping end*/
}
