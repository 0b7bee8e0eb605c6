/*
 * Concrete binding for a panel whose views are cast to icon views, linear and relative layouts, a
 * RecyclerView, an XSeekBar, text views and plain views. The static table maps layout ids to slots
 * 1 to 22, and mapBindings fills a 23-slot array. The private constructor then casts each slot to
 * the type the superclass expects. No variables are bound, so the single dirty bit only marks that
 * a pass is due, and executeBindings just clears it.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class BlurFilterPanelBinding extends MovieBlurListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the cast positions in the private constructor; for example, slot
        // 22 is cast to RecyclerView and slot 1 to XSeekBar. Renumbering an entry here without
        // changing the casts would throw ClassCastException or bind the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sb_alpha, 1);
        sViewsWithIds.put(R.id.ll_tab_bar, 2);
        sViewsWithIds.put(R.id.iv_tab_movie, 3);
        sViewsWithIds.put(R.id.v_tab_movie_line, 4);
        sViewsWithIds.put(R.id.iv_tab_blur, 5);
        sViewsWithIds.put(R.id.v_tab_blur_line, 6);
        sViewsWithIds.put(R.id.ll_blur_mode, 7);
        sViewsWithIds.put(R.id.ll_blur_divergent, 8);
        sViewsWithIds.put(R.id.iv_blur_divergent, 9);
        sViewsWithIds.put(R.id.tv_blur_divergent, 10);
        sViewsWithIds.put(R.id.ll_blur_triangle, 11);
        sViewsWithIds.put(R.id.iv_blur_triangle, 12);
        sViewsWithIds.put(R.id.tv_blur_triangle, 13);
        sViewsWithIds.put(R.id.ll_blur_hexagon, 14);
        sViewsWithIds.put(R.id.iv_blur_hexagon, 15);
        sViewsWithIds.put(R.id.tv_blur_hexagon, 16);
        sViewsWithIds.put(R.id.ll_blur_heart, 17);
        sViewsWithIds.put(R.id.iv_blur_heart, 18);
        sViewsWithIds.put(2131297152, 19);
        sViewsWithIds.put(R.id.tv_blur_heart, 20);
        sViewsWithIds.put(R.id.rl_movie_filter, 21);
        sViewsWithIds.put(R.id.rv_movie_list, 22);
    }

    /**
     * Starts at -1 so that every bit reads dirty until invalidateAll in the constructor narrows it
     * to bit 0.
     */
    private long mDirtyFlags = -1L;

    public BlurFilterPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 23 slots because the table uses slots up to 22 and slot 0 is also filled. Slot
        // 0 is the one slot not listed in the table, and it is cast to LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private BlurFilterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elrovio.widget.IconFrontView) bindings[9]
            , (com.elrovio.widget.IconFrontView) bindings[18]
            , (com.elrovio.widget.IconFrontView) bindings[15]
            , (com.elrovio.widget.IconFrontView) bindings[12]
            , (com.elrovio.widget.IconFrontView) bindings[5]
            , (com.elrovio.widget.IconFrontView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.elrovio.widget.XSeekBar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (com.elrovio.widget.AutoFitTextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            );
        // Clears the tag of the superclass field sixthLayout. setRootTag then records this binding
        // on root, and invalidateAll queues the first pass.
        this.sixthLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same lock that executeBindings and hasPendingBindings use;
        // requestRebind then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidateAll and the next executeBindings, since nothing else
            // sets a bit.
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
        // There are no observed fields, so no local field id is handled and every change returns
        // false, which means no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here; clearing the flag is what makes hasPendingBindings return false
        // after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
