/*
 * Concrete subclass of ItemHomeAr2ModuleBinding for an eight-slot layout. The constructor finds
 * slots 0 to 3 by binding tag and slots 4 to 7 by id. It passes seven views to the superclass and
 * keeps the root RelativeLayout privately. When the single dirty bit is set, executeBindings gives
 * arrowImage and container their shape backgrounds. It also sets moduleList's height to the card
 * image height plus a fixed dp margin converted to pixels, so that height is fixed at bind time.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PageIndicatorBindingImpl extends ItemHomeAr2ModuleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 to 3 are tag-bound, so only slots 4 to 7 need id entries here.
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.arrow_image, 4);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.cost_panel, 5);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_gem_cost, 6);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.indicator_line_view, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PageIndicatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PageIndicatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. A view whose type
        // differs from its cast fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.CircleImageView) bindings[4]
            , (com.elrovio.widget.IndicatorLineView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.telriren.rolling.InnerRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags on the tag-found views now that mapBindings no longer needs
        // them.
        this.arrowImage.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moduleList.setTag(null);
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
            // Returns true for any id without storing the value. executeBindings reads no
            // variables.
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
            mDirtyFlags = 0;
        }
        // Stays 0 when the bit is clear, but it is then not used, because the setter below runs
        // under the same check.
        int moduleListHeight = 0;

        if ((dirtyFlags & 0x1L) != 0) {
            // Pixel sum of the AR card's image height and a fixed margin. For example, if
            // dipToPx(89.5f) yields 179 and the card image is 300 high, the list height is 479.
            moduleListHeight = com.telriren.rolling.CardLayoutSizes.INSTANCE.getCardImageHeight() + com.renvozo.library.device.DeviceUtils.dipToPx(89.5f);
        }
        // The second check on the same bit keeps the computation of the height separate from the
        // setters that apply it. The height must be ready before setHeight runs.
        if ((dirtyFlags & 0x1L) != 0) {
            app.toast.ViewStyler.setShapeBackground(this.arrowImage, 1, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            app.toast.ViewStyler.setShapeBackground(this.container, 0, -2131011194, 0.0f, 0, 6.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            // The value is already in pixels, since dipToPx converted the margin. It is only
            // widened to float for ViewStyler.setHeight.
            app.toast.ViewStyler.setHeight(this.moduleList, (float) moduleListHeight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
