/*
 * Gives typed access to the views of the fragment_studio_relight layout and carries one bindable
 * Fragment variable for layout expressions. The constructor stores nine views, then copies three
 * of the parameters into second fields, so contrast, rlUserGuide and tvLightGuide are the same
 * objects as ratioLayout, relativeLayout and textView. The inflate and bind overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to the ones that
 * take one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.telriren.easyfoto.component.ContrastComponent;

public abstract class FragmentStudioRelightBinding extends ViewDataBinding {
  @NonNull
  public final ContrastComponent contrastComponent;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final RatioRelativeLayout ratioLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final XSeekBubbleView seekBubble;

  @NonNull
  public final XSeekBar seekBar;

  @Bindable
  protected Fragment fragment;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.renvozo.ratiorelativelayout.RatioRelativeLayout contrast;

  @NonNull
  public final android.widget.RelativeLayout rlUserGuide;

  @NonNull
  public final android.widget.TextView tvLightGuide;

  protected FragmentStudioRelightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContrastComponent contrastComponent, FrameLayout frameLayout, ImageView primaryImage,
      ImageView secondaryImage, RatioRelativeLayout ratioLayout, RelativeLayout relativeLayout,
      TextView textView, XSeekBubbleView seekBubble, XSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contrastComponent = contrastComponent;
    this.frameLayout = frameLayout;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.ratioLayout = ratioLayout;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.seekBubble = seekBubble;
    this.seekBar = seekBar;
    // These copy the constructor parameters, not looked-up views, so each alias is the very same
    // object as its primary field: hiding contrast also hides ratioLayout, and the same holds for
    // the other two pairs.
    this.contrast = ratioLayout;
    this.rlUserGuide = relativeLayout;
    this.tvLightGuide = textView;
  }

  /**
   * Abstract here, so the concrete subclass used when the layout is inflated provides the storing
   * of the value.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  @Nullable
  public Fragment getFragment() {
    // Returns the field as it stands, which is null before any value has been set.
    return fragment;
  }

  @NonNull
  public static FragmentStudioRelightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudioRelightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as every other overload here; with attachToRoot false, root only
    // lends layout parameters to the new tree.
    return ViewDataBinding.<FragmentStudioRelightBinding>inflateInternal(inflater, R.layout.fragment_studio_relight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioRelightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudioRelightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters are applied, and the tree is returned
    // detached.
    return ViewDataBinding.<FragmentStudioRelightBinding>inflateInternal(inflater, R.layout.fragment_studio_relight, null, false, component);
  }

  public static FragmentStudioRelightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioRelightBinding bind(@NonNull View view, @Nullable Object component) {
    // The fragment_studio_relight layout id selects which binding the base bind builds, and the
    // result is narrowed to this type.
    return (FragmentStudioRelightBinding)bind(component, view, R.layout.fragment_studio_relight);
  }
}
