/*
 * Binds the montage creation layout. mapBindings collects the root and six id-marked views into
 * seven slots. The private constructor passes the six typed views to the base class, keeps the
 * root FrameLayout itself, and calls invalidateAll, which sets one dirty bit and schedules a pass.
 * No variables or observed fields exist, so executeBindings changes no view and only resets
 * mDirtyFlags under the lock that hasPendingBindings reads it with.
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

public class MontageFaceBinding extends CoverCreateMontageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map; slot 0 is the root, so ifv_back is bindings[2] and tv_montage_no_face_tip is
     * bindings[6].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_top_bar, 1);
        sViewsWithIds.put(R.id.ifv_back, 2);
        sViewsWithIds.put(R.id.ifv_switch, 3);
        sViewsWithIds.put(R.id.rl_montage_preview, 4);
        sViewsWithIds.put(R.id.iv_montage_face, 5);
        sViewsWithIds.put(R.id.tv_montage_no_face_tip, 6);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    public MontageFaceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MontageFaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the two IconFrontView slots, 2 and 3, come first because that is
        // the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.IconFrontView) bindings[2]
            , (com.elrovio.widget.IconFrontView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once mapping is done, then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags begins with every bit set; this replaces it with 0x1, and the pass that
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
        // Reports true for any id and keeps no value.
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
