/*
 * Holds typed references to the two views of layout R.layout.component_auto_manual and offers
 * static factories that either inflate that layout or attach to an existing copy of it. Each
 * inflate or bind path ends in ViewDataBinding, which builds or reads the view tree and returns an
 * instance that is cast to this type. The view references then stay fixed for the life of the
 * binding.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsatec.fotosweet.sweetselfieplus.androidfoto.XSegmentButtonGroup;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class AutoManualBinding3 extends ViewDataBinding {

    @NonNull
    public final View placeholderView;

    
    @NonNull
    public final XSegmentButtonGroup segmentGroup;

    /**
     * Each field is assigned once here and, being final, never changes afterwards;
     * _localFieldCount goes to the superclass, which uses it to size its tracking of observable
     * local fields.
     */
    protected AutoManualBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , View placeholderView, XSegmentButtonGroup segmentGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.placeholderView = placeholderView;
        this.segmentGroup = segmentGroup;
    }

    @NonNull
    public static AutoManualBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds, which may be null if
        // none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AutoManualBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AutoManualBinding3)ViewDataBinding.inflateInternal(inflater, R.layout.component_auto_manual, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AutoManualBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AutoManualBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AutoManualBinding3)ViewDataBinding.inflateInternal(inflater, R.layout.component_auto_manual, null, false, bindingComponent);
    }
    public static AutoManualBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AutoManualBinding3 bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AutoManualBinding3)bind(bindingComponent, view, R.layout.component_auto_manual);
    }
}
