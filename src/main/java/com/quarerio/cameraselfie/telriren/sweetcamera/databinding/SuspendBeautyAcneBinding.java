/*
 * Binds the fragment_suspend_beauty_acne layout and exposes two views, a CameraContractImageView
 * and an XSegmentButtonGroup, which the constructor stores once. The static inflate and bind
 * methods all refer to that layout id. They create a new hierarchy or wrap an existing one.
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
import com.elrovio.camera.widget.CameraContractImageView;

/**
 * Abstract: the concrete binding comes from the data binding mapper for
 * fragment_suspend_beauty_acne.
 */
public abstract class SuspendBeautyAcneBinding extends ViewDataBinding {
    @NonNull
    public final CameraContractImageView contractImage;
    @NonNull
    public final XSegmentButtonGroup segmentGroup;

    /**
     * The two views are kept exactly as passed, and no others are looked up.
     */
    protected SuspendBeautyAcneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CameraContractImageView contractImage, XSegmentButtonGroup segmentGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contractImage = contractImage;
        this.segmentGroup = segmentGroup;
    }

    @NonNull
    public static SuspendBeautyAcneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SuspendBeautyAcneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout id used is fragment_suspend_beauty_acne, not a name derived from this class.
        // Renaming the layout means changing every call here.
        return ViewDataBinding.<SuspendBeautyAcneBinding>inflateInternal(inflater, R.layout.fragment_suspend_beauty_acne, root, attachToRoot, component);
    }

    @NonNull
    public static SuspendBeautyAcneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SuspendBeautyAcneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the root view stays detached.
        return ViewDataBinding.<SuspendBeautyAcneBinding>inflateInternal(inflater, R.layout.fragment_suspend_beauty_acne, null, false, component);
    }

    public static SuspendBeautyAcneBinding bind(@NonNull View view) {
        // Uses the default component registered with DataBindingUtil, or null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SuspendBeautyAcneBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_suspend_beauty_acne for this cast to hold.
        return (SuspendBeautyAcneBinding)bind(component, view, R.layout.fragment_suspend_beauty_acne);
    }
}
