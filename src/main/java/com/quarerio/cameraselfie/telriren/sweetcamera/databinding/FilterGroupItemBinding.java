/*
 * Concrete binding for a filter group row that takes one FilterGroup variable. setGroup stores the
 * group, sets dirty bit 0 and requests a rebind, while invalidateAll sets bit 1. executeBindings
 * takes and clears the bits under a lock. If either bit is set, it pushes the group's name and
 * color into four views. Only on bit 1 does it apply a fixed style to the inner ConstraintLayout.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class FilterGroupItemBinding extends AbstractFilterGroupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 14 are found by id. Slots 0 to 5 are absent from the table and are still cast
        // by position in the constructor, so slot numbers and casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupNameIndicator, 6);
        sViewsWithIds.put(R.id.group_Icon, 7);
        sViewsWithIds.put(R.id.premiumGroupIcon, 8);
        sViewsWithIds.put(R.id.filterCount, 9);
        sViewsWithIds.put(R.id.btn_hot_area, 10);
        sViewsWithIds.put(R.id.premiumBtn, 11);
        sViewsWithIds.put(R.id.downloadBtn, 12);
        sViewsWithIds.put(R.id.download_progress, 13);
        sViewsWithIds.put(R.id.tryNowBtn, 14);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView0 and mboundView1 are kept only here because the superclass takes no argument for
     * them. The constructor fills them from slots 0 and 1.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Starts at -1 so every bit reads dirty until invalidateAll in the constructor replaces it
     * with bit 1 alone.
     */
    private long mDirtyFlags = -1L;

    public FilterGroupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FilterGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (com.elrovio.widget.CircleImageView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[14]
            );
        this.hotAreaLayout.setTag(null);
        this.downloadProgress.setTag(null);
        this.groupNameText.setTag(null);
        this.groupNameIndicator.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1. executeBindings tests the group views against the mask 0x3, so
                // a full invalidate still repaints the name and color from the current group, even
                // when no group has been set yet.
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
        // Accepts only variable id 7, the id setGroup reports for group. Any other id leaves state
        // untouched and returns false, so the caller knows the variable was not taken.
        if (7 == variableId) {
            setGroup((com.zenralor.sweetphoto.bean.FilterGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroup(@Nullable com.zenralor.sweetphoto.bean.FilterGroup group) {
        this.group = group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 7 right away, while the views themselves only change on the later
        // executeBindings pass.
        notifyPropertyChanged(7);
        super.requestRebind();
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
        java.lang.String groupGroupName = null;
        int groupColorValue = 0;
        com.zenralor.sweetphoto.bean.FilterGroup group = this.group;

        // Example: after only setGroup, dirtyFlags is 0x1, so this block and the next one run but
        // the ConstraintLayout style below is skipped. With a null group, the name stays null and
        // the color stays 0, so the text is cleared and 0 is passed as the color.
        if ((dirtyFlags & 0x3L) != 0) {



                if (group != null) {
                    // read group.groupName
                    groupGroupName = group.getGroupName();
                    // read group.colorValue
                    groupColorValue = group.getColorValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewStyler.apply(this.hotAreaLayout, 0, 0, 1.0f, groupColorValue, 6.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            ViewStyler.apply(this.downloadProgress, 0, groupColorValue, 0.0f, 0, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameText, groupGroupName);
            this.groupNameIndicator.setTextColor(groupColorValue);
        }
        // Bit 1 comes only from invalidateAll, so this fixed style is applied on the first pass
        // and after full invalidations, never after a group change alone.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewStyler.apply(this.mboundView1, 0, -1, 0.5f, 0x19000000, 6.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
    }
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): null
    flag mapping end*/
}
