/*
 * Binds layout R.layout.cover_tips, exposing a RoundFrameLayout, an ImageView, a RelativeLayout,
 * three StrokeTextViews and a ViewStubProxy, and offers static factories that inflate the layout
 * or attach to an existing copy of it. Every factory reaches ViewDataBinding with the same layout
 * id and casts the result to this type. The view fields are fixed when the binding is built, while
 * the stub's content appears only once the stub inflates.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.comic.widget.StrokeTextView;
import com.elrovio.widget.round.RoundFrameLayout;

public abstract class TipsCoverBinding extends ViewDataBinding {

    @NonNull
    public final RoundFrameLayout roundFrame;

    
    @NonNull
    public final ImageView imageView;

    
    @NonNull
    public final StrokeTextView messageText;

    
    @NonNull
    public final RelativeLayout relativeContainer;

    
    @NonNull
    public final StrokeTextView titleText;

    
    @NonNull
    public final StrokeTextView actionText;

    
    /**
     * Holds a ViewStubProxy rather than a view; its getRoot() stays null until the stub has been
     * inflated, so check isInflated() first.
     */
    @NonNull
    public final ViewStubProxy viewStub;

    /**
     * The three StrokeTextView arguments, titleText, messageText and actionText, share a type, so
     * their order here is the only thing matching each name to its view.
     */
    protected TipsCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundFrameLayout roundFrame, ImageView imageView, RelativeLayout relativeContainer, StrokeTextView titleText, StrokeTextView messageText, ViewStubProxy viewStub, StrokeTextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundFrame = roundFrame;
        this.imageView = imageView;
        this.relativeContainer = relativeContainer;
        this.titleText = titleText;
        this.messageText = messageText;
        this.viewStub = viewStub;
        this.actionText = actionText;
    }

    @NonNull
    public static TipsCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TipsCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If attachToRoot is true and root is non-null, the inflated tree is added to root;
        // otherwise a non-null root only supplies layout params.
        return (TipsCoverBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cover_tips, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TipsCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TipsCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (TipsCoverBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cover_tips, null, false, bindingComponent);
    }
    public static TipsCoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TipsCoverBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TipsCoverBinding)bind(bindingComponent, view, R.layout.cover_tips);
    }
}
