/*
 * Gives typed access to the fragment_sticker_manager layout: an icon view, two divider views, a
 * nested binding for an included prompt layout, a RecyclerView, a text view and a footer view.
 * Three more fields repeat three of these under other names. The constructor registers the nested
 * binding as contained. The static factories inflate the layout or wrap a view of it, defaulting
 * the data binding component when none is given.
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
import com.elrovio.widget.IconFrontView;

public abstract class FragmentStickerManagerBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * stickerBar is itself a binding, not a view, so the included layout's views are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutManagerPromptBinding stickerBar;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View footerView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.view.View barrier;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView stickerGroupRv;

  @NonNull
  public final com.quarerio.cameraselfie.telriren.sweetcamera.databinding.LayoutManagerPromptBinding managerPromptLayout;

  /**
   * The parameter list carries only the seven original views; the alias fields are filled from
   * them, not from extra arguments.
   */
  protected FragmentStickerManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconView, View topDivider, View bottomDivider, LayoutManagerPromptBinding stickerBar,
      RecyclerView stickerList, TextView emptyText, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.stickerBar = stickerBar;
    // Registers the included binding with this one after the field is stored, so a rebind the
    // child requests is routed through this binding.
    setContainedBinding(this.stickerBar);
    this.stickerList = stickerList;
    this.emptyText = emptyText;
    this.footerView = footerView;
    // barrier, stickerGroupRv and managerPromptLayout take the same objects as footerView,
    // stickerList and stickerBar, so each pair names one view or binding.
    this.barrier = footerView;
    this.stickerGroupRv = stickerList;
    this.managerPromptLayout = stickerBar;
  }

  @NonNull
  public static FragmentStickerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStickerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStickerManagerBinding>inflateInternal(inflater, R.layout.fragment_sticker_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStickerManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStickerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStickerManagerBinding>inflateInternal(inflater, R.layout.fragment_sticker_manager, null, false, component);
  }

  public static FragmentStickerManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStickerManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStickerManagerBinding)bind(component, view, R.layout.fragment_sticker_manager);
  }
}
