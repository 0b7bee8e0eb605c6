/*
 * Binds the fragment_studio_frame screen. It exposes left and right FrameLayouts, an
 * ImageTranslateView, a PatchedWorldView and two RecyclerViews, one for frames and one for items.
 * It carries one bindable variable, the host Fragment, which setFragment stores for the layout's
 * expressions and getFragment returns. Instances come only from the static inflate and bind
 * methods. These pass R.layout.fragment_studio_frame to ViewDataBinding, with
 * DataBindingUtil.getDefaultComponent() unless a component is given.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.ImageTranslateView;
import com.telriren.iconsticker.patchedworld.PatchedWorldView;

public abstract class StudioFrameFragmentBinding extends ViewDataBinding {
  /**
   * The owning fragment, exposed to the layout's expressions. It is null until setFragment stores
   * a value.
   */
  @Bindable
  protected Fragment mFragment;

  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final ImageTranslateView translateView;

  @NonNull
  public final PatchedWorldView worldView;

  @NonNull
  public final RecyclerView frameList;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Both frameLeft and frameRight, and both frameList and itemList, share a type. Arguments passed
   * to this constructor must keep the declared order, or the wrong view ends up behind a field
   * without any compile error.
   */
  protected StudioFrameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLeft, FrameLayout frameRight, ImageTranslateView translateView,
      PatchedWorldView worldView, RecyclerView frameList, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    this.translateView = translateView;
    this.worldView = worldView;
    this.frameList = frameList;
    this.itemList = itemList;
  }

  /**
   * Abstract, so the subclass determines storage and which views refresh when the fragment
   * changes.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  @Nullable
  public Fragment getFragment() {
    // Returns the field directly, so it is null before the first setFragment call.
    return mFragment;
  }

  @NonNull
  public static StudioFrameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudioFrameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the studio layout is added to root. If it is false, root only
    // provides layout params.
    return ViewDataBinding.<StudioFrameFragmentBinding>inflateInternal(inflater, R.layout.fragment_studio_frame, root, attachToRoot, component);
  }

  @NonNull
  public static StudioFrameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudioFrameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudioFrameFragmentBinding>inflateInternal(inflater, R.layout.fragment_studio_frame, null, false, component);
  }

  public static StudioFrameFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudioFrameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up this binding under the studio layout id and casts the result, so pass the root of a
    // fragment_studio_frame layout.
    return (StudioFrameFragmentBinding)bind(component, view, R.layout.fragment_studio_frame);
  }
}
