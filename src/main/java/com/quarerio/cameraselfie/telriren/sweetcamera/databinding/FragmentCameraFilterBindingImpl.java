/*
 * Binds the camera filter fragment's layout to typed fields, with no data variables or
 * expressions. The constructor has mapBindings place 15 views into slots. Slot 0 is the root
 * FrameLayout, and slots 1 to 14 come from the id table and go to the parent in a fixed order. The
 * single dirty bit only records that a rebind was asked for, and executeBindings clears it without
 * touching any view.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class FragmentCameraFilterBindingImpl extends FragmentCameraFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slots run from 1 to 14. Several keys are plain integer values rather than R.id names,
        // and they are looked up the same way as the others.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ll_filter_category_tab, 1);
        VIEWS_WITH_IDS.put(2131297570, 2);
        VIEWS_WITH_IDS.put(R.id.ifv_back, 3);
        VIEWS_WITH_IDS.put(R.id.nll_filter_category_container, 4);
        VIEWS_WITH_IDS.put(R.id.rv_group, 5);
        VIEWS_WITH_IDS.put(2131298300, 6);
        VIEWS_WITH_IDS.put(2131298267, 7);
        VIEWS_WITH_IDS.put(2131298297, 8);
        VIEWS_WITH_IDS.put(R.id.rv_child, 9);
        VIEWS_WITH_IDS.put(2131298273, 10);
        VIEWS_WITH_IDS.put(2131298292, 11);
        VIEWS_WITH_IDS.put(2131298276, 12);
        VIEWS_WITH_IDS.put(2131298319, 13);
        VIEWS_WITH_IDS.put(2131298293, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCameraFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must stay one above the highest slot in the table (14), since slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }
    private FragmentCameraFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order, so bindings[3] comes first;
        // each cast must match the view class at that slot.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.IconFrontView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.elrovio.camera.widget.NestedScrollHLinearLayout) bindings[4]
            , (com.elrovio.widget.round.RoundFrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category.FadingEdgeRecyclerView) bindings[5]
            , (com.elrovio.camera.widget.ClipRelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (com.elrovio.widget.IconFrontView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (com.elrovio.camera.widget.NestedScrollHLinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        // The root is held only in this class; its tag is cleared, and setRootTag then records
        // this binding on root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use, and it stands for a full rebind.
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
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, and it is what lets hasPendingBindings fall
            // back to false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
