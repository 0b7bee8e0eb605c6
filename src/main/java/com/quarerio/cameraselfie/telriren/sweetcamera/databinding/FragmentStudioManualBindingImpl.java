/*
 * Binds the manual studio screen's components to the fragment that hosts them, and sizes and
 * styles their container. Ten slots are filled. Slots 0 to 7 are bound views, three of them kept
 * only in this class, and slots 8 and 9 come from the id table. setFragment stores the fragment,
 * sets bit 0x1 and requests a rebind, after which executeBindings passes the fragment to six
 * components. Bit 0x2, set by invalidateAll, adds a full pass. That pass reads the screen size,
 * applies it and fixed styling to frameLayout, and configures the eraser.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.ViewUtils;
import com.telriren.easyfoto.DimenConfig;

public class FragmentStudioManualBindingImpl extends FragmentStudioManualBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Only the two RatioRelativeLayouts need ids; slots 8 and 9 follow the eight bound views
        // in slots 0 to 7.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rl_manual, 8);
        VIEWS_WITH_IDS.put(R.id.rl_top, 9);
    }
    // views
    @NonNull
    private final com.renvozo.ratiorelativelayout.RatioRelativeLayout mboundView0;
    @NonNull
    private final com.telriren.easyfoto.component.FreeUseTimesComponent mboundView4;
    @NonNull
    private final com.telriren.easyfoto.component.ConfirmCancelComponent mboundView5;

    public FragmentStudioManualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }
    private FragmentStudioManualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telriren.easyfoto.component.ContrastComponent) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (com.telriren.easyfoto.MagnifyComponent) bindings[1]
            , (com.telriren.easyfoto.component.PaintEraserComponent) bindings[3]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[8]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[9]
            , (com.telriren.easyfoto.component.UndoRedoComponent) bindings[6]
            );
        this.contrastView.setTag(null);
        this.frameLayout.setTag(null);
        this.magnifyView.setTag(null);
        // The root and the components at slots 4 and 5 have no parent field, so this class holds
        // them in order to bind the fragment to them.
        this.mboundView0 = (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.telriren.easyfoto.component.FreeUseTimesComponent) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.telriren.easyfoto.component.ConfirmCancelComponent) bindings[5];
        this.mboundView5.setTag(null);
        this.paintEraserView.setTag(null);
        this.undoRedoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 runs both blocks in executeBindings, because the fragment block tests the
                // mask 0x3.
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
        if (6 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 reruns only the fragment block, leaving size, style and eraser settings as
            // they were.
            mDirtyFlags |= 0x1L;
        }
        // Property 6 is the fragment's id, matching the one setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int screenWidth = 0;
        int screenHeight = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fragment is read after the flags are taken. A setFragment call that races this pass
        // therefore still leaves bit 0x1 set for a later pass.
        androidx.fragment.app.Fragment fragment = this.mFragment;

        // Screen size is read only on a full rebind. On a fragment-only pass both values stay 0,
        // but they are not used, because the later 0x2 block is skipped too.
        if ((dirtyFlags & 0x2L) != 0) {
                screenWidth = DimenConfig.getScreenWidth();
                screenHeight = DimenConfig.getScreenHeight();
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Example: setFragment(f) alone gives flags 0x1, so 0x1 & 0x3 is non-zero and all
                // six components get f, while 0x1 & 0x2 is zero and the sizing block is skipped. A
                // null fragment is passed on as it is.
                ViewUtils.bindFragment(this.contrastView, fragment);
                ViewUtils.bindFragment(this.magnifyView, fragment);
                ViewUtils.bindFragment(this.mboundView4, fragment);
                ViewUtils.bindFragment(this.mboundView5, fragment);
                ViewUtils.bindFragment(this.paintEraserView, fragment);
                ViewUtils.bindFragment(this.undoRedoView, fragment);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Width goes to applyWidth as a float, and the height read above goes to applyInt as
            // an int.
            ViewStyler.applyWidth((View) this.frameLayout, (float) screenWidth);
            ViewStyler.applyInt(this.frameLayout, screenHeight);
            ViewStyler.applyStyle(this.frameLayout, 0, -1, 0.0f, 0, 0.0f, 10.0f, 0.0f, 10.0f, 0.0f);
            // The eraser gets the fixed values 50, 0.0 and 0.0 on each full rebind, independent of
            // the fragment.
            ViewUtils.bindEraserParams(this.paintEraserView, 50, 0.0f, 0.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
