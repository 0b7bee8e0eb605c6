/*
 * Binds the subscription page layout to typed references for SubscribeActivityBinding, with no
 * variables or expressions. mapBindings fills 49 slots. Slot 0, which has no id entry, is the
 * root, and slots 1 to 48 come from R.id entries. The private constructor casts the 49 views,
 * hands them to the superclass in its own parameter order, clears one tag and registers the
 * binding on the root. invalidateAll then requests a rebind whose executeBindings only clears
 * mDirtyFlags.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.RotateTextView;
import com.elrovio.widget.infiniteview.InfinitePageRecyclerView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public class SubscriptionPageBinding extends SubscribeActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number here must match the index read in the constructor. For example,
        // R.id.viewPager2 is slot 22 and is cast to ViewPager2, while R.id.vp_banner is slot 14
        // and is cast to InfinitePageRecyclerView. Changing a slot without changing its cast hands
        // the superclass the wrong view or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_subtitle, 3);
        sViewsWithIds.put(R.id.iv_title, 4);
        sViewsWithIds.put(R.id.ibtn_back, 5);
        sViewsWithIds.put(R.id.rl_center_container, 6);
        sViewsWithIds.put(R.id.vRlCountDownContainer, 7);
        sViewsWithIds.put(R.id.vCountDownBg, 8);
        sViewsWithIds.put(R.id.vIvClockIc, 9);
        sViewsWithIds.put(R.id.vTvLimitTime, 10);
        sViewsWithIds.put(R.id.tv_left_time, 11);
        sViewsWithIds.put(R.id.bannerContainer, 12);
        sViewsWithIds.put(R.id.rl_banner, 13);
        sViewsWithIds.put(R.id.vp_banner, 14);
        sViewsWithIds.put(R.id.vTvBannerTitle, 15);
        sViewsWithIds.put(R.id.vIvRightTopCover, 16);
        sViewsWithIds.put(R.id.vTvRightTopTitle, 17);
        sViewsWithIds.put(R.id.vIvRightTopNewIc, 18);
        sViewsWithIds.put(R.id.vIvRightBottomCover, 19);
        sViewsWithIds.put(R.id.vTvRightBottomTitle, 20);
        sViewsWithIds.put(R.id.rl_new_banner, 21);
        sViewsWithIds.put(R.id.viewPager2, 22);
        sViewsWithIds.put(R.id.tv_try_free, 23);
        sViewsWithIds.put(R.id.rrl_monthly, 24);
        sViewsWithIds.put(R.id.tv_month_day_price, 25);
        sViewsWithIds.put(R.id.tv_month, 26);
        sViewsWithIds.put(R.id.rtv_discount_monthly_tips, 27);
        sViewsWithIds.put(R.id.iv_25_discount_monthly_tips, 28);
        sViewsWithIds.put(R.id.tv_month_discount_price, 29);
        sViewsWithIds.put(R.id.tv_month_postfix, 30);
        sViewsWithIds.put(R.id.tv_month_price, 31);
        sViewsWithIds.put(R.id.fl_monthly_loading, 32);
        sViewsWithIds.put(R.id.iv_yearly_shadow, 33);
        sViewsWithIds.put(R.id.rrl_yearly, 34);
        sViewsWithIds.put(R.id.tv_year_day_price, 35);
        sViewsWithIds.put(R.id.tv_year, 36);
        sViewsWithIds.put(R.id.rtv_discount_yearly_tips, 37);
        sViewsWithIds.put(R.id.iv_25_discount_yearly_tips, 38);
        sViewsWithIds.put(R.id.tv_year_discount_price, 39);
        sViewsWithIds.put(R.id.tv_year_postfix, 40);
        sViewsWithIds.put(R.id.tv_year_price, 41);
        sViewsWithIds.put(R.id.fl_yearly_loading, 42);
        sViewsWithIds.put(R.id.rl_bottom, 43);
        sViewsWithIds.put(R.id.tv_restore, 44);
        sViewsWithIds.put(R.id.tv_left_line_divider, 45);
        sViewsWithIds.put(R.id.tv_terms_of_service, 46);
        sViewsWithIds.put(R.id.tv_right_line_divider, 47);
        sViewsWithIds.put(R.id.tv_privacy_policy, 48);
    }

    /**
     * -1L makes hasPendingBindings true until the first pass; no single bit drives any work.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 covers indices 0 to 48, the highest being 48 for R.id.tv_privacy_policy. A new id
        // entry above 48 needs this count raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flags to zero.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only from construction or invalidateAll until the next executeBindings.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and value and always returns true.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this always returns false.
        return false;
    }

    private SubscriptionPageBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Argument order follows the superclass, not slot numbers. First comes slot 12
        // (R.id.bannerContainer), then the loading frames in slots 32 and 42. The root, slot 0, is
        // the tenth argument. Each slot from 0 to 48 is used exactly once, so adding a view means
        // adding both an id entry and an argument here.
        super(_bindingComponent, _root, 0, (RatioRelativeLayout) _bindings[12],
                (FrameLayout) _bindings[32],
                (FrameLayout) _bindings[42],
                (ImageButton) _bindings[5],
                (ImageView) _bindings[28],
                (ImageView) _bindings[38],
                (ImageView) _bindings[1],
                (ImageView) _bindings[4],
                (ImageView) _bindings[33],
                (RatioRelativeLayout) _bindings[0],
                (RatioRelativeLayout) _bindings[13],
                (LinearLayout) _bindings[43],
                (RatioRelativeLayout) _bindings[6],
                (RatioRelativeLayout) _bindings[21],
                (RatioRelativeLayout) _bindings[24],
                (RatioRelativeLayout) _bindings[34],
                (RotateTextView) _bindings[27],
                (RotateTextView) _bindings[37],
                (TextView) _bindings[45],
                (AutoFitTextView) _bindings[11],
                (AutoFitTextView) _bindings[26],
                (AutoFitTextView) _bindings[25],
                (AutoFitTextView) _bindings[29],
                (AutoFitTextView) _bindings[30],
                (AutoFitTextView) _bindings[31],
                (TextView) _bindings[48],
                (TextView) _bindings[44],
                (TextView) _bindings[47],
                (AutoFitTextView) _bindings[3],
                (TextView) _bindings[46],
                (AutoFitTextView) _bindings[2],
                (AutoFitTextView) _bindings[23],
                (AutoFitTextView) _bindings[36],
                (AutoFitTextView) _bindings[35],
                (AutoFitTextView) _bindings[39],
                (AutoFitTextView) _bindings[40],
                (AutoFitTextView) _bindings[41],
                (View) _bindings[8],
                (ImageView) _bindings[9],
                (ImageView) _bindings[19],
                (ImageView) _bindings[16],
                (ImageView) _bindings[18],
                (RelativeLayout) _bindings[7],
                (AutoFitTextView) _bindings[15],
                (AutoFitTextView) _bindings[10],
                (AutoFitTextView) _bindings[20],
                (AutoFitTextView) _bindings[17],
                (ViewPager2) _bindings[22],
                (InfinitePageRecyclerView) _bindings[14]);
        // Clears ratioTopLeft's tag, the only tag cleared in this constructor.
        this.ratioTopLeft.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view.
        setRootTag(_root);
        // Placed after every field is set, so the requested rebind runs on a complete binding.
        invalidateAll();
    }
}
