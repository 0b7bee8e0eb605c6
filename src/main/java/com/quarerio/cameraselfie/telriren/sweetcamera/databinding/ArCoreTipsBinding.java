/*
 * Binds the AR tips layout: the constructor maps 7 slots, passes four views and two ViewStub
 * proxies to the base class, and attaches both proxies to this binding. No value is bound on this
 * layout itself, so each pass only clears the flags and runs the bindings of whichever stubs have
 * been inflated.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class ArCoreTipsBinding extends CoverArTipsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vs_ar_help, 1);
        sViewsWithIds.put(R.id.rl_ar_core_tips, 2);
        sViewsWithIds.put(R.id.tv_ar_core_tips, 3);
        sViewsWithIds.put(R.id.lav_ar_core, 4);
        sViewsWithIds.put(R.id.vs_ar_core_paint, 5);
        sViewsWithIds.put(R.id.tv_camera_tips, 6);
    }
    // views
    @NonNull
    private final FrameLayout mRoot;

    public ArCoreTipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, found through its binding tag, since sViewsWithIds lists only slots
        // 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ArCoreTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 1 are ViewStubs, wrapped in proxies so their layouts can be inflated on
        // demand; the base class takes its views in its own parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.elrovio.comic.widget.StrokeTextView) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        // Both proxies must be attached, or the bindings created when the stubs inflate would not
        // be reachable through getBinding in executeBindings.
        this.tipsStub.setContainingBinding(this);
        this.hintStub.setContainingBinding(this);
        setRootTag(root);
        // The first pass is queued only after all fields and proxies are set.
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
        // No variables exist, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because no bit selects any work here; the pass
        // only forwards to the stub bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A stub that has not been inflated has no binding and is skipped; the check runs on every
        // pass.
        if (this.tipsStub.getBinding() != null) {
            executeBindingsOn(this.tipsStub.getBinding());
        }
        if (this.hintStub.getBinding() != null) {
            executeBindingsOn(this.hintStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
