/*
 * Holds typed references to the views of collect_prompt_layout and offers static inflate and bind
 * methods that create the binding or attach it to views already on screen. The constructor sets
 * every field once, from nine view arguments. Each view is then reachable through two final
 * fields, a descriptive name and the name its callers use, and both point at the same object.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;

/**
 * Abstract: inflate and bind hand back the implementation that the data binding library maps to
 * this layout id, so callers hold only this type.
 */
public abstract class CollectPromptBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final FrameLayout actionContainer;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final ImageView promptIcon;
    @NonNull
    public final ImageView hintIcon;
    @NonNull
    public final IconFrontView frontIcon;
    @NonNull
    public final FrameLayout promptContainer;
    @NonNull
    public final AutoFitTextView promptText;

    // Under the names its callers use (DoodlePagerFragment's collect prompt), by the view in each
    // slot: click_hand, the collect icon (imageView3), doodle_ripple, the long-press card
    // (flDoodleBg), the item (flDoodleItem) and its picture, the hint and the title.
    @NonNull
    public final ImageView clickHand;
    @NonNull
    public final IconFrontView doodleCollect;
    @NonNull
    public final ImageView doodleRipple;
    @NonNull
    public final FrameLayout doodleLongPress;
    @NonNull
    public final FrameLayout doodleItem;
    @NonNull
    public final ImageView doodleIcon;
    @NonNull
    public final FrameLayout promptHint;
    @NonNull
    public final AutoFitTextView promptTitle;

    /**
     * The arguments come in a different order from the field declarations, and each is assigned by
     * name. Several share a type, such as the ImageViews and the FrameLayouts, so swapping two of
     * them here would still compile but would bind the wrong views.
     */
    protected CollectPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrowIcon, IconFrontView frontIcon, FrameLayout actionContainer,
            AutoFitTextView promptText, ImageView closeIcon, FrameLayout iconContainer,
            FrameLayout promptContainer, ImageView promptIcon, ImageView hintIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.closeIcon = closeIcon;
        this.actionContainer = actionContainer;
        this.iconContainer = iconContainer;
        this.promptIcon = promptIcon;
        this.hintIcon = hintIcon;
        this.frontIcon = frontIcon;
        this.promptContainer = promptContainer;
        this.promptText = promptText;
        // The second set of names is filled from the same arguments, so no view exists twice.
        // Hiding or moving clickHand acts on the very view that arrowIcon refers to, and the
        // reverse holds too.
        this.clickHand = arrowIcon;
        this.doodleCollect = frontIcon;
        this.doodleRipple = closeIcon;
        this.doodleLongPress = iconContainer;
        this.doodleItem = promptContainer;
        this.doodleIcon = promptIcon;
        this.promptHint = actionContainer;
        this.promptTitle = promptText;
    }

    @NonNull
    public static CollectPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() returns whatever component was registered with
        // setDefaultComponent, and null if none was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CollectPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root. When it is false, root
        // only supplies the layout params for the returned root view.
        return ViewDataBinding.<CollectPromptBinding>inflateInternal(inflater, R.layout.collect_prompt_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CollectPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CollectPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root's XML layout params are not resolved until the caller adds the
        // view to a container.
        return ViewDataBinding.<CollectPromptBinding>inflateInternal(inflater, R.layout.collect_prompt_layout, null, false, component);
    }

    public static CollectPromptBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one. The view must come from
        // collect_prompt_layout for the cast below to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CollectPromptBinding bind(@NonNull View view, @Nullable Object component) {
        return (CollectPromptBinding)bind(component, view, R.layout.collect_prompt_layout);
    }
}
