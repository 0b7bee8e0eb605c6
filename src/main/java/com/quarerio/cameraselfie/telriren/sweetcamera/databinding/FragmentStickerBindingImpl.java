/*
 * Binds the sticker fragment's layout and, on a full rebind, applies fixed styling and links the
 * line selector to the sticker list. Eleven slots are filled from the layout. Slots 0 to 3 are
 * bound views whose tags are cleared, and slots 4 to 10 come from the id table. The fragment
 * variable can be set through setVariable or setFragment. executeBindings acts only on bit 0x2,
 * which invalidateAll sets.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.ViewUtils;

public class FragmentStickerBindingImpl extends FragmentStickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Ids start at slot 4 because slots 0 to 3 hold the bound views, which need no id entry.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.stickyNavLayout, 4);
        VIEWS_WITH_IDS.put(R.id.llTop, 5);
        VIEWS_WITH_IDS.put(R.id.v_space, 6);
        VIEWS_WITH_IDS.put(R.id.iv_store, 7);
        VIEWS_WITH_IDS.put(R.id.rv_group, 8);
        VIEWS_WITH_IDS.put(R.id.vp_sticker, 9);
        VIEWS_WITH_IDS.put(R.id.fl_container, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentStickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }
    private FragmentStickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (com.elrovio.widget.IconFrontView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.elrovio.widget.LineSelectView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.telriren.easyfoto.sticker.StickyNavLayout) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.contentFrame.setTag(null);
        this.iconView.setTag(null);
        this.lineSelect.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings checks, so the styling and list link run
                // after invalidateAll.
                mDirtyFlags = 0x2L;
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
        // 6 is the fragment variable's id; any other id returns false.
        if (6 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        this.mFragment = Fragment;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock before any view work
            // starts.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // Each style call uses fixed numbers only, and none of them depends on the fragment,
            // so they run only on a full rebind.
            ViewStyler.applyStyle(this.iconView, 0, -1, 0.5f, 0x1a000000, 40.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            // Hands lineSelect and the parent's stickerList field to ViewUtils.bindRecyclerView in
            // the same full-rebind pass.
            ViewUtils.bindRecyclerView(this.lineSelect, this.stickerList);
            ViewStyler.applyStyle(this.mboundView2, 0, -1, 0.0f, 0, 0.0f, 10.0f, 0.0f, 10.0f, 0.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
