/*
 * Binds an item layout to the fields of ItemShopDoodleBinding. On each full rebind, it gives two
 * of those views a shaped background through ViewStyler, using colors read from resources. The
 * constructor maps the views, clears their binding tags and calls invalidateAll. The base class
 * later runs executeBindings, which takes and clears dirtyFlags under a lock and applies the
 * styling only when bit 0 is set. The ConstraintLayout in slot 0 is kept in a private field.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;

public class DownloadItemBinding extends ItemShopDoodleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 and 2 have no entry here; with the array size of 8 passed to mapBindings, the
        // slots run 0 through 7, and slot 0 becomes rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_image, 3);
        sViewsWithIds.put(R.id.downloadBtn, 4);
        sViewsWithIds.put(R.id.downloadLoading, 5);
        sViewsWithIds.put(R.id.premiumIcon, 6);
        sViewsWithIds.put(R.id.reddot, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public DownloadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts throw at construction if a widget type in the layout changes; for example, slot 3
        // (R.id.group_image) must be a CircleImageView.
        super(bindingComponent, root, 0, (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (View) bindings[1]
                , (CircleImageView) bindings[3]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
        );
        // Clears the tag mapBindings used to locate the view.
        this.doodleOverlay.setTag(null);
        // Assigned after super() returns, because a subclass field cannot be set before the
        // superclass constructor runs.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.doodleName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and then zeroes the flags inside the lock, so an invalidateAll arriving while the
        // styling runs leaves a fresh flag for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0 is set by invalidateAll and is also set in the initial -1, so the first pass
        // always styles.
        if ((dirtyFlags&0x1L)!=0){

            // Each color is resolved from its resource through the view passed alongside it; the
            // remaining numeric arguments go to ViewStyler as they stand.
            ViewStyler.setShapeBackground(this.doodleOverlay, 0,
                ViewDataBinding.getColorFromResource(doodleOverlay, R.color.color_f2f1f1),
                0, 0, 6, 0, 0, 0, 0);
            ViewStyler.setShapeBackground(this.doodleName, 0,
                ViewDataBinding.getColorFromResource(doodleName, R.color.color_4d000000),
                0, 0, 10, 0, 0, 0, 0);
        }
    }
}
