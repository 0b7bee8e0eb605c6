package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.BR;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Binding for fragment_studio_body_shape: it finds the views by id (slot 0 is the root) and passes them to
 * the base class, and hands the fragment to its components (bit 0x1: a full rebind or a new fragment).
 */
public class FragmentStudioBodyShapeBindingImpl extends FragmentStudioBodyShapeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.auto_manual_component, 1);
        sViewsWithIds.put(R.id.auto_manual_panel_component, 2);
        sViewsWithIds.put(R.id.confirm_cancel_component, 3);
        sViewsWithIds.put(R.id.contrast_component, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.image_translate_view, 6);
        sViewsWithIds.put(R.id.ratio_layout_first, 7);
        sViewsWithIds.put(R.id.ratio_layout_second, 8);
        sViewsWithIds.put(R.id.ratio_layout_third, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.image_stretch_view, 11);
        sViewsWithIds.put(R.id.press_text_view, 12);
        sViewsWithIds.put(R.id.seek_bubble_view, 13);
        sViewsWithIds.put(R.id.seek_bar, 14);
        sViewsWithIds.put(R.id.second_seek_bar, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentStudioBodyShapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentStudioBodyShapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telriren.easyfoto.component.AutoManualComponent) bindings[1]
            , (com.telriren.easyfoto.component.AutoManualPanelComponent) bindings[2]
            , (com.telriren.easyfoto.component.ConfirmCancelComponent) bindings[3]
            , (com.telriren.easyfoto.component.ContrastComponent) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.elrovio.widget.ImageTranslateView) bindings[6]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[7]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[8]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.telriren.easyfoto.function.bodyshape.ImageStretchView) bindings[11]
            , (com.elrovio.widget.PressTextView) bindings[12]
            , (com.elrovio.widget.part.XSeekBubbleView) bindings[13]
            , (com.elrovio.widget.XSeekBar) bindings[14]
            , (com.elrovio.widget.XSeekBar) bindings[15]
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
            com.elrovio.util.ViewUtils.bindFragment(this.autoManualComponent, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.autoManualPanelComponent, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.confirmCancelComponent, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.contrastComponent, fragment);
        }
    }
}
