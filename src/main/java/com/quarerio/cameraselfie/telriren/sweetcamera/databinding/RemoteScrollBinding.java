/*
 * Binds the remote scroll layout and pushes one string variable into a TextView. setText, or
 * setVariable with id 3, stores the string and sets bit 0x1; invalidateAll sets bit 0x2. The next
 * executeBindings copies the string into text2 when either bit is set. The root RelativeLayout and
 * the tagged TextView are kept in this class, while the ScrollView and the dismiss TextView go to
 * the parent binding.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class RemoteScrollBinding extends AbtestRemoteDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 2 and 3 are found by id; slots 0 and 1 are found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sv_remote, 2);
        sViewsWithIds.put(R.id.tv_dismiss, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    private final android.widget.TextView text2;

    public RemoteScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RemoteScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root and the bound TextView are held here because only this class reads them.
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.text2 = (android.widget.TextView) bindings[1];
        this.text2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, and through the 0x3 mask it also reapplies the
                // text.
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
        if (3 == variableId) {
            // A non-String value for id 3 fails this cast. Any other id returns false and stores
            // nothing.
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        // The value is stored before bit 0x1 is set, so the pass that reads text sees the new
        // string. Null is passed on to the TextView.
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 3 changed, before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the flags are swapped out, so a setText that runs after this
        // point sets bit 0x1 again and gets its own pass.
        java.lang.String Text = text;
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, after setText("a") the flags are 0x1, and 0x1 & 0x3 is nonzero, so
            // text2 shows "a". After invalidateAll the flags are 0x2, which also passes the mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, Text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Text
        flag 1 (0x2L): null
    flag mapping end*/
}
