/*
 * Binds the collect-prompt layout and styles two of its views with shape backgrounds on the first
 * bind. promptContainer and promptText reach slots 1 and 2 through binding tags, and seven more
 * views are found by id in slots 3 to 9. One dirty bit, 0x1, set only by invalidateAll, gates both
 * backgrounds. Other rebinds do nothing.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class DoodleBinding2 extends CollectPromptBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views without expressions are found by id in slots 3 to 9. Slots 1 and 2 come from tags,
        // which is why only those two views and the root have tags cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flDoodleBg, 3);
        sViewsWithIds.put(R.id.flDoodleItem, 4);
        sViewsWithIds.put(R.id.ivAdjusted, 5);
        sViewsWithIds.put(R.id.simpleDraweeView2, 6);
        sViewsWithIds.put(R.id.imageView3, 7);
        sViewsWithIds.put(R.id.doodle_ripple, 8);
        sViewsWithIds.put(R.id.click_hand, 9);
    }


    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public DoodleBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Ten slots: the root, two tagged views and seven views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DoodleBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, starting with slot 9. A slot
        // holding the wrong view type throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[9]
                , (com.elrovio.widget.IconFrontView) bindings[7]
                , (android.widget.FrameLayout) bindings[1]
                , (com.elrovio.widget.AutoFitTextView) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
        );
        // Tag clearing must follow super, which assigns promptContainer and promptText.
        this.promptContainer.setTag(null);
        this.promptText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 is the only way the backgrounds below are reapplied.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every id is reported as accepted, and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // True on the first bind and after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // The colour comes from a resource looked up through the view on each pass.
            app.toast.ViewStyler.setShapeBackground(this.promptContainer, 0
                    , getColorFromResource(this.promptContainer, R.color.color_FFF2F1F1)
                    , 0.0f
                    , 0
                    , 10.0f
                    , 0.0f
                    , 0.0f
                    , 0.0f
                    , 0.0f
            );
            // Unlike the container, this background passes a second resource colour and the values
            // 0.5f and 13.0f, each resolved through promptText.
            app.toast.ViewStyler.setShapeBackground(this.promptText, 0
                    , getColorFromResource(this.promptText, R.color.white)
                    , 0.5f
                    , getColorFromResource(this.promptText, R.color.color_fb5986)
                    , 13.0f
                    , 0.0f
                    , 0.0f
                    , 0.0f
                    , 0.0f
            );
        }
    }
}
