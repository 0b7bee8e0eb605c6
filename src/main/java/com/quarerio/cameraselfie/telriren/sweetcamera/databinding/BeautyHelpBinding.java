package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import app.toast.ViewStyler;

/**
 * Adds a one-time style on icon to the views of BeautyHelpItemBinding. It has no
 * variables.
 */
public class BeautyHelpBinding extends BeautyHelpItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, icon, is not listed here. It is found through its view tag, which the
        // constructor clears. Slot 0 is the LinearLayout root, hence the array size of 4.
        sViewsWithIds.put(R.id.beauty_help_title_tv, 2);
        sViewsWithIds.put(R.id.beauty_help_text_tv, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public BeautyHelpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BeautyHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the slots: beauty_help_title_tv is 2 and beauty_help_text_tv is 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 so the first executeBindings applies the style.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a concurrent invalidateAll is
            // picked up on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only while bit 0x1 is set, which means after construction or invalidateAll. Other
        // passes do not restyle.
        if ((dirtyFlags & 0x1L) != 0) {
                // styles the icon with a gray background on the first binding pass
                ViewStyler.applyStyle(this.icon, 0,-855305,0.0f,0,10.0f,0.0f,0.0f,0.0f,0.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
