/*
 * Exposes three views of the activity_id_card layout as public final fields and offers static
 * factories that either inflate that layout or bind an existing view to it. Each overload without
 * a component argument fetches DataBindingUtil's default component and forwards to the deprecated
 * overload that takes one. That overload calls into ViewDataBinding with
 * R.layout.activity_id_card. The class is abstract, so the object returned is whatever concrete
 * binding the library creates for that layout, cast to this type.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.mvp.SimpleFocusView;
import com.renvozo.library.camera.MTCameraLayout;
import com.telriren.twocamera.onefoto.cover.CoverContainer;

public abstract class ActivityIdCardBinding extends ViewDataBinding {

    @NonNull
    public final CoverContainer coverContainer;

    @NonNull
    public final SimpleFocusView focusView;

    @NonNull
    public final MTCameraLayout cameraLayout;

    /**
     * Stores the three views handed in by the concrete subclass; the base constructor receives the
     * component, the root view and the count of observed local fields.
     */
    protected ActivityIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoverContainer coverContainer, SimpleFocusView focusView, MTCameraLayout cameraLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverContainer = coverContainer;
        this.focusView = focusView;
        this.cameraLayout = cameraLayout;
    }

    @NonNull
    public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root; when it is false, root
        // may still supply layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the library maps this layout to a binding that is
        // not a subclass of this type.
        return (ActivityIdCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_id_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the two-argument deprecated
        // overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ActivityIdCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_id_card, null, false, bindingComponent);
    }

    public static ActivityIdCardBinding bind(@NonNull View view) {
        // For a view already inflated from activity_id_card; the default component is filled in
        // and the call forwards to the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIdCardBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ActivityIdCardBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_id_card);
    }
}
