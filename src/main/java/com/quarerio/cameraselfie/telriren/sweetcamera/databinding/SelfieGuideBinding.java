/*
 * Binds a 26-slot constraint layout that holds one included layout, kept in slot 2 as its own
 * binding object, and two view stubs wrapped in proxies. Dirty state is a two-bit mask:
 * invalidateAll sets bit 0x2, which styles focusContainer, and a whole-object change reported by
 * the included binding sets bit 0x1 through onGuideChanged. Each executeBindings pass takes and
 * clears the mask, applies the style if it is due, then runs the included binding and any stub
 * that has been inflated, so child bindings rebind together with the parent. Invalidation, pending
 * checks and the lifecycle owner are forwarded to the included binding.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class SelfieGuideBinding extends HelpSelfieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 26 matches the binding array. setIncludes(0, ...) says the include sits inside
        // the view in slot 0 and that its binding, for layout help_selfie_guide, goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0
                , new String[]{"help_selfie_guide"}
                , new int[]{2}
                , new int[]{R.layout.help_selfie_guide});
        // Slots 0, 1 and 2 have no entry here: slot 0 is the root, slot 1 is focusContainer, found
        // by its layout tag, and slot 2 holds the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraLayout_bg, 3);
        sViewsWithIds.put(R.id.cameraLayout, 4);
        sViewsWithIds.put(2131297302, 5);
        sViewsWithIds.put(R.id.selfie_anchor_container, 6);
        sViewsWithIds.put(R.id.bottom_layout_view, 7);
        sViewsWithIds.put(R.id.album_container, 8);
        sViewsWithIds.put(R.id.album_function, 9);
        sViewsWithIds.put(R.id.pic_count, 10);
        sViewsWithIds.put(R.id.take_photo, 11);
        sViewsWithIds.put(R.id.take_photo_style2, 12);
        sViewsWithIds.put(R.id.promptView, 13);
        sViewsWithIds.put(R.id.modelPrompt, 14);
        sViewsWithIds.put(R.id.tv_shortcut_enter, 15);
        sViewsWithIds.put(R.id.iv_shortcut_enter, 16);
        sViewsWithIds.put(R.id.help_selfie_gridview, 17);
        sViewsWithIds.put(R.id.mIvBack, 18);
        sViewsWithIds.put(R.id.help_guide_icon, 19);
        sViewsWithIds.put(R.id.selfie_give_other, 20);
        sViewsWithIds.put(R.id.guide_bg, 21);
        sViewsWithIds.put(R.id.guide_container_hot_area, 22);
        sViewsWithIds.put(R.id.give_other__hot_area, 23);
        sViewsWithIds.put(R.id.generate_anchor_barrier, 24);
        sViewsWithIds.put(R.id.selfie_result_container, 25);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    // dirty flag
    private long mDirtyFlags = -1L;


    public SelfieGuideBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by id, by layout tag and by include, so bindings[2] holds a
        // binding object and not a View.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private SelfieGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and onFieldChange handles that field as
        // localFieldId 0. The stubs in slots 6 and 20 are wrapped in ViewStubProxy objects, so
        // their inflated views and bindings exist only after inflation.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[8]
                , (com.elrovio.widget.CircleImageView) bindings[9]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[22]
                , (android.widget.ImageView) bindings[19]
                , (com.telriren.styles.HelpSelfieGridView) bindings[17]
                , (android.widget.ImageView) bindings[16]
                , (com.elrovio.camera.mvp.SimpleFocusView) bindings[5]
                , (com.elrovio.widget.IconFrontView) bindings[18]
                , (com.renvozo.library.camera.MTCameraLayout) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[20])
                , (com.quarerio.cameraselfie.telriren.sweetcamera.databinding.HelpSelfieGuideBinding2) bindings[2]
                , (android.widget.FrameLayout) bindings[25]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[15]
        );
        this.focusContainer.setTag(null);
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        // Registering this binding as the container ties a stub's binding, once inflated, to this
        // parent. executeBindings reaches it only through getBinding after that.
        this.topStub.setContainingBinding(this);
        this.bottomStub.setContainingBinding(this);
        setRootTag(root);
        // Forces the first pass to style focusContainer and to rebind guideBinding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 drives the focusContainer style. Bit 0x1 is set only by changes in the included
            // guide.
            mDirtyFlags = 0x2L;
        }
        // guideBinding keeps its own dirty state, so it must be invalidated separately.
        guideBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own mask is 0.
        if (guideBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onGuideChanged((com.quarerio.cameraselfie.telriren.sweetcamera.databinding.HelpSelfieGuideBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onGuideChanged(com.quarerio.cameraselfie.telriren.sweetcamera.databinding.HelpSelfieGuideBinding2 Guide, int fieldId) {
        // Field id 0 is the data binding id for a change to the whole object. Any other field
        // change in the included binding returns false and sets no bit.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask under the lock keeps any bit that onGuideChanged sets
            // during this pass for the next pass, so it is not erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 has no branch of its own. It only causes a pass, and the included binding is
        // executed on every pass whichever bit is set.
        if ((dirtyFlags & 0x2L) != 0) {
                // Both colours are resolved from resources through focusContainer, so they follow
                // the resource values and not fixed numbers.
                ViewStyler.apply(this.focusContainer, 0, getColorFromResource(focusContainer, R.color.white), 0.5f, getColorFromResource(focusContainer, R.color.color_CCCCCC), 0.0f, 18.5f, 18.5f, 0.0f, 0.0f);
        }
        // Order matters: the parent's style comes first, then the included binding, then the
        // inflated stubs. A stub that is not yet inflated has a null binding and is skipped.
        executeBindingsOn(guideBinding);
        if (topStub.getBinding() != null) {
            executeBindingsOn(topStub.getBinding());
        }
        if (bottomStub.getBinding() != null) {
            executeBindingsOn(bottomStub.getBinding());
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included binding keeps its own owner, so without this call anything it observes
        // would not be tied to the same lifecycle.
        this.guideBinding.setLifecycleOwner(owner);
    }
}
