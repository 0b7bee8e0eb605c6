/*
 * Abstract binding holder for the crop-photo layout, keeping final references to five of its
 * views, which a subclass passes into the constructor. Callers get an instance from the static
 * inflate overloads, which inflate R.layout.activity_crop_photo, or from bind, which attaches to a
 * view that is already inflated. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, so every path
 * ends in inflateInternal or the inherited static bind.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityCropPhotoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final com.telriren.filters.widget.EditCropView cropView;
    @NonNull
    public final android.widget.ImageButton cancelButton;
    @NonNull
    public final android.widget.ImageButton confirmButton;
    @NonNull
    public final android.view.View maskView;

    /**
     * Subclasses pass views already looked up from _root. _localFieldCount goes to ViewDataBinding
     * unchanged, as the number of observable local fields the subclass tracks.
     */
    protected ActivityCropPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout container
        , com.telriren.filters.widget.EditCropView cropView
        , android.widget.ImageButton cancelButton
        , android.widget.ImageButton confirmButton
        , android.view.View maskView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.cropView = cropView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.maskView = maskView;
    }

    @NonNull
    public static ActivityCropPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: when it is true the inflated layout is added
        // to root, so root must then be non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCropPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the crop-photo layout and returns the binding object for it,
        // which is cast to this type.
        return ((ActivityCropPhotoBinding)androidx.databinding.ViewDataBinding.<ActivityCropPhotoBinding>inflateInternal(inflater, com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.activity_crop_photo, root, attachToRoot, component));
    }

    @NonNull
    public static ActivityCropPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCropPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so parent layout params are not applied and
        // the caller must add the returned root view itself.
        return ((ActivityCropPhotoBinding)androidx.databinding.ViewDataBinding.<ActivityCropPhotoBinding>inflateInternal(inflater, com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.activity_crop_photo, null, false, component));
    }

    public static ActivityCropPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCropPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with the crop-photo layout id, so the given
        // view must be the root of that layout.
        return (ActivityCropPhotoBinding)bind(component, view, com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.activity_crop_photo);
    }
}
