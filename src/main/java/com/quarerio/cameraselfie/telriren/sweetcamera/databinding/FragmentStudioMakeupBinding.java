/*
 * Gives typed access to the eleven views of the fragment_studio_makeup layout and holds one
 * bindable Fragment. The views include a ContrastComponent, a ViewPager2, a RecyclerView and an
 * XSeekBar. inflate builds the view tree together with the binding, and bind wraps an existing
 * tree. Overloads without a component argument add DataBindingUtil.getDefaultComponent() and
 * forward to their deprecated counterparts. setFragment is abstract, so a concrete subclass
 * decides how the value reaches the layout; getFragment only returns the stored field.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.comic.widget.StrokeTextView;
import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.round.RoundFrameLayout;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.component.ContrastComponent;

public abstract class FragmentStudioMakeupBinding extends ViewDataBinding {
    @NonNull
    public final ContrastComponent contrastComponent;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RatioRelativeLayout ratioLayout;

    @NonNull
    public final RelativeLayout relativeLayoutA;

    @NonNull
    public final RelativeLayout relativeLayoutB;

    @NonNull
    public final RoundFrameLayout roundFrame;

    @NonNull
    public final XSeekBar seekBar;

    @NonNull
    public final StrokeTextView strokeText;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Typed as androidx Fragment, so any Fragment subclass fits. The field is null until something
     * assigns it.
     */
    @Bindable
    protected Fragment fragment;

    /**
     * The parameter order begins with contrastComponent, ratioLayout and roundFrame, unlike the
     * field order. relativeLayoutA and relativeLayoutB are both RelativeLayout, so exchanging them
     * compiles but binds each field to the other view.
     */
    protected FragmentStudioMakeupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ContrastComponent contrastComponent, RatioRelativeLayout ratioLayout,
                                          RoundFrameLayout roundFrame, FrameLayout frameLayout, RelativeLayout relativeLayoutA,
                                          LinearLayout linearLayout, RelativeLayout relativeLayoutB, RecyclerView recyclerView,
                                          StrokeTextView strokeText, ViewPager2 viewPager, XSeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contrastComponent = contrastComponent;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.ratioLayout = ratioLayout;
        this.relativeLayoutA = relativeLayoutA;
        this.relativeLayoutB = relativeLayoutB;
        this.roundFrame = roundFrame;
        this.seekBar = seekBar;
        this.strokeText = strokeText;
        this.viewPager = viewPager;
    }

    /**
     * Abstract, so a concrete subclass supplies the body that stores the value and acts on it.
     */
    public abstract void setFragment(@Nullable Fragment fragment);

    @Nullable
    public Fragment getFragment() {
        // May be null if no fragment has been set yet.
        return fragment;
    }

    @NonNull
    public static FragmentStudioMakeupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStudioMakeupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentStudioMakeupBinding>inflateInternal(inflater, R.layout.fragment_studio_makeup, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStudioMakeupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStudioMakeupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached tree without parent-derived
        // layout parameters.
        return ViewDataBinding.<FragmentStudioMakeupBinding>inflateInternal(inflater, R.layout.fragment_studio_makeup, null, false, component);
    }

    public static FragmentStudioMakeupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStudioMakeupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding for this layout id is not a
        // FragmentStudioMakeupBinding.
        return (FragmentStudioMakeupBinding)bind(component, view, R.layout.fragment_studio_makeup);
    }
}
