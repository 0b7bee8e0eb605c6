/*
 * Binds a layout with a ConstraintLayout root and five child views to
 * FilterShopSearchPromptBinding. On a pass after invalidation, it gives four of those children a
 * shape background in the white color resource through ViewStyler. One child is found by id; the
 * other four carry tags that the mapping step reads, and the constructor clears those tags. A
 * single dirty bit, set only by invalidateAll, lets executeBindings restyle; no variable or
 * observed field ever sets it.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class LineMarkerBindingImpl extends FilterShopSearchPromptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the view with R.id.line is placed by id, into slot 5. Slots 1 to 4 are filled from
        // view tags and slot 0 holds the root, which gives the 6 used in the constructor.
        sViewsWithIds.put(R.id.line, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LineMarkerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LineMarkerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order: slots 2, 5, 1, 4, then 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.elrovio.widget.IconFrontView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Clears the tags the mapping step used on these views; the view in slot 5 was found by id
        // and gets no such call.
        this.guideBackground.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.promptText.setTag(null);
        this.promptIcon.setTag(null);
        this.divider.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so an invalidateAll that arrives during
        // styling sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor's invalidateAll leaves mDirtyFlags at 1, so the first pass sees
        // 1 & 1 = 1 and styles all four views. The next pass sees 0 and changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            // getColorFromResource resolves R.color.white through this view's own context.
            ViewStyler.setShapeBackground(this.guideBackground, 1
            , ViewDataBinding.getColorFromResource(guideBackground, R.color.white)
            , 0f, 0
            , 0f, 0f, 0f, 0f, 0f );
            // Differs from the other three calls only in its second argument, 0 instead of 1, and
            // its sixth, 10f instead of 0f.
            ViewStyler.setShapeBackground(this.promptText, 0
            , ViewDataBinding.getColorFromResource(promptText, R.color.white)
            , 0f, 0
            , 10f, 0f, 0f, 0f, 0f );
            ViewStyler.setShapeBackground(this.promptIcon, 1
            , ViewDataBinding.getColorFromResource(promptIcon, R.color.white)
            , 0f, 0
            , 0f, 0f, 0f, 0f, 0f );
            ViewStyler.setShapeBackground(this.divider, 1
            , ViewDataBinding.getColorFromResource(divider, R.color.white)
            , 0f, 0
            , 0f, 0f, 0f, 0f, 0f );
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
