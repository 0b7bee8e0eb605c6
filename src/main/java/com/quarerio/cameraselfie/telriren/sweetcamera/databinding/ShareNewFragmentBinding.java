/*
 * Holds the views of the share_new_fragment layout for a concrete subclass to supply by position.
 * Among them are two nested ShareLoadingBinding instances, sharePanel and adPanel. The constructor
 * registers each nested binding as contained in this one, so the nested bindings' rebind requests
 * are routed through this binding. Static factories inflate R.layout.share_new_fragment or bind an
 * existing view. The overloads without a component pass DataBindingUtil's default component to the
 * ones that call ViewDataBinding.inflateInternal or bind.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.PressTextView;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;

public abstract class ShareNewFragmentBinding extends ViewDataBinding {
    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final ShareLoadingBinding adPanel;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final PressImageView closeButton;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout footer;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final RelativeLayout panelOne;

    @NonNull
    public final RelativeLayout panelThree;

    @NonNull
    public final RelativeLayout panelTwo;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final PressTextView saveText;

    @NonNull
    public final PressImageView shareButton;

    @NonNull
    public final ShareLoadingBinding sharePanel;

    @NonNull
    public final PressTextView shareText;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Views are matched by position in this order; toolbar, footer and the three panels are all
     * RelativeLayouts, and the pairs closeButton/shareButton, saveText/shareText and
     * sharePanel/adPanel each share a type, so a swap among them compiles but wires the wrong
     * views.
     */
    protected ShareNewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
            NativeAdView adView, FrameLayout adContainer, FrameLayout contentContainer, ImageView logo,
            PressImageView shareButton, ImageView previewImage, RelativeLayout toolbar, LinearLayout actionBar,
            PressImageView closeButton, PressTextView saveText, PressTextView shareText, RelativeLayout panelOne,
            RelativeLayout panelTwo, RelativeLayout panelThree, RecyclerView list, ShareLoadingBinding sharePanel,
            ShareLoadingBinding adPanel, RelativeLayout footer, TextView titleText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.adView = adView;
        this.adContainer = adContainer;
        this.contentContainer = contentContainer;
        this.logo = logo;
        this.shareButton = shareButton;
        this.previewImage = previewImage;
        this.toolbar = toolbar;
        this.actionBar = actionBar;
        this.closeButton = closeButton;
        this.saveText = saveText;
        this.shareText = shareText;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.list = list;
        this.sharePanel = sharePanel;
        // Runs after the field is assigned, since it registers the object held in the field; each
        // nested binding needs its own call.
        setContainedBinding(this.sharePanel);
        this.adPanel = adPanel;
        setContainedBinding(this.adPanel);
        this.footer = footer;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    @NonNull
    public static ShareNewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShareNewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.share_new_fragment, nested layouts included, and returns the binding
        // as this type.
        return ViewDataBinding.<ShareNewFragmentBinding>inflateInternal(inflater, R.layout.share_new_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ShareNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShareNewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the inflated view unattached.
        return ViewDataBinding.<ShareNewFragmentBinding>inflateInternal(inflater, R.layout.share_new_fragment, null, false, component);
    }

    public static ShareNewFragmentBinding bind(@NonNull View view) {
        // The view must be the root of a share_new_fragment layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareNewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base bind result for R.layout.share_new_fragment to this type.
        return (ShareNewFragmentBinding)bind(component, view, R.layout.share_new_fragment);
    }
}
