/*
 * Holds the typed view fields for the montage creation layout and the static inflate and bind
 * entry points that return a binding for it. Every overload ends in inflateInternal or bind, both
 * fixed to R.layout.layout_ar_montage_create. Overloads without a component argument pass
 * DataBindingUtil's default component. A subclass supplies the views through the protected
 * constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressImageView;

public abstract class CreateMontageBindingBase extends ViewDataBinding {
    @NonNull
    public final PressImageView pressImageView;
    @NonNull
    public final RelativeLayout container;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.RelativeLayout addButton;

    protected CreateMontageBindingBase(Object bindingComponent, View root, int localFieldCount,
        PressImageView pressImageView, RelativeLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.pressImageView = pressImageView;
        this.container = container;
    // addButton is the same view object as container, so changes through either field reach one
    // RelativeLayout.
    this.addButton = container;
    }

    @NonNull
    public static CreateMontageBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component. attachToRoot decides whether the inflated tree is added to
        // root; a non-null root also supplies its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreateMontageBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<CreateMontageBindingBase>inflateInternal(inflater, R.layout.layout_ar_montage_create, root, attachToRoot, component);
    }

    @NonNull
    public static CreateMontageBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreateMontageBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a parent
        // itself.
        return ViewDataBinding.<CreateMontageBindingBase>inflateInternal(inflater, R.layout.layout_ar_montage_create, null, false, component);
    }

    public static CreateMontageBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateMontageBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The view must come from layout_ar_montage_create; the cast assumes bind returns this
        // class's binding for that layout.
        return (CreateMontageBindingBase)bind(component, view, R.layout.layout_ar_montage_create);
    }
}
