/*
 * Holds typed references to the views of the activity_album_preview layout, so callers reach them
 * without lookups. Each inflate overload builds a new view tree from that layout resource and
 * returns this binding. Each bind overload wraps a tree that already exists. The overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent() and forward to the ones that
 * take it, so every path ends in inflateInternal or the base bind with the same layout id.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.album.AlbumViewPager;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressImageView;

public abstract class ActivityAlbumPreviewBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconFront;

  @NonNull
  public final PressImageView pressImageOne;

  @NonNull
  public final PressImageView pressImageTwo;

  @NonNull
  public final PressImageView pressImageThree;

  @NonNull
  public final PressImageView pressImageFour;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AlbumViewPager albumViewPager;

  /**
   * Receives views already located in the inflated tree and stores each in a final field, so a
   * binding keeps pointing at the same views for its whole life.
   */
  protected ActivityAlbumPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconFront, PressImageView pressImageOne, PressImageView pressImageTwo,
      PressImageView pressImageThree, PressImageView pressImageFour,
      RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout, TextView textView,
      AlbumViewPager albumViewPager) {
    // The base constructor must run before the fields are set; it records the component and the
    // root, and _localFieldCount is handed to it for its tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFront = iconFront;
    this.pressImageOne = pressImageOne;
    this.pressImageTwo = pressImageTwo;
    this.pressImageThree = pressImageThree;
    this.pressImageFour = pressImageFour;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.textView = textView;
    this.albumViewPager = albumViewPager;
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it; with true it is added and root stays the parent.
    return ViewDataBinding.<ActivityAlbumPreviewBinding>inflateInternal(inflater, R.layout.activity_album_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout's root gets no parent layout parameters and
    // stays detached until the caller adds it somewhere.
    return ViewDataBinding.<ActivityAlbumPreviewBinding>inflateInternal(inflater, R.layout.activity_album_preview, null, false, component);
  }

  public static ActivityAlbumPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The activity_album_preview layout id tells the base bind which binding to build for view,
    // and the result is then narrowed to this type.
    return (ActivityAlbumPreviewBinding)bind(component, view, R.layout.activity_album_preview);
  }
}
