/*
 * Connects the views of a filter shop detail layout to its parent binding class and binds one
 * variable, a FilterGroup bean, whose group name fills a label. Fourteen slots are filled: slots 0
 * to 2 by binding tag and slots 3 to 13 by id. setBean stores the bean, sets bit 1 and requests a
 * rebind, while invalidateAll sets bit 2. executeBindings copies and clears the flags, then sets
 * the label text when either bit is set. It styles the divider background only on a full refresh.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.IconFrontView;
import com.zenralor.sweetphoto.bean.FilterGroup;

public class FilterItemBinding extends FragmentShopFilterDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupFilterRv, 3);
        sViewsWithIds.put(R.id.white_bg, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.line_divider, 6);
        sViewsWithIds.put(R.id.premiumBg, 7);
        sViewsWithIds.put(R.id.hotArea, 8);
        sViewsWithIds.put(R.id.premium_prompt, 9);
        sViewsWithIds.put(R.id.downloadBtn, 10);
        sViewsWithIds.put(R.id.download_progress, 11);
        sViewsWithIds.put(R.id.tryNowBtn, 12);
        sViewsWithIds.put(R.id.filter_zan_icon, 13);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indices 0 to 13, the highest of which is set in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 1 and 2 are tagged views that the parent stores; their tags are cleared below
        // through its labelK and divider fields. Slot 0, the root, is kept in this class.
        super(bindingComponent, root, 0
                , (IconFrontView) bindings[5]
                , (TextView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[13]
                , (View) bindings[2]
                , (RecyclerView) bindings[3]
                , (FrameLayout) bindings[8]
                , (View) bindings[6]
                , (CircleImageView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[12]
                , (View) bindings[4]);
        this.divider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelK.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setBean(@Nullable FilterGroup bean) {
        this.bean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together under the lock means a setBean during the pass leaves
            // its bit for a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterGroup bean = this.bean;
        String beanGroupName = null;

        // Mask 3 is bean (1) or full refresh (2), and a null bean yields a null name that is
        // passed to setText unchanged. For example, setBean after the first pass leaves flags at
        // 1: 1 & 3 = 1 reads the name, and 1 & 2 = 0 skips the divider.
        if ((dirtyFlags & 3) != 0) {
            // read bean.groupName
            beanGroupName = (bean != null) ? bean.getGroupName() : null;
        }

        // Every argument is a constant, so the background is applied only on a full refresh (bit
        // 2) and not again when the bean changes.
        if ((dirtyFlags & 2) != 0) {
            ViewStyler.setShapeBackground(this.divider,0,-16742169,0.0f,0,25.0f,0.0f,0.0f,0.0f,0.0f);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.labelK, beanGroupName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the same id that setBean passes to notifyPropertyChanged; any other id returns
        // false, and a non-FilterGroup value throws ClassCastException.
        if (7 == variableId) {
            setBean((FilterGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with bit 2, which both masks in executeBindings include, so the
            // next pass redoes everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
