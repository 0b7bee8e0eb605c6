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

import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleDownloadProgressView;
import com.elrovio.widget.CircleImageView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of item_defocus under the name its callers use: the views of DefocusItemBinding, and under the
 * names of their ids the same views again, plus the views DefocusItemBinding does not hold.
 */
public abstract class ItemDefocusBinding extends DefocusItemBinding {
  @NonNull
  public final ImageView downloadSign;

  @NonNull
  public final ImageView rlBeautyDefocusSelected;

  @NonNull
  public final AutoFitTextView tvName;

  protected ItemDefocusBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarImage, CircleDownloadProgressView downloadProgress, ImageView lockIcon, ImageView checkIcon, RelativeLayout itemContainer, AutoFitTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount, avatarImage, downloadProgress, lockIcon, checkIcon, itemContainer, nameText);
    this.downloadSign = lockIcon;
    this.rlBeautyDefocusSelected = checkIcon;
    this.tvName = nameText;
  }

  @NonNull
  public static ItemDefocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDefocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDefocusBinding>inflateInternal(inflater, R.layout.item_defocus, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDefocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDefocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDefocusBinding>inflateInternal(inflater, R.layout.item_defocus, null, false, component);
  }

  public static ItemDefocusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDefocusBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_defocus layout.
    return (ItemDefocusBinding)bind(component, view, R.layout.item_defocus);
  }
}
