/*
 * Gives typed access to five views of the fragment_movie_effect layout: two RelativeLayouts, a
 * RecyclerView, a plain divider View and an XSeekBar. The inflate methods create the tree from the
 * layout, and bindView attaches to one already inflated from it. Both go through ViewDataBinding,
 * which instantiates the concrete subclass with these views. Component-less overloads pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.XSeekBar;

public abstract class MovieEffectBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final XSeekBar seekBar;

  /**
   * topLayout and bottomLayout share a type, so only their position in this list decides which
   * field gets which layout.
   */
  protected MovieEffectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout topLayout, RelativeLayout bottomLayout, RecyclerView recyclerView,
      View divider, XSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.seekBar = seekBar;
  }

  @NonNull
  public static MovieEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MovieEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether root becomes the parent or only a source of layout parameters.
    return ViewDataBinding.<MovieEffectBinding>inflateInternal(inflater, R.layout.fragment_movie_effect, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MovieEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MovieEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This variant has no parent at all, so the caller must place the returned root view itself.
    return ViewDataBinding.<MovieEffectBinding>inflateInternal(inflater, R.layout.fragment_movie_effect, null, false, bindingComponent);
  }

  public static MovieEffectBinding bindView(@NonNull View view) {
    // This uses the default component, the same as the inflate overloads without a component
    // argument.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MovieEffectBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast is valid because bind builds the binding class tied to fragment_movie_effect.
    return (MovieEffectBinding) bind(bindingComponent, view, R.layout.fragment_movie_effect);
  }
}
