/*
 * Concrete binding for a marquee item layout that has no variables. The constructor resolves six
 * views through the id table and by position. executeBindings applies fixed ViewStyler styles to
 * the RelativeLayout in slot 0 and to tv. invalidateAll sets bit 0 of mDirtyFlags and
 * executeBindings clears it first, so the styles are reapplied only after another invalidateAll.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class MarqueeItemBinding extends AbstractMarqueeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 3 to 5 are found by id, yet the constructor casts all six slots to the types
        // the superclass expects, so slot numbers and casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_background, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.tv, 5);
    }

    /**
     * Starts at -1 so every bit reads dirty until invalidateAll in the constructor sets just bit
     * 0.
     */
    private long mDirtyFlags = -1L;

    public MarqueeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MarqueeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elrovio.widget.round.RoundFrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.elrovio.widget.IconFrontView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.telriren.twocamera.onefoto.cover.bottomFunction.effect.NewMarqueeTextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.backgroundFrame.setTag(null);
        this.mboundView0.setTag(null);
        this.tv.setTag(null);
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
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change notice returns false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is set only by invalidateAll, so this block runs on the first pass after
        // construction and after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewStyler.apply(this.mboundView0, 0xcc333333, 0xff0088e7);
            ViewStyler.apply(this.tv, 1, 0xff0088e7, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
