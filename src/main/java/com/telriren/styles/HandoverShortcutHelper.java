/*
 * Runs a draggable floating shortcut badge: a container holding an icon and a text label whose
 * width animates between hidden, a short stub and its full text width, with the badge kept against
 * a screen edge. show() measures the label's natural width and waits for the anchor view's first
 * layout to fix the bottom bound, then places the badge at the right edge, either expanded with a
 * delayed collapse or already collapsed. onTouch tells taps from drags: a tap on a collapsed badge
 * expands it, a tap on the fully expanded badge requests the home-screen shortcut, and a drag
 * hides the label and then snaps to the nearer edge on release. The shared animators read
 * textWidth, isLeftSide and the container's current x, so show() has to run before touches are
 * handled.
 */
package com.telriren.styles;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.statistics.AnalyticsAgent2;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.shortcut.core.ShortcutHelper;
import com.telriren.cropper.AddDesktopGuideDialog;
import com.telriren.cropper.ImagePreviewDialog;

import java.util.HashMap;
import java.util.Map;

public class HandoverShortcutHelper implements View.OnTouchListener {

    private FrameLayout container;
    private Context context;
    private View anchorView;
    private TextView textView;
    /**
     * Natural label width measured in show(); it stays 0 until then, and adjustPosition does
     * nothing while it is 0.
     */
    private int textWidth;
    /**
     * Lower bound for the badge, taken from the anchor's top plus its height minus 2 px; it is set
     * only once the anchor has been laid out.
     */
    private int maxY;
    /**
     * Uses the shorter screen side as the width, so every horizontal bound assumes a portrait
     * layout.
     */
    private int screenWidth;
    private int minY;
    private int iconSize;
    /**
     * Serves both as the background corner radius and as the label width when collapsed to a stub.
     */
    private int edgeMargin;
    private ValueAnimator positionAnimator;
    private ValueAnimator widthAnimator;
    private long downTime;
    private float downX;
    private float downY;
    /**
     * Stays true until the finger moves more than 5 px from the down point, and is reset to true
     * when each gesture ends.
     */
    private boolean isClick = true;
    /**
     * Set only by snapToEdge: true when the badge settled on the left half, which makes
     * widthAnimator reshape the left corners.
     */
    private boolean isLeftSide;

    public HandoverShortcutHelper(Context context, FrameLayout container, TextView textView, View anchorView) {
        this.context = context;
        this.container = container;
        this.textView = textView;
        this.anchorView = anchorView;
        screenWidth = DeviceUtils.getScreenMinSide();
        minY = DeviceUtils.dipToPx(62);
        iconSize = DeviceUtils.dipToPx(37);
        edgeMargin = DeviceUtils.dipToPx(18.5f);

        positionAnimator = new ValueAnimator();
        positionAnimator.setDuration(300);
        // Interpolates x between the collapsed and expanded positions on the right edge; xDiff is
        // how far left the badge must move to show the full label, e.g. textWidth 300 and iconSize
        // 111 give xDiff 244.5, so with screenWidth 1080 ratio 1 puts x at 724.5 and ratio 0 at
        // 969.
        positionAnimator.addUpdateListener(animation -> {
            float ratio = (float) animation.getAnimatedValue();
            float xDiff = textWidth - iconSize / 2f;
            float currentX = container.getX();
            // The side is re-read from the live x on every frame, compared with the midpoint of
            // the allowed x range; on the left half the badge stays at x 0 and only the width
            // changes.
            if (currentX > (screenWidth - iconSize) / 2f) {
                container.setX(screenWidth - iconSize - xDiff * ratio);
            } else {
                container.setX(0);
            }
        });

        widthAnimator = new ValueAnimator();
        widthAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Drives the label's layout width; every caller sets its own range (to 0 when a drag
        // starts, 0 to edgeMargin after a snap, edgeMargin and textWidth when expanding or
        // collapsing).
        widthAnimator.addUpdateListener(animation -> {
            int curVal = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams lp = textView.getLayoutParams();
            lp.width = curVal;
            textView.setLayoutParams(lp);
            // While the label is narrower than the corner radius, shrink the rounding on the label side
            if (curVal < edgeMargin) {
                if (isLeftSide) {
                    GradientDrawable shape = (GradientDrawable) container.getBackground();
                    // The radius is edgeMargin*(1 - width/edgeMargin), e.g. edgeMargin 55.5 gives
                    // 55.5 at width 0, about 28.5 at width 27, and nearly 0 as the width reaches
                    // edgeMargin; pairs run top-left, top-right, bottom-right, bottom-left, so
                    // here the first and last pairs change.
                    shape.setCornerRadii(new float[]{edgeMargin * (1 - curVal / (float) edgeMargin), edgeMargin * (1 - curVal / (float) edgeMargin), edgeMargin, edgeMargin, edgeMargin, edgeMargin, edgeMargin * (1 - curVal / (float) edgeMargin), edgeMargin * (1 - curVal / (float) edgeMargin)});
                    container.setBackground(shape);
                } else {
                    GradientDrawable shape = (GradientDrawable) container.getBackground();
                    // Mirror case for the right side: the middle pairs, the top-right and
                    // bottom-right corners, follow the width.
                    shape.setCornerRadii(new float[]{edgeMargin, edgeMargin, edgeMargin * (1 - curVal / (float) edgeMargin), edgeMargin * (1 - curVal / (float) edgeMargin), edgeMargin * (1 - curVal / (float) edgeMargin), edgeMargin * (1 - curVal / (float) edgeMargin), edgeMargin, edgeMargin});
                    container.setBackground(shape);
                }
            }
        });
        widthAnimator.setDuration(300);
    }

