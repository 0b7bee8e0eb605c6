/*
 * Binds the fragment_montage_adjust layout and exposes two views, a RecyclerView list and a
 * CustomViewPager. The constructor stores them once. The static inflate methods create the layout,
 * while the bind methods wrap an existing view of it.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.montage.CustomViewPager;

/**
 * Abstract: the concrete binding is picked by the data binding library from the layout id at
 * inflate or bind time.
 */
public abstract class FragmentMontageAdjustBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView adjustList;
    @NonNull
    public final CustomViewPager adjustPager;

    /**
     * Both views are kept as passed, and the field order does not follow the argument order.
     */
    protected FragmentMontageAdjustBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView adjustList, CustomViewPager adjustPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adjustList = adjustList;
        this.adjustPager = adjustPager;
    }

    @NonNull
    public static FragmentMontageAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMontageAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root still determines the layout params of the returned
        // view.
        return ViewDataBinding.<FragmentMontageAdjustBinding>inflateInternal(inflater, R.layout.fragment_montage_adjust, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMontageAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMontageAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so attaching the view is left to the caller.
        return ViewDataBinding.<FragmentMontageAdjustBinding>inflateInternal(inflater, R.layout.fragment_montage_adjust, null, false, component);
    }

    public static FragmentMontageAdjustBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, or null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMontageAdjustBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_montage_adjust.
        return (FragmentMontageAdjustBinding)bind(component, view, R.layout.fragment_montage_adjust);
    }
}
