/*
 * Binds the item_ar_top_bar layout and exposes six views: a container, an icon, a rounded frame, a
 * divider, a marquee text view and a relative layout. Three of these are also stored under the
 * names their callers use, flBackground, flEffectTab and tv. Each of those is the same object as
 * its descriptive counterpart. Static inflate and bind methods create the layout or wrap an
 * existing view of it.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.round.RoundFrameLayout;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.NewMarqueeTextView;

/**
 * Abstract type, resolved by the data binding library to the implementation for item_ar_top_bar.
 */
public abstract class ItemArTopBarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout topBarContainer;
    @NonNull
    public final IconFrontView topBarIcon;
    @NonNull
    public final RoundFrameLayout topBarRound;
    @NonNull
    public final View topBarDivider;
    @NonNull
    public final NewMarqueeTextView marqueeText;
    @NonNull
    public final RelativeLayout topBarLayout;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final RoundFrameLayout flBackground;

  @NonNull
  public final android.widget.LinearLayout flEffectTab;

  @NonNull
  public final com.telriren.twocamera.onefoto.cover.bottomFunction.effect.NewMarqueeTextView tv;

    /**
     * Arguments arrive in an order that differs from the fields, and each is assigned by name.
     */
    protected ItemArTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundFrameLayout topBarRound, RelativeLayout topBarLayout, IconFrontView topBarIcon,
            LinearLayout topBarContainer, NewMarqueeTextView marqueeText, View topBarDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBarContainer = topBarContainer;
        this.topBarIcon = topBarIcon;
        this.topBarRound = topBarRound;
        this.topBarDivider = topBarDivider;
        this.marqueeText = marqueeText;
        this.topBarLayout = topBarLayout;
    // Only three views get a second name: topBarRound, topBarContainer and marqueeText.
    // topBarIcon, topBarDivider and topBarLayout are reachable under a single name only.
    this.flBackground = topBarRound;
    this.flEffectTab = topBarContainer;
    this.tv = marqueeText;
    }

    @NonNull
    public static ItemArTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemArTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot decides whether the item is added to root at once. Either way, root
        // supplies its layout params.
        return ViewDataBinding.<ItemArTopBarBinding>inflateInternal(inflater, R.layout.item_ar_top_bar, root, attachToRoot, component);
    }

    @NonNull
    public static ItemArTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemArTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Builds a detached item view, and the caller attaches it.
        return ViewDataBinding.<ItemArTopBarBinding>inflateInternal(inflater, R.layout.item_ar_top_bar, null, false, component);
    }

    public static ItemArTopBarBinding bind(@NonNull View view) {
        // Falls back to DataBindingUtil's default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemArTopBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_ar_top_bar.
        return (ItemArTopBarBinding)bind(component, view, R.layout.item_ar_top_bar);
    }
}
