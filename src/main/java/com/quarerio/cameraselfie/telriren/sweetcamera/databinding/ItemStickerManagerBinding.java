/*
 * Holds the views of the item_sticker_manager layout, which a concrete subclass passes in by
 * position. Static factories inflate that layout or bind an existing view to it. The constructor
 * gives three views a second name each (title as deleteIconRight, subtitle as groupName, badge as
 * groupSort). It looks up contentContainer by id on the root at construction. Each overload
 * without a component passes DataBindingUtil's default component to the overload that calls
 * ViewDataBinding.inflateInternal or bind.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;

public abstract class ItemStickerManagerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView badge;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final IconFrontView iconFront;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView deleteIconRight;

  @NonNull
  public final android.widget.TextView groupName;

  @NonNull
  public final android.widget.ImageView groupSort;

  @NonNull
  public final android.widget.FrameLayout contentContainer;

    /**
     * The subclass supplies views in this order; title and subtitle are both TextViews, and icon
     * and badge are both ImageViews, so swapping either pair compiles but mixes up the fields and
     * their second names.
     */
    protected ItemStickerManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout header, IconFrontView iconFront, TextView title, ImageView icon, TextView subtitle,
            ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.iconFront = iconFront;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.badge = badge;
    // These share objects with the fields above: deleteIconRight == title, groupName == subtitle,
    // groupSort == badge.
    this.deleteIconRight = title;
    this.groupName = subtitle;
    this.groupSort = badge;
    // Unlike the other views, this one is not passed in; the root and its descendants are searched
    // once, here, for the content_container id, and the field is not updated after that.
    this.contentContainer = _root.findViewById(R.id.content_container);
    }

    @NonNull
    public static ItemStickerManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStickerManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_sticker_manager and returns the binding as this type.
        return ViewDataBinding.<ItemStickerManagerBinding>inflateInternal(inflater, R.layout.item_sticker_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ItemStickerManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStickerManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the inflated view stays unattached.
        return ViewDataBinding.<ItemStickerManagerBinding>inflateInternal(inflater, R.layout.item_sticker_manager, null, false, component);
    }

    public static ItemStickerManagerBinding bind(@NonNull View view) {
        // The view must be the root of an item_sticker_manager layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStickerManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base bind result for R.layout.item_sticker_manager to this type.
        return (ItemStickerManagerBinding)bind(component, view, R.layout.item_sticker_manager);
    }
}
