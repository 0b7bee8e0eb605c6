/*
 * Binds layout R.layout.dialog_home_banner_ad_feedback, giving code direct handles to a
 * RoundLinearLayout and to two TextViews named negativeText and positiveText, and provides static
 * ways to inflate or attach to that layout. The non-deprecated overloads add DataBindingUtil's
 * default component and forward to the deprecated ones. Those make the single call into
 * ViewDataBinding, and the returned object is cast to this type.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.round.RoundLinearLayout;

public abstract class HomeBannerAdFeedbackDialogBinding extends ViewDataBinding {

    @NonNull
    public final RoundLinearLayout roundContainer;

    
    @NonNull
    public final TextView negativeText;

    
    @NonNull
    public final TextView positiveText;

    /**
     * Both TextViews share a type, so swapping negativeText and positiveText in the argument list
     * would compile but attach each name to the other view.
     */
    protected HomeBannerAdFeedbackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundLinearLayout roundContainer, TextView negativeText, TextView positiveText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundContainer = roundContainer;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
    }

    @NonNull
    public static HomeBannerAdFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeBannerAdFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A null root with attachToRoot true leaves nothing to attach to, so LayoutInflater
        // returns the inflated tree on its own.
        return (HomeBannerAdFeedbackDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_home_banner_ad_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeBannerAdFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeBannerAdFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HomeBannerAdFeedbackDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_home_banner_ad_feedback, null, false, bindingComponent);
    }
    public static HomeBannerAdFeedbackDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeBannerAdFeedbackDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Reads the existing view tree instead of inflating a new one; the layout id tells the
        // library which binding type to build.
        return (HomeBannerAdFeedbackDialogBinding)bind(bindingComponent, view, R.layout.dialog_home_banner_ad_feedback);
    }
}
