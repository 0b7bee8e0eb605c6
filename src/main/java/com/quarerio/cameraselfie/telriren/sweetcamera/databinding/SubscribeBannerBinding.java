/*
 * Binds the subscription banner layout. Nineteen views are resolved into slots, passed in the
 * parent constructor's order, and a pass is scheduled that styles one view. The only bound work is
 * a shape background on selectMaskLayout, drawn with a color taken from resources. It runs
 * whenever bit 0x1 is set, which in this class only invalidateAll does, so it runs once after
 * construction and again after each later invalidateAll.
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

public class SubscribeBannerBinding extends AdsorbentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 2 through 18; slots 0 and 1 are not listed and are found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mGradientView, 2);
        sViewsWithIds.put(R.id.vRoundCornerContainer, 3);
        sViewsWithIds.put(R.id.vIvOnlineBg, 4);
        sViewsWithIds.put(R.id.rl_content, 5);
        sViewsWithIds.put(R.id.ic_max_diamond, 6);
        sViewsWithIds.put(R.id.tv_count_down, 7);
        sViewsWithIds.put(R.id.rl_subs_no_off, 8);
        sViewsWithIds.put(R.id.tv_no_off_title, 9);
        sViewsWithIds.put(R.id.tv_no_off_free_try, 10);
        sViewsWithIds.put(R.id.tv_no_off_free_try_subtitle, 11);
        sViewsWithIds.put(R.id.iv_subs_mark, 12);
        sViewsWithIds.put(R.id.ll_subs_off, 13);
        sViewsWithIds.put(R.id.tv_subs_off, 14);
        sViewsWithIds.put(R.id.tv_subs_off_bottom, 15);
        sViewsWithIds.put(R.id.vRcPicTitleContainer, 16);
        sViewsWithIds.put(R.id.vIvPicTitle, 17);
        sViewsWithIds.put(R.id.vClickBarrier, 18);
    }

    public SubscribeBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots cover indices 0 to 18. A view missing from the tree leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SubscribeBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot numbers, so each cast must match
        // the type of the parameter it lands in.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.elrovio.widget.LinearGradient) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.elrovio.widget.BoldTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.elrovio.widget.BoldTextView) bindings[9]
            , (com.elrovio.widget.BoldTextView) bindings[14]
            , (com.elrovio.widget.AutoFitTextView) bindings[15]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (com.telriren.filters.widget.RoundCornerFrameLayout) bindings[16]
            , (com.telriren.filters.widget.RoundCornerFrameLayout) bindings[3]
            );
        // Clears each view's plain tag. setRootTag below stores the binding on the root
        // separately.
        this.maskLayout.setTag(null);
        this.selectMaskLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first pass.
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
            // Copying and clearing happen together under the lock, so a flag set during the pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The color is resolved through selectMaskLayout's own context. The numeric arguments
            // are passed to ViewStyler unchanged.
            ViewStyler.setShapeBackground(this.selectMaskLayout, 0, getColorFromResource(this.selectMaskLayout, R.color.color_33FFFFFF), 0, 0, 6, 0, 0, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
