/*
 * Holds typed references to five views of layout R.layout.fragment_montage_material: two
 * LinearLayouts, a RecyclerView, a ViewPager and an ImageView. The static inflate overloads build
 * the layout through ViewDataBinding.inflateInternal, while bind wraps a root view that was
 * inflated elsewhere. Every path casts the library's result to this type. Once built, the
 * binding's field values never change, so code can keep them for as long as it keeps the binding.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class MontageMaterialFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout topLayout;

    
    @NonNull
    public final RecyclerView recyclerView;

    
    @NonNull
    public final ViewPager viewPager;

    
    @NonNull
    public final ImageView imageView;

    
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Both LinearLayouts share a type, so their positions in the argument list are the only thing
     * keeping topLayout and bottomLayout apart.
     */
    protected MontageMaterialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout topLayout, RecyclerView recyclerView, ViewPager viewPager, ImageView imageView, LinearLayout bottomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
        this.imageView = imageView;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public static MontageMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MontageMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MontageMaterialFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_montage_material, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MontageMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToRoot false, using the current
        // default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MontageMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent, LayoutInflater ignores the layout_ attributes on the top view, so
        // whoever adds the root to a container must give it layout params.
        return (MontageMaterialFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_montage_material, null, false, bindingComponent);
    }
    public static MontageMaterialFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MontageMaterialFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MontageMaterialFragmentBinding)bind(bindingComponent, view, R.layout.fragment_montage_material);
    }
}
