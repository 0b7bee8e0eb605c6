/*
 * Holds the typed view fields of the movie_iap_dialog layout and the static inflate and bind entry
 * points for it. The constructor stores eleven views twice: once under positional names, and once
 * more under the names the dialog code reads. Each alias field refers to the same object as its
 * positional field, so a change made through one is seen through the other. The inflate and bind
 * overloads all pass the same layout id, and the ones without a component use DataBindingUtil's
 * default.
 */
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

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.LoadingView;
import com.elrovio.widget.PressTextView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class MovieResultDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final LoadingView loadingView1;
    @NonNull
    public final LoadingView loadingView2;
    @NonNull
    public final RatioRelativeLayout ratioLayout1;
    @NonNull
    public final RatioRelativeLayout ratioLayout2;
    @NonNull
    public final PressTextView textView1;
    @NonNull
    public final PressTextView textView2;
    @NonNull
    public final PressTextView textView3;

  // Under the names its caller uses (MovieIapDialog), each a committed view of its type, in the
  // alphabetical order of a generated binding within each type.
  @NonNull
  public final PressTextView adContentView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final LoadingView adLoadingView;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RatioRelativeLayout contentLayout;

  @NonNull
  public final RatioRelativeLayout dialogLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final PressTextView purchaseButton;

  @NonNull
  public final PressTextView restoreButton;

    /**
     * The parameter order differs from the field order: frameLayout comes first and divider last,
     * so a subclass must pass its views in this order.
     */
    protected MovieResultDialogBindingBase(Object bindingComponent, View root, int localFieldCount,
        FrameLayout frameLayout, ImageView imageView1, ImageView imageView2,
        LoadingView loadingView1, LoadingView loadingView2, RatioRelativeLayout ratioLayout1,
        RatioRelativeLayout ratioLayout2, PressTextView textView1, PressTextView textView2,
        PressTextView textView3, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.loadingView1 = loadingView1;
        this.loadingView2 = loadingView2;
        this.ratioLayout1 = ratioLayout1;
        this.ratioLayout2 = ratioLayout2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.divider = divider;
    // Pairs stored: textView1, textView2 and textView3 become adContentView, purchaseButton and
    // restoreButton. imageView1 and imageView2 become closeButton and previewImage. loadingView1
    // and loadingView2 become adLoadingView and loadingView. ratioLayout1 and ratioLayout2 become
    // contentLayout and dialogLayout.
    this.adContentView = textView1;
    this.adLayout = frameLayout;
    this.adLoadingView = loadingView1;
    // bottomLayout is typed as a plain View because it is the divider object; layout methods on it
    // need a cast.
    this.bottomLayout = divider;
    this.closeButton = imageView1;
    this.contentLayout = ratioLayout1;
    this.dialogLayout = ratioLayout2;
    this.loadingView = loadingView2;
    this.previewImage = imageView2;
    this.purchaseButton = textView2;
    this.restoreButton = textView3;
    }

    @NonNull
    public static MovieResultDialogBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the dialog tree joins root; a
        // non-null root also supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MovieResultDialogBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<MovieResultDialogBindingBase>inflateInternal(inflater, R.layout.movie_iap_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static MovieResultDialogBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MovieResultDialogBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The dialog tree is built detached with no parent, so the caller must attach getRoot()
        // itself, for example as a dialog's content.
        return ViewDataBinding.<MovieResultDialogBindingBase>inflateInternal(inflater, R.layout.movie_iap_dialog, null, false, component);
    }

    public static MovieResultDialogBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MovieResultDialogBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from movie_iap_dialog; the cast relies on bind
        // returning this class's binding for that layout.
        return (MovieResultDialogBindingBase)bind(component, view, R.layout.movie_iap_dialog);
    }
}
