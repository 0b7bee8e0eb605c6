/*
 * Connects the views of a studio makeup panel layout to its parent binding class, ties two
 * components to a Fragment variable, and sizes and styles several views from DimenConfig. Sixteen
 * slots are filled: slots 0 to 6 by binding tag and slots 7 to 15 by id. setFragment stores the
 * fragment, sets bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings
 * copies and clears the flags, rebinds the fragment when either bit is set, and applies sizes,
 * backgrounds and the seek-text link only on a full refresh.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.comic.widget.StrokeTextView;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.part.XSeekTextView;
import com.elrovio.widget.round.RoundFrameLayout;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.component.ConfirmCancelComponent;
import com.telriren.easyfoto.component.ContrastComponent;
import com.telriren.easyfoto.DimenConfig;

public class MakeupPanelBinding extends FragmentStudioMakeupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_seek_container, 7);
        sViewsWithIds.put(R.id.xsb, 8);
        sViewsWithIds.put(R.id.rv_group, 9);
        sViewsWithIds.put(R.id.vp, 10);
        sViewsWithIds.put(R.id.fl_right, 11);
        sViewsWithIds.put(R.id.ll_makeup_scroll_tips, 12);
        sViewsWithIds.put(R.id.rl_floating, 13);
        sViewsWithIds.put(R.id.fl_color, 14);
        sViewsWithIds.put(R.id.tv_floating, 15);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final View viewDivider;
    @NonNull
    private final FrameLayout flColor;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final XSeekTextView seekText;
    @NonNull
    private final ConfirmCancelComponent confirmCancel;

    public MakeupPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indices 0 to 15, the highest one used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private MakeupPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The parent takes slots 2, 3, 14, 11, 7, 12, 13, 9, 15, 10 and 8 in that order. Slots 0,
        // 1, 4, 5 and 6 are kept below in this class's own fields.
        super(bindingComponent, root, 0
                , (ContrastComponent) bindings[2]
                , (RatioRelativeLayout) bindings[3]
                , (RoundFrameLayout) bindings[14]
                , (FrameLayout) bindings[11]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[12]
                , (RelativeLayout) bindings[13]
                , (RecyclerView) bindings[9]
                , (StrokeTextView) bindings[15]
                , (ViewPager2) bindings[10]
                , (XSeekBar) bindings[8]);
        // Each tagged view has its layout tag cleared once it is stored, and the fields used here
        // must already be set.
        this.contrastComponent.setTag(null);
        this.ratioLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seekText = (XSeekTextView) bindings[1];
        this.seekText.setTag(null);
        this.confirmCancel = (ConfirmCancelComponent) bindings[4];
        this.confirmCancel.setTag(null);
        this.flColor = (FrameLayout) bindings[5];
        this.flColor.setTag(null);
        this.viewDivider = (View) bindings[6];
        this.viewDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared while still under the lock, so a setFragment during this pass
            // triggers a further pass.
            mDirtyFlags = 0;
        }
        Fragment fragment = this.fragment;
        // Both stay 0 unless bit 2 is set, and they are used only under that same bit, so the zero
        // defaults never reach a view.
        int DimenconfigInstanceGetSize174 = 0;
        int DimenconfigInstanceGetSize20 = 0;

        // The sizes are read only on a full refresh; values read here are not read again until the
        // next invalidateAll.
        if ((dirtyFlags & 2) != 0) {
            // read DimenConfig.getSize174()
            DimenconfigInstanceGetSize174 = DimenConfig.getSize174();
            // read DimenConfig.getSize20()
            DimenconfigInstanceGetSize20 = DimenConfig.getSize20();
        }
        // Mask 3 is fragment (1) or full refresh (2), and a null fragment is passed on unchanged.
        // For example, setFragment after the first pass leaves flags at 1: 1 & 3 = 1 rebinds both
        // components, and 1 & 2 = 0 skips the block below.
        if ((dirtyFlags & 3) != 0) {
            ViewUtils.bindFragment(this.contrastComponent, fragment);
            ViewUtils.bindFragment(this.confirmCancel, fragment);
        }
        if ((dirtyFlags & 2) != 0) {
            // The getSize174 result sets ratioLayout's dimension and flColor's layout dimension,
            // and the getSize20 result sets ratioLayout's height.
            ViewStyler.applyDimension((View) this.ratioLayout, (float) DimenconfigInstanceGetSize174);
            ViewStyler.setLayoutHeight(this.ratioLayout, DimenconfigInstanceGetSize20);
            ViewStyler.setShapeBackground(this.ratioLayout,0,-1,0.0f,0,0.0f,10.0f,0.0f,10.0f,0.0f);
            // Links the seek text to the parent's seekBar once per full refresh, not on every
            // fragment change.
            ViewUtils.bindXSeekText(this.seekText, this.seekBar);
            ViewStyler.applyLayoutDimension(this.flColor, DimenconfigInstanceGetSize174);
            ViewStyler.setShapeBackground(this.viewDivider,0,-16742169,0.0f,0,4.0f,0.0f,0.0f,0.0f,0.0f);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the id that setFragment notifies; other ids return false, and a non-Fragment
        // value throws ClassCastException.
        if (6 == variableId) {
            setFragment((Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with bit 2, which both masks include, so the next pass redoes all
            // the work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
