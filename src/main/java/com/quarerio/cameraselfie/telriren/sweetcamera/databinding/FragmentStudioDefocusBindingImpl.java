package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.BR;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Binding for fragment_studio_defocus: it finds the views by id (slot 0 is the root) and passes them to
 * the base class, and hands the fragment to its components (bit 0x1: a full rebind or a new fragment).
 */
public class FragmentStudioDefocusBindingImpl extends FragmentStudioDefocusBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.auto_manual, 1);
        sViewsWithIds.put(R.id.auto_manual_panel, 2);
        sViewsWithIds.put(R.id.confirm_cancel, 3);
        sViewsWithIds.put(R.id.contrast, 4);
        sViewsWithIds.put(R.id.frame, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.magnify, 7);
        sViewsWithIds.put(R.id.top_ratio_layout, 8);
        sViewsWithIds.put(R.id.bottom_ratio_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.second_recycler_view, 11);
        sViewsWithIds.put(R.id.undo_redo, 12);
        sViewsWithIds.put(R.id.seek_bubble, 13);
        sViewsWithIds.put(R.id.seek_bar, 14);
        sViewsWithIds.put(R.id.paint_select, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentStudioDefocusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentStudioDefocusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telriren.easyfoto.component.AutoManualComponent) bindings[1]
            , (com.telriren.easyfoto.component.AutoManualPanelComponent) bindings[2]
            , (com.telriren.easyfoto.component.ConfirmCancelComponent) bindings[3]
            , (com.telriren.easyfoto.component.ContrastComponent) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.telriren.easyfoto.MagnifyComponent) bindings[7]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[8]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.telriren.easyfoto.component.UndoRedoComponent) bindings[12]
            , (com.elrovio.widget.part.XSeekBubbleView) bindings[13]
            , (com.elrovio.widget.XSeekBar) bindings[14]
            , (com.telriren.easyfoto.component.PaintSelectComponent) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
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
        androidx.fragment.app.Fragment fragment = this.fragment;
        if ((dirtyFlags & 0x1L) != 0) {
            com.elrovio.util.ViewUtils.bindFragment(this.autoManual, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.autoManualPanel, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.confirmCancel, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.contrast, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.magnify, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.undoRedo, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.paintSelect, fragment);
        }
    }
}
