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

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.MagnifyComponent;
import com.telriren.easyfoto.component.ContrastComponent;
import com.telriren.easyfoto.component.PaintEraserComponent;
import com.telriren.easyfoto.component.UndoRedoComponent;

/**
 * The binding of fragment_mosaic under the name its callers use: the views of MosaicFragmentBinding, and under the
 * names of their ids the same views again, plus the views MosaicFragmentBinding does not hold.
 */
public abstract class FragmentMosaicBinding extends MosaicFragmentBinding {
  @NonNull
  public final UndoRedoComponent undoRedo;

  @NonNull
  public final ContrastComponent contrast;

  @NonNull
  public final RecyclerView rv;

  protected FragmentMosaicBinding(Object _bindingComponent, View _root, int _localFieldCount, ContrastComponent contrastView, FrameLayout frameLayout, MagnifyComponent magnifyView, PaintEraserComponent paintEraserView, RecyclerView effectList, UndoRedoComponent undoRedoView) {
    super(_bindingComponent, _root, _localFieldCount, contrastView, frameLayout, magnifyView, paintEraserView, effectList, undoRedoView);
    this.undoRedo = undoRedoView;
    this.contrast = contrastView;
    this.rv = effectList;
  }

  @NonNull
  public static FragmentMosaicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMosaicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMosaicBinding>inflateInternal(inflater, R.layout.fragment_mosaic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMosaicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMosaicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMosaicBinding>inflateInternal(inflater, R.layout.fragment_mosaic, null, false, component);
  }

  public static FragmentMosaicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMosaicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_mosaic layout.
    return (FragmentMosaicBinding)bind(component, view, R.layout.fragment_mosaic);
  }
}
