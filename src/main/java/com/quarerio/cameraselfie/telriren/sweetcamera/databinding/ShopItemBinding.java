/*
 * Binds a doodle shop tag row made of a linear layout root and one text view; no ids are mapped,
 * so both views come from their binding tags. Its single variable is a DoodleTagViewHolder with id
 * 14, set by setVariable or setShopItem, which ORs dirty bit 0x1, while invalidateAll sets 0x2.
 * executeBindings snapshots and clears the flags under the lock. On either bit it reads the
 * holder's background colour and passes it to ViewStyler for the text view.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShopItemBinding extends ItemDoodleShopTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // A null map means the two views in slots 0 and 1 are located only through their binding
        // tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Bit 0x1 marks a new shop item and 0x2 a full refresh; -1 until the first pass.
     */
    private long dirtyFlags = -1;

    public ShopItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ShopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.tagText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Only id 14 is handled; other ids return false and leave shopItem as it was.
        if (14 == variableId) {
            setShopItem((com.telriren.easyfoto.doodle.shop.DoodleTagViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShopItem(@Nullable com.telriren.easyfoto.doodle.shop.DoodleTagViewHolder ShopItem) {
        this.shopItem = ShopItem;
        synchronized (this) {
            // The OR keeps a pending 0x2, giving 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.telriren.easyfoto.doodle.shop.DoodleTagViewHolder shopItem = this.shopItem;

        // Stays 0 when shopItem is null, so a null item styles the text with 0 in that argument.
        int shopItemBgColorTagColorTagText = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (shopItem != null) {
                // read shopItem.bgColor
                shopItemBgColorTagColorTagText = shopItem.getBgColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both bits lead here, so a new item and a full refresh restyle the text the same way;
            // for a holder whose getBgColor returns c, the call passes c as the second argument.
            app.toast.ViewStyler.applyStyle(this.tagText, 0, shopItemBgColorTagColorTagText, 0f, 0, 15f, 0f, 0f, 0f, 0f);
        }
    }
}
