/*
 * Binds the AR panel layout to typed view references for ArFragmentBinding, and applies one fixed
 * style to rootLayout. The public constructor has ViewDataBinding.mapBindings collect 17 views
 * into an array, and the private constructor hands them to the superclass. It then calls
 * invalidateAll, which marks bit 0x1 dirty and requests a rebind. On that pass executeBindings
 * takes and clears mDirtyFlags under the object lock and styles rootLayout when bit 0x1 is set. It
 * then runs the stub's nested binding once the stub has produced one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar.ArSeekComponent;

public class ArPanelBinding extends ArFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to the array slot mapBindings fills. Slots 2 to 16 come from ids here.
        // Slots 0 and 1 are not listed, so those views are not located by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_cancel_tips, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.iv_indicator, 4);
        sViewsWithIds.put(R.id.arSeekbarComponent, 5);
        sViewsWithIds.put(R.id.iv_cancel, 6);
        sViewsWithIds.put(R.id.arTabContainer, 7);
        sViewsWithIds.put(R.id.arSearchIcon, 8);
        sViewsWithIds.put(R.id.rl_ar, 9);
        sViewsWithIds.put(R.id.v_background, 10);
        sViewsWithIds.put(R.id.BArContainer, 11);
        sViewsWithIds.put(R.id.rv_group, 12);
        sViewsWithIds.put(R.id.line_bottom_v, 13);
        sViewsWithIds.put(R.id.vp, 14);
        sViewsWithIds.put(R.id.ipArContainer, 15);
        sViewsWithIds.put(R.id.v_ar_mask, 16);
    }

    /**
     * Only bit 0x1 has a meaning: rootLayout needs styling. Starting at -1L sets every bit, so
     * hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ArPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length, one slot for each index 0 to 16. sIncludes is null because no
        // included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags inside one lock means an invalidateAll that arrives
        // during the pass sets a fresh bit, which the next pass handles instead of losing.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both invalidateAll and the initial -1L set this bit, so the style is applied on the
        // first pass and after every full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            ConstraintLayout rootLayout = this.rootLayout;
            // The colour comes from R.color.color_99000000 through the view's own resources, so it
            // follows the current configuration.
            ViewStyler.apply(rootLayout, 0, getColorFromResource(rootLayout, R.color.color_99000000), 0.0f, 0, 0.0f, 16.0f, 0.0f, 16.0f, 0.0f);
        }
        // getBinding stays null until the stub's layout has been inflated with a binding, so
        // nested bindings run only after inflation.
        if (this.stubView.getBinding() != null) {
            executeBindingsOn(this.stubView.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and reports success for any id, since no variable changes what
        // executeBindings does.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x1, the one bit executeBindings checks.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so field changes never schedule a rebind.
        return false;
    }

    private ArPanelBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The arguments follow the superclass's parameter order, not slot order. For example, slot
        // 11 (R.id.BArContainer) comes first and slot 6 (R.id.iv_cancel) goes in as an
        // IconFrontView. All 17 slots are used once each, and a view of another type throws
        // ClassCastException here.
        super(_bindingComponent, _root, 0, (LinearLayout) _bindings[11],
                (IconFrontView) _bindings[8],
                (ArSeekComponent) _bindings[5],
                (RecyclerView) _bindings[7],
                (ConstraintLayout) _bindings[1],
                new ViewStubProxy((ViewStub) _bindings[15]),
                (IconFrontView) _bindings[6],
                (ImageView) _bindings[4],
                (View) _bindings[13],
                (LinearLayout) _bindings[2],
                (RelativeLayout) _bindings[9],
                (RelativeLayout) _bindings[0],
                (RecyclerView) _bindings[12],
                (TextView) _bindings[3],
                (ImageView) _bindings[16],
                (View) _bindings[10],
                (ViewPager) _bindings[14]);
        // Removes the tags left on rootLayout and rightLayout. setRootTag then stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        // Links the proxy to this binding so that the stub's layout, once inflated, is bound as a
        // child of this one.
        this.stubView.setContainingBinding(this);
        this.rightLayout.setTag(null);
        setRootTag(_root);
        // Called last because the rebind it requests reads rootLayout and stubView, which must
        // already be assigned.
        invalidateAll();
    }
}
