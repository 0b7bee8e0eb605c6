/*
 * Binds the contrast-panel layout to one Fragment variable. Two dirty bits drive executeBindings:
 * setFragment sets bit 0 (0x1), and invalidateAll sets bit 1 (0x2). The fragment is attached to
 * the two component views whenever either bit is set. Sizing from DimenConfig, the background
 * shape and the pairing of selector with list and label with seek bar run only for bit 1.
 * setVariable routes id 6 to setFragment, so callers can set the fragment either way.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.toast.ViewStyler;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.component.ConfirmCancelComponent;
import com.telriren.easyfoto.DimenConfig;

public class ContrastPanelBinding extends FragmentStudioRemoldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 9 are found by id. Slots 0 to 5 are not listed; they are the views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_tab, 6);
        sViewsWithIds.put(R.id.ll_container, 7);
        sViewsWithIds.put(R.id.fl_seek_container, 8);
        sViewsWithIds.put(R.id.xsb_auto, 9);
    }

    @NonNull
    private final ConfirmCancelComponent confirmCancel;
    @NonNull
    private final RatioRelativeLayout ratioRoot;

    public ContrastPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ContrastPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order. Slots 0 and 3 are absent because this class
        // keeps them in its own fields below.
        super(bindingComponent, root, 0
                , (com.telriren.easyfoto.component.ContrastComponent) bindings[4]
                , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
                , (com.elrovio.widget.LineSelectView) bindings[2]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (com.elrovio.widget.XSeekBar) bindings[9]
                , (com.elrovio.widget.part.XSeekTextView) bindings[5]
        );
        this.contrastComponent.setTag(null);
        this.ratioLayout.setTag(null);
        this.lineSelectView.setTag(null);
        this.ratioRoot = (RatioRelativeLayout) bindings[0];
        this.ratioRoot.setTag(null);
        // Slot 3 is kept here, not in the parent, and executeBindings passes it to bindFragment
        // alongside the contrast component.
        this.confirmCancel = (ConfirmCancelComponent) bindings[3];
        this.confirmCancel.setTag(null);
        this.seekText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is set, yet executeBindings tests 0x3 for the fragment calls, so a full
            // invalidate still re-attaches whatever fragment is currently stored.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the only variable id accepted, and setFragment passes the same number to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (6 == variableId) {
            setFragment((Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable Fragment Fragment) {
        // The fragment is stored before the bit is raised, so the next executeBindings, which
        // reads mFragment, sees the new value. A null fragment is stored and passed on unchanged.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that property 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Fragment fragment = mFragment;
        // These stay 0 when bit 1 is clear. They are read only inside the later bit-1 block, so
        // the zero defaults never reach a view.
        int dimenConfigMlayoutbottomHeight174 = 0;
        int dimenConfigMlayoutbottomHeight20 = 0;

        if ((dirtyFlags & 0x2L) != 0) {
            dimenConfigMlayoutbottomHeight174 = DimenConfig.getLayoutBottomSize();
            dimenConfigMlayoutbottomHeight20 = DimenConfig.getLayoutBottomHeight();
        }
        // For example, after setFragment alone dirtyFlags is 0x1. Since 0x1 & 0x3 is nonzero, the
        // fragment is bound, while both 0x2 blocks are skipped. After the constructor, dirtyFlags
        // is 0x2 and all three blocks run.
        if ((dirtyFlags & 0x3L) != 0) {
            com.elrovio.util.ViewUtils.bindFragment(this.contrastComponent, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.confirmCancel, fragment);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Both calls use the DimenConfig values read earlier in this same pass.
            ViewStyler.setViewSize(this.ratioLayout, (float) dimenConfigMlayoutbottomHeight174);
            ViewStyler.setHeightInRelativeLayout(this.ratioLayout, dimenConfigMlayoutbottomHeight20);
            ViewStyler.setBackgroundShape(this.ratioLayout, 0, 0xffffffff, 0.0f, 0, 0.0f, 10.0f, 0.0f, 10.0f, 0.0f);
            // The pairings run only on a full invalidate, so setting a new fragment does not pair
            // the views again.
            com.elrovio.util.ViewUtils.bindRecyclerView(this.lineSelectView, this.recyclerView);
            com.elrovio.util.ViewUtils.bindXSeekText(this.seekText, this.seekBar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
