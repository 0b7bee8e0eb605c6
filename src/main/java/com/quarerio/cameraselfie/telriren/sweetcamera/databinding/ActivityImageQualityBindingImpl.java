/*
 * Binds the image quality screen's layout to typed view fields. A static table maps each view id
 * to a slot in the array that mapBindings fills. The private constructor casts those slots into
 * the base class's fields, and the dirty-flag methods schedule and finish a rebind. No variables
 * or observable fields are bound, so a rebind only resets the flag. Callers construct it through
 * the public constructor, which builds the slot array before delegating.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class ActivityImageQualityBindingImpl extends ActivityImageQualityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is kept for the root LinearLayout, so the ids take slots 1 to 19, and the 20
        // passed to mapBindings below is that slot count (0 through 19).
        sViewsWithIds.put(R.id.rl_camera_setting_top_bar, 1);
        sViewsWithIds.put(R.id.ibtn_camera_setting_go_back, 2);
        sViewsWithIds.put(R.id.setting_divide_camera_setting_top_divide_line, 3);
        sViewsWithIds.put(R.id.rl_quality_lower, 4);
        sViewsWithIds.put(R.id.tv_lower, 5);
        sViewsWithIds.put(R.id.iv_lower, 6);
        sViewsWithIds.put(R.id.setting_divide_1, 7);
        sViewsWithIds.put(R.id.rl_quality_normal, 8);
        sViewsWithIds.put(R.id.tv_normal, 9);
        sViewsWithIds.put(R.id.iv_normal, 10);
        sViewsWithIds.put(R.id.setting_divide_2, 11);
        sViewsWithIds.put(R.id.rl_quality_higher, 12);
        sViewsWithIds.put(R.id.tv_higher, 13);
        sViewsWithIds.put(R.id.iv_higher, 14);
        sViewsWithIds.put(R.id.setting_divide_3, 15);
        sViewsWithIds.put(R.id.rl_quality_ultra, 16);
        sViewsWithIds.put(R.id.tv_ultra, 17);
        sViewsWithIds.put(R.id.iv_ultra, 18);
        sViewsWithIds.put(R.id.setting_divide_4, 19);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityImageQualityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view found into its slot; a slot
        // whose view is absent stays null and reaches the base class as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityImageQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. The casts follow the base constructor's
        // parameter order, not slot order: slot 14 (iv_higher) is passed before slot 6 (iv_lower).
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            );
        // The root is read from slot 0 so it can be held as a LinearLayout; its tag is cleared,
        // then setRootTag records this binding on root so later bind lookups on that view find it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind. This overwrites the all-ones start
        // value of dirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags, which executeBindings clears under the same monitor;
        // requestRebind is called outside the lock.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so after executeBindings has zeroed the flags this
            // returns false until the next invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, yet every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so change notifications never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view values are written.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
