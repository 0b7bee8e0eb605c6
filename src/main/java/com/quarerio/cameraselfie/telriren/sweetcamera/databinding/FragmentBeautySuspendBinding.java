/*
 * Exposes the four views of the fragment_beauty_suspend layout: a frame container, a
 * CameraContractImageView, a TextView and an XSeekBar. It has no bindable state. inflate builds
 * the view tree and the binding together, and bind wraps an existing tree. The overloads without a
 * component argument add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.widget.CameraContractImageView;
import com.elrovio.widget.XSeekBar;

public abstract class FragmentBeautySuspendBinding extends ViewDataBinding {
    @NonNull
    public final CameraContractImageView contractImage;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final XSeekBar seekBar;

    @NonNull
    public final TextView textView;

    /**
     * The parameter order (frameContainer, contractImage, textView, seekBar) differs from the
     * field order. The four types are all distinct, however, so passing arguments in the wrong
     * order fails to compile instead of binding the wrong view.
     */
    protected FragmentBeautySuspendBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           FrameLayout frameContainer, CameraContractImageView contractImage, TextView textView,
                                           XSeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contractImage = contractImage;
        this.frameContainer = frameContainer;
        this.seekBar = seekBar;
        this.textView = textView;
    }

    @NonNull
    public static FragmentBeautySuspendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the new tree is added to root; when it is false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBeautySuspendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBeautySuspendBinding>inflateInternal(inflater, R.layout.fragment_beauty_suspend, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBeautySuspendBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back detached and without parent-derived layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBeautySuspendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentBeautySuspendBinding>inflateInternal(inflater, R.layout.fragment_beauty_suspend, null, false, component);
    }

    public static FragmentBeautySuspendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBeautySuspendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding for this layout id is not a
        // FragmentBeautySuspendBinding.
        return (FragmentBeautySuspendBinding)bind(component, view, R.layout.fragment_beauty_suspend);
    }
}
