/*
 * Binds the beauty upload guide dialog layout. mapBindings collects the root and four id-marked
 * views into five slots, and the private constructor passes all of them to the base class, which
 * holds rootLayout. invalidateAll then schedules one pass. With no variables or observed fields,
 * executeBindings only clears mDirtyFlags, under the lock shared with invalidateAll and
 * hasPendingBindings.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class BeautyUploadGuideBinding extends GaldaRixGuideDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map; slot 0 is the root, so lav_beauty_upload_guide lands in bindings[2] and
     * btn_start in bindings[3].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.blingView, 1);
        sViewsWithIds.put(R.id.lav_beauty_upload_guide, 2);
        sViewsWithIds.put(R.id.btn_start, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
    }

    public BeautyUploadGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BeautyUploadGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slots are cast in the base constructor's parameter order, and the
        // root from bindings[0] goes there too.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.BeautyBlingView) bindings[1]
            , (com.elrovio.widget.PressTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.elrovio.widget.PressTextView) bindings[4]
            );
        // rootLayout is assigned by the base constructor, so it can only be used after super
        // returns; clearing its tag ends the mapping step.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones starting value with the single bit 0x1; the pass that
        // requestRebind schedules resets it to 0.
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
        // Reports true for any id and stores nothing.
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
