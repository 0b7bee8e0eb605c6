/*
 * Binds the auto/manual studio layout to a Fragment and styles its panels. mapBindings fills a
 * fourteen-slot view array, and the constructor passes those views to the base binding. On each
 * rebind, executeBindings attaches the current fragment to eight components, then applies panel
 * heights, a frame offset, panel modes and rounded backgrounds. Two dirty bits drive the work:
 * setFragment sets 0x1, and invalidateAll sets 0x2; the constructor calls invalidateAll last. The
 * bits are read and cleared under the instance lock and the view work runs outside it, so a
 * setFragment arriving mid-bind sets a fresh bit and requests another pass.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class AutoManualBinding2 extends FragmentStudioAutoManualBinding {

    /**
     * No include tags in this layout, so mapBindings has no child bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression are found by id. Their slots 11 to 13
        // follow the tagged slots 1 to 10, so every view gets its own index in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_manual, 11);
        sViewsWithIds.put(R.id.rl_auto, 12);
        sViewsWithIds.put(R.id.xsb_auto, 13);
    }


    /**
     * Dirty bitmask. It starts with all bits set, but the constructor's invalidateAll replaces it
     * with 0x2 before any bind runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Taken from slot 0 of the bindings array. Only its tag is touched here.
     */
    @NonNull
    private final com.renvozo.ratiorelativelayout.RatioRelativeLayout rootLayout;

    /**
     * Slot 3. It gets the fragment and the shared height and background, with setManualPanel
     * passed true.
     */
    @NonNull
    private final com.telriren.easyfoto.component.AutoManualPanelComponent autoPanel;
    /**
     * Slot 5. It is styled like autoPanel, but with setManualPanel passed false.
     */
    @NonNull
    private final com.telriren.easyfoto.component.AutoManualPanelComponent manualPanel;

    public AutoManualBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 14 is the slot count: slot 0 for the root plus 13 mapped views. A view whose tag or
        // id maps outside 0–13 would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AutoManualBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange always
        // returning false. The casts follow the base constructor's parameter order, not slot
        // order; for example, autoManual comes from slot 8 and seekBar from slot 13. A view of the
        // wrong type in a slot throws ClassCastException here.
        super(bindingComponent, root, 0
                , (com.telriren.easyfoto.component.AutoManualComponent) bindings[8]
                , (com.telriren.easyfoto.component.ConfirmCancelComponent) bindings[6]
                , (com.telriren.easyfoto.component.ContrastComponent) bindings[9]
                , (android.widget.FrameLayout) bindings[2]
                , (com.telriren.easyfoto.MagnifyComponent) bindings[1]
                , (com.telriren.easyfoto.component.PaintEraserComponent) bindings[4]
                , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[12]
                , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[11]
                , (com.telriren.easyfoto.component.UndoRedoComponent) bindings[7]
                , (com.elrovio.widget.part.XSeekBubbleView) bindings[10]
                , (com.elrovio.widget.XSeekBar) bindings[13]
        );
        // Clears the binding tags that let mapBindings find these views. This can only run after
        // super has assigned the fields.
        this.autoManual.setTag(null);
        this.confirmCancel.setTag(null);
        this.contrast.setTag(null);
        this.frame.setTag(null);
        this.magnify.setTag(null);
        this.rootLayout = (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.autoPanel = (com.telriren.easyfoto.component.AutoManualPanelComponent) bindings[3];
        this.autoPanel.setTag(null);
        this.manualPanel = (com.telriren.easyfoto.component.AutoManualPanelComponent) bindings[5];
        this.manualPanel.setTag(null);
        this.paintEraser.setTag(null);
        this.undoRedo.setTag(null);
        this.seekBubble.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so every field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. Fragment binding still runs
            // because executeBindings tests the mask 0x3, which includes 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false and changes nothing. A
        // non-Fragment value throws ClassCastException in the cast.
        if (6 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        // The field is written before the lock is taken. Because executeBindings reads mFragment
        // after acquiring the same lock, it sees this value.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Schedules executeBindings, which then sees bit 0x1.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits in one locked step, so changes during the view work below
        // are kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.fragment.app.Fragment fragment = mFragment;
        int panelHeight = 0;
        int frameOffset = 0;

        // Dimensions are computed only for bit 0x2. With only 0x1 set, both values stay 0, but
        // they are unused because the 0x2 styling block also skips.
        if ((dirtyFlags & 0x2L) != 0) {

            panelHeight = com.telriren.easyfoto.DimenConfig.getPanelHeight();

            // The offset is DimenConfig's frame offset plus 14 dp converted to pixels by
            // DeviceUtils.dipToPx.
            frameOffset = com.telriren.easyfoto.DimenConfig.getFrameOffset() + com.renvozo.library.device.DeviceUtils.dipToPx(14.0f);
        }
        // Mask 0x3 matches either bit. After construction the flags are 0x2, so this block binds
        // whatever mFragment holds then. A later setFragment alone gives 0x1, so this block
        // rebinds the fragment while both 0x2 blocks skip.
        if ((dirtyFlags & 0x3L) != 0) {
            com.elrovio.util.ViewUtils.bindFragment(this.autoManual, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.confirmCancel, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.contrast, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.magnify, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.autoPanel, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.manualPanel, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.paintEraser, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.undoRedo, fragment);
        }
        // Styling depends only on static dimensions, so it reruns on invalidateAll but not on
        // setFragment.
        if ((dirtyFlags & 0x2L) != 0) {
            app.toast.ViewStyler.setHeight(this.confirmCancel, panelHeight);
            app.toast.ViewStyler.setOffset(this.frame, (float) frameOffset);
            com.elrovio.util.ViewUtils.setManualPanel(this.autoPanel, true);
            app.toast.ViewStyler.setHeight(this.autoPanel, panelHeight);
            // Both panels get the same shape background arguments, applied after their height.
            app.toast.ViewStyler.setShapeBackground(this.autoPanel, 0
                    , -1
                    , 0.0f
                    , 0
                    , 0.0f
                    , 10.0f
                    , 0.0f
                    , 10.0f
                    , 0.0f
            );
            com.elrovio.util.ViewUtils.setManualPanel(this.manualPanel, false);
            app.toast.ViewStyler.setHeight(this.manualPanel, panelHeight);
            app.toast.ViewStyler.setShapeBackground(this.manualPanel, 0
                    , -1
                    , 0.0f
                    , 0
                    , 0.0f
                    , 10.0f
                    , 0.0f
                    , 10.0f
                    , 0.0f
            );
            // Links the bubble view in slot 10 with the seek bar in slot 13, which was found by
            // id.
            com.elrovio.util.ViewUtils.bindXSeekBubble(this.seekBubble, this.seekBar);
        }
    }
}
