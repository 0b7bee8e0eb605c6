/*
 * Runs a draggable floating shortcut button. container holds an icon and a label whose width is
 * animated between 0, collapsedWidth and its natural width, shortcutWidth. attach measures the
 * label and, once anchorView has a height, docks the button at the right edge above it. onTouch
 * then expands the button on a tap, opens the group photo flow on a tap while expanded, and on a
 * drag shrinks the label, follows the finger within bounds and snaps to the nearer side on
 * release. hideRunnable collapses the label again, either 2 s after an expanded docking or from
 * handleOutsideTouch. Both dialog flows turn viewModel interaction off while they show.
 */
package com.telriren.cropper;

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

public class ShortcutEntryController implements View.OnTouchListener {

    private AutoCameraViewModel viewModel;

    private Context context;

    private FrameLayout container;
    private TextView labelView;
    private View anchorView;
    private View rootView;
    /**
     * The label's natural width, measured in attach. Throughout, a label exactly this wide counts
     * as expanded.
     */
    private int shortcutWidth;
    /**
     * The shorter screen side from DeviceUtils, used as the right-hand limit for X.
     */
    private int screenWidth;
    /**
     * The top drag limit, 62 dp.
     */
    private int minTop;
    private int iconSize;
    /**
     * Set from anchorView's Y minus 2 once it is laid out. It stays 0 until then, which blocks
     * applyDockedLayout.
     */
    private int bottomBound;
    /**
     * The collapsed label width, also used as the background corner radius.
     */
    private int collapsedWidth;

    /**
     * True when the icon sits at the container's right, which is the case after snapping to the
     * left half.
     */
    private boolean iconOnRight;
    /**
     * Set when the popup's try button is pressed, so the popup's result callback leaves
     * re-enabling interaction to openGroupPhotoActivity.
     */
    private boolean tryClicked;
    /**
     * Stays true until a move goes more than 5 px from the down point, and is reset on every up or
     * cancel.
     */
    private boolean tapCandidate = true;
    private float touchDownX;
    private float touchDownY;
    private long touchDownTime;

    /**
     * Shared animators: widthAnimator drives the label width and positionAnimator the container's
     * X. Their ranges are reset before every start.
     */
    private ValueAnimator widthAnimator;
    private ValueAnimator positionAnimator;

