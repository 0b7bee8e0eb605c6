/*
 * Binds the auto/manual editing layout: a ratio relative layout root holding a magnify view, a
 * container frame, manual and auto panel components, paint-eraser, confirm-cancel, undo-redo,
 * auto-manual and contrast components, two ratio layouts and a segment button group. Its one
 * variable is a Fragment, set through setVariable or setFragment, which ORs dirty bit 0x1;
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the lock and
 * hands the fragment to eight components when either bit is set. Only on bit 0x2 does it read
 * screen sizes from DimenConfig to size and style the panels and configure the eraser.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class AutoManualBinding extends FragmentStudioAcneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two ratio layouts and the segment group are located by id alone; every other
        // slot is a tagged view whose tag the constructor clears.
        sViewsWithIds.put(R.id.rl_manual, 10);
        sViewsWithIds.put(R.id.rl_auto, 11);
        sViewsWithIds.put(R.id.xsbg, 12);
    }

    // views
    @NonNull
    private final com.renvozo.ratiorelativelayout.RatioRelativeLayout rootLayout;
    @NonNull
    private final com.telriren.easyfoto.component.AutoManualPanelComponent manualPanel;
    @NonNull
    private final com.telriren.easyfoto.component.AutoManualPanelComponent autoPanel;
    /**
     * Bit 0x1 marks a new fragment and bit 0x2 a full refresh; -1 keeps the binding pending until
     * the first pass.
     */
    private long dirtyFlags = -1;

    public AutoManualBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 and slots 1 to 12 handed out below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AutoManualBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the base class the views it exposes as fields; the root and the two panel
        // components stay private to this class.
        super(bindingComponent, root, 0
                , (com.telriren.easyfoto.component.AutoManualComponent) bindings[8]
                , (com.telriren.easyfoto.component.ConfirmCancelComponent) bindings[6]
                , (com.telriren.easyfoto.component.ContrastComponent) bindings[9]
                , (android.widget.FrameLayout) bindings[2]
                , (com.telriren.easyfoto.MagnifyComponent) bindings[1]
                , (com.telriren.easyfoto.component.PaintEraserComponent) bindings[4]
                , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[11]
                , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[10]
                , (com.telriren.easyfoto.component.UndoRedoComponent) bindings[7]
                , (com.telsatec.fotosweet.sweetselfieplus.androidfoto.XSegmentButtonGroup) bindings[12]
        );
        this.autoManual.setTag(null);
        this.confirmCancel.setTag(null);
        this.contrast.setTag(null);
        this.container.setTag(null);
        this.magnify.setTag(null);
        this.rootLayout = (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.manualPanel = (com.telriren.easyfoto.component.AutoManualPanelComponent) bindings[3];
        this.manualPanel.setTag(null);
        this.autoPanel = (com.telriren.easyfoto.component.AutoManualPanelComponent) bindings[5];
        this.autoPanel.setTag(null);
        this.paintEraser.setTag(null);
        this.undoRedo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id leaves the fragment unchanged and returns
        // false.
        if (6 == variableId) {
            setFragment((Fragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable Fragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // The OR keeps a pending full refresh: after the constructor the flags are 0x2, and
            // setting the fragment makes them 0x3, so the next pass runs every block.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 6 before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2, dropping a pending 0x1; the fragment is still rebound
            // because the 0x3 test in executeBindings also fires on 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the lock is released; whatever the field holds now, possibly null, is what
        // all eight components receive.
        Fragment fragment = this.fragment;

        int containerMHeight = 0;
        int containerTextSize = 0;

        // Screen sizes are read only on a full refresh; on a fragment-only pass both locals stay 0
        // and are not used.
        if ((dirtyFlags & 0x2L) != 0) {
            // Holds the screen width, used below as the width of confirmCancel and of both panels.
            containerMHeight = com.telriren.easyfoto.DimenConfig.getScreenWidth();
            // The screen height plus 14 dp converted to pixels, applied below as the container's
            // top margin.
            containerTextSize = com.telriren.easyfoto.DimenConfig.getScreenHeight() + com.renvozo.library.device.DeviceUtils.dipToPx(14.0F);
        }
        // 0x3 matches either bit, so the fragment is rebound both after setFragment and on every
        // full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            com.elrovio.util.ViewUtils.bindFragment(this.autoManual, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.confirmCancel, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.contrast, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.magnify, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.manualPanel, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.autoPanel, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.paintEraser, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.undoRedo, fragment);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            app.toast.ViewStyler.setWidth(this.confirmCancel, containerMHeight);
            app.toast.ViewStyler.setMarginTop(this.container, (float) containerTextSize);
            // The boolean tells the two panel instances apart: true for manualPanel here, false
            // for autoPanel below.
            com.elrovio.util.ViewUtils.setManualPanel(this.manualPanel, true);
            app.toast.ViewStyler.setWidth(this.manualPanel, containerMHeight);
            app.toast.ViewStyler.applyStyle(this.manualPanel, 0, -0x1, 0f, 0, 0f, 10f, 0f, 10f, 0f);
            com.elrovio.util.ViewUtils.setManualPanel(this.autoPanel, false);
            app.toast.ViewStyler.setWidth(this.autoPanel, containerMHeight);
            app.toast.ViewStyler.applyStyle(this.autoPanel, 0, -0x1, 0f, 0, 0f, 10f, 0f, 10f, 0f);
            // Both eraser calls run on each full refresh, in this order, with their numbers passed
            // as they stand.
            com.elrovio.util.ViewUtils.bindPaintEraserParams(this.paintEraser, 30, 12f, 6f);
            com.elrovio.util.ViewUtils.bindEraserParams(this.paintEraser, 50, 0f, 0f);
        }
    }
}
