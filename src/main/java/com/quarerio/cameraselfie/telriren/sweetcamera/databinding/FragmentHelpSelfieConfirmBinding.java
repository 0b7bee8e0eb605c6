/*
 * Binds the fragment_help_selfie_confirm layout and exposes views under two names. Seven views
 * come through the constructor, four of them are stored again in second fields, and one more,
 * closeIcon, is found by id under the root. Instances come from the static inflate and bind
 * methods, which pass R.layout.fragment_help_selfie_confirm and a component to the data binding
 * library.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.telriren.styles.HelpSelfieAnchorView;

public abstract class FragmentHelpSelfieConfirmBinding extends ViewDataBinding {
  @NonNull
  public final HelpSelfieAnchorView anchorView;

  @NonNull
  public final View bottomMask;

  @NonNull
  public final TextView detailTxt;

  @NonNull
  public final TextView sureTxt;

  @NonNull
  public final ImageView introPic;

  @NonNull
  public final TextView title;

  @NonNull
  public final IconFrontView closeBtn;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView confirmText;

  @NonNull
  public final android.widget.TextView descText;

  @NonNull
  public final android.widget.ImageView helpImage;

  @NonNull
  public final com.elrovio.widget.IconFrontView titleText;

  @NonNull
  public final android.widget.ImageView closeIcon;

  /**
   * The seven typed views are assigned first; the second names below copy from the parameters, so
   * both names of a pair always hold the same object.
   */
  protected FragmentHelpSelfieConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HelpSelfieAnchorView anchorView, View bottomMask,
      TextView detailTxt, TextView sureTxt, ImageView introPic, TextView title,
      IconFrontView closeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.bottomMask = bottomMask;
    this.detailTxt = detailTxt;
    this.sureTxt = sureTxt;
    this.introPic = introPic;
    this.title = title;
    this.closeBtn = closeBtn;
    // The second names pair by assignment, not by meaning: confirmText is the detailTxt view,
    // descText is sureTxt, helpImage is introPic and titleText is closeBtn. Setting text on
    // confirmText therefore changes detailTxt on screen.
    this.confirmText = detailTxt;
    this.descText = sureTxt;
    this.helpImage = introPic;
    this.titleText = closeBtn;
    // closeIcon comes from an id search over _root, apart from closeBtn. findViewById casts its
    // result to ImageView, so the view with that id must be an ImageView or a subclass, or a
    // ClassCastException is thrown.
    this.closeIcon = _root.findViewById(R.id.close_icon);
  }

  @NonNull
  public static FragmentHelpSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the result carries the same paired fields as every other
    // creation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHelpSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component reaches the library together with the layout id, and the constructor runs as
    // part of that call.
    return ViewDataBinding.<FragmentHelpSelfieConfirmBinding>inflateInternal( inflater, R.layout.fragment_help_selfie_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHelpSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, and the closeIcon lookup still runs against the new root.
    return ViewDataBinding.<FragmentHelpSelfieConfirmBinding>inflateInternal( inflater, R.layout.fragment_help_selfie_confirm, null, false, component);
  }

  public static FragmentHelpSelfieConfirmBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_help_selfie_confirm tree for the id lookup and the
    // cast to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpSelfieConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Each bind produces a new binding, so the second names and closeIcon are filled again for
    // this tree.
    return (FragmentHelpSelfieConfirmBinding)bind(component, view, R.layout.fragment_help_selfie_confirm);
  }
}
