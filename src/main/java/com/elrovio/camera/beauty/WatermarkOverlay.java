/*
 * Shows a bouncing hint view next to the photo's watermark on a preview image and opens the
 * watermark dialog when the user taps the watermark. positionWatermark, which acts only once, maps
 * the watermark's fractional rectangle from WatermarkUtils into view pixels with a fit-center
 * transform. It then registers this object for taps and rotations and inflates the hint from the
 * ViewStub. On rotation, layoutWatermark re-places the hint and recomputes the tap rectangle for
 * the new angle. The dialog, and with it all tap handling, exists only when the watermark setting
 * was on at construction.
 */
package com.elrovio.camera.beauty;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.common.ColorUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.filters.widget.gesturewidget.GestureImageView;
import com.telriren.filters.widget.gesturewidget.RealtimeFilterImageView;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.CameraConfig2;

/**
 * 水印覆盖层，负责在截屏界面显示水印、处理点击事件和动画效果
 */
public class WatermarkOverlay implements GestureImageView.OnRotationListener, GestureImageView.OnSingleClickListener {

    /**
     * Callbacks for the host: visibility changes come from the dialog's show and dismiss
     * listeners, and a true shouldInterceptClick makes taps ignored.
     */
    public interface OverlayListener {
        void onDialogVisibilityChanged(boolean visible);
        boolean shouldInterceptClick();
    }

    // 引用
    private final Activity activity;
    /**
     * Only selects the analytics value, style or shoot, that is logged when the dialog opens.
     */
    private final boolean styleMode;
    private final RealtimeFilterImageView imageView;
    private final ViewStub viewStub;

    // 状态
    private final boolean enabled;
    /**
     * Null until showOverlay first inflates the stub; nothing here clears it afterwards, so
     * isOverlayShown stays true from then on.
     */
    private View overlayView;

    private WaterMarkDialog dialog;
    private OverlayListener listener;

    // 缓存尺寸
    private int viewWidth;
    private int viewHeight;
    /**
     * Watermark bounds in view pixels, set by positionWatermark and reused for margins and for the
     * watermark's size during rotation.
     */
    private RectF imageRect = new RectF();
    /**
     * Tap target checked by onSingleClick, kept in the image view's coordinate space and updated
     * in place by setWatermarkRect.
     */
    private RectF watermarkRect = new RectF();
    private ObjectAnimator animator;
    /**
     * Set on the first positionWatermark call and never cleared here, so later calls on this
     * instance do nothing.
     */
    private boolean positioning = false;


    /**
     * The watermark setting is read only once here. The dialog's listeners look up listener when
     * they fire, so setDialogListener may be called after construction.
     */
    public WatermarkOverlay(Activity activity, RealtimeFilterImageView imageView, ViewStub viewStub, boolean styleMode) {
        this.imageView = imageView;
        this.activity = activity;
        this.viewStub = viewStub;
        this.styleMode = styleMode;
        this.enabled = CameraConfig2.isWaterMarkOn(activity);

        if (enabled) {
            dialog = new WaterMarkDialog(this.activity);
            dialog.setOnShowListener(dialogInterface -> {
                if (listener != null) {
                    listener.onDialogVisibilityChanged(true);
                }
            });
            dialog.setOnDismissListener(dialogInterface -> {
                if (listener != null) {
                    listener.onDialogVisibilityChanged(false);
                }
            });
        }
    }

