package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.part.XSeekBubbleView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.MagnifyComponent;
import com.telriren.easyfoto.component.AutoManualComponent;
import com.telriren.easyfoto.component.AutoManualPanelComponent;
import com.telriren.easyfoto.component.ConfirmCancelComponent;
import com.telriren.easyfoto.component.ContrastComponent;
import com.telriren.easyfoto.component.PaintSelectComponent;
import com.telriren.easyfoto.component.UndoRedoComponent;

/**
 * The binding of fragment_studio_defocus under the name its callers use: the views of StudioDefocusBinding, and under the
 * names of their ids the same views again, plus the views StudioDefocusBinding does not hold.
 */
public abstract class FragmentStudioDefocusBinding extends StudioDefocusBinding {
  @NonNull
  public final RecyclerView rvAuto;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final PaintSelectComponent xsbPaint;

  @NonNull
  public final AutoManualPanelComponent autoPanel;

  @NonNull
  public final RecyclerView rvManualTab;

  protected FragmentStudioDefocusBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoManualComponent autoManual, AutoManualPanelComponent autoManualPanel, ConfirmCancelComponent confirmCancel, ContrastComponent contrast, FrameLayout frame, ImageView image, MagnifyComponent magnify, RatioRelativeLayout topRatioLayout, RatioRelativeLayout bottomRatioLayout, RecyclerView recyclerView, RecyclerView secondRecyclerView, UndoRedoComponent undoRedo, XSeekBubbleView seekBubble, XSeekBar seekBar, PaintSelectComponent paintSelect) {
    super(_bindingComponent, _root, _localFieldCount, autoManual, autoManualPanel, confirmCancel, contrast, frame, image, magnify, topRatioLayout, bottomRatioLayout, recyclerView, secondRecyclerView, undoRedo, seekBubble, seekBar, paintSelect);
    this.rvAuto = recyclerView;
    this.ivCancel = image;
    this.xsbPaint = paintSelect;
    this.autoPanel = autoManualPanel;
    this.rvManualTab = secondRecyclerView;
  }

  @NonNull
  public static FragmentStudioDefocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioDefocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioDefocusBinding>inflateInternal(inflater, R.layout.fragment_studio_defocus, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioDefocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioDefocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioDefocusBinding>inflateInternal(inflater, R.layout.fragment_studio_defocus, null, false, component);
  }

  public static FragmentStudioDefocusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioDefocusBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_studio_defocus layout.
    return (FragmentStudioDefocusBinding)bind(component, view, R.layout.fragment_studio_defocus);
  }
}
