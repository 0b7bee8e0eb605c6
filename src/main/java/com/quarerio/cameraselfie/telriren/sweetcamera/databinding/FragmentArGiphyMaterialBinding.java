/*
 * Gives typed access to the views of the AR Giphy material fragment layout,
 * R.layout.fragment_ar_giphy_material. The views are a text field, back and confirm buttons, a
 * progress bar, a SmartRefreshLayout around a RecyclerView, and an empty-state frame. Overloads
 * without a component fetch DataBindingUtil's default component and forward to the
 * component-taking overloads, which give the layout id to the ViewDataBinding base. A subclass
 * supplies all ten views through the protected constructor, and each is stored once in a final
 * field.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.PressTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentArGiphyMaterialBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText editText;

  @NonNull
  public final PressImageView backButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PressTextView confirmButton;

  @NonNull
  public final AutoFitTextView searchTitle;

  /**
   * Parameter order decides placement. Title and searchTitle are both text views, so an argument
   * order mismatch in a subclass would still compile but swap them.
   */
  protected FragmentArGiphyMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView title, EditText editText,
      PressImageView backButton, ProgressBar progressBar, SmartRefreshLayout refreshLayout,
      FrameLayout emptyContainer, RecyclerView recyclerView, PressTextView confirmButton,
      AutoFitTextView searchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned after the base constructor returns, so none of them can be read from
    // inside that constructor.
    this.container = container;
    this.title = title;
    this.editText = editText;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
    this.searchTitle = searchTitle;
  }

  @NonNull
  public static FragmentArGiphyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArGiphyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fragment layout into root when attachToRoot is true; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentArGiphyMaterialBinding>inflateInternal(inflater, R.layout.fragment_ar_giphy_material, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArGiphyMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArGiphyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller places the returned root, for example as a
    // fragment's view.
    return ViewDataBinding.<FragmentArGiphyMaterialBinding>inflateInternal(inflater, R.layout.fragment_ar_giphy_material, null, false, component);
  }

  public static FragmentArGiphyMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArGiphyMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result; this holds only for a view inflated from
    // fragment_ar_giphy_material.
    return (FragmentArGiphyMaterialBinding)bind(component, view, R.layout.fragment_ar_giphy_material);
  }
}
