/*
 * Gives typed access to the eight views of the item_my_page_album layout, one final field per
 * view, each set once in the constructor and never reassigned. Callers get an instance from
 * inflate, which builds a new view tree, or from bind, which wraps one already inflated from that
 * layout; the overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones that take it explicitly.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.LoadingView;
import com.elrovio.widget.SquareView;

public abstract class AlbumItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final SquareView photoView;

  @NonNull
  public final TextView countText;

  protected AlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView coverImage, ImageView selectedIcon, LoadingView loadingView,
      ImageView lockIcon, ImageView badgeIcon, SquareView photoView, TextView countText) {
    // Passes the local field count on unchanged; each view argument is then stored under the field
    // of the same name, with no second names in this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.coverImage = coverImage;
    this.selectedIcon = selectedIcon;
    this.loadingView = loadingView;
    this.lockIcon = lockIcon;
    this.badgeIcon = badgeIcon;
    this.photoView = photoView;
    this.countText = countText;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the no-parent variant below, and both name
    // item_my_page_album, as does bind, so a layout rename must change each of the three literals.
    return ViewDataBinding.<AlbumItemBinding>inflateInternal(inflater, R.layout.item_my_page_album, root, attachToRoot, component);
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's params from the XML are not resolved against a container;
    // passing the parent with attachToRoot false through the overload above lets the inflater
    // resolve them.
    return ViewDataBinding.<AlbumItemBinding>inflateInternal(inflater, R.layout.item_my_page_album, null, false, component);
  }

  public static AlbumItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree of this layout instead of inflating a new one; the cast relies on
    // bind returning the binding for item_my_page_album.
    return (AlbumItemBinding)bind(component, view, R.layout.item_my_page_album);
  }
}
