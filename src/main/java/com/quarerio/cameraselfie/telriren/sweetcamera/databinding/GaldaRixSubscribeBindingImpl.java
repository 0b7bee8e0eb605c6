/*
 * Binds a layout whose root is a FrameLayout and hands twelve child views to
 * GaldaRixContainerBinding. The static id table decides which array slot each view found under the
 * root lands in. The private constructor then casts each slot to the type the parent expects. No
 * variables or observed fields drive this binding: the dirty flag only marks that a pass is due,
 * and executeBindings clears it without touching any view.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class GaldaRixSubscribeBindingImpl extends GaldaRixContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ai_progress, 1);
        sViewsWithIds.put(R.id.ai_prompt_text, 2);
        sViewsWithIds.put(R.id.ai_beauty_loading_cancel_old, 3);
        sViewsWithIds.put(R.id.tv_times, 4);
        sViewsWithIds.put(R.id.tv_ai_subscribe_title, 5);
        sViewsWithIds.put(R.id.tv_ai_subscribe_feature, 6);
        sViewsWithIds.put(R.id.tv_ai_subscribe_feature_1, 7);
        sViewsWithIds.put(R.id.tv_ai_subscribe_feature_2, 8);
        sViewsWithIds.put(R.id.tv_ai_beauty_subscribe, 9);
        sViewsWithIds.put(R.id.ai_beauty_loading_cancel, 10);
        sViewsWithIds.put(R.id.fl_ad_container, 11);
        sViewsWithIds.put(R.id.nav_ad_container, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public GaldaRixSubscribeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array the private constructor unpacks; 13
        // must stay one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GaldaRixSubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 10 comes
        // first and slot 4 last. The 0 means no fields are observed, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (com.telriren.filters.widget.AlphaImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.renvozo.hwbusinesskit.core.widget.NativeAdView) bindings[12]
            , (com.elrovio.widget.PressTextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that let the mapping step find the root. setRootTag then attaches this
        // binding to root, so later lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones; it replaces that value
        // with 1 and schedules the first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing; any id and value are reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag: with no expressions to apply, a pass just ends the pending
            // state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
