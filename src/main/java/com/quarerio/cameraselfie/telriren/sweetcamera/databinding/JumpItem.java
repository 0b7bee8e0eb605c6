/*
 * Concrete binding that maps 37 view ids to slots, lets ViewDataBinding collect those views into
 * an array, and passes them to the EasyEditorActivityBinding constructor. The root view sits in
 * slot 0 and is kept in its own field. The layout has no variables or observable fields, so the
 * binding logic only tracks a dirty flag. The constructor calls invalidateAll, which marks the
 * binding dirty and requests a rebind, and executeBindings clears the flag without writing to any
 * view.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public class JumpItem extends EasyEditorActivityBinding  {

    /**
     * No included layouts are described, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 37 are used here and slot 0
     * is the root, which is why mapBindings is asked for 38 slots. Adding a view needs a new id
     * entry, a new slot, a larger count and a matching constructor argument.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.gl_photo, 1);
        viewIdMap.put(R.id.v_touch_barrier, 2);
        viewIdMap.put(R.id.egv_guide, 3);
        viewIdMap.put(R.id.v_face_tips, 4);
        viewIdMap.put(R.id.clv_seekbar, 5);
        viewIdMap.put(R.id.iv_save, 6);
        viewIdMap.put(R.id.iv_back, 7);
        viewIdMap.put(R.id.fl_undo_redo, 8);
        viewIdMap.put(R.id.iv_undo, 9);
        viewIdMap.put(R.id.iv_redo, 10);
        viewIdMap.put(R.id.tv_face_area, 11);
        viewIdMap.put(R.id.rrl_effect_bar, 12);
        viewIdMap.put(R.id.fl_face_function, 13);
        viewIdMap.put(R.id.rv_function, 14);
        viewIdMap.put(R.id.ll_effect_switch, 15);
        viewIdMap.put(R.id.iv_face_beauty, 16);
        viewIdMap.put(R.id.iv_makeup, 17);
        viewIdMap.put(R.id.rv_edit_function, 18);
        viewIdMap.put(R.id.fl_filter, 19);
        viewIdMap.put(R.id.iv_filter_back, 20);
        viewIdMap.put(R.id.rv_filter, 21);
        viewIdMap.put(R.id.sb_effect_alpha, 22);
        viewIdMap.put(R.id.tv_seekbar_progress, 23);
        viewIdMap.put(R.id.ll_acne_switch, 24);
        viewIdMap.put(R.id.tv_acne_open, 25);
        viewIdMap.put(R.id.tv_acne_close, 26);
        viewIdMap.put(R.id.iv_contrast, 27);
        viewIdMap.put(R.id.ll_change_mode, 28);
        viewIdMap.put(R.id.ifv_mode, 29);
        viewIdMap.put(R.id.tv_mode, 30);
        viewIdMap.put(R.id.ll_change_person, 31);
        viewIdMap.put(R.id.tv_change_person, 32);
        viewIdMap.put(R.id.fl_filter_name, 33);
        viewIdMap.put(R.id.tv_filter_name, 34);
        viewIdMap.put(R.id.fl_container, 35);
        viewIdMap.put(R.id.share_mask, 36);
        viewIdMap.put(R.id.fl_share_container, 37);
    }

    /**
     * Starts with every bit set (-1), so hasPendingBindings reports true even before invalidateAll
     * runs, and after that only bit 0x1 is used.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RatioRelativeLayout rootLayout;

    public JumpItem(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and puts each view whose id is in viewIdMap into its
        // mapped slot, for example R.id.iv_save into bindings[6].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, includedLayouts, viewIdMap));
    }
    private JumpItem(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 5, the
        // ConnectLineView, comes first, and slot 0 is not passed. Each cast must match the view
        // class in the layout, or a ClassCastException is thrown here. The 0 registers no
        // observable fields.
        super(bindingComponent, root, 0
            , (com.telriren.fotoeditor.widget.ConnectLineView) bindings[5]
            , (com.telriren.fotoeditor.widget.EasyEditorGuideView) bindings[3]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.FrameLayout) bindings[8]
            , (com.telriren.fotoeditor.widget.EasyEditorSurfaceView) bindings[1]
            , (com.elrovio.widget.IconFrontView) bindings[29]
            , (com.elrovio.widget.PressImageView) bindings[7]
            , (com.elrovio.widget.IconFrontView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (com.elrovio.widget.PressImageView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (com.elrovio.widget.IconFrontView) bindings[10]
            , (android.widget.ImageButton) bindings[6]
            , (com.elrovio.widget.IconFrontView) bindings[9]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[15]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[12]
            , (com.telriren.fotoeditor.widget.EditEffectsRecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.telriren.fotoeditor.widget.FaceEffectsRecyclerView) bindings[14]
            , (com.elrovio.camera.montage.CustomSeekbar) bindings[22]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (com.elrovio.widget.SingleLineTextView) bindings[32]
            , (com.elrovio.comic.widget.StrokeTextView) bindings[11]
            , (android.widget.TextView) bindings[34]
            , (com.elrovio.widget.PressTextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (com.telriren.fotoeditor.widget.FacePointTipsView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so it can later
        // be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is guarded by the lock on this, the same lock that hasPendingBindings and
        // executeBindings use.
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
        boolean variableSet = true;
            // Nothing is stored, and the result is true for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
