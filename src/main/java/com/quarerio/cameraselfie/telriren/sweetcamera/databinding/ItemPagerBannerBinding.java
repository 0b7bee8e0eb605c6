/*
 * Holds the one image view of the item_pager_banner layout, which a concrete subclass passes to
 * the constructor. Static factories inflate R.layout.item_pager_banner or bind an existing view.
 * The overloads without a component pass DataBindingUtil's default component on, and all of them
 * end in ViewDataBinding.inflateInternal or bind.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class ItemPagerBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    /**
     * Receives the image view from the subclass and keeps it in the final field.
     */
    protected ItemPagerBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    @NonNull
    public static ItemPagerBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPagerBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_pager_banner and returns its binding as this type.
        return ViewDataBinding.<ItemPagerBannerBinding>inflateInternal(inflater, R.layout.item_pager_banner, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPagerBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPagerBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false leaves the inflated view unattached.
        return ViewDataBinding.<ItemPagerBannerBinding>inflateInternal(inflater, R.layout.item_pager_banner, null, false, component);
    }

    public static ItemPagerBannerBinding bind(@NonNull View view) {
        // The view must be the root of an item_pager_banner layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPagerBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base bind result for R.layout.item_pager_banner to this type.
        return (ItemPagerBannerBinding)bind(component, view, R.layout.item_pager_banner);
    }
}
