/*
 * Binds the item_home_article_module layout, exposing its RecyclerView and its title TextView. The
 * RecyclerView is published twice, as recyclerView and as rvArticle, and both fields hold the same
 * object. The inflate and bindView paths forward to ViewDataBinding with the layout id, filling in
 * the default component where none is given.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class HomeArticleModuleItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvArticle;

  protected HomeArticleModuleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    // The alias is copied from the constructor argument rather than looked up, so it cannot refer
    // to a different view than recyclerView. An adapter or layout manager set through one field is
    // seen through the other.
    this.rvArticle = recyclerView;
  }

  @NonNull
  public static HomeArticleModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeArticleModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // All inflation for this binding ends in this call or the root-less one below, both naming
    // item_home_article_module.
    return ViewDataBinding.<HomeArticleModuleItemBinding>inflateInternal(inflater, R.layout.item_home_article_module, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HomeArticleModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeArticleModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the returned root has no parent-derived layout parameters until it is
    // attached.
    return ViewDataBinding.<HomeArticleModuleItemBinding>inflateInternal(inflater, R.layout.item_home_article_module, null, false, bindingComponent);
  }

  public static HomeArticleModuleItemBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeArticleModuleItemBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind picks the binding class from the layout id, which is what makes this cast line up with
    // item_home_article_module.
    return (HomeArticleModuleItemBinding) bind(bindingComponent, view, R.layout.item_home_article_module);
  }
}
