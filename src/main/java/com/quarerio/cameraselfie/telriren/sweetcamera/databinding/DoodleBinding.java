/*
 * Binds the doodle editing layout: a root frame layout holding an image translate view, undo-redo
 * and paint-eraser components, an icon front view, a shop container, a panel layout and a line
 * selector. It also holds frames, a recycler, a view pager and a colour picker located by id. The
 * Fragment variable with id 6 sets dirty bit 0x1, and invalidateAll sets 0x2; executeBindings
 * snapshots and clears them under the instance lock. Bit 0x2 styles the shop container, icon front
 * and panel, sets the image translate view's bottom margin from DimenConfig and links the line
 * selector to the recycler. Either bit passes the fragment to the paint-eraser and undo-redo
 * components.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class DoodleBinding extends FragmentDoodleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ten views are located by id only, in slots 8 to 17; slots 0 to 7 are tagged views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.flContent, 8);
        sViewsWithIds.put(R.id.flViews, 9);
        sViewsWithIds.put(R.id.flOperate, 10);
        sViewsWithIds.put(R.id.fl_bottom, 11);
        sViewsWithIds.put(R.id.iv_store, 12);
        sViewsWithIds.put(R.id.rv_group, 13);
        sViewsWithIds.put(R.id.vp_doodle, 14);
        sViewsWithIds.put(R.id.prompt_barrier, 15);
        sViewsWithIds.put(R.id.color_pick_view, 16);
        sViewsWithIds.put(R.id.fl_container, 17);
    }

    // views
    @NonNull
    private final FrameLayout frameRoot;
    @NonNull
    private final LinearLayout panelLayout;
    /**
     * Bit 0x1 marks a new fragment and 0x2 a full refresh; starting at -1 makes the first pass
     * count as pending.
     */
    private long dirtyFlags = -1;

    public DoodleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots, indices 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DoodleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.telriren.easyfoto.doodle.shop.ColorPickerComponent) bindings[16]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[9]
                , (com.elrovio.widget.IconFrontView) bindings[3]
                , (com.elrovio.widget.ImageTranslateView) bindings[1]
                , (android.widget.ImageView) bindings[12]
                , (com.elrovio.widget.LineSelectView) bindings[7]
                , (com.telriren.easyfoto.component.PaintEraserComponent) bindings[5]
                , (android.view.View) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (com.telriren.easyfoto.component.UndoRedoComponent) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[14]
        );
        this.shopContainer.setTag(null);
        this.iconFront.setTag(null);
        this.imageTranslate.setTag(null);
        this.lineSelect.setTag(null);
        // The root and the panel layout are private to this class rather than fields of the base
        // class.
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.panelLayout = (android.widget.LinearLayout) bindings[6];
        this.panelLayout.setTag(null);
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
        // Only id 6 is handled; other ids return false.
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
            // The OR keeps a pending full refresh: 0x2 plus a fragment change gives 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1; the 0x3 test still rebinds the fragment.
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

        // Stays 0 on fragment-only passes, where it is not read.
        int fragmentMTop = 0;

        if ((dirtyFlags & 0x2L) != 0) {
            // The bottom margin from DimenConfig becomes the image translate view's bottom margin
            // below.
            fragmentMTop = com.telriren.easyfoto.DimenConfig.getBottomMargin();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // On a full refresh, styling runs before the fragment is bound; the numeric arguments
            // go to ViewStyler as they stand.
            app.toast.ViewStyler.applyStyle(this.shopContainer, 0, 0xFFFBFBFB, 0f, 0, 0f, 10f, 0f, 10f, 0f);
            app.toast.ViewStyler.applyStyle(this.iconFront, 0, -0x1, 0.5f, 0x1A000000, 40f, 0f, 0f, 0f, 0f);
            app.toast.ViewStyler.setMarginBottom(this.imageTranslate, fragmentMTop);
            // Links lineSelect to the recycler located by id in slot 13.
            com.elrovio.util.ViewUtils.bindRecyclerView(this.lineSelect, this.recycler);
            app.toast.ViewStyler.applyStyle(this.panelLayout, 0, -0x1, 0f, 0, 0f, 10f, 0f, 10f, 0f);
        }
        // Runs on either bit, so setFragment alone rebinds just these two components.
        if ((dirtyFlags & 0x3L) != 0) {
            com.elrovio.util.ViewUtils.bindFragment(this.paintEraser, fragment);
            com.elrovio.util.ViewUtils.bindFragment(this.undoRedo, fragment);
        }
    }
}
