/*
 * Declares the views of the movie blur list layout as public final fields and offers static
 * factories that inflate or bind that layout. Twenty-three views arrive as constructor arguments
 * and are stored as given. Four more TextViews are then looked up by id on the root at the end of
 * construction. The factory overloads without a component fall through to DataBindingUtil's
 * default component, and every factory uses the movie_blur_list_fragment layout resource.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.XSeekBar;

public abstract class MovieBlurListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconFrontFirst;

  @NonNull
  public final IconFrontView iconFrontSecond;

  @NonNull
  public final IconFrontView iconFrontThird;

  @NonNull
  public final IconFrontView iconFrontFourth;

  @NonNull
  public final IconFrontView iconFrontFifth;

  @NonNull
  public final IconFrontView iconFrontSixth;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final XSeekBar seekBar;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final AutoFitTextView autoFitTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView textFirst;

  @NonNull
  public final android.widget.TextView textFourth;

  @NonNull
  public final android.widget.TextView textSecond;

  @NonNull
  public final android.widget.TextView textThird;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Each view argument is stored unchanged in
   * the same-named field, so the caller's argument order alone decides which view lands in which
   * field.
   */
  protected MovieBlurListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconFrontFirst, IconFrontView iconFrontSecond, IconFrontView iconFrontThird,
      IconFrontView iconFrontFourth, IconFrontView iconFrontFifth, IconFrontView iconFrontSixth,
      ImageView previewImage, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, RelativeLayout firstRelativeLayout, LinearLayout fourthLayout,
      LinearLayout fifthLayout, LinearLayout sixthLayout, RelativeLayout secondRelativeLayout,
      RecyclerView recyclerView, XSeekBar seekBar, TextView firstTextView, TextView secondTextView,
      AutoFitTextView autoFitTextView, TextView thirdTextView, View firstView, View secondView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFrontFirst = iconFrontFirst;
    this.iconFrontSecond = iconFrontSecond;
    this.iconFrontThird = iconFrontThird;
    this.iconFrontFourth = iconFrontFourth;
    this.iconFrontFifth = iconFrontFifth;
    this.iconFrontSixth = iconFrontSixth;
    this.previewImage = previewImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstRelativeLayout = firstRelativeLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.autoFitTextView = autoFitTextView;
    this.thirdTextView = thirdTextView;
    this.firstView = firstView;
    this.secondView = secondView;
    // findViewById searches _root and its descendants once, here. Views later added under these
    // ids are not picked up by these final fields.
    this.textFirst = _root.findViewById(R.id.text_first);
    this.textFourth = _root.findViewById(R.id.text_fourth);
    this.textSecond = _root.findViewById(R.id.text_second);
    this.textThird = _root.findViewById(R.id.text_third);
  }

  /**
   * The parent is passed to the inflater: it supplies layout params, and when attachToRoot is true
   * the new view is added to it.
   */
  @NonNull
  public static MovieBlurListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MovieBlurListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates movie_blur_list_fragment and returns its binding. The type argument
    // fixes the return type to this class.
    return ViewDataBinding.<MovieBlurListFragmentBinding>inflateInternal(inflater, R.layout.movie_blur_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MovieBlurListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload ends up passing null and false, so the inflated view gets no parent
    // and no parent-derived layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MovieBlurListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MovieBlurListFragmentBinding>inflateInternal(inflater, R.layout.movie_blur_list_fragment, null, false, component);
  }

  public static MovieBlurListFragmentBinding bind(@NonNull View view) {
    // This is for a view already inflated from this layout. It uses the default component, just as
    // the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MovieBlurListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which layout the view was inflated from. The cast
    // narrows the result to this class.
    return (MovieBlurListFragmentBinding)bind(component, view, R.layout.movie_blur_list_fragment);
  }
}
