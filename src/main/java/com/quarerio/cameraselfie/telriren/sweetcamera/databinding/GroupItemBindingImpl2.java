/*
 * Concrete subclass of ItemStickerManagerBinding for one item layout. The public constructor has
 * mapBindings collect eight views from the root into an array and passes six of them to the
 * superclass. It keeps the root FrameLayout and a second tagged view privately. A single dirty bit
 * drives executeBindings, which gives the view at slot 1 a shape background. The constructor sets
 * that bit through invalidateAll, so the styling runs on the first rebind and again after any
 * later invalidateAll.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GroupItemBindingImpl2 extends ItemStickerManagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 0 and 1 are not
        // listed because mapBindings finds those two views by their binding tags.
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.divider_view, 2);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.deleIconLeft, 3);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.groupImage, 4);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.groupName, 5);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.group_sort, 6);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.deleteIconRight, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public GroupItemBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, one more than the highest slot used, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GroupItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, so onFieldChange never receives a real id.
        // Arguments follow the superclass parameter order, not slot order; for example,
        // bindings[7] comes third.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (com.elrovio.widget.IconFrontView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag the layout put on this view, which was needed only while
        // mapBindings located it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than ORed in, because 0x1L is the only bit this
                // class uses.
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
            // Accepts any id and value without storing either, and returns true. No variable
            // affects executeBindings.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset under the lock. An invalidateAll that arrives while
            // the styling below runs therefore sets the bit again for the next pass and is not
            // lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            app.toast.ViewStyler.setShapeBackground(this.mboundView1, 0, -855567, 0.0f, 0, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
