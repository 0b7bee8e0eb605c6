/*
 * Binds a layout whose ratio relative layout root holds a title text view, a top frame, a shadow
 * view and an auto-fitting topic view, and hands them to ItemHomeAppWallModuleBinding. The public
 * constructor locates the views. The private one passes them to the base class, clears their tags,
 * stores the root tag and calls invalidateAll to schedule a pass. With no variables or observed
 * fields, the single dirty bit only drives one style call on the title text in executeBindings.
 * The flags are read and cleared under the instance lock.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class AutoFitTextBinding extends ItemHomeAppWallModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only these views are located by id, each mapped to its slot in the bindings array; slots
        // 0 and 1, the root and the title, are not listed and have their tags cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topFrame, 2);
        sViewsWithIds.put(R.id.topShadow, 3);
        sViewsWithIds.put(R.id.appWallTopic, 4);
    }

    // views
    @NonNull
    private final com.renvozo.ratiorelativelayout.RatioRelativeLayout rootLayout;
    /**
     * Starts at -1, every bit set, so the binding counts as pending until the first
     * executeBindings; invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public AutoFitTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering slots 0 to 4 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AutoFitTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (android.view.View) bindings[3]
                , (com.elrovio.widget.AutoFitTextView) bindings[4]
        );
        // Clears the tag that mapBindings used to locate the view, so it no longer sits on the
        // inflated view.
        this.titleText.setTag(null);
        this.rootLayout = (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a rebind, so the title style is applied on the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x1 is the only flag this class uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a rebind requested meanwhile sets a fresh
            // flag for the next pass instead of being wiped after this one reads it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when bit 0x1 was set, which after construction means after invalidateAll;
            // the numeric arguments go to ViewStyler as they stand.
            app.toast.ViewStyler.applyStyle(this.titleText, 0, Integer.MIN_VALUE, 0f, 0, 0f, 6f, 0f, 0f, 15f);
        }
    }
}
