/*
 * Binds the camera beauty screen: the constructor walks the view tree into 38 slots, passes 36
 * views and two ViewStub proxies to the base class, and queues a first pass. The layout binds no
 * variables or values of its own. Every pass clears mDirtyFlags, then runs the bindings of the
 * story-share tip and water tips stubs if either has been inflated. Flags are read and written
 * only under the instance lock, and invalidateAll is the only method that sets a nonzero value.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class CameraBeautyBinding extends CameraBeautyBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Every slot from 1 to 37 is found by view id; slot 0 is left out, so mapBindings finds it
        // through its binding tag instead.
        sViewsWithIds.put(R.id.riv_camera_beauty_show, 1);
        sViewsWithIds.put(R.id.rl_camera_beauty_bottom_container, 2);
        sViewsWithIds.put(R.id.rl_camera_beauty_bottom, 3);
        sViewsWithIds.put(R.id.btn_save_and_back, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.btn_save_and_share, 6);
        sViewsWithIds.put(R.id.filter_level_container, 7);
        sViewsWithIds.put(R.id.rl_level, 8);
        sViewsWithIds.put(R.id.iv_beauty_level, 9);
        sViewsWithIds.put(R.id.red_point, 10);
        sViewsWithIds.put(R.id.mrlFilters, 11);
        sViewsWithIds.put(R.id.iv_filters, 12);
        sViewsWithIds.put(R.id.vs_story_share_tip, 13);
        sViewsWithIds.put(R.id.vs_water_tips, 14);
        sViewsWithIds.put(R.id.ell_makeup, 15);
        sViewsWithIds.put(R.id.guide_makeup_tip, 16);
        sViewsWithIds.put(R.id.arrow, 17);
        sViewsWithIds.put(R.id.tv_guide_makeup_tip, 18);
        sViewsWithIds.put(R.id.tv_left_free_count, 19);
        sViewsWithIds.put(R.id.v_click_background, 20);
        sViewsWithIds.put(R.id.fl_beauty_level_container, 21);
        sViewsWithIds.put(R.id.fl_beauty_fragment_container, 22);
        sViewsWithIds.put(R.id.tab_container, 23);
        sViewsWithIds.put(R.id.face_beauty_tab, 24);
        sViewsWithIds.put(R.id.body_beauty_tab, 25);
        sViewsWithIds.put(R.id.red_dot, 26);
        sViewsWithIds.put(R.id.camera_table_new, 27);
        sViewsWithIds.put(R.id.v_line_new, 28);
        sViewsWithIds.put(R.id.fl_filters_container, 29);
        sViewsWithIds.put(R.id.sb_beauty_filter_level, 30);
        sViewsWithIds.put(R.id.rl_filter_name, 31);
        sViewsWithIds.put(R.id.mTvFilterGroupName, 32);
        sViewsWithIds.put(R.id.mTvFilterName, 33);
        sViewsWithIds.put(R.id.ll_paid_filter, 34);
        sViewsWithIds.put(R.id.tv_paid_filter, 35);
        sViewsWithIds.put(R.id.share_mask, 36);
        sViewsWithIds.put(R.id.fragment_save_share, 37);
    }

    public CameraBeautyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one array of 38 slots, indexes 0 to 37, from a single walk of root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private CameraBeautyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, so slot numbers jump; slot 0 goes in
        // as the RatioRelativeLayout, and slots 13 and 14 are ViewStubs wrapped in proxies for
        // later inflation.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageButton) bindings[25]
            , (com.elrovio.widget.PressStrokeTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.elrovio.widget.PressStrokeTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[27]
            , (com.elrovio.camera.widget.ExpandLinearLayout) bindings[15]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[10]
            , (com.elrovio.camera.beauty.WaterMarkImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0]
            , (com.elrovio.widget.UpDownSeekBar) bindings[30]
            , (android.view.View) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[28]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
            );
        // Clears a binding tag used during mapping, now that the view is held in a field.
        this.rootLayout.setTag(null);
        // Attaching both proxies lets executeBindings reach, through getBinding, the bindings
        // created when the stubs inflate.
        this.storyShareTipStub.setContainingBinding(this);
        this.waterTipsStub.setContainingBinding(this);
        // Records this binding on root; invalidateAll then queues the first pass once every field
        // is ready.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the whole flag set for this layout, so it is assigned, not ORed; requestRebind
        // then schedules a single deferred pass, and later calls made before that pass join it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count; a pending change inside an inflated stub binding
            // does not make this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is answered true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared unread because no bit gates any work in this pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each stub is checked on every pass: until it is inflated, getBinding is null and the
        // stub is skipped, otherwise its child binding is run within this same pass.
        if (this.storyShareTipStub.getBinding() != null) {
            executeBindingsOn(this.storyShareTipStub.getBinding());
        }
        if (this.waterTipsStub.getBinding() != null) {
            executeBindingsOn(this.waterTipsStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
