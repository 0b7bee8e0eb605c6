/*
 * Holds the views of the item_look layout for a concrete subclass to supply. Static factories
 * inflate that layout or bind an existing view to it. The constructor stores each view under two
 * names, for example iconFirst and ifvDownload, roundLayoutSecond and rflMask, so both fields of a
 * pair point to the same object. Each factory that takes no component passes DataBindingUtil's
 * default component to its overload, and all of them end in ViewDataBinding.inflateInternal or
 * bind with R.layout.item_look.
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
import com.elrovio.widget.CircleDownloadProgressView;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.round.RoundFrameLayout;

public abstract class ItemLookBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final CircleDownloadProgressView downloadProgress;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final IconFrontView iconFirst;

    @NonNull
    public final IconFrontView iconSecond;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RoundFrameLayout roundLayoutFirst;

    @NonNull
    public final RoundFrameLayout roundLayoutSecond;

    @NonNull
    public final RoundFrameLayout roundLayoutThird;

    @NonNull
    public final AutoFitTextView title;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.elrovio.widget.CircleDownloadProgressView cdpvProgress;

  @NonNull
  public final com.elrovio.widget.IconFrontView ifvDownload;

  @NonNull
  public final com.elrovio.widget.IconFrontView ifvSelect;

  @NonNull
  public final android.widget.ImageView ivCorner;

  @NonNull
  public final com.elrovio.widget.round.RoundFrameLayout rflBackground;

  @NonNull
  public final com.elrovio.widget.round.RoundFrameLayout rflMask;

  @NonNull
  public final com.elrovio.widget.round.RoundFrameLayout rflName;

  @NonNull
  public final com.elrovio.widget.AutoFitTextView tvName;

    /**
     * The subclass passes views by position in this order, which differs from the field order
     * above; iconFirst and iconSecond share a type, as do the three RoundFrameLayouts, so swapping
     * two of them still compiles but wires the wrong views.
     */
    protected ItemLookBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleDownloadProgressView downloadProgress, FrameLayout frameContainer, IconFrontView iconFirst, IconFrontView iconSecond, ImageView image, CircleImageView avatar, RoundFrameLayout roundLayoutFirst, RoundFrameLayout roundLayoutSecond, RoundFrameLayout roundLayoutThird, AutoFitTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadProgress = downloadProgress;
        this.frameContainer = frameContainer;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.image = image;
        this.avatar = avatar;
        this.roundLayoutFirst = roundLayoutFirst;
        this.roundLayoutSecond = roundLayoutSecond;
        this.roundLayoutThird = roundLayoutThird;
        this.title = title;
    // These come from the same parameters as the assignments above, so cdpvProgress ==
    // downloadProgress, ifvSelect == iconSecond and tvName == title; if you reassign one field of
    // a pair and not the other, the pair splits.
    this.cdpvProgress = downloadProgress;
    this.ifvDownload = iconFirst;
    this.ifvSelect = iconSecond;
    this.ivCorner = image;
    this.rflBackground = roundLayoutFirst;
    this.rflMask = roundLayoutSecond;
    this.rflName = roundLayoutThird;
    this.tvName = title;
    }

    @NonNull
    public static ItemLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot true the inflated view is added to root,
        // and with false root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_look and returns its binding typed as ItemLookBinding; component
        // is passed through untyped.
        return ViewDataBinding.<ItemLookBinding>inflateInternal(inflater, R.layout.item_look, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLookBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is not attached to any view
        // group.
        return ViewDataBinding.<ItemLookBinding>inflateInternal(inflater, R.layout.item_look, null, false, component);
    }

    public static ItemLookBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_look layout, since the layout id passed on
        // is R.layout.item_look.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLookBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind for R.layout.item_look to this type.
        return (ItemLookBinding)bind(component, view, R.layout.item_look);
    }
}
