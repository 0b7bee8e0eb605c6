/*
 * Gives typed access to the fifteen views of the dialog_new_feature_test layout and has no
 * bindable values, so it only holds view references once it is built. inflate creates the view
 * tree and the binding together, and bind wraps a tree that is already inflated. Each overload
 * without a component argument supplies DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated counterpart. Those counterparts pass R.layout.dialog_new_feature_test to
 * ViewDataBinding, so all of them resolve the same layout.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.CountDownView;
import com.elrovio.widget.PressTextView;
import com.elrovio.widget.RatioConnerRelativeLayout;
import com.elrovio.widget.VideoPlayView;

public abstract class DialogNewFeatureTestBinding extends ViewDataBinding {
    @NonNull
    public final AutoFitTextView autoFitSubtitle;

    @NonNull
    public final AutoFitTextView autoFitTitle;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CountDownView countDown;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView label2;

    @NonNull
    public final PressTextView pressA;

    @NonNull
    public final PressTextView pressB;

    @NonNull
    public final PressTextView pressC;

    @NonNull
    public final PressTextView pressD;

    @NonNull
    public final RatioConnerRelativeLayout ratioLayout;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final VideoPlayView videoPlay;

    /**
     * Views arrive in an order unrelated to the field declarations; countDown comes first but is
     * stored fifth. Several parameters share a type: label and label2 (TextView), pressA to pressD
     * (PressTextView), and autoFitSubtitle and autoFitTitle (AutoFitTextView). Exchanging any two
     * of these still compiles but binds the fields to the wrong views.
     */
    protected DialogNewFeatureTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          CountDownView countDown, ScrollView scroll, VideoPlayView videoPlay,
                                          AutoFitTextView autoFitSubtitle, CircleImageView avatar, ImageView icon,
                                          RelativeLayout container, TextView label, PressTextView pressA, PressTextView pressB,
                                          RatioConnerRelativeLayout ratioLayout, TextView label2, AutoFitTextView autoFitTitle,
                                          PressTextView pressC, PressTextView pressD) {
        // _localFieldCount goes to ViewDataBinding unchanged, ahead of the field assignments,
        // because a superclass constructor call has to come first.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoFitSubtitle = autoFitSubtitle;
        this.autoFitTitle = autoFitTitle;
        this.avatar = avatar;
        this.container = container;
        this.countDown = countDown;
        this.icon = icon;
        this.label = label;
        this.label2 = label2;
        this.pressA = pressA;
        this.pressB = pressB;
        this.pressC = pressC;
        this.pressD = pressD;
        this.ratioLayout = ratioLayout;
        this.scroll = scroll;
        this.videoPlay = videoPlay;
    }

    @NonNull
    public static DialogNewFeatureTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; when attachToRoot is true, the inflated tree is added to root as well
        // as being given its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNewFeatureTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogNewFeatureTestBinding>inflateInternal(inflater, R.layout.dialog_new_feature_test, root, attachToRoot, component);
    }

    @NonNull
    public static DialogNewFeatureTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNewFeatureTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached tree whose root element keeps
        // no layout parameters from a parent.
        return ViewDataBinding.<DialogNewFeatureTestBinding>inflateInternal(inflater, R.layout.dialog_new_feature_test, null, false, component);
    }

    public static DialogNewFeatureTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewFeatureTestBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to DialogNewFeatureTestBinding throws ClassCastException if the binding found
        // for this layout id is of another type.
        return (DialogNewFeatureTestBinding)bind(component, view, R.layout.dialog_new_feature_test);
    }
}
