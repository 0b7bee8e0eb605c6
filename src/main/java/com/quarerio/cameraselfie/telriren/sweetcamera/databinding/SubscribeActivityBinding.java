/*
 * Gathers the views of the activity_subscribe screen into public final fields: ratio-sized panels,
 * images, rotated and auto-fitting text views for prices, plans, terms and feature lines, a back
 * button, and a ViewPager2 alongside an InfinitePageRecyclerView. A concrete subclass resolves
 * most views and passes them to the protected constructor, which stores them in order. One extra
 * field, contentTitleText, is not passed in but is found by id under the root at the end of
 * construction. The inflate overloads build the tree from activity_subscribe and the bind
 * overloads wrap an existing one, with DataBindingUtil's default component supplied when none is
 * given.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.RotateTextView;
import com.elrovio.widget.infiniteview.InfinitePageRecyclerView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class SubscribeActivityBinding extends ViewDataBinding {

    @NonNull
    public final RatioRelativeLayout ratioRoot;
    @NonNull
    public final FrameLayout frameLeft;
    @NonNull
    public final FrameLayout frameRight;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final ImageView imageBottom;
    @NonNull
    public final ImageView imageCenter;
    @NonNull
    public final RatioRelativeLayout ratioTopLeft;
    @NonNull
    public final RatioRelativeLayout ratioTopRight;
    @NonNull
    public final LinearLayout layoutList;
    @NonNull
    public final RatioRelativeLayout ratioBottomLeft;
    @NonNull
    public final RatioRelativeLayout ratioBottomRight;
    @NonNull
    public final RatioRelativeLayout ratioMiddle;
    @NonNull
    public final RatioRelativeLayout ratioFooter;
    @NonNull
    public final RotateTextView rotateTitle;
    @NonNull
    public final RotateTextView rotateSubtitle;
    @NonNull
    public final TextView headerText;
    /**
     * The price, trial, terms, auto-renew and most feature lines use AutoFitTextView, while
     * noticeText, planTitleText, planDescText, restoreText and headerText are plain TextViews. The
     * declared type decides which methods a caller can reach without a cast.
     */
    @NonNull
    public final AutoFitTextView priceText;
    @NonNull
    public final AutoFitTextView originalPriceText;
    @NonNull
    public final AutoFitTextView monthlyPriceText;
    @NonNull
    public final AutoFitTextView yearlyPriceText;
    @NonNull
    public final AutoFitTextView trialText;
    @NonNull
    public final AutoFitTextView termsText;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final TextView planTitleText;
    @NonNull
    public final TextView planDescText;
    @NonNull
    public final AutoFitTextView autoRenewText;
    @NonNull
    public final TextView restoreText;
    @NonNull
    public final AutoFitTextView featureTextOne;
    @NonNull
    public final AutoFitTextView featureTextTwo;
    @NonNull
    public final AutoFitTextView featureTextThree;
    @NonNull
    public final AutoFitTextView featureTextFour;
    @NonNull
    public final AutoFitTextView featureTextFive;
    @NonNull
    public final AutoFitTextView featureTextSix;
    @NonNull
    public final AutoFitTextView featureTextSeven;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final AutoFitTextView featureTextEight;
    @NonNull
    public final AutoFitTextView featureTextNine;
    @NonNull
    public final AutoFitTextView featureTextTen;
    @NonNull
    public final AutoFitTextView featureTextEleven;
    /**
     * Two paging views are held, pager as a ViewPager2 and pagerRecycler as an
     * InfinitePageRecyclerView. They are separate fields, and nothing in this class links them to
     * each other.
     */
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final InfinitePageRecyclerView pagerRecycler;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView contentTitleText;

    /**
     * The arguments map one to one onto the fields of the same name. Many neighbours share a type:
     * eleven featureText AutoFitTextViews, the ImageViews and seven RatioRelativeLayouts. A
     * reordering on either side compiles yet binds the wrong view.
     */
    protected SubscribeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RatioRelativeLayout ratioRoot, FrameLayout frameLeft, FrameLayout frameRight, ImageButton backButton, ImageView imageLeft, ImageView imageRight, ImageView imageTop, ImageView imageBottom, ImageView imageCenter, RatioRelativeLayout ratioTopLeft, RatioRelativeLayout ratioTopRight, LinearLayout layoutList, RatioRelativeLayout ratioBottomLeft, RatioRelativeLayout ratioBottomRight, RatioRelativeLayout ratioMiddle, RatioRelativeLayout ratioFooter, RotateTextView rotateTitle, RotateTextView rotateSubtitle, TextView headerText, AutoFitTextView priceText, AutoFitTextView originalPriceText, AutoFitTextView monthlyPriceText, AutoFitTextView yearlyPriceText, AutoFitTextView trialText, AutoFitTextView termsText, TextView noticeText, TextView planTitleText, TextView planDescText, AutoFitTextView autoRenewText, TextView restoreText, AutoFitTextView featureTextOne, AutoFitTextView featureTextTwo, AutoFitTextView featureTextThree, AutoFitTextView featureTextFour, AutoFitTextView featureTextFive, AutoFitTextView featureTextSix, AutoFitTextView featureTextSeven, View backgroundView, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, RelativeLayout headerLayout, AutoFitTextView featureTextEight, AutoFitTextView featureTextNine, AutoFitTextView featureTextTen, AutoFitTextView featureTextEleven, ViewPager2 pager, InfinitePageRecyclerView pagerRecycler) {
        // The superclass constructor must run first; only after it returns are the view fields and
        // the id lookup filled in.
        super(_bindingComponent, _root, _localFieldCount);
        this.ratioRoot = ratioRoot;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.backButton = backButton;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imageCenter = imageCenter;
        this.ratioTopLeft = ratioTopLeft;
        this.ratioTopRight = ratioTopRight;
        this.layoutList = layoutList;
        this.ratioBottomLeft = ratioBottomLeft;
        this.ratioBottomRight = ratioBottomRight;
        this.ratioMiddle = ratioMiddle;
        this.ratioFooter = ratioFooter;
        this.rotateTitle = rotateTitle;
        this.rotateSubtitle = rotateSubtitle;
        this.headerText = headerText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.monthlyPriceText = monthlyPriceText;
        this.yearlyPriceText = yearlyPriceText;
        this.trialText = trialText;
        this.termsText = termsText;
        this.noticeText = noticeText;
        this.planTitleText = planTitleText;
        this.planDescText = planDescText;
        this.autoRenewText = autoRenewText;
        this.restoreText = restoreText;
        this.featureTextOne = featureTextOne;
        this.featureTextTwo = featureTextTwo;
        this.featureTextThree = featureTextThree;
        this.featureTextFour = featureTextFour;
        this.featureTextFive = featureTextFive;
        this.featureTextSix = featureTextSix;
        this.featureTextSeven = featureTextSeven;
        this.backgroundView = backgroundView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.headerLayout = headerLayout;
        this.featureTextEight = featureTextEight;
        this.featureTextNine = featureTextNine;
        this.featureTextTen = featureTextTen;
        this.featureTextEleven = featureTextEleven;
        this.pager = pager;
        this.pagerRecycler = pagerRecycler;
    // Unlike the other fields, this one is looked up during construction by searching _root and
    // its descendants for content_title_text. findViewById yields null when no such view exists,
    // so the value depends on that id being present in the inflated layout.
    this.contentTitleText = _root.findViewById(R.id.content_title_text);
    }

    @NonNull
    public static SubscribeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscribeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new tree is added to root, which must then be non-null;
        // when it is false, root only lends layout parameters.
        return androidx.databinding.ViewDataBinding.<SubscribeActivityBinding>inflateInternal(inflater, R.layout.activity_subscribe, root, attachToRoot, component);
    }

    @NonNull
    public static SubscribeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form: supplies the default component and forwards to the no-parent overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscribeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root. contentTitleText
        // is still resolved, because the lookup runs on the binding's own root.
        return androidx.databinding.ViewDataBinding.<SubscribeActivityBinding>inflateInternal(inflater, R.layout.activity_subscribe, null, false, component);
    }

    public static SubscribeActivityBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_subscribe, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscribeActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding returned for view is cast to this type; a binding of another type makes the
        // cast throw ClassCastException.
        return (SubscribeActivityBinding) bind(component, view, R.layout.activity_subscribe);
    }
}