    public ShortcutEntryController(Context context,
                                   FrameLayout container,
                                   TextView labelView,
                                   View anchorView,
                                   View rootView,
                                   AutoCameraViewModel viewModel) {
        this.context = context;
        this.container = container;
        this.labelView = labelView;
        this.anchorView = anchorView;
        this.rootView = rootView;
        this.viewModel = viewModel;
        screenWidth = DeviceUtils.getScreenMinSide();
        minTop = DeviceUtils.dipToPx(62f);
        iconSize = DeviceUtils.dipToPx(37f);
        collapsedWidth = DeviceUtils.dipToPx(18.5f);

        positionAnimator = new ValueAnimator();
        positionAnimator.setDuration(300);
        positionAnimator.addUpdateListener(animation -> {
            // At fraction 1 the container sits at screenWidth - shortcutWidth - iconSize/2,
            // matching applyDockedLayout's expanded X, and at fraction 0 it sits at screenWidth -
            // iconSize. Example: a 1080 px screen, 111 px icon and 300 px label give toX 244.5 and
            // X from 969 to 724.5. On the left half the container is simply held at 0.
            float toX = shortcutWidth - iconSize / 2f;
            if (container.getX() > (screenWidth - iconSize) / 2f) {
                container.setX(screenWidth - iconSize - toX * (float) animation.getAnimatedValue());
            } else {
                container.setX(0);
            }
        });

        widthAnimator = new ValueAnimator();
        widthAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimator.addUpdateListener((animation) -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = labelView.getLayoutParams();
            layoutParams.width = value;
            //圆角变化
            if (value <= collapsedWidth) {
                if (iconOnRight) {
                    GradientDrawable background = (GradientDrawable) container.getBackground();
                    background.setCornerRadii(new float[]{
                            collapsedWidth * (1f - value / (float) collapsedWidth),
                            collapsedWidth * (1f - value / (float) collapsedWidth),
                            collapsedWidth,
                            collapsedWidth,
                            collapsedWidth,
                            collapsedWidth,
                            collapsedWidth * (1f - value / (float) collapsedWidth),
                            collapsedWidth * (1f - value / (float) collapsedWidth)
                    });
                    container.setBackground(background);
                } else {
                    GradientDrawable background = (GradientDrawable) container.getBackground();
                    background.setCornerRadii(new float[]{
                            collapsedWidth,
                            collapsedWidth,
                            collapsedWidth * (1f - value / (float) collapsedWidth),
                            collapsedWidth * (1f - value / (float) collapsedWidth),
                            collapsedWidth * (1f - value / (float) collapsedWidth),
                            collapsedWidth * (1f - value / (float) collapsedWidth),
                            collapsedWidth,
                            collapsedWidth
                    });
                    container.setBackground(background);
                }
            }
            labelView.setLayoutParams(layoutParams);
        });
        widthAnimator.setDuration(300);
    }

    private void applyDockedLayout(boolean state) {
        // Docks the button at the right edge, iconSize*2 above bottomBound, with round left
        // corners and square right ones. With state true it takes the expanded X that
        // positionAnimator reaches at 1 and schedules the collapse after 2 s. With state false it
        // sits at screenWidth - iconSize and the label is forced to collapsedWidth.
        if (shortcutWidth <= 0 || bottomBound <= 0) {
            return;
        }
        container.setX(state ? screenWidth - shortcutWidth - iconSize / 2f : screenWidth - iconSize);
        container.setY(bottomBound - iconSize * 2);

        GradientDrawable background = (GradientDrawable) container.getBackground();
        background.setCornerRadii(new float[]{
                collapsedWidth,
                collapsedWidth,
                0,
                0,
                0,
                0,
                collapsedWidth,
                collapsedWidth
        });
        if (state) {
            container.postDelayed(hideRunnable, 2000);
        } else {
            ViewGroup.LayoutParams layoutParams = labelView.getLayoutParams();
            layoutParams.width = collapsedWidth;
            labelView.setLayoutParams(layoutParams);
        }
    }

    public void snapToEdge() {
        float currentX = container.getX();
        container.getY();
        FrameLayout.LayoutParams labelLayout = (FrameLayout.LayoutParams) labelView.getLayoutParams();
        View imageView = container.findViewById(R.id.iv_shortcut_enter);
        FrameLayout.LayoutParams imageLayout = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Picks the side from the X at release. Past the midpoint (screenWidth - iconSize)/2 the
        // container goes right with the icon on its left; otherwise it goes left with the icon on
        // its right. Label margin and padding mirror accordingly.
        if (currentX > (screenWidth - iconSize) / 2f) {
            imageLayout.gravity = Gravity.LEFT;
            labelLayout.leftMargin = collapsedWidth;
            labelLayout.rightMargin = 0;
            labelLayout.gravity = Gravity.LEFT;
            iconOnRight = false;
            labelView.setPadding(DeviceUtils.dipToPx(21.5f), 0, DeviceUtils.dipToPx(6.5f), 0);
        } else {
            imageLayout.gravity = Gravity.RIGHT;
            labelLayout.leftMargin = 0;
            labelLayout.rightMargin = collapsedWidth;
            labelLayout.gravity = Gravity.RIGHT;
            iconOnRight = true;
            labelView.setPadding(DeviceUtils.dipToPx(6.5f), 0, DeviceUtils.dipToPx(21.5f), 0);
        }
        imageView.setLayoutParams(imageLayout);
        labelView.setLayoutParams(labelLayout);
        // Regrows the label from 0, where the drag left it, to collapsedWidth while the container
        // slides.
        widthAnimator.setIntValues(0, collapsedWidth);
        widthAnimator.start();

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            // Slides from the release X to 0 or to screenWidth - iconSize over 200 ms. If it
            // already sits at either edge, X is not updated.
            if (currentX != 0 && currentX != screenWidth - iconSize) {
                if (currentX > (screenWidth - iconSize) / 2f) {
                    container.setX(currentX + (screenWidth - iconSize - currentX) * (float) animation.getAnimatedValue());
                } else {
                    container.setX(currentX + (0 - currentX) * (float) animation.getAnimatedValue());
                }
            }
        });
        animator.setDuration(200);
        animator.start();
    }


    Runnable hideRunnable = () -> {
        // Collapses the expanded button: the container slides back toward screenWidth - iconSize
        // while the label shrinks from shortcutWidth to collapsedWidth, both over 300 ms.
        positionAnimator.setFloatValues(1f, 0f);
        widthAnimator.setIntValues(shortcutWidth, collapsedWidth);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(positionAnimator, widthAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    };

    public void showShortcutPopup() {
        // Interaction stays off until the popup's result callback runs. If try was pressed,
        // openGroupPhotoActivity's own dismiss listener turns it back on instead. tryClicked is
        // cleared after each result.
        viewModel.setInteractionEnabled(false);
        ImagePreviewDialog dialog = new ImagePreviewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", "https://upload.wikimedia.org/wikipedia/commons/thumb/d/d0/A-Team-Logo.svg/1200px-A-Team-Logo.svg.png");
        dialog.setArguments(bundle);
        dialog.setClickListener((View view) -> {
            tryClicked = true;
            dialog.dismiss();
            openGroupPhotoActivity();
            AnalyticsAgent2.logEventSimple("group_photo_shortcut_popup_try");
        });
        dialog.showOnTopActivity();
        dialog.setResultCallback((result) -> {
            if (!tryClicked) {
                viewModel.setInteractionEnabled(true);
            }
            tryClicked = false;
            // true means the popup closed without its closeButton, the only case logged as a
            // close.
            if (result) {
                AnalyticsAgent2.logEventSimple("group_photo_shortcut_popup_close");
            }
        });
        AnalyticsAgent2.logEventSimple("group_photo_shortcut_popup_imp");
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Coordinates are relative to the container, and every event is consumed by returning
        // true.
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownTime = System.currentTimeMillis();
                touchDownX = touchX;
                touchDownY = touchY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A 5 px slop on either axis turns the gesture into a drag for the rest of it.
                if (Math.abs(touchX - touchDownX) > 5 || Math.abs(touchY - touchDownY) > 5) {
                    tapCandidate = false;
                }
                //展开时不可拖拽
                if (tapCandidate || labelView.getWidth() == shortcutWidth) {
                    break;
                }
                // Adds the finger's offset from its down point to the container position. X is
                // clamped to 0..screenWidth - iconSize and Y to minTop..bottomBound - iconSize.
                float currentX = container.getX();
                float currentY = container.getY();
                float targetX = currentX + (touchX - touchDownX);
                float targetY = currentY + (touchY - touchDownY);
                if (targetX < 0) {
                    targetX = 0;
                } else if (targetX > screenWidth - iconSize) {
                    targetX = screenWidth - iconSize;
                }
                if (targetY < minTop) {
                    targetY = minTop;
                } else if (targetY > bottomBound - iconSize) {
                    targetY = bottomBound - iconSize;
                }
                container.setX(targetX);
                container.setY(targetY);
                if (widthAnimator.isRunning() || labelView.getWidth() <= 0) {
                    break;
                }
                // On a drag step with a visible label, this cancels the pending auto-collapse and
                // shrinks the label to 0, so only the icon is dragged. Later steps skip this while
                // the animator runs or the width is 0.
                container.removeCallbacks(hideRunnable);
                widthAnimator.setIntValues(labelView.getWidth(), 0);
                widthAnimator.start();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A tap is a press shorter than 200 ms with no drag, and it is ignored while the
                // width animation runs. On an expanded button it starts openGroupPhotoActivity.
                // Otherwise it widens the label to shortcutWidth while positionAnimator moves the
                // container left, and it logs one of two icon status labels.
                boolean isLong = System.currentTimeMillis() - touchDownTime >= 200;
                if (!isLong && tapCandidate && !widthAnimator.isRunning()) {
                    int labelWidth = labelView.getWidth();
                    String iconStatus = null;
                    if (labelWidth == shortcutWidth) {
                        openGroupPhotoActivity();
                        iconStatus = "展开";
                    } else {
                        AnimatorSet animatorSet = new AnimatorSet();
                        widthAnimator.setIntValues(labelWidth, shortcutWidth);
                        positionAnimator.setFloatValues(0f, 1f);
                        animatorSet.playTogether(widthAnimator, positionAnimator);
                        animatorSet.setDuration(300);
                        animatorSet.start();
                        iconStatus = "非展开";
                    }
                    AnalyticsAgent2.logEventWithParam("group_photo_shortcut_clk", "icon状态", iconStatus);
                }
                // A drag that left the button collapsed snaps it to the nearer edge.
                if (!tapCandidate && labelView.getWidth() != shortcutWidth) {
                    snapToEdge();
                }
                tapCandidate = true;
                break;
            }
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attach(boolean needSetGroupPhotoX) {
        //吸附到底部
        container.setVisibility(View.VISIBLE);
        container.setOnTouchListener(this);


        // Measuring with an unspecified width yields the label's natural width, stored as
        // shortcutWidth before docking.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        labelView.measure(widthMeasureSpec, heightMeasureSpec);
        shortcutWidth = labelView.getMeasuredWidth();
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for a layout pass in which anchorView has a height, then removes itself so
                // docking runs once. needSetGroupPhotoX selects the expanded docking.
                if (anchorView.getHeight() > 0) {
                    anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    bottomBound = (int) anchorView.getY() - 2;
                    applyDockedLayout(needSetGroupPhotoX);
                }
            }
        });
    }

    public void openGroupPhotoActivity() {
        // Shows the add-to-desktop guide with interaction off until its dismiss listener runs. It
        // also asks ShortcutHelper to create a "GROUP_PHOTO" shortcut targeting TelriRen6Activity.
        viewModel.setInteractionEnabled(false);
        AddDesktopGuideDialog dialog = new AddDesktopGuideDialog();
        dialog.showOnTopActivity();
        dialog.setDismissListener((dialog2) -> {
            viewModel.setInteractionEnabled(true);
        });
        ShortcutHelper.createShortcut(context,
                "GROUP_PHOTO",
                context.getString(R.string.group_photo_title),
                R.mipmap.ic_shortcut_group_photo,
                TelriRen6Activity.class);
    }


    public void handleOutsideTouch(MotionEvent event) {
        // Acts only while the label is fully expanded and no drag is in progress.
        if (labelView.getWidth() != shortcutWidth || !tapCandidate) {
            return;
        }
        int[] outLocation = new int[2];
        container.getLocationInWindow(outLocation);
        float currentX = outLocation[0];
        int currentW = container.getWidth();
        float currentY = outLocation[1];
        int currentH = container.getHeight();
        // A touch inside the container's window bounds is ignored. Any other touch, while the
        // width animation is idle, replaces a pending auto-collapse with an immediately posted
        // one.
        if (event.getX() >= currentX && event.getX() <= (currentX) + currentW
                && event.getY() >= currentY && event.getY() <= (currentY) + currentH) {
            return;
        }
        if (widthAnimator.isRunning()) {
            return;
        }
        container.removeCallbacks(hideRunnable);
        container.post(hideRunnable);
    }
}
