/*
 * Wires the camera bar layout into CoverIdCardBinding's fields and keeps one extra view to itself.
 * The public constructor maps the root into a 12-slot array by id. The private constructor passes
 * slots 1 to 11 up and stores slot 0, a FrameLayout, in a private field. A dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only state, because the layout has no
 * variables.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;

public class CameraBarBinding extends CoverIdCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table holds 11 ids mapped to slots 1 to 11. Slot 0 comes from the root's tag, not
        // from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_mask, 1);
        sViewsWithIds.put(R.id.iv_time, 2);
        sViewsWithIds.put(R.id.rl_top_bar, 3);
        sViewsWithIds.put(R.id.mIvBack, 4);
        sViewsWithIds.put(R.id.mIvSwitchRatio, 5);
        sViewsWithIds.put(R.id.ifv_flash, 6);
        sViewsWithIds.put(R.id.ifv_count_down, 7);
        sViewsWithIds.put(R.id.mIvSwitchCamera, 8);
        sViewsWithIds.put(R.id.fl_bar, 9);
        sViewsWithIds.put(R.id.iv_capture, 10);
        sViewsWithIds.put(R.id.vClickBarrier, 11);
    }
    @NonNull
    private final FrameLayout frameLayout;

    public CameraBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is the 11 table slots plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CameraBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, the first view is slot 9
        // (fl_bar), and the last is slot 11 (vClickBarrier), passed as a plain View.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[9]
            , (IconFrontView) bindings[7]
            , (IconFrontView) bindings[6]
            , (ImageView) bindings[10]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (IconFrontView) bindings[4]
            , (IconFrontView) bindings[8]
            , (IconFrontView) bindings[5]
            , (LinearLayout) bindings[3]
            , (View) bindings[11]
        );
        // Slot 0 is not handed to the superclass, so this class holds it. Its tag is cleared
        // before setRootTag, so if it is the root, the binding tag written next is not wiped.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1L marks a rebind as pending. The all-ones field initializer is
                // overwritten by this call at the end of construction.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so nothing can mark this binding
        // dirty from outside.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so executing the bindings only clears the pending
        // flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
