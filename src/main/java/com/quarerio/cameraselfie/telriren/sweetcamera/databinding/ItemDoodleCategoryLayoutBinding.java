/*
 * Wraps the item_doodle_category_layout layout, whose one exposed view is a TextView, and has no
 * bindable values. inflate creates the view and the binding together, and bind wraps an existing
 * view. Overloads without a component add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones.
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

public abstract class ItemDoodleCategoryLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    /**
     * Only one view parameter exists, so no argument-order mix-up is possible here.
     */
    protected ItemDoodleCategoryLayoutBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static ItemDoodleCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the new view is added to root; when it is false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDoodleCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDoodleCategoryLayoutBinding>inflateInternal(inflater, R.layout.item_doodle_category_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDoodleCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDoodleCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view without parent layout
        // parameters.
        return ViewDataBinding.<ItemDoodleCategoryLayoutBinding>inflateInternal(inflater, R.layout.item_doodle_category_layout, null, false, component);
    }

    public static ItemDoodleCategoryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDoodleCategoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding for this layout id is not an
        // ItemDoodleCategoryLayoutBinding.
        return (ItemDoodleCategoryLayoutBinding)bind(component, view, R.layout.item_doodle_category_layout);
    }
}
