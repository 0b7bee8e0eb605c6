/*
 * Binds a layout of twenty-one views to the fields of MiniAppActivityBinding and has no variables
 * or expressions to evaluate. The static id table gives each view id a slot in the array that
 * mapBindings fills from the root. The private constructor then passes those slots, cast to their
 * widget types, to the superclass in the order it expects. dirtyFlags tracks whether a pass is
 * pending: the constructor ends with invalidateAll, which sets the flag and asks for a rebind, and
 * executeBindings only clears it.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telsatec.fotosweet.sweetselfieplus.androidfoto.XSegmentButtonGroup;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressAutoFitTextView;
import com.elrovio.widget.PressImageView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public class CameraMainBinding extends MiniAppActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; index 0 is not listed here, and
        // the array is sized 21, so indices 0 through 20 exist.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_top, 1);
        sViewsWithIds.put(R.id.rl_mini_content, 2);
        sViewsWithIds.put(R.id.rl_top_bar, 3);
        sViewsWithIds.put(R.id.iv_mini_logo, 4);
        sViewsWithIds.put(R.id.tv_mini_app, 5);
        sViewsWithIds.put(R.id.iv_mini_arrow_down, 6);
        sViewsWithIds.put(R.id.btg_change_mode, 7);
        sViewsWithIds.put(R.id.rv_feature, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
        sViewsWithIds.put(R.id.bottom_bar, 10);
        sViewsWithIds.put(R.id.bottom_bar_bg, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.go_camera, 13);
        sViewsWithIds.put(R.id.go_album_container, 14);
        sViewsWithIds.put(R.id.go_album, 15);
        sViewsWithIds.put(R.id.tv_go_album, 16);
        sViewsWithIds.put(R.id.go_mini_container, 17);
        sViewsWithIds.put(R.id.go_mini, 18);
        sViewsWithIds.put(R.id.tv_go_mini, 19);
        sViewsWithIds.put(R.id.iv_click_animator, 20);
    }

    /**
     * Starts at -1 so hasPendingBindings reports true even before invalidateAll runs; any nonzero
     * value means a pass is pending.
     */
    private long dirtyFlags = -1;

    public CameraMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the views once and hands the array to the private constructor, since a Java
        // constructor cannot compute a local before calling this(...).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private CameraMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor. Slot 10 (R.id.bottom_bar) is
        // cast to ConstraintLayout and slot 7 (R.id.btg_change_mode) to XSegmentButtonGroup, so
        // changing a widget type in the layout means changing its cast here. Slot 0 is cast to
        // RatioRelativeLayout.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[10]
                , (View) bindings[11]
                , (XSegmentButtonGroup) bindings[7]
                , (PressImageView) bindings[15]
                , (LinearLayout) bindings[14]
                , (PressImageView) bindings[13]
                , (PressImageView) bindings[18]
                , (ConstraintLayout) bindings[17]
                , (ImageView) bindings[20]
                , (PressImageView) bindings[9]
                , (PressImageView) bindings[6]
                , (ImageView) bindings[4]
                , (View) bindings[12]
                , (RatioRelativeLayout) bindings[2]
                , (RatioRelativeLayout) bindings[3]
                , (RatioRelativeLayout) bindings[0]
                , (RecyclerView) bindings[8]
                , (PressAutoFitTextView) bindings[16]
                , (PressAutoFitTextView) bindings[19]
                , (TextView) bindings[5]
                , (View) bindings[1]
        );
        // Clears the tag that mapBindings read to find this view, leaving that tag free;
        // toolLayout is declared in the superclass.
        this.toolLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up later from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with hasPendingBindings and executeBindings, which
        // synchronize on the same object.
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Asks the base class to schedule executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so clearing the flag is the only work; afterwards
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