    public boolean isOverlayShown() {
        return overlayView != null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDialogVisible(boolean visible) {
        if (dialog != null) {
            dialog.setHighlighted(visible);
        }
    }

    public void setWaterClickListener(WaterRecyclerView.OnWaterClickListener listener) {
        if (dialog != null) {
            dialog.setListener(listener);
        }
    }

    public void setDialogListener(OverlayListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化水印覆盖层
     */
    public void positionForSize(int imageWidth, int imageHeight) {
        // Passes true so the hint is anchored, animated and made visible as soon as it is shown.
        positionWatermark(imageWidth, imageHeight, true);
    }

    public void positionWatermark(int imageWidth, int imageHeight, boolean needCheckAr) {
        if (!enabled || positioning) return;
        positioning = true;
        // Posted so the image view's width and height are read after layout rather than before it.
        imageView.post(() -> {
            viewWidth = imageView.getWidth();
            viewHeight = imageView.getHeight();

            imageRect = WatermarkUtils.getWatermarkRect(imageWidth, imageHeight);
            ColorUtils.scaleRect(imageRect, (float) imageWidth, (float) imageHeight);

            Matrix matrix = new Matrix();
            // Cross-multiplied aspect test: a relatively taller image is scaled to the view height
            // and centered horizontally, otherwise to the width and centered vertically. For a
            // 1080x1920 image in a 1080x1600 view, 1920*1080 > 1080*1600, so ratio = 1600/1920 ≈
            // 0.833, the scaled width is 900 and the x shift is (1080 - 900) / 2 = 90.
            if (imageHeight * viewWidth > imageWidth * viewHeight) {
                float ratio = viewHeight / (float) imageHeight;
                matrix.postScale(ratio, ratio);
                matrix.postTranslate((viewWidth - imageWidth * ratio) / 2, 0);
            } else {
                float ratio = viewWidth / (float) imageWidth;
                matrix.postScale(ratio, ratio);
                matrix.postTranslate(0, (viewHeight - imageHeight * ratio) / 2);
            }
            matrix.mapRect(imageRect);
            setWatermarkRect(imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);

            imageView.setOnSingleClickListener(this);
            imageView.setGestImageViewRotationListener(this);
            // Tap and rotation listeners are already registered at this point; an exception while
            // showing the hint is only printed.
            try {
                showOverlay(needCheckAr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Ignored until the hint is inflated with RelativeLayout params, the type layoutWatermark
     * casts to. The layout is posted to the hint view so its current width and height are used.
     */
    @Override
    public void onRotate(float scaleX, float angle, final float rightInset, final float topInset, final float bottomInset, final float leftInset) {
        if (overlayView == null) return;
        if (!(overlayView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            Debug.debug("zpb", "d2");
            return;
        }
        Debug.debug("zpb", "post");
        overlayView.post(() -> layoutWatermark(scaleX, angle, rightInset, topInset, bottomInset, leftInset));
    }

    /**
     * With ari false the hint is inflated but left invisible, and the image view switches to its
     * original bitmap unless it already shows it. In both cases the show-original listener is
     * replaced: it hides the hint when ari is true and refreshes the original bitmap when it is
     * false.
     */
    private void showOverlay(boolean ari) {
        if (viewStub == null) {
            Debug.debug("zpb", "return 1");
            return;
        }

        if (overlayView == null) {
            overlayView = viewStub.inflate();
        }

        if (!(overlayView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) return;

        if (ari) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) overlayView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
            // The right margin lines up the overlay's right edge with the watermark's right edge.
            // The bottom margin lifts the overlay's bottom edge above the watermark's top by the
            // extra DeviceUtils.dipToPxFloat(5f).
            layoutParams.setMargins(0, 0, Math.round(viewWidth - imageRect.right), Math.round(viewHeight - imageRect.top + DeviceUtils.dipToPxFloat(5f)));
            overlayView.setLayoutParams(layoutParams);

            animator = ObjectAnimator.ofFloat(overlayView, "translationY", 0, DeviceUtils.dipToPxFloat(5f), 0);
            // A repeat count of -1 is ValueAnimator.INFINITE, so the 1-second bounce runs until
            // cancelled.
            animator.setDuration(1000).setRepeatCount(-1);
            animator.start();
            overlayView.setVisibility(View.VISIBLE);
        }

        imageView.setOnShowOriBitmapListener(keyDown -> {
            if (overlayView != null) {
                if (ari) {
                    overlayView.setVisibility(View.INVISIBLE);
                } else {
                    imageView.refreshOriginalBitmap();
                }
            }
        });

        if (!ari) {
            overlayView.setVisibility(View.INVISIBLE);
            if (!imageView.getShowOriginalBitmap()) {
                imageView.refreshOriginalBitmap();
            }
        }
    }


    /**
     * Hides the hint while a rotation gesture runs; layoutWatermark also leaves it invisible
     * afterwards.
     */
    @Override
    public void onRotateStart() {
        if (overlayView != null) {
            overlayView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fast repeated taps, a missing dialog or an intercepting listener end handling early. Opening
     * the dialog logs the event, turns off the guide-tip preference and hides the hint.
     */
    @Override
    public void onSingleClick(GestureImageView gestureImageView, MotionEvent event) {
        if (ClickUtils.isFastClick() || dialog == null) return;
        if (listener != null && listener.shouldInterceptClick()) return;
        Debug.debug("zpb", "currentRectf=" + watermarkRect.left + "==" + watermarkRect.right + "==" + watermarkRect.top + "===" + watermarkRect.bottom);
        Debug.debug("zpb", "currnt x y =" + event.getX() + "==" + event.getY());
        // The dialog opens only while the image is at its unzoomed vertical scale, because
        // watermarkRect was computed for that state.
        if (ColorUtils.floatEquals(imageView.getCurrentScaleY(), 1.0f) && watermarkRect.contains(event.getX(), event.getY())) {
            if (!dialog.isShowing() && activity != null && !activity.isFinishing()) {
                dialog.show();
                AnalyticsAgent2.logEventWithParam("selfieconfirm_watermark", "mode_a", styleMode ? "style" : "shoot");
                if (overlayView != null) {
                    AppSettings.setWaterMarkGuideClickTips(activity, false);
                    overlayView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Updates the existing rectangle in place; the allocation branch runs only if the field is
     * null.
     */
    private void setWatermarkRect(float left, float top, float right, float bottom) {
        if (watermarkRect == null) {
            watermarkRect = new RectF(left, top, right, bottom);
        } else {
            watermarkRect.left = left;
            watermarkRect.top = top;
            watermarkRect.right = right;
            watermarkRect.bottom = bottom;
        }
    }

    /**
     * Callers must have an inflated hint with RelativeLayout params, as onRotate checks. Angles
     * are compared exactly, so only 90, -90 and 180 get their own cases, and every other angle, 0
     * included, uses the last branch. scaleX scales both watermark sides, while the hint itself
     * rotates about its center and keeps unit horizontal scale.
     */
    public void layoutWatermark(float scaleX, float angle, float rightInset, float topInset, float bottomInset, float leftInset) {
        overlayView.setVisibility(View.INVISIBLE);
        overlayView.setPivotX(overlayView.getWidth() / 2);
        overlayView.setPivotY(overlayView.getHeight() / 2);
        overlayView.setRotation(angle);
        overlayView.setScaleX(1.0f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) overlayView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
        float height = imageRect.bottom - imageRect.top;
        float width = imageRect.right - imageRect.left;
        // The running bounce is dropped before a new one starts, because its axis differs between
        // the sideways and upright cases.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float watermarkHeight = height * scaleX;
        float watermarkWidth = width * scaleX;
        // Sideways, the watermark's on-screen sides swap, so the tap rectangle is watermarkHeight
        // wide and watermarkWidth tall, and the bounce moves along x.
        if (angle == 90f || angle == -90f) {
            float bottom, right;
            if (angle == 90) {
                bottom = topInset + (overlayView.getWidth() * 0.5f - overlayView.getHeight() * 0.5f + DeviceUtils.dipToPxFloat(5f));
                layoutParams.bottomMargin = (int) bottom;
                right = DeviceUtils.getScreenMinSide() - (overlayView.getWidth() * 0.5f + watermarkHeight + overlayView.getHeight() * 0.5f + DeviceUtils.dipToPxFloat(10f))
                        - rightInset;
                layoutParams.rightMargin = (int) right;
                overlayView.setLayoutParams(layoutParams);
                float top = imageView.getHeight() - DeviceUtils.dipToPx(10f) - topInset;
                float left = DeviceUtils.dipToPxFloat(10f);
                setWatermarkRect(left, top - watermarkWidth, left + watermarkHeight, top);
            } else {
                right = watermarkHeight - (overlayView.getWidth() * 0.5f - overlayView.getHeight() * 0.5f) + DeviceUtils.dipToPxFloat(10f) + rightInset;
                layoutParams.rightMargin = (int) right;
                bottom = bottomInset - (overlayView.getWidth() * 0.5f + overlayView.getHeight() * 0.5f) + topInset - DeviceUtils.dipToPxFloat(5f);
                layoutParams.bottomMargin = (int) bottom;
                overlayView.setLayoutParams(layoutParams);
                float top = topInset + DeviceUtils.dipToPxFloat(10f);
                float right2 = viewWidth - DeviceUtils.dipToPx(10f);
                setWatermarkRect(right2 - watermarkHeight, top, right2, top + watermarkWidth);
            }
            animator = ObjectAnimator.ofFloat(overlayView, "translationX", 0, DeviceUtils.dipToPxFloat(5f), 0);
            animator.setDuration(1000).setRepeatCount(-1);
            animator.start();
        } else if (angle == 180.0f) {
            float right = imageView.getWidth() - overlayView.getWidth() - DeviceUtils.dipToPx(5f);
            float bottom = imageView.getHeight() - topInset - DeviceUtils.dipToPx(10f) - overlayView.getHeight() - watermarkHeight;
            layoutParams.rightMargin = (int) right;
            layoutParams.bottomMargin = (int) bottom;
            overlayView.setLayoutParams(layoutParams);
            float top = topInset + DeviceUtils.dipToPx(10f);
            float left = DeviceUtils.dipToPxFloat(10f);
            setWatermarkRect(left, top, left + watermarkWidth, top + watermarkHeight);
            animator = ObjectAnimator.ofFloat(overlayView, "translationY", 0, DeviceUtils.dipToPxFloat(5f), 0);
            animator.setDuration(1000).setRepeatCount(-1);
            animator.start();
        } else {
            // Example with 10dp = 30 px: view height 1600, topInset 0 and watermarkHeight 200 give
            // a bottom margin of 230. The tap rectangle then spans y 1370 to 1570 and ends 30 px
            // from the view's right edge.
            float bottom = topInset + watermarkHeight + DeviceUtils.dipToPxFloat(10f);
            layoutParams.setMargins(0, 0, Math.round(viewWidth - imageRect.right), (int) bottom);
            overlayView.setLayoutParams(layoutParams);
            float right = imageView.getWidth() - DeviceUtils.dipToPx(10f);
            float top = imageView.getHeight() - bottom;
            setWatermarkRect(right - watermarkWidth, top, right, top + watermarkHeight);
            animator = ObjectAnimator.ofFloat(overlayView, "translationY", 0, DeviceUtils.dipToPxFloat(5f), 0);
            animator.setDuration(1000).setRepeatCount(-1);
            animator.start();
        }
    }

    /**
     * Stops the bounce but keeps the animator; layoutWatermark cancels it again before replacing
     * it.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }


}
