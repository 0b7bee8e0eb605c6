/*
 * Holds the typed views of the item_home_material_module layout, a list view and a title text,
 * along with static inflate and bind entry points. Every overload reaches inflateInternal or bind
 * with that one layout id. The overloads without a component argument fill it with
 * DataBindingUtil's default. A subclass passes both views to the protected constructor, which only
 * stores them.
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
import com.telriren.rolling.InnerRecyclerView;

public abstract class RollingListBindingBase extends ViewDataBinding {
    @NonNull
    public final InnerRecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    /**
     * localFieldCount is passed through to ViewDataBinding unchanged; the two views are kept in
     * parameter order.
     */
    protected RollingListBindingBase(Object bindingComponent, View root, int localFieldCount,
        InnerRecyclerView recyclerView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @NonNull
    public static RollingListBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true the inflated item is added to
        // root; otherwise root only supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RollingListBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<RollingListBindingBase>inflateInternal(inflater, R.layout.item_home_material_module, root, attachToRoot, component);
    }

    @NonNull
    public static RollingListBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RollingListBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach, so the module is inflated detached and the caller must place
        // getRoot() in a container.
        return ViewDataBinding.<RollingListBindingBase>inflateInternal(inflater, R.layout.item_home_material_module, null, false, component);
    }

    public static RollingListBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RollingListBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from item_home_material_module, for which bind returns
        // this class's binding.
        return (RollingListBindingBase)bind(component, view, R.layout.item_home_material_module);
    }
}
