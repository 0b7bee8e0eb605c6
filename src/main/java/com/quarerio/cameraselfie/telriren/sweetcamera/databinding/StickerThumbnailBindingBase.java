/*
 * Holds the single typed view of the item_shop_sticker_detail layout, a circular image, along with
 * static inflate and bind entry points for it. The overloads funnel into inflateInternal or bind
 * with that layout id, and the ones without a component use DataBindingUtil's default. The
 * protected constructor only stores the image view a subclass passes in.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;

public abstract class StickerThumbnailBindingBase extends ViewDataBinding {
    @NonNull
    public final CircleImageView circleImageView;

    protected StickerThumbnailBindingBase(Object bindingComponent, View root, int localFieldCount,
        CircleImageView circleImageView) {
        // localFieldCount goes to ViewDataBinding unchanged, and the image view is kept as given.
        super(bindingComponent, root, localFieldCount);
        this.circleImageView = circleImageView;
    }

    @NonNull
    public static StickerThumbnailBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot controls whether the sticker item joins root; a
        // non-null root also supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StickerThumbnailBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<StickerThumbnailBindingBase>inflateInternal(inflater, R.layout.item_shop_sticker_detail, root, attachToRoot, component);
    }

    @NonNull
    public static StickerThumbnailBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StickerThumbnailBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to its list
        // or container.
        return ViewDataBinding.<StickerThumbnailBindingBase>inflateInternal(inflater, R.layout.item_shop_sticker_detail, null, false, component);
    }

    public static StickerThumbnailBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StickerThumbnailBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_shop_sticker_detail; the cast relies on bind returning this
        // class's binding for that layout.
        return (StickerThumbnailBindingBase)bind(component, view, R.layout.item_shop_sticker_detail);
    }
}
