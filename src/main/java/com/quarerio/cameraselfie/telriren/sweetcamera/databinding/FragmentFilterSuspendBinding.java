/*
 * Holds typed references to the nine views of the fragment_filter_suspend layout, including three
 * FrameLayouts, an IconFrontView, an XSeekBar and three TextViews. It has no bindable values. The
 * inflate overloads create the views and the binding together, and the bind overloads wrap views
 * that are already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.XSeekBar;

public abstract class FragmentFilterSuspendBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameA;

    @NonNull
    public final FrameLayout frameB;

    /**
     * The frame fields are lettered A, B and D; there is no frameC field.
     */
    @NonNull
    public final FrameLayout frameD;

    @NonNull
    public final IconFrontView iconFront;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final XSeekBar seekBar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * iconFront comes between frameB and frameD in the parameter list. frameA, frameB and frameD
     * share the type FrameLayout, and subtitleText, titleText and valueText share TextView, so
     * reordering arguments inside either group compiles but binds the wrong views.
     */
    protected FragmentFilterSuspendBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           FrameLayout frameA, FrameLayout frameB, IconFrontView iconFront, FrameLayout frameD,
                                           RelativeLayout relativeLayout, XSeekBar seekBar, TextView subtitleText, TextView titleText,
                                           TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameA = frameA;
        this.frameB = frameB;
        this.iconFront = iconFront;
        this.frameD = frameD;
        this.relativeLayout = relativeLayout;
        this.seekBar = seekBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public static FragmentFilterSuspendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; when attachToRoot is true, the inflated tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFilterSuspendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFilterSuspendBinding>inflateInternal(inflater, R.layout.fragment_filter_suspend, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFilterSuspendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFilterSuspendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the returned tree detached and gives its
        // root element no parent layout parameters.
        return ViewDataBinding.<FragmentFilterSuspendBinding>inflateInternal(inflater, R.layout.fragment_filter_suspend, null, false, component);
    }

    public static FragmentFilterSuspendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFilterSuspendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding for this layout id is not a
        // FragmentFilterSuspendBinding.
        return (FragmentFilterSuspendBinding)bind(component, view, R.layout.fragment_filter_suspend);
    }
}
