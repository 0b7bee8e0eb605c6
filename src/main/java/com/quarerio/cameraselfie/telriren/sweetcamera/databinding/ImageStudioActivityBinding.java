package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.widget.ProView;
import com.elrovio.widget.XSeekBar;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.LayersContainerLayout;
import com.telriren.easyfoto.TelriRen18Activity;

/**
 * Holds the views of activity_image_studio, each assigned once in the constructor.
 */
public abstract class ImageStudioActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final LayersContainerLayout layersContainer;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View saveButton;

  @NonNull
  public final View redoButton;

  @NonNull
  public final ProView proBadge;

  @NonNull
  public final XSeekBar strengthSeekBar;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final FrameLayout cropFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ViewStubProxy bottomPanelStub;

  @NonNull
  public final ViewStubProxy tipsStub;

  // Under the name its callers use: the album row, found by id.
  @NonNull
  public final View llAlbum;

  @Bindable
  protected TelriRen18Activity mActivity;

  protected ImageStudioActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout mainFrame, FrameLayout containerLayout, LayersContainerLayout layersContainer, FrameLayout toolbarLayout, TextView titleText, View saveButton, View redoButton, ProView proBadge, XSeekBar strengthSeekBar, RecyclerView itemList, FrameLayout cropFrame, FrameLayout bottomFrame, ViewStubProxy bottomPanelStub, ViewStubProxy tipsStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainFrame = mainFrame;
    this.containerLayout = containerLayout;
    this.layersContainer = layersContainer;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
    this.saveButton = saveButton;
    this.redoButton = redoButton;
    this.proBadge = proBadge;
    this.strengthSeekBar = strengthSeekBar;
    this.itemList = itemList;
    this.cropFrame = cropFrame;
    this.bottomFrame = bottomFrame;
    this.bottomPanelStub = bottomPanelStub;
    this.tipsStub = tipsStub;
    this.llAlbum = _root.findViewById(R.id.ll_album);
  }

  public abstract void setActivity(@Nullable TelriRen18Activity activity);

  @Nullable
  public TelriRen18Activity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ImageStudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageStudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageStudioActivityBinding>inflateInternal(inflater, R.layout.activity_image_studio, root, attachToRoot, component);
  }

  @NonNull
  public static ImageStudioActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageStudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ImageStudioActivityBinding>inflateInternal(inflater, R.layout.activity_image_studio, null, false, component);
  }

  public static ImageStudioActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageStudioActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_image_studio layout.
    return (ImageStudioActivityBinding)bind(component, view, R.layout.activity_image_studio);
  }
}
