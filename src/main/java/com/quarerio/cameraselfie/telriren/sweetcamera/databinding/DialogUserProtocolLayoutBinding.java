/*
 * Binds the dialog_user_protocol_layout views (a confirm button, a root linear layout, four text
 * views and a divider) and holds three nullable Boolean bindable variables. Each variable pairs an
 * abstract setter with a getter that returns its protected field, so a concrete subclass is needed
 * to apply values to the layout. Instances come from the inflate overloads or, for an existing
 * view, from bindView.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class DialogUserProtocolLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View divider;

  /**
   * A boxed Boolean, so it has three states: true, false, and null when never set. Callers that
   * unbox one of these three values must check for null first.
   */
  @Bindable
  protected Boolean policyAccepted;

  @Bindable
  protected Boolean agreementAccepted;

  @Bindable
  protected Boolean marketingAccepted;

  protected DialogUserProtocolLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, LinearLayout rootLayout, TextView titleText,
      TextView bodyText, TextView linkText, TextView actionText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.linkText = linkText;
    this.actionText = actionText;
    this.divider = divider;
  }

  /**
   * Abstract. The getter below returns the field, so it reflects this call only if the
   * implementation stores the value there.
   */
  public abstract void setPolicyAccepted(@Nullable Boolean policyAccepted);

  @Nullable
  public Boolean getPolicyAccepted() {
    return policyAccepted;
  }

  public abstract void setAgreementAccepted(@Nullable Boolean agreementAccepted);

  @Nullable
  public Boolean getAgreementAccepted() {
    return agreementAccepted;
  }

  public abstract void setMarketingAccepted(@Nullable Boolean marketingAccepted);

  @Nullable
  public Boolean getMarketingAccepted() {
    return marketingAccepted;
  }

  @NonNull
  public static DialogUserProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUserProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // In this four-argument form, root supplies layout parameters and, when attachToRoot is true,
    // also becomes the parent of the inflated root.
    return ViewDataBinding.<DialogUserProtocolLayoutBinding>inflateInternal(inflater, R.layout.dialog_user_protocol_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUserProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUserProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUserProtocolLayoutBinding>inflateInternal(inflater, R.layout.dialog_user_protocol_layout, null, false, component);
  }

  public static DialogUserProtocolLayoutBinding bindView(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is whatever was last set as the default and
    // is null if none was set.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserProtocolLayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    return (DialogUserProtocolLayoutBinding)bind(component, view, R.layout.dialog_user_protocol_layout);
  }
}
