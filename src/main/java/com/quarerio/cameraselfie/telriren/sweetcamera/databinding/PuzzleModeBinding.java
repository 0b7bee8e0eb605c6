/*
 * Concrete binding for the puzzle screen layout, whose root is a RatioRelativeLayout; it finds
 * sixteen id-bearing views, hands them to PuzzleActivityBinding, and binds no variables or
 * expressions. mapBindings fills a seventeen-slot array using sViewsWithIds, with slot 0 for the
 * root, and the private constructor casts each slot into the superclass's parameter order.
 * Construction ends with invalidateAll, so hasPendingBindings stays true until executeBindings
 * clears the dirty flag.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class PuzzleModeBinding extends PuzzleActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers 1 to 16 index the bindings array below, so adding an id means raising the
        // 17 passed to mapBindings to stay in bounds.
        sViewsWithIds.put(R.id.rl_puzzle_mode, 1);
        sViewsWithIds.put(R.id.ll_sb, 2);
        sViewsWithIds.put(R.id.puzzle_board_sb, 3);
        sViewsWithIds.put(R.id.puzzle_rv, 4);
        sViewsWithIds.put(R.id.rv_ratio, 5);
        sViewsWithIds.put(R.id.pwv_puzzle, 6);
        sViewsWithIds.put(R.id.rl_tips, 7);
        sViewsWithIds.put(R.id.tv_ajust_name, 8);
        sViewsWithIds.put(R.id.tv_ajust_value, 9);
        sViewsWithIds.put(R.id.tv_change_tip, 10);
        sViewsWithIds.put(R.id.iv_back, 11);
        sViewsWithIds.put(R.id.iv_save, 12);
        sViewsWithIds.put(R.id.fl_share, 13);
        sViewsWithIds.put(R.id.tcl_tips, 14);
        sViewsWithIds.put(R.id.mv_tip_bk, 15);
        sViewsWithIds.put(R.id.tip_line, 16);
    }
    @NonNull
    private final com.renvozo.ratiorelativelayout.RatioRelativeLayout mboundView0;

    public PuzzleModeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PuzzleModeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example,
        // bindings[13], the R.id.fl_share view, comes first, followed by the R.id.iv_back and
        // R.id.iv_save views from slots 11 and 12. A slot whose view has another type fails its
        // cast with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[13]
            , (com.elrovio.widget.PressImageView) bindings[11]
            , (com.elrovio.widget.PressImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (com.elrovio.widget.MaskView) bindings[15]
            , (android.widget.SeekBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.telriren.iconsticker.patchedworld.PatchedWorldView) bindings[6]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.elrovio.widget.TipClipRalativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.elrovio.widget.AutoFitTextView) bindings[10]
            );
        this.mboundView0 = (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0];
        // The root's layout tag is cleared and then replaced by setRootTag, which links the root
        // view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // No variables exist here, yet every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flag is the whole binding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
