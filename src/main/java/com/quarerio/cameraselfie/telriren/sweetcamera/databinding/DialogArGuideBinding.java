/*
 * Gives typed access to the views of the dialog_ar_guide layout and holds four bindable values:
 * button text, a guide flag, a title and a message. The static inflate overloads build the view
 * tree and this binding in one step, and the bind overloads attach a binding to a view tree that
 * already exists. Each non-deprecated overload adds DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload that takes the component explicitly. The setters are abstract,
 * so a concrete subclass decides how a value reaches the views. The getters only read the
 * protected fields.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.MTVideoView;
import com.elrovio.widget.PressAutoFitTextView;
import com.elrovio.widget.RatioConnerRelativeLayout;

public abstract class DialogArGuideBinding extends ViewDataBinding {
    @NonNull
    public final PressAutoFitTextView confirmView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RatioConnerRelativeLayout rootLayout;

    @NonNull
    public final PressAutoFitTextView titleView;

    @NonNull
    public final MTVideoView videoView;

    @Bindable
    protected String buttonText;

    /**
     * Boxed Boolean, so it has a third state, null, which is also its value until something
     * assigns it; unboxing getShowGuide() straight into a boolean throws NullPointerException in
     * that state.
     */
    @Bindable
    protected Boolean showGuide;

    @Bindable
    protected String title;

    @Bindable
    protected String message;

    /**
     * The parameter order differs from the field order. confirmView and titleView are both
     * PressAutoFitTextView, so swapping those two arguments still compiles and silently wires each
     * field to the other view.
     */
    protected DialogArGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   PressAutoFitTextView confirmView, RatioConnerRelativeLayout rootLayout,
                                   ImageView closeImage,
                                   PressAutoFitTextView titleView, MTVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmView = confirmView;
        this.closeImage = closeImage;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.videoView = videoView;
    }

    public abstract void setShowGuide(@Nullable Boolean showGuide);

    public abstract void setMessage(@Nullable String message);

    public abstract void setTitle(@Nullable String title);

    public abstract void setButtonText(@Nullable String buttonText);

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public Boolean getShowGuide() {
        return showGuide;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getButtonText() {
        return buttonText;
    }

    @NonNull
    public static DialogArGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters for the inflated root
        // view; with true, the new tree is also added as a child of root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogArGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogArGuideBinding>inflateInternal(inflater, R.layout.dialog_ar_guide, root, attachToRoot, component);
    }

    @NonNull
    public static DialogArGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root element's layout parameters are not applied and the
        // returned view is detached until the caller adds it to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogArGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogArGuideBinding>inflateInternal(inflater, R.layout.dialog_ar_guide, null, false, component);
    }

    public static DialogArGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogArGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding returned for this layout id is a DialogArGuideBinding;
        // any other type throws ClassCastException here.
        return (DialogArGuideBinding)bind(component, view, R.layout.dialog_ar_guide);
    }
}
