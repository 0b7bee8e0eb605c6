/*
 * Binds the fragment_studio_auto_manual layout. It exposes eleven views, among them undo/redo,
 * confirm/cancel, contrast, paint/eraser, magnify and auto/manual components, plus a seek bar with
 * its bubble view, a frame and two ratio layouts. Besides the views, it carries one bindable
 * variable, a Fragment. It is read through getFragment and written through the abstract
 * setFragment. Static inflate and bind methods create or wrap the layout.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.part.XSeekBubbleView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.MagnifyComponent;
import com.telriren.easyfoto.component.AutoManualComponent;
import com.telriren.easyfoto.component.ConfirmCancelComponent;
import com.telriren.easyfoto.component.ContrastComponent;
import com.telriren.easyfoto.component.PaintEraserComponent;
import com.telriren.easyfoto.component.UndoRedoComponent;

/**
 * Abstract: setFragment has no body here, and the instance that inflate or bind returns supplies
 * it.
 */
public abstract class FragmentStudioAutoManualBinding extends ViewDataBinding {
    @NonNull
    public final UndoRedoComponent undoRedo;
    @NonNull
    public final ConfirmCancelComponent confirmCancel;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final MagnifyComponent magnify;
    @NonNull
    public final XSeekBubbleView seekBubble;
    @NonNull
    public final AutoManualComponent autoManual;
    @NonNull
    public final XSeekBar seekBar;
    @NonNull
    public final PaintEraserComponent paintEraser;
    @NonNull
    public final RatioRelativeLayout ratioLayoutSecond;
    @NonNull
    public final ContrastComponent contrast;
    @NonNull
    public final RatioRelativeLayout ratioLayoutFirst;
    @Bindable
    protected Fragment mFragment;

    /**
     * The component arguments come in alphabetical order by type, while the fields are assigned in
     * a different order. Matching therefore depends on each parameter name.
     */
    protected FragmentStudioAutoManualBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AutoManualComponent autoManual,
            ConfirmCancelComponent confirmCancel, ContrastComponent contrast, FrameLayout frame,
            MagnifyComponent magnify, PaintEraserComponent paintEraser,
            RatioRelativeLayout ratioLayoutFirst, RatioRelativeLayout ratioLayoutSecond,
            UndoRedoComponent undoRedo, XSeekBubbleView seekBubble, XSeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.undoRedo = undoRedo;
        this.confirmCancel = confirmCancel;
        this.frame = frame;
        this.magnify = magnify;
        this.seekBubble = seekBubble;
        this.autoManual = autoManual;
        this.seekBar = seekBar;
        this.paintEraser = paintEraser;
        this.ratioLayoutSecond = ratioLayoutSecond;
        this.contrast = contrast;
        this.ratioLayoutFirst = ratioLayoutFirst;
    }

    /**
     * Declared abstract so the implementation for this layout decides how a new Fragment value
     * reaches the views. Passing null is allowed.
     */
    public abstract void setFragment(@Nullable Fragment fragment);

    @Nullable
    public Fragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentStudioAutoManualBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStudioAutoManualBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates the layout along with every component view in it, in one call.
        return ViewDataBinding.<FragmentStudioAutoManualBinding>inflateInternal(inflater, R.layout.fragment_studio_auto_manual, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStudioAutoManualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStudioAutoManualBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root view comes back detached, with no parent.
        return ViewDataBinding.<FragmentStudioAutoManualBinding>inflateInternal(inflater, R.layout.fragment_studio_auto_manual, null, false, component);
    }

    public static FragmentStudioAutoManualBinding bind(@NonNull View view) {
        // The default component is null unless one was registered with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStudioAutoManualBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing fragment_studio_auto_manual view. mFragment starts unset until
        // setFragment is called.
        return (FragmentStudioAutoManualBinding)bind(component, view, R.layout.fragment_studio_auto_manual);
    }
}
