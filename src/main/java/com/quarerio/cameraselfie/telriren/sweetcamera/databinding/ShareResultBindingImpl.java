/*
 * Concrete subclass of ShareNewFragmentBinding for a 22-slot layout that contains two included
 * copies of the view_process_share_link layout. The constructor maps views by tag, by id and by
 * include, passes 21 of them to the superclass, two of which are ShareLoadingBinding children, and
 * declares two observable local fields. Dirty bits 0x1 and 0x2 record changes reported for the
 * share and ad children, while 0x4 means this binding's own backgrounds must be applied.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on both
 * children, so the parent and its includes stay in step.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShareResultBindingImpl extends ShareNewFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 22 to match the bindings array. Each setIncludes call names the parent slot that
        // holds the include (1 or 2), the include's layout tag name, the slot that receives its
        // child binding (5 or 6), and its layout id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"view_process_share_link"},
            new int[] {5},
            new int[] {com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.view_process_share_link});
        sIncludes.setIncludes(2, 
            new String[] {"view_process_share_link"},
            new int[] {6},
            new int[] {com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.view_process_share_link});
        // Slots 0 to 6 come from tags or includes, so the id entries start at slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_dismiss, 7);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_title, 8);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.rv_share_platform, 9);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ll_button_container, 10);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.pv_next, 11);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.pv_home, 12);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.fl_ad, 13);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.rl_ad_container, 14);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ll_ad_container, 15);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.csav_ad_view, 16);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.piv_report_enter, 17);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.rl_default_ad, 18);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_default_ad, 19);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.btn_dismiss, 20);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_shortcut_enter, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ShareResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length: slots 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ShareResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields, which onFieldChange handles as ids 0 and 1.
        // The casts follow the superclass parameter order; slots 5 and 6 hold the child bindings
        // from the includes, not views.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[20]
            , (com.renvozo.hwbusinesskit.core.widget.NativeAdView) bindings[16]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (com.elrovio.widget.PressImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (com.elrovio.widget.PressImageView) bindings[17]
            , (com.elrovio.widget.PressTextView) bindings[12]
            , (com.elrovio.widget.PressTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ShareLoadingBinding) bindings[5]
            , (com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ShareLoadingBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags on the tag-found views after mapBindings has located them.
        this.contentContainer.setTag(null);
        this.previewImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.panelTwo.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the parent's own bit, 0x4L. The children are not marked through 0x1 or
                // 0x2; they are invalidated directly below instead.
                mDirtyFlags = 0x4L;
        }
        // Without these calls the included layouts would keep their current state while the parent
        // rebinds everything it owns.
        sharePanel.invalidateAll();
        adPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent reports pending work when either child has pending work, even if its own
        // flags are zero.
        if (sharePanel.hasPendingBindings()) {
            return true;
        }
        if (adPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing the value, because executeBindings reads no
            // variables.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings, so they observe with the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        sharePanel.setLifecycleOwner(lifecycleOwner);
        adPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Id 0 goes to the share child handler and id 1 to the ad child handler. Any other id
            // returns false, so no rebind is requested.
            case 0 :
                return onChangeSharePanel((com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ShareLoadingBinding) object, fieldId);
            case 1 :
                return onChangeAdPanel((com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ShareLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSharePanel(com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ShareLoadingBinding SharePanel, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to request a rebind. Any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdPanel(com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ShareLoadingBinding AdPanel, int fieldId) {
        // Same rule as the share handler, but it sets bit 0x2. That bit has no block of its own in
        // executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        // Only bit 0x4 restyles. When just a child bit (0x1 or 0x2) is set, the backgrounds are
        // skipped and only the child passes below run.
        if ((dirtyFlags & 0x4L) != 0) {
            // getColorFromResource resolves the white and color_CCCCCC resources through
            // contentContainer each time this block runs.
            app.toast.ViewStyler.setShapeBackground(this.contentContainer,
                                        0,
                                        getColorFromResource(contentContainer, com.quarerio.cameraselfie.telriren.sweetcamera.R.color.white),
                                        0.5f,
                                        getColorFromResource(contentContainer, com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_CCCCCC),
                                        0.0f,
                                        18.0f,
                                        18.0f,
                                        0.0f,
                                        0.0f);
            app.toast.ViewStyler.setShapeBackground(this.previewImage, 1, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
        // Runs after the parent's own styling on every pass, whichever bits were set, so the
        // included layouts are always given a chance to bind.
        executeBindingsOn(sharePanel);
        executeBindingsOn(adPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
