/*
 * Binds a layout whose ratio relative layout root holds a container frame, confirm-cancel and
 * contrast components, a seek bubble, a seek bar and a recycler view, and extends
 * FragmentStudioSkinColorBinding. A Fragment variable with id 6 sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears both bits under the lock.
 * Either bit rebinds the fragment into the contrast and confirm-cancel components. Bit 0x2 alone
 * reads the top margin and screen width from DimenConfig to place, size and style the container
 * and to link the seek bubble to the seek bar.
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

public class ContrastBinding extends FragmentStudioSkinColorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seek bar and recycler are located by id only; slots 0 to 4 are tagged views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.xsb_auto, 5);
        sViewsWithIds.put(R.id.rv_skin_color, 6);
    }

    // views
    @NonNull
    private final com.renvozo.ratiorelativelayout.RatioRelativeLayout rootLayout;
    @NonNull
    private final com.telriren.easyfoto.component.ConfirmCancelComponent confirmCancel;
    private long dirtyFlags = -1;

    public ContrastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContrastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.telriren.easyfoto.component.ContrastComponent) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (com.elrovio.widget.part.XSeekBubbleView) bindings[4]
                , (com.elrovio.widget.XSeekBar) bindings[5]
        );
        this.contrast.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmCancel = (com.telriren.easyfoto.component.ConfirmCancelComponent) bindings[2];
        this.confirmCancel.setTag(null);
        this.seekBubble.setTag(null);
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
        // Any id other than 6 is rejected and returns false without touching the fragment.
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
            // ORed so that a pending 0x2 from invalidateAll survives; both bits together give 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment clears a pending 0x1, but the 0x3 test in executeBindings still
            // rebinds the fragment on 0x2.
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
        Fragment fragment = this.fragment;

        // Both stay 0 on fragment-only passes, where they are not read.
        int containerMPadding = 0;
        int containerTextSize = 0;

        if ((dirtyFlags & 0x2L) != 0) {
            // containerMPadding takes the top margin, used as the container's top margin;
            // containerTextSize takes the screen width, used as the width of the container and the
            // bubble.
            containerMPadding = com.telriren.easyfoto.DimenConfig.getTopMargin();
            containerTextSize = com.telriren.easyfoto.DimenConfig.getScreenWidth();
        }
        // Either bit rebinds the fragment, so a full refresh also reapplies it.
        if ((dirtyFlags & 0x3L) != 0) {
            com.elrovio.util.ViewUtils.bindFragment(this.contrast, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.confirmCancel, fragment);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            app.toast.ViewStyler.setMarginTop(this.container, (float) containerMPadding);
            app.toast.ViewStyler.setWidth(this.container, containerTextSize);
            app.toast.ViewStyler.applyStyle(this.container, 0, -0x1, 0f, 0, 0f, 10f, 0f, 10f, 0f);
            // Links the bubble to seekBar, then sizes it to the same screen width as the
            // container.
            com.elrovio.util.ViewUtils.bindXSeekBubble(this.seekBubble, this.seekBar);
            app.toast.ViewStyler.setWidth(this.seekBubble, containerTextSize);
        }
    }
}
