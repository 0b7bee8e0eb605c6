/*
 * Exposes the views of the cover_top_bar layout as public final fields: icon buttons, a logo,
 * three linear and two relative containers, a ratio-sized layout, a switch, a label, dividers and
 * a fast-capture progress bar. A concrete subclass resolves the views and passes them to the
 * protected constructor, which only stores them. Callers get an instance through the inflate
 * overloads, which create a new tree, or through the bind overloads, which wrap an existing one.
 * The forms without a component argument supply DataBindingUtil's default component.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.ui.FastCaptureProgressBar;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.SwitchButton;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class CoverTopBarBinding extends ViewDataBinding {

    @NonNull
    public final IconFrontView iconSwitch;
    @NonNull
    public final IconFrontView iconFilter;
    @NonNull
    public final IconFrontView iconTimer;
    @NonNull
    public final IconFrontView iconSettings;
    @NonNull
    public final ImageView imageLogo;
    @NonNull
    public final LinearLayout layoutLeft;
    @NonNull
    public final LinearLayout layoutCenter;
    @NonNull
    public final LinearLayout layoutRight;
    @NonNull
    public final View dividerView;
    /**
     * Typed as FastCaptureProgressBar rather than a plain View, so callers reach its own methods
     * without a cast.
     */
    @NonNull
    public final FastCaptureProgressBar captureProgress;
    @NonNull
    public final IconFrontView iconOne;
    @NonNull
    public final IconFrontView iconTwo;
    @NonNull
    public final IconFrontView iconThree;
    @NonNull
    public final IconFrontView iconFour;
    @NonNull
    public final IconFrontView iconFive;
    @NonNull
    public final RelativeLayout relativeLeft;
    @NonNull
    public final RelativeLayout relativeRight;
    @NonNull
    public final RatioRelativeLayout ratioLayout;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TextView textLabel;
    @NonNull
    public final View bottomDivider;

    /**
     * Parameter order must match the order in which the subclass passes the views. Several
     * neighbours share a type, for example iconOne to iconFive or the three LinearLayouts, so a
     * swap would still compile and would bind the wrong view without any error.
     */
    protected CoverTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount, IconFrontView iconSwitch, IconFrontView iconFilter, IconFrontView iconTimer, IconFrontView iconSettings, ImageView imageLogo, LinearLayout layoutLeft, LinearLayout layoutCenter, LinearLayout layoutRight, View dividerView, FastCaptureProgressBar captureProgress, IconFrontView iconOne, IconFrontView iconTwo, IconFrontView iconThree, IconFrontView iconFour, IconFrontView iconFive, RelativeLayout relativeLeft, RelativeLayout relativeRight, RatioRelativeLayout ratioLayout, SwitchButton switchButton, TextView textLabel, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconSwitch = iconSwitch;
        this.iconFilter = iconFilter;
        this.iconTimer = iconTimer;
        this.iconSettings = iconSettings;
        this.imageLogo = imageLogo;
        this.layoutLeft = layoutLeft;
        this.layoutCenter = layoutCenter;
        this.layoutRight = layoutRight;
        this.dividerView = dividerView;
        this.captureProgress = captureProgress;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.relativeLeft = relativeLeft;
        this.relativeRight = relativeRight;
        this.ratioLayout = ratioLayout;
        this.switchButton = switchButton;
        this.textLabel = textLabel;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public static CoverTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience form: supplies the default component and keeps the caller's parent and
        // attach choice.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CoverTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding for the freshly inflated cover_top_bar tree; when attachToRoot is
        // true the tree is also added to root, which must then be non-null.
        return androidx.databinding.ViewDataBinding.<CoverTopBarBinding>inflateInternal(inflater, R.layout.cover_top_bar, root, attachToRoot, component);
    }

    @NonNull
    public static CoverTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CoverTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: no parent is given, so the caller must add the returned root to a
        // hierarchy itself.
        return androidx.databinding.ViewDataBinding.<CoverTopBarBinding>inflateInternal(inflater, R.layout.cover_top_bar, null, false, component);
    }

    public static CoverTopBarBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CoverTopBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from cover_top_bar and casts it; the
        // cast fails if the binding has another type.
        return (CoverTopBarBinding) bind(component, view, R.layout.cover_top_bar);
    }
}
