/*
 * Binds the fragment_shop_filter_detail layout and holds one bindable FilterGroup. Ten of its
 * views are reachable under two field names each. The constructor stores the thirteen views passed
 * to it, copies ten of those references into the alias fields, and then searches the root's
 * subtree for two more views by id. inflate and bind create the binding, and the overloads without
 * a component add DataBindingUtil.getDefaultComponent() before calling the deprecated overloads.
 * setBean is abstract, while getBean only reads the protected field.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.IconFrontView;
import com.zenralor.sweetphoto.bean.FilterGroup;

public abstract class FragmentShopFilterDetailBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final View divider;

    @NonNull
    public final View footer;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final IconFrontView iconView;

    @NonNull
    public final TextView labelJ;

    @NonNull
    public final TextView labelK;

    @NonNull
    public final TextView labelL;

    @NonNull
    public final View overlay;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * Starts null and stays null until something assigns it, so getBean() can return null.
     */
    @Bindable
    protected FilterGroup bean;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView downloadBtn;

  @NonNull
  public final android.widget.ImageView downloadProgress;

  @NonNull
  public final android.widget.ImageView filterZanIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView groupFilterRv;

  @NonNull
  public final android.widget.FrameLayout hotArea;

  @NonNull
  public final android.view.View lineDivider;

  @NonNull
  public final com.elrovio.widget.CircleImageView premiumBg;

  @NonNull
  public final android.widget.TextView premiumPrompt;

  @NonNull
  public final android.widget.TextView tryNowBtn;

  @NonNull
  public final android.view.View whiteBg;

  @NonNull
  public final android.widget.FrameLayout freeBg;

  @NonNull
  public final android.widget.TextView title;

    /**
     * iconView, titleText, imageView and imageView2 lead the parameter list, which differs from
     * the field order. Parameters of the same type, such as the four TextViews, can be swapped
     * without a compile error.
     */
    protected FragmentShopFilterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              IconFrontView iconView, TextView titleText, ImageView imageView, ImageView imageView2,
                                              View divider, RecyclerView recyclerView, FrameLayout frameLayout, View overlay,
                                              CircleImageView avatar, TextView labelJ, TextView labelK, TextView labelL, View footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.divider = divider;
        this.footer = footer;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.iconView = iconView;
        this.labelJ = labelJ;
        this.labelK = labelK;
        this.labelL = labelL;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    // Each alias copies a reference rather than creating a view, so downloadBtn and titleText are
    // the same TextView; text or a listener set through one name shows through the other.
    this.downloadBtn = titleText;
    this.downloadProgress = imageView;
    this.filterZanIcon = imageView2;
    this.groupFilterRv = recyclerView;
    this.hotArea = frameLayout;
    // lineDivider refers to the view passed as overlay, not the one passed as divider.
    this.lineDivider = overlay;
    this.premiumBg = avatar;
    this.premiumPrompt = labelJ;
    // tryNowBtn is labelL; labelK, divider and iconView have no alias.
    this.tryNowBtn = labelL;
    this.whiteBg = footer;
    // findViewById searches _root and its descendants once, at construction; it returns null when
    // no view carries the id, and a view added later is never picked up. Both free_bg and title
    // are found this way rather than passed in.
    this.freeBg = _root.findViewById(R.id.free_bg);
    this.title = _root.findViewById(R.id.title);
    }

    public abstract void setBean(@Nullable FilterGroup bean);

    /**
     * Returns the protected field as it stands, with no default applied.
     */
    @Nullable
    public FilterGroup getBean() {
        return bean;
    }

    @NonNull
    public static FragmentShopFilterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShopFilterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopFilterDetailBinding>inflateInternal(inflater, R.layout.fragment_shop_filter_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentShopFilterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShopFilterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopFilterDetailBinding>inflateInternal(inflater, R.layout.fragment_shop_filter_detail, null, false, component);
    }

    public static FragmentShopFilterDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShopFilterDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentShopFilterDetailBinding)bind(component, view, R.layout.fragment_shop_filter_detail);
    }
}
