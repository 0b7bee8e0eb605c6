/*
 * Holds the typed view fields of the makeup group item layout and the static inflate and bind
 * entry points for it. Each overload passes to inflateInternal or bind with
 * R.layout.item_new_makeup_group. The overloads without a component pass DataBindingUtil's
 * default. A subclass supplies the four views to the protected constructor, which only stores
 * them.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;

public abstract class ItemIconBindingBase extends ViewDataBinding {
    @NonNull
    public final AutoFitTextView autoFitText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final IconFrontView iconFrontView;
    @NonNull
    public final ImageView imageView;

    /**
     * Parameters come in a different order from the field declarations: the icon view first, then
     * container, the auto-fit text and the image, so callers must pass them in this order.
     */
    protected ItemIconBindingBase(Object bindingComponent, View root, int localFieldCount,
        IconFrontView iconFrontView, RelativeLayout container, AutoFitTextView autoFitText,
        ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.iconFrontView = iconFrontView;
        this.container = container;
        this.autoFitText = autoFitText;
        this.imageView = imageView;
    }

    @NonNull
    public static ItemIconBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true the inflated tree is added to root;
        // otherwise root only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemIconBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemIconBindingBase>inflateInternal(inflater, R.layout.item_new_makeup_group, root, attachToRoot, component);
    }

    @NonNull
    public static ItemIconBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemIconBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the item is inflated detached and the caller adds getRoot() where
        // it is needed.
        return ViewDataBinding.<ItemIconBindingBase>inflateInternal(inflater, R.layout.item_new_makeup_group, null, false, component);
    }

    public static ItemIconBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIconBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from item_new_makeup_group; the cast relies on bind
        // returning this class's binding for it.
        return (ItemIconBindingBase)bind(component, view, R.layout.item_new_makeup_group);
    }
}
