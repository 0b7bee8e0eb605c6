/*
 * Gives typed access to the exposure seek bar and the container frame of cover_camera_layout. Two
 * static inflate paths build a new view tree from that layout, either under a parent or detached,
 * and two bind paths attach a binding to a view already inflated from it. Each variant that lacks
 * a component argument looks up DataBindingUtil's default component and delegates.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.ExposureSeekBar;

public abstract class CoverCameraBinding2 extends ViewDataBinding {

    @NonNull
    public final ExposureSeekBar exposureSeekBar;
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Takes the two views in the order the subclass resolves them and keeps them in final fields
     * for the binding's lifetime.
     */
    protected CoverCameraBinding2(Object _bindingComponent, View _root, int _localFieldCount, ExposureSeekBar exposureSeekBar, FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exposureSeekBar = exposureSeekBar;
        this.frameContainer = frameContainer;
    }

    @NonNull
    public static CoverCameraBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CoverCameraBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<CoverCameraBinding2>inflateInternal(inflater, R.layout.cover_camera_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CoverCameraBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CoverCameraBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root has no
        // parent-derived layout parameters until a caller adds it somewhere.
        return androidx.databinding.ViewDataBinding.<CoverCameraBinding2>inflateInternal(inflater, R.layout.cover_camera_layout, null, false, component);
    }

    public static CoverCameraBinding2 bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CoverCameraBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the lookup is made for this layout, then casts the result to
        // this type.
        return (CoverCameraBinding2) bind(component, view, R.layout.cover_camera_layout);
    }
}
