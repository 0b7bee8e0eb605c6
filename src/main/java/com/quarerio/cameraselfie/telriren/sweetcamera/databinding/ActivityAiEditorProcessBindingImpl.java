/*
 * Binds the AI editor process screen's layout to typed view fields, with no data variables or
 * expressions. The constructor has mapBindings fill 18 slots from the root. Slot 0 is the root
 * ConstraintLayout, and slots 1 to 17 come from the id table; the constructor hands those to the
 * parent in a fixed order. The single dirty bit only records that a rebind was asked for, and
 * executeBindings clears it without touching any view.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class ActivityAiEditorProcessBindingImpl extends ActivityAiEditorProcessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // count passed to mapBindings (18) must stay one above the highest slot here (17).
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.transparentBg, 1);
        VIEWS_WITH_IDS.put(R.id.ai_editor_effect_view, 2);
        VIEWS_WITH_IDS.put(R.id.effect_process_view, 3);
        VIEWS_WITH_IDS.put(R.id.ai_editor_back, 4);
        VIEWS_WITH_IDS.put(R.id.ai_editor_contrast, 5);
        VIEWS_WITH_IDS.put(R.id.vCover, 6);
        VIEWS_WITH_IDS.put(R.id.loading_progress, 7);
        VIEWS_WITH_IDS.put(R.id.process_prompt, 8);
        VIEWS_WITH_IDS.put(R.id.tv_cancel, 9);
        VIEWS_WITH_IDS.put(R.id.ad_editor_time_limit, 10);
        VIEWS_WITH_IDS.put(R.id.ai_editor_saved, 11);
        VIEWS_WITH_IDS.put(R.id.vSaveBtnShadow, 12);
        VIEWS_WITH_IDS.put(R.id.save_btn, 13);
        VIEWS_WITH_IDS.put(R.id.save_click_barrier, 14);
        VIEWS_WITH_IDS.put(R.id.clickBarrier, 15);
        VIEWS_WITH_IDS.put(R.id.v_line, 16);
        VIEWS_WITH_IDS.put(R.id.ad_editor_time_limit_tip, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAiEditorProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 18 entries, using
        // VIEWS_WITH_IDS to place each view that has an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDES, VIEWS_WITH_IDS));
    }
    private ActivityAiEditorProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no local fields. Arguments follow the parent's field
        // order rather than slot order, and each cast must match the view class at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (com.elrovio.widget.PressImageView) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (com.telriren.filters.widget.gesturewidget.RealtimeFilterImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[15]
            , (com.telriren.themes.EffectContactView) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.telriren.themes.AiEditorSaveView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[12]
            );
        // Slot 0 is the root ConstraintLayout, held only in this class; its tag is cleared and
        // setRootTag then records this binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so the first pass is scheduled as soon as the binding
        // exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this class uses, and it stands for a full rebind.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is the whole pass, and it is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
