/*
 * Binds a dialog layout with a pager to one Builder variable, item. setItem marks bit 0x1 and
 * invalidateAll sets bit 0x2, and executeBindings applies each view update only when its bits are
 * set. imageView is shown only when the builder reports dismiss-on-outside, and roundLayout gets a
 * fixed corner radius of 10.0f only on a full invalidation. Flags are copied and cleared under the
 * instance lock, so a change made during a pass is left for the next one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.dialog.pager.PageIndicatorDialog.Builder;

public class CommonDialogBinding extends DialogCommonViewpagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 5 are found by view id; slots 0 to 2 carry binding tags instead, which the
        // constructor clears once the views are held in fields.
        sViewsWithIds.put(R.id.vp_common_dialog_b_d, 3);
        sViewsWithIds.put(R.id.ll_dialog_indicator, 4);
        sViewsWithIds.put(R.id.rl_common_dialog_viewpager, 5);
    }

    public CommonDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommonDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.telriren.filters.widget.RoundCornerRelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.imageView.setTag(null);
        this.roundLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; assigning it drops a pending 0x1 without loss,
                // since 0x2 alone passes both the 0x3 and 0x2 checks and reruns every update.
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
        // Id 3 is the only variable; any other id returns false and leaves item unchanged. A value
        // that is not a Builder throws ClassCastException at the cast.
        if (3 == variableId) {
            setItem((com.elrovio.widget.dialog.pager.PageIndicatorDialog.Builder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Builder DialogItem) {
        this.item = DialogItem;
        synchronized(this) {
            // ORing keeps a pending 0x2 so a full invalidation is not lost; notifyPropertyChanged
            // then tells listeners of property 3, and requestRebind schedules the pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item is read once into a local so the whole pass works from one value even if setItem
        // runs meanwhile.
        com.elrovio.widget.dialog.pager.PageIndicatorDialog.Builder dialogItem = item;
        boolean javaLangBooleanDialogItemIsDismissOnOutside = false;
        int imageViewVisibility = 0;
        
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the flag false, so imageView ends up GONE.
                if (dialogItem != null) {
                    // read dialogItem.isDismissOnOutside()
                    javaLangBooleanDialogItemIsDismissOnOutside = dialogItem.isDismissOnOutside();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangBooleanDialogItemIsDismissOnOutside) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Example: a builder whose isDismissOnOutside returns true gives VISIBLE; false or
                // a null item gives GONE.
                imageViewVisibility = (javaLangBooleanDialogItemIsDismissOnOutside) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setVisibility(imageViewVisibility);
        }
        // Only the 0x2 bit reaches this, so setItem alone never resets the radius: after setItem
        // the flags are 0x1, and 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x2L) != 0) {
            this.roundLayout.setCornerRadius(10.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