    private void adjustPosition(boolean autoHide) {
        if (textWidth > 0 && maxY > 0) {
            // Expanded start puts x at screenWidth - textWidth - iconSize/2 so the label shows;
            // otherwise x is screenWidth - iconSize and only the icon strip shows.
            container.setX(autoHide ? screenWidth - textWidth - iconSize / 2f : screenWidth - iconSize);
            // Since maxY minus the anchor height is the anchor's top minus 2 px, the badge sits 20
            // dp plus one icon height above the anchor.
            container.setY(maxY - anchorView.getHeight() - DeviceUtils.dipToPx(20) - iconSize);
            GradientDrawable shape = (GradientDrawable) container.getBackground();
            // Only the left corners are rounded because the badge starts flush against the right
            // edge.
            shape.setCornerRadii(new float[]{edgeMargin, edgeMargin, 0, 0, 0, 0, edgeMargin, edgeMargin});
            if (autoHide) {
                // The expanded badge collapses by itself after 2 seconds unless a tap cancels this
                // callback first.
                container.postDelayed(hideRunnable, 2000);
            } else {
                ViewGroup.LayoutParams lp = textView.getLayoutParams();
                // Without auto-hide the label starts already at its stub width, matching the
                // collapsed x set above.
                lp.width = edgeMargin;
                textView.setLayoutParams(lp);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(boolean autoHide) {
        // Visibility and the touch listener are set first; placement waits for the anchor's layout
        // below.
        container.setVisibility(View.VISIBLE);
        container.setOnTouchListener(this);
        // An UNSPECIFIED width spec lets the label report its full text width; only the measured
        // width is used.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        textWidth = textView.getMeasuredWidth();
        // The anchor's y and height are unknown until it is laid out, so the listener waits for a
        // nonzero height, removes itself so placement happens once, and then positions the badge.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (anchorView.getHeight() > 0) {
                    anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    maxY = (int) anchorView.getY() + anchorView.getHeight() - 2;
                    adjustPosition(autoHide);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Coordinates are relative to the container, which moves during a drag.
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A 5 px slop on either axis turns the gesture into a drag for the rest of the
                // gesture.
                if (Math.abs(x - downX) > 5 || Math.abs(y - downY) > 5) {
                    isClick = false;
                }
                // A fully expanded badge does not move; dragging only works while the label is
                // collapsed or animating.
                if (!isClick && textView.getWidth() != textWidth) {
                    float curX = container.getX();
                    float curY = container.getY();
                    // Because the container is moved every event, the finger's local x comes back
                    // near downX, so x - downX is the step since the previous move.
                    float newX = curX + (x - downX);
                    float newY = curY + (y - downY);
                    // Keeps the badge fully on screen horizontally and between minY and one icon
                    // height above maxY vertically.
                    if (newX < 0) {
                        newX = 0;
                    } else if (newX > screenWidth - iconSize) {
                        newX = screenWidth - iconSize;
                    }
                    if (newY < minY) {
                        newY = minY;
                    } else if (newY > maxY - iconSize) {
                        newY = maxY - iconSize;
                    }
                    container.setX(newX);
                    container.setY(newY);
                    // Starts the hide-to-zero animation once per drag; the running check stops
                    // each move event from restarting it.
                    if (!widthAnimator.isRunning() && textView.getWidth() > 0) {
                        widthAnimator.setIntValues(textView.getWidth(), 0);
                        widthAnimator.start();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A tap needs under 200 ms, no slop exceeded and no width animation in progress;
                // ACTION_CANCEL is judged the same way as ACTION_UP.
                if (System.currentTimeMillis() - downTime < 200) {
                    if (isClick && !widthAnimator.isRunning()) {
                        int curWidth = textView.getWidth();
                        // Cancels any pending auto-collapse so it cannot undo the action started
                        // by this tap.
                        container.removeCallbacks(hideRunnable);
                        // A tap on the fully expanded label requests the shortcut; any narrower
                        // width expands instead, with positionAnimator running 0 to 1 so the
                        // right-edge badge slides left while it widens.
                        if (curWidth == textWidth) {
                            createShortcut(true);
                        } else {
                            AnimatorSet animatorSet = new AnimatorSet();
                            widthAnimator.setIntValues(curWidth, textWidth);
                            positionAnimator.setFloatValues(0, 1);
                            animatorSet.playTogether(widthAnimator, positionAnimator);
                            animatorSet.setDuration(300);
                            animatorSet.start();
                        }
                        // The click event is logged for both the expand and the shortcut branch.
                        Map<String, String> argsMap = new HashMap<>(2);
                        argsMap.put("feature", "Handover_Mode");
                        AnalyticsAgent2.logEvent("feature_shortcut_clk", argsMap);
                    }
                }
                // A finished drag ends with the badge moved to the nearer edge and the label
                // restored to its stub.
                if (!isClick && textView.getWidth() != textWidth) {
                    snapToEdge();
                }
                // Reset here so the next gesture starts as a possible tap.
                isClick = true;
                break;
        }
        // Always consumes the event so the container keeps getting the rest of the gesture.
        return true;
    }

    // Collapses the expanded label back to its minimal width
    Runnable hideRunnable = () -> {
        // Reverses the tap expansion: on the right half x returns to screenWidth - iconSize while
        // the width shrinks from textWidth to edgeMargin.
        positionAnimator.setFloatValues(1, 0);
        widthAnimator.setIntValues(textWidth, edgeMargin);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(positionAnimator, widthAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    };

    /**
     * Mirrors the label layout to the side nearer the badge, then grows the label back to its stub
     * and slides the badge flush to that edge.
     */
    public void snapToEdge() {
        float curX = container.getX();
        container.getY();
        FrameLayout.LayoutParams tvParam = (FrameLayout.LayoutParams) textView.getLayoutParams();
        View iconView = container.findViewById(R.id.iv_shortcut_enter);
        FrameLayout.LayoutParams ivParam = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        // The midpoint of the x range decides the side, e.g. screenWidth 1080 and iconSize 111
        // give 484.5, so x 600 snaps right and x 300 snaps left.
        if (curX > (screenWidth - iconSize) / 2f) {
            ivParam.gravity = Gravity.LEFT;
            tvParam.leftMargin = edgeMargin;
            tvParam.rightMargin = 0;
            tvParam.gravity = Gravity.LEFT;
            isLeftSide = false;
            // The wider 21.5 dp padding sits next to the icon, on the opposite side from the 6.5
            // dp padding, and the left branch swaps them.
            textView.setPadding(DeviceUtils.dipToPx(21.5f), 0, DeviceUtils.dipToPx(6.5f), 0);
        } else {
            ivParam.gravity = Gravity.RIGHT;
            tvParam.leftMargin = 0;
            tvParam.rightMargin = edgeMargin;
            tvParam.gravity = Gravity.RIGHT;
            isLeftSide = true;
            textView.setPadding(DeviceUtils.dipToPx(6.5f), 0, DeviceUtils.dipToPx(21.5f), 0);
        }
        iconView.setLayoutParams(ivParam);
        textView.setLayoutParams(tvParam);
        // Growing from 0 to edgeMargin also restores the rounding, through the corner rule in
        // widthAnimator.
        widthAnimator.setIntValues(0, edgeMargin);
        widthAnimator.start();

        // Eases x from the x captured at the start to the chosen edge over 200 ms.
        ValueAnimator transitionAnimator = ValueAnimator.ofFloat(0f, 1f);
        transitionAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        transitionAnimator.addUpdateListener(animation -> {
            // No slide is needed when the badge already sits at either edge.
            if (curX != 0 && curX != screenWidth - iconSize) {
                float offset;
                if (curX > (screenWidth - iconSize) / 2f) {
                    offset = (screenWidth - iconSize) - curX;
                } else {
                    offset = 0 - curX;
                }
                container.setX(curX + offset * (float) animation.getAnimatedValue());
            }
        });
        transitionAnimator.setDuration(200);
        transitionAnimator.start();
    }

    /**
     * Shows an image preview dialog and logs an impression; its click listener dismisses it and
     * requests the shortcut through the non-tap path, and a true result from its result callback
     * logs a close event.
     */
    public void showPopup() {
        ImagePreviewDialog previewDialog = new ImagePreviewDialog();
        Bundle arguments = new Bundle();
        arguments.putString("imgUrl", "https://cdn.example/image/012810d3aee09cce9d767fe5bf75defe.jpg");
        previewDialog.setArguments(arguments);
        previewDialog.setClickListener(v -> {
            previewDialog.dismiss();
            createShortcut(false);

            Map<String, String> argsMap = new HashMap<>(2);
            argsMap.put("feature", "Handover_Mode");
            AnalyticsAgent2.logEvent("feature_shortcut_popup_try", argsMap);
        });
        previewDialog.setResultCallback(aBoolean -> {
            if (aBoolean) {
                Map<String, String> argsMap = new HashMap<>(2);
                argsMap.put("feature", "Handover_Mode");
                AnalyticsAgent2.logEvent("feature_shortcut_popup_close", argsMap);
            }
        });
        previewDialog.show();

        Map<String, String> argsMap = new HashMap<>(2);
        argsMap.put("feature", "Handover_Mode");
        AnalyticsAgent2.logEvent("feature_shortcut_popup_imp", argsMap);
    }

    public void createShortcut(boolean isClick) {
        // Shows the guide dialog and then requests a home-screen shortcut to TelriRen7Activity
        // with id "HELP_SELFIE".
        new AddDesktopGuideDialog().show();
        ShortcutHelper.createShortcut(context, "HELP_SELFIE", context.getString(R.string.hand_over_model), R.drawable.ic_shortcut_handover, TelriRen7Activity.class);
        Map<String, String> argsMap = new HashMap<>(2);
        // The parameter shadows the isClick field: true from the badge tap, false from the preview
        // popup, and the trigger value logged depends on it.
        argsMap.put("触发方式", isClick ? "点击" : "保存");
        argsMap.put("feature", "Handover_Mode");
        AnalyticsAgent2.logEvent("feature_shortcut_creat_suc", argsMap);
    }

    /**
     * Collapses the expanded label when a touch lands outside the badge; it acts only while the
     * label is at full width and no drag is in progress.
     */
    public void hideOnOutsideTouch(MotionEvent ev) {
        boolean overlap = false;
        if (textView.getWidth() == textWidth && isClick) {
            int[] loc = new int[2];
            // The bounds are in window coordinates, so ev must carry window-relative x and y for
            // the comparison to hold.
            container.getLocationInWindow(loc);
            float l = loc[0];
            float r = l + container.getWidth();
            float t = loc[1];
            float b = t + container.getHeight();
            if (ev.getX() < l || ev.getX() > r || ev.getY() < t || ev.getY() > b) {
                overlap = true;
            }
            if (overlap && !widthAnimator.isRunning()) {
                // Removing before posting leaves at most one collapse queued, and posting runs it
                // on the next loop pass instead of inside this touch.
                container.removeCallbacks(hideRunnable);
                container.post(hideRunnable);
            }
        }
    }
}
