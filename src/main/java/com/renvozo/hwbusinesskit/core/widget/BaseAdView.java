package com.renvozo.hwbusinesskit.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The container an ad is shown in. A subclass inflates its ad layout into mRlContainer and looks
 * up the parts; the ad managers then fill them, or a platform adds its own native view.
 */
public abstract class BaseAdView extends RelativeLayout {
    protected RelativeLayout mRlContainer;
    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected TextView mTvButton;
    protected ImageView mIvIcon;
    protected View mRlBottomContainer;
    protected ImageView mIvAdChoices;
    protected View mViewPlatformAdChoices;
    protected View mRlFacebookAdChoices;
    private View mThirdPartyView;

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inflates the ad layout once and finds its parts. */
    public abstract void inflateContentView();

    /** Puts the inflated ad layout into this view, if it is not there yet. */
    public void addContentView() {
        if (mRlContainer != null && mRlContainer.getParent() == null) {
            addView(mRlContainer);
        }
    }

    /** Takes away what an earlier ad left: a platform's own view. */
    public void removeOldAdContentView() {
        if (mThirdPartyView != null) {
            removeView(mThirdPartyView);
            mThirdPartyView = null;
        }
    }

    /** Shows a view that an ad platform built itself, in place of the layout. */
    public void addThirdPartyNativeAdView(View view, ViewGroup.LayoutParams layoutParams) {
        removeOldAdContentView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThirdPartyView = view;
        addView(view, layoutParams);
    }

    public ImageView getIvAdChoices() {
        return mIvAdChoices;
    }
}
