package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.IconFrontView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Holds the views of filter_shop_search_prompt, each assigned once in the constructor.
 */
public abstract class FilterShopSearchPromptBinding extends ViewDataBinding {
  @NonNull
  public final View guideBackground;

  @NonNull
  public final View line;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final IconFrontView promptIcon;

  @NonNull
  public final View divider;

  protected FilterShopSearchPromptBinding(Object _bindingComponent, View _root, int _localFieldCount, View guideBackground, View line, TextView promptText, IconFrontView promptIcon, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideBackground = guideBackground;
    this.line = line;
    this.promptText = promptText;
    this.promptIcon = promptIcon;
    this.divider = divider;
  }

  @NonNull
  public static FilterShopSearchPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterShopSearchPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterShopSearchPromptBinding>inflateInternal(inflater, R.layout.filter_shop_search_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static FilterShopSearchPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterShopSearchPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FilterShopSearchPromptBinding>inflateInternal(inflater, R.layout.filter_shop_search_prompt, null, false, component);
  }

  public static FilterShopSearchPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterShopSearchPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated filter_shop_search_prompt layout.
    return (FilterShopSearchPromptBinding)bind(component, view, R.layout.filter_shop_search_prompt);
  }
}
