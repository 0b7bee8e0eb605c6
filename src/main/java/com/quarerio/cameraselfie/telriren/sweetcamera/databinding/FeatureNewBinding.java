/*
 * Connects the views of a new-feature dialog layout to its parent binding class. The views include
 * a video view, a countdown view and several text buttons. The constructor fills fifteen slots,
 * the root ratio layout by its binding tag and fourteen views by id. It passes them to the parent
 * in the order its constructor expects and then marks the binding dirty. No variable is bound, so
 * executeBindings only clears the dirty flag.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.CountDownView;
import com.elrovio.widget.PressTextView;
import com.elrovio.widget.RatioConnerRelativeLayout;
import com.elrovio.widget.VideoPlayView;

public class FeatureNewBinding extends DialogNewFeatureTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the binding array; every view except the root is found this
        // way, in slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_video_view, 1);
        sViewsWithIds.put(R.id.iv_show, 2);
        sViewsWithIds.put(R.id.iv_new_feature, 3);
        sViewsWithIds.put(R.id.cdv_count, 4);
        sViewsWithIds.put(R.id.iv_feature_title, 5);
        sViewsWithIds.put(R.id.content_scroll, 6);
        sViewsWithIds.put(R.id.tv_feature_content, 7);
        sViewsWithIds.put(R.id.ll_interest, 8);
        sViewsWithIds.put(R.id.ll_view, 9);
        sViewsWithIds.put(R.id.ps_feature_former, 10);
        sViewsWithIds.put(R.id.ps_feature_latter, 11);
        sViewsWithIds.put(R.id.tv_feature_tryit, 12);
        sViewsWithIds.put(R.id.tv_feature_skip, 13);
        sViewsWithIds.put(R.id.tv_beta, 14);
    }

    private long mDirtyFlags = -1L;

    public FeatureNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indices 0 to 14; the count must exceed the largest index in
        // sViewsWithIds or that view has no slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FeatureNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not slot order; for example, slot 4
        // (the countdown view) comes first, and slot 0 (the root) comes eleventh.
        super(bindingComponent, root, 0
                , (CountDownView) bindings[4]
                , (ScrollView) bindings[6]
                , (VideoPlayView) bindings[1]
                , (AutoFitTextView) bindings[5]
                , (CircleImageView) bindings[3]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[9]
                , (PressTextView) bindings[10]
                , (PressTextView) bindings[11]
                , (RatioConnerRelativeLayout) bindings[0]
                , (TextView) bindings[14]
                , (AutoFitTextView) bindings[7]
                , (PressTextView) bindings[13]
                , (PressTextView) bindings[12]);
        // Clears the layout tag on the root, which the parent holds as ratioLayout.
        this.ratioLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass that only clears it again.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so resetting the flags is the whole pass.
            mDirtyFlags = 0;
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
        // No variable is declared, so nothing is stored for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit suffices because nothing here is bound to a variable.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
