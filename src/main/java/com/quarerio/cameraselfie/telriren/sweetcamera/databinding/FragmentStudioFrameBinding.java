package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.widget.ImageTranslateView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.iconsticker.patchedworld.PatchedWorldView;

/**
 * The binding of fragment_studio_frame under the name its callers use: the views of StudioFrameFragmentBinding, and under the
 * names of their ids the same views again, plus the views StudioFrameFragmentBinding does not hold.
 */
public abstract class FragmentStudioFrameBinding extends StudioFrameFragmentBinding {
  @NonNull
  public final RecyclerView rvColorTemplate;

  @NonNull
  public final View beautyViewArea;

  protected FragmentStudioFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLeft, FrameLayout frameRight, ImageTranslateView translateView, PatchedWorldView worldView, RecyclerView frameList, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount, frameLeft, frameRight, translateView, worldView, frameList, itemList);
    this.rvColorTemplate = itemList;
    this.beautyViewArea = _root.findViewById(R.id.beauty_view_area);
  }

  @NonNull
  public static FragmentStudioFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioFrameBinding>inflateInternal(inflater, R.layout.fragment_studio_frame, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioFrameBinding>inflateInternal(inflater, R.layout.fragment_studio_frame, null, false, component);
  }

  public static FragmentStudioFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_studio_frame layout.
    return (FragmentStudioFrameBinding)bind(component, view, R.layout.fragment_studio_frame);
  }
}
