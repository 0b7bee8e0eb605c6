/*
 * Binds the makeup scroll tips layout: the constructor maps 4 slots, passes two id-matched views
 * to the base class, and keeps the root and the plain View in slot 1 in its own fields. The only
 * binding work is one ViewStyler.applyStyle call on that view, made when invalidateAll's bit 0x1
 * is set.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import app.toast.ViewStyler;

public class MakeupScrollTipsBinding extends CoverRightFunctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only slots 2 and 3 are found by id; slots 0 and 1 are found by binding tags, which the
        // constructor clears.
        sViewsWithIds.put(R.id.fl_right, 2);
        sViewsWithIds.put(R.id.ll_makeup_scroll_tips, 3);
    }
    // views
    @NonNull
    private final FrameLayout mRoot;
    /**
     * The base-class constructor is not given slot 1, so this field is the only reference
     * executeBindings has to that view.
     */
    @NonNull
    private final View mboundView1;

    public MakeupScrollTipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MakeupScrollTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queued last so the first pass, which styles mboundView1, runs only after both fields are
        // set.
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
        // No variables are declared, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1, so the style is applied on the first pass and again after
        // each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewStyler.applyStyle(this.mboundView1, 0, 0xff0088e7, 0.0f, 0, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
