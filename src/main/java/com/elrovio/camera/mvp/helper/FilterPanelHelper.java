/*
 * Shows a panel with a filter's group name, name tip, explanation, mark icon and divider line:
 * each child slides in, then fades out on a timer. The constructor hides the root and wraps each
 * child it finds in a ViewAnimationHelper. A child missing from the layout stays null, and the
 * animate and fade helpers skip it. showFilter checks its input with checkFilterReady and animates
 * the children in. Unless skipDelay is set, it then posts a main-thread task that fades them out
 * 1500 ms later and clears showing. setLayoutMode moves the panel's top margin.
 */
package com.elrovio.camera.mvp.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import app.beauty.prefs.SubscribePrefs;
import com.elrovio.camera.mvp.widget.ViewAnimationHelper;
import com.elrovio.util.SubscriptionUtils;
import com.elrovio.util.ViewUtils;
import com.renvozo.library.device.DeviceUtils;
import com.zenralor.sweetphoto.bean.Filter;
import com.zenralor.sweetphoto.bean.FilterGroup;

public class FilterPanelHelper {
    /**
     * Main-looper handler that runs showFilter's delayed fade-out. showFilter clears it before
     * posting, so only the latest timer can fire.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * True from the end of showFilter's animate-in until the delayed fade-out runs or hideRootView
     * is called.
     */
    private boolean showing = false;
    private boolean skipDelay = false;

    private ViewAnimationHelper<TextView> groupNameView;
    private ViewAnimationHelper<ImageView> freeIconView;
    private ViewAnimationHelper<TextView> filterNameTipView;
    private ViewAnimationHelper<TextView> filterExplainView;
    private ViewAnimationHelper<View> lineView;

    private GradientDrawable cornerBackground;

    private Context context;
    private View rootView;

    private static final int DURATION_SHORT = 500;
    private static final int DURATION_MEDIUM = 500;
    private static final int DURATION_LONG = 1000;
    private static final int DELAY_SHORT = 100;

    /**
     * Set at the end of the constructor. showFilter does nothing while it is false.
     */
    private volatile boolean ready = false;

    public FilterPanelHelper(Context context, View layoutView) {
        this.context = context;
        this.rootView = layoutView;
        rootView.setVisibility(View.GONE);
        cornerBackground = new GradientDrawable();
        cornerBackground.setCornerRadius(DeviceUtils.dipToPxFloat(7.0F));
        bindViews();
        ready = true;
    }

