/*
 * Binds the dialog_filter_shop layout. Two views, a GuideMaskView and a title TextView, come in
 * through the constructor. A third, tvTips, is looked up by id under the root view while the
 * binding is being built. Static inflate and bind methods create the binding or attach it to an
 * existing view.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.GuideMaskView;

public abstract class DialogFilterShopBinding extends ViewDataBinding {
    @NonNull
    public final GuideMaskView guideMask;
    @NonNull
    public final TextView shopTitle;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView tvTips;

    /**
     * _root is the inflated root view. It must be in place before the tvTips lookup below, since
     * that lookup searches only its subtree.
     */
    protected DialogFilterShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GuideMaskView guideMask, TextView shopTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideMask = guideMask;
        this.shopTitle = shopTitle;
    // The lookup happens once, at construction. If the views under _root are replaced later, this
    // field keeps pointing at the old one.
    this.tvTips = _root.findViewById(R.id.tv_tips);
    }

    @NonNull
    public static DialogFilterShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFilterShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Routes through inflateInternal with dialog_filter_shop, so the tvTips lookup runs on the
        // freshly inflated tree.
        return ViewDataBinding.<DialogFilterShopBinding>inflateInternal(inflater, R.layout.dialog_filter_shop, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFilterShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFilterShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root view comes back with no parent and is not attached anywhere.
        return ViewDataBinding.<DialogFilterShopBinding>inflateInternal(inflater, R.layout.dialog_filter_shop, null, false, component);
    }

    public static DialogFilterShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFilterShopBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated dialog_filter_shop view, and tvTips is then found inside that
        // existing tree.
        return (DialogFilterShopBinding)bind(component, view, R.layout.dialog_filter_shop);
    }
}
