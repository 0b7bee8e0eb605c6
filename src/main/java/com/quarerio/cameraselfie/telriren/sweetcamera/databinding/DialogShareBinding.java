/*
 * Binds the dialog_share layout, exposing its root RelativeLayout, a RecyclerView and a nested
 * ShareLoadingBinding for the included share-loading views. The static inflate and bind methods
 * pass R.layout.dialog_share to ViewDataBinding, and overloads without a component fill in
 * DataBindingUtil's default. The constructor registers the nested binding with this one, so the
 * two are tied together from creation onward.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class DialogShareBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShareLoadingBinding shareInfoBinding;

    /**
     * The shareInfo parameter is stored as shareInfoBinding. No views are looked up by id in this
     * class.
     */
    protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, RecyclerView recyclerView, ShareLoadingBinding shareInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.shareInfoBinding = shareInfo;
        // setContainedBinding marks this binding as the container of the included binding. It
        // reads the field, so it must stay after the assignment above it or it would receive null.
        setContainedBinding(this.shareInfoBinding);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Fills in the default component and forwards to the four-argument form.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // Inflates R.layout.dialog_share and, when attachToParent is true, adds it to parent.
        return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, parent, attachToParent, component);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false leaves the inflated root detached, without parent layout
        // params.
        return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, null, false, component);
    }

    public static DialogShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view tree. The cast assumes the view came from dialog_share.
        return (DialogShareBinding) bind(component, view, R.layout.dialog_share);
    }

}