    private void bindViews() {
        TextView groupNameTv = rootView.findViewById(R.id.tv_group_name);
        if (groupNameTv != null) {
            groupNameView = new ViewAnimationHelper<>(groupNameTv);
        }
        ImageView ivMark = rootView.findViewById(R.id.tv_free);
        SubscriptionUtils.loadImage(context, ivMark, SubscribePrefs.getCornerMarkerCircleIcUrl(), R.drawable.ic_sub_mark);
        if (ivMark != null) {
            freeIconView = new ViewAnimationHelper<>(ivMark);
        }
        TextView filterNameTipTv = rootView.findViewById(R.id.tv_filter_name_tip);
        if (filterNameTipTv != null) {
            filterNameTipView = new ViewAnimationHelper<>(filterNameTipTv);
        }
        TextView filterExplainTv = rootView.findViewById(R.id.tv_filter_explain);
        // The explanation is limited to three quarters of DeviceUtils.getScreenMinSide().
        int width = (int) (DeviceUtils.getScreenMinSide() * 3.0f / 4);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) filterExplainTv.getLayoutParams();
        layoutParams.width = width;
        filterExplainTv.setLayoutParams(layoutParams);
        if (filterExplainTv != null) {
            filterExplainView = new ViewAnimationHelper<>(filterExplainTv);
        }
        View vLine = rootView.findViewById(R.id.v_line);
        if (vLine != null) {
            lineView = new ViewAnimationHelper<>(vLine);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void showRootView() {
        ViewUtils.setVisible(rootView);
    }

    private void animateInWithDelay(ViewAnimationHelper<?> helper, int duration,
                                    @ViewAnimationHelper.AnimDirection int direction, int delay) {
        if (helper != null) {
            helper.animateIn(direction, duration, delay);
        }
    }

    /**
     * Acts only when the mode changes, so a new topY with the same mode leaves the margin as it
     * was.
     */
    public void setLayoutMode(int layoutMode, int topY) {
        if (this.layoutMode != layoutMode) {
            this.layoutMode = layoutMode;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            // Example: if DeviceUtils.dipToPx(10) is 30 and DeviceUtils.dipToPx(76) is 228, mode 2 with topY 100 gives 228 and
            // topY 300 gives 330. Other modes always give 228.
            int defTopMargin = DeviceUtils.dipToPx(76.0F);
            // Mode 2 keeps the panel below the given top position
            layoutParams.topMargin = layoutMode == 2 ? Math.max(topY + DeviceUtils.dipToPx(10.0F), defTopMargin) : defTopMargin;
            rootView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Starts at 1, so a first call with mode 1 changes nothing and the layout keeps its inflated
     * top margin.
     */
    private int layoutMode = 1;

    public boolean isSkipDelay() {
        return skipDelay;
    }

    private void fadeOutKeepState(ViewAnimationHelper<?> helper, int duration) {
        if (helper != null) {
            helper.fadeOut(duration, true);
        }
    }

    public void hideRootView() {
        showing = false;
        ViewUtils.setGone(rootView);
    }

    private void fadeOutResetState(ViewAnimationHelper<?> helper, int duration) {
        if (helper != null) {
            helper.fadeOut(duration, false);
        }
    }

    /**
     * skipDelay is stored even when the filter check fails and the panel is hidden.
     */
    public void showFilter(Filter filter, FilterGroup filterGroup, boolean skipDelay, boolean showRight) {
        this.skipDelay = skipDelay;
        if (ready && checkFilterReady(filter, filterGroup)) {
            if (rootView == null) {
                return;
            }

            // Resets alpha and cancels any running root animation and pending fade-out. A repeated
            // call therefore restarts cleanly instead of being faded by an earlier timer.
            rootView.setAlpha(1.0f);
            rootView.setVisibility(View.VISIBLE);
            rootView.animate().cancel();
            handler.removeCallbacksAndMessages(null);

            // Direction 3 or 4 follows showRight and the explanation always uses 2. The line uses
            // the same 3/4 mapping but starts DELAY_SHORT (100 ms) after the others.
            animateObjectIn(groupNameView, DURATION_SHORT, showRight ? 3 : 4, 0);
            animateObjectIn(filterExplainView, DURATION_SHORT, 2, 0);
            animateObjectIn(filterNameTipView, DURATION_SHORT, showRight ? 3 : 4, 0);
            animateObjectIn(freeIconView, DURATION_SHORT, showRight ? 3 : 4, 0);

            animateInWithDelay(lineView, DURATION_SHORT, !showRight ? 4 : 3, DELAY_SHORT);

            showing = true;

            // With skipDelay the panel stays up, with showing true, until hideRootView or the next
            // showFilter.
            if (skipDelay) {
                return;
            }

            handler.removeCallbacksAndMessages(null);
            // Runs DURATION_MEDIUM + DURATION_LONG = 500 + 1000 = 1500 ms after the animate-in
            // starts. The line fades with false, the other children with true.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fadeOutKeepState(groupNameView, DURATION_SHORT);
                    fadeOutKeepState(filterExplainView, DURATION_SHORT);
                    fadeOutKeepState(filterNameTipView, DURATION_SHORT);
                    fadeOutKeepState(freeIconView, DURATION_SHORT);
                    fadeOutResetState(lineView, DURATION_SHORT);
                    fadeOutKeepState(freeIconView, DURATION_SHORT);

                    showing = false;
                }
            }, DURATION_MEDIUM + DURATION_LONG);
        }
    }

    private void animateObjectIn(ViewAnimationHelper<?> helper,
                                 int duration,
                                 @ViewAnimationHelper.AnimDirection int animDirection,
                                 int delay) {
        if (helper != null) {
            helper.animateInObjectAnimator(animDirection, duration, delay);
        }
    }

    /**
     * Switches the icon between visible and gone at once, with no animation. Does nothing when the
     * layout has no icon.
     */
    public void setFreeIconVisible(boolean visible) {
        ViewAnimationHelper<ImageView> helper = this.freeIconView;
        if (helper == null || helper.getView() == null) {
            return;
        }

        if (visible) {
            ViewUtils.setVisible(helper.getView());
        } else {
            ViewUtils.setGone(helper.getView());
        }
    }

    /**
     * Example: a filter with id 0 and a null group gets a new FilterGroup with group id 0 and
     * passes; that group is local and not kept. A filter with id 5 and a null group, or any null
     * filter, hides the panel and returns false.
     */
    public boolean checkFilterReady(Filter filter, FilterGroup filterGroup) {
        if (filter != null) {
            if (filter.getFilterId() == 0 && filterGroup == null) {
                filterGroup = new FilterGroup();
                filterGroup.setGroupId(0);
            }
        }

        if (filter == null || filterGroup == null) {
            hideRootView();
            return false;
        }

        return true;
    }
}
