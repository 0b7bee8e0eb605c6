/*
 * Binds the item_shop_sticker_group layout. Eight views come in through the constructor and five
 * of them also get a second name. Three more fields, groupCover, operateContainer and tryBtn, are
 * found by id in the root's tree. Each alias shares its object with a primary field; for instance
 * downloadBtn and imageView are one view. The inflate and bind overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to those that take one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleImageView;

public abstract class ItemShopStickerGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final AutoFitTextView firstAutoFitText;

  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final View separatorView;

  @NonNull
  public final AutoFitTextView secondAutoFitText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.ImageView downloadBtn;

  @NonNull
  public final android.widget.ImageView downloadLoading;

  @NonNull
  public final com.elrovio.widget.AutoFitTextView freeGroupName;

  @NonNull
  public final com.elrovio.widget.AutoFitTextView premiumGroupName;

  @NonNull
  public final android.widget.LinearLayout premiumGroupNameContainer;

  @NonNull
  public final android.widget.ImageView groupCover;

  @NonNull
  public final android.widget.FrameLayout operateContainer;

  @NonNull
  public final android.widget.TextView tryBtn;

  protected ItemShopStickerGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView secondImageView, AutoFitTextView firstAutoFitText,
      CircleImageView circleImage, View separatorView, AutoFitTextView secondAutoFitText,
      LinearLayout linearLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.firstAutoFitText = firstAutoFitText;
    this.circleImage = circleImage;
    this.separatorView = separatorView;
    this.secondAutoFitText = secondAutoFitText;
    this.linearLayout = linearLayout;
    this.textView = textView;
    // Aliases copy the constructor parameters; circleImage, separatorView and textView get none.
    this.downloadBtn = imageView;
    this.downloadLoading = secondImageView;
    this.freeGroupName = firstAutoFitText;
    this.premiumGroupName = secondAutoFitText;
    this.premiumGroupNameContainer = linearLayout;
    // These lookups run after the fields above are set; findViewById searches _root and its
    // descendants and returns null when no view carries the id, and its generic result is cast to
    // the field's type, so a view of another class under this id throws ClassCastException.
    this.groupCover = _root.findViewById(R.id.group_cover);
    // For this cast to succeed, the view with operate_container must be a FrameLayout.
    this.operateContainer = _root.findViewById(R.id.operate_container);
    // Looked up separately from textView; the two fields name the same view only if textView is
    // the first view found with try_btn.
    this.tryBtn = _root.findViewById(R.id.try_btn);
  }

  @NonNull
  public static ItemShopStickerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopStickerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return ViewDataBinding.<ItemShopStickerGroupBinding>inflateInternal(inflater, R.layout.item_shop_sticker_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopStickerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopStickerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false build the tree detached, with no parent layout parameters.
    return ViewDataBinding.<ItemShopStickerGroupBinding>inflateInternal(inflater, R.layout.item_shop_sticker_group, null, false, component);
  }

  public static ItemShopStickerGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopStickerGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_shop_sticker_group layout id tells the base bind which binding to create, and the
    // result is narrowed to this type.
    return (ItemShopStickerGroupBinding)bind(component, view, R.layout.item_shop_sticker_group);
  }
}
