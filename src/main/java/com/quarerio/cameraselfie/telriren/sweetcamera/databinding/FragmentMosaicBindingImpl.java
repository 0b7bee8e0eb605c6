package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.BR;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Binding for fragment_mosaic: it finds the views by id (slot 0 is the root) and passes them to
 * the base class, and hands the fragment to its components (bit 0x1: a full rebind or a new fragment).
 */
public class FragmentMosaicBindingImpl extends FragmentMosaicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contrast_view, 1);
        sViewsWithIds.put(R.id.frame_layout, 2);
        sViewsWithIds.put(R.id.magnify_view, 3);
        sViewsWithIds.put(R.id.paint_eraser_view, 4);
        sViewsWithIds.put(R.id.effect_list, 5);
        sViewsWithIds.put(R.id.undo_redo_view, 6);
        sViewsWithIds.put(R.id.confirm_cancel, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.telriren.easyfoto.component.ConfirmCancelComponent mboundView7;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMosaicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMosaicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telriren.easyfoto.component.ContrastComponent) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.telriren.easyfoto.MagnifyComponent) bindings[3]
            , (com.telriren.easyfoto.component.PaintEraserComponent) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.telriren.easyfoto.component.UndoRedoComponent) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (com.telriren.easyfoto.component.ConfirmCancelComponent) bindings[7];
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
        this.mFragment = fragment;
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
        androidx.fragment.app.Fragment fragment = this.mFragment;
        if ((dirtyFlags & 0x1L) != 0) {
            com.elrovio.util.ViewUtils.bindFragment(this.contrastView, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.magnifyView, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.paintEraserView, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.undoRedoView, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.mboundView7, fragment);
        }
    }
}
