/*
 * Exposes a ViewPager, a RecyclerView and a plain View from the ipar_fragment layout, plus two
 * more RecyclerView fields filled in the constructor. ipTopBar is a second name for the
 * recyclerView object. ipContent is found by id under the root at the moment the binding is built.
 * Inflation and bindView both reach that constructor through ViewDataBinding with the
 * ipar_fragment id.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class IparFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View panel;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView ipTopBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView ipContent;

  protected IparFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager, RecyclerView recyclerView, View panel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.recyclerView = recyclerView;
    this.panel = panel;
    // This is the same object as recyclerView, not a second list.
    this.ipTopBar = recyclerView;
    // The lookup runs once, over _root and its descendants, so a view with this id added after
    // construction is not picked up. The generic findViewById takes the field's RecyclerView type,
    // so a view of another class under that id fails the cast at this assignment.
    this.ipContent = _root.findViewById(R.id.ip_content);
  }

  @NonNull
  public static IparFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IparFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The constructor's findViewById runs on the freshly inflated root during this call, before
    // the binding is returned.
    return ViewDataBinding.<IparFragmentBinding>inflateInternal(inflater, R.layout.ipar_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IparFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IparFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the caller decides where the returned root is attached.
    return ViewDataBinding.<IparFragmentBinding>inflateInternal(inflater, R.layout.ipar_fragment, null, false, bindingComponent);
  }

  public static IparFragmentBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IparFragmentBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // Binding an existing tree also reaches the constructor, so ipContent is looked up in that
    // tree as it stands now.
    return (IparFragmentBinding) bind(bindingComponent, view, R.layout.ipar_fragment);
  }
}
