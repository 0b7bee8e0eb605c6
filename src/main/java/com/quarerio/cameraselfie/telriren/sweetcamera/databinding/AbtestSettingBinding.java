/*
 * Gives typed access to the views of the activity_abtest_setting layout. The static inflate and
 * bind methods hand that layout id to the data binding library, which builds the concrete subclass
 * and passes each view into the protected constructor, where they are kept in final fields. The
 * overloads without a component argument forward DataBindingUtil's default component, so every
 * path ends in inflateInternal or ViewDataBinding.bind with the same layout id. experimentText is
 * the one view not passed in; it is looked up by id in the root.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class AbtestSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView experimentText;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which reserves that many observer slots;
   * the views must arrive in the order the concrete subclass passes them.
   */
  protected AbtestSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView titleView, EditText inputField, ImageButton moreButton,
      LinearLayout contentLayout, RelativeLayout headerLayout, RecyclerView recyclerView,
      SwitchCompat switchView, RelativeLayout toolbarLayout, TextView titleText, TextView hintText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.titleView = titleView;
    this.inputField = inputField;
    this.moreButton = moreButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.switchView = switchView;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
    this.hintText = hintText;
    this.statusText = statusText;
    // Found once by id in _root's tree at construction instead of being passed in, so it is
    // whichever view carried that id when the binding was built.
    this.experimentText = _root.findViewById(R.id.experiment_text);
  }

  @NonNull
  public static AbtestSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: with a root and false, the root only supplies layout
    // params; with true, the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbtestSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbtestSettingBinding>inflateInternal(inflater, R.layout.activity_abtest_setting, root, attachToRoot, component);
  }

  @NonNull
  public static AbtestSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbtestSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so attributes on the layout's root that need a parent's layout params
    // are not applied.
    return ViewDataBinding.<AbtestSettingBinding>inflateInternal(inflater, R.layout.activity_abtest_setting, null, false, component);
  }

  public static AbtestSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbtestSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated activity_abtest_setting layout; the returned
    // binding is cast to this type.
    return (AbtestSettingBinding)bind(component, view, R.layout.activity_abtest_setting);
  }
}
