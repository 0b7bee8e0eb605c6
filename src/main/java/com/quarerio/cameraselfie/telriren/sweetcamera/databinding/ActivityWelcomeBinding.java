/*
 * Gives typed access to the views of the welcome screen layout, R.layout.activity_welcome, through
 * inflate and bind factories. Overloads without a component use DataBindingUtil's default
 * component and forward to the component-taking versions, which call the ViewDataBinding base with
 * the layout id. The protected constructor, called by a subclass, receives the six views and
 * copies four of them into alias fields. Each alias and its original therefore hold the same
 * object.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AutoFitTextView titleOne;

  @NonNull
  public final AutoFitTextView titleTwo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final ViewPager2 viewPager;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.elrovio.widget.AutoFitTextView vTvDescribe;

  @NonNull
  public final android.widget.TextView vTvIndicator;

  @NonNull
  public final android.widget.TextView vTvSkip;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vVpCard;

  /**
   * The parameter order fixes which view lands in which field. Swapping two arguments of the same
   * type, such as the two AutoFitTextView titles, would compile but wire the wrong views.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, AutoFitTextView titleOne, AutoFitTextView titleTwo,
      TextView subtitle, TextView prompt, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.subtitle = subtitle;
    this.prompt = prompt;
    this.viewPager = viewPager;
    // The aliases mirror titleTwo, subtitle, prompt and viewPager. titleOne and frameContainer
    // have no second name.
    this.vTvDescribe = titleTwo;
    this.vTvIndicator = subtitle;
    this.vTvSkip = prompt;
    this.vVpCard = viewPager;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_welcome, attaching it to root only when attachToRoot is true, and returns
    // the binding the base creates for it.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with the layout id, then narrows the result to this type.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
