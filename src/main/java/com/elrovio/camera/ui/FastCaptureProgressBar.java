/*
 * Draws a pie wedge that repeatedly fills a full circle and then empties it, driven by an
 * endlessly restarting 0-to-1 ValueAnimator. The view listens to its own animator: repeats advance
 * cycleCount, which picks the fill or empty phase, and each update turns the fraction into a sweep
 * angle and redraws. Cancelling resets the count, and start and stop also toggle visibility.
 * Colour, alpha, duration, interpolator and a clockwise flag come from XML attributes.
 */
package com.elrovio.camera.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class FastCaptureProgressBar extends View implements ValueAnimator.AnimatorUpdateListener, ValueAnimator.AnimatorListener {
    private static final int DEFAULT_CIRCLE_COLOR = Color.GRAY;

    /** Default {@link #circlePaint} alpha. */
    private static final float DEFAULT_CIRCLE_ALPHA = 0.5f;

    private static final int DEFAULT_DURATION = 1000;

    private static final boolean DEFAULT_CLOCKWISE = true;

    /**
     * -90 degrees is twelve o'clock, so every wedge starts from the top.
     */
    private static final int START_ANGLE = -90;

    private Paint circlePaint;

    private ValueAnimator animator;

    private RectF arcBounds;

    /**
     * cycleCount starts at 1 and counts completed repeats; an odd value selects the fill phase.
     */
    private int sweepAngle, cycleCount;

    /**
     * Only used in onSizeChanged to pick the radius; it does not change the sweep direction.
     */
    private boolean clockwise;

    public FastCaptureProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator = ValueAnimator.ofFloat(0, 1);
        arcBounds = new RectF();
        sweepAngle = 0;
        cycleCount = 1;
        clockwise = DEFAULT_CLOCKWISE;

        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(this);
        animator.addListener(this);

        // Attributes are read by position in the styleable array, so these indices must match the
        // declared attribute order.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FastCaptureProgressBar);
        // Colour is applied before alpha because Paint.setColor also sets alpha from the colour's
        // own alpha. Calling setCircleColor later replaces the alpha set here.
        setCircleColor(attributes.getColor(4, DEFAULT_CIRCLE_COLOR));
        setCircleAlpha(attributes.getFloat(2, DEFAULT_CIRCLE_ALPHA));
        setAnimationDuration(attributes.getInteger(0, DEFAULT_DURATION));
        final int interpolatorId = attributes.getResourceId(1,
                android.R.anim.linear_interpolator);
        // The fallback is the platform linear interpolator, so an interpolator is normally loaded.
        if (interpolatorId > 0) {
            setInterpolatorFromResource(context, interpolatorId);
        }
        clockwise = attributes.getBoolean(3, DEFAULT_CLOCKWISE);
        attributes.recycle();
    }

    /**
     * Start the animation.
     */
    public void start() {
        // Calling start while the animation is already running does nothing, so the current phase
        // is not restarted.
        if (!animator.isRunning()) {
            setVisibility(View.VISIBLE);
            animator.start();
        }
    }

    /**
     * Stop the animation.
     */
    public void stop() {
        if (animator.isRunning()) {
            // Cancelling triggers onAnimationCancel, which resets cycleCount so the next start
            // begins with a fill phase.
            animator.cancel();
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) { }

    @Override
    public void onAnimationEnd(Animator animator) { }

    @Override
    public void onAnimationCancel(Animator animator) {
        cycleCount = 1;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        cycleCount++;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        // Odd cycles grow the sweep from 0 to 360 degrees. Even cycles map the fraction to -360 to
        // 0, drawing the complement backwards, so the filled area shrinks. At a fraction of 0.25
        // that gives 90 degrees on an odd cycle and -270 on an even one.
        if (cycleCount % 2 == 1) {
            sweepAngle = (int) (value * 360);
        } else {
            sweepAngle = (int) (value * 360) - 360;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(arcBounds, START_ANGLE, sweepAngle, true, circlePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with a desired size of 0 returns 0 for wrap_content and for unspecified
        // specs, so the view needs an exact size or match_parent to be visible.
        final int measuredWidth = resolveSize(0, widthMeasureSpec);
        final int measuredHeight = resolveSize(0, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        final int circleCenterX = w / 2;
        final int circleCenterY = h / 2;

        final float radius;
        if (!clockwise) {
            // Half the diagonal plus 0.5 makes the circle reach the corners, so a full sweep
            // covers the whole rectangle. For 200 by 100 the radius is sqrt(100² + 50²) + 0.5,
            // about 112.3.
            radius = (float) (Math.sqrt(Math.pow(circleCenterX, 2) + Math.pow(circleCenterY, 2)) + 0.5f);
        } else {
            // Half the width, so with a taller view the circle is clipped to a disc that fits the
            // width.
            radius = circleCenterX;
        }
        arcBounds.set(circleCenterX - radius, circleCenterY - radius, circleCenterX + radius, circleCenterY + radius);
    }

    /**
     * Set animation duration.
     *
     * @param duration The length of the animation, in milliseconds.
     */
    public void setAnimationDuration(final int duration) {
        animator.setDuration(duration);
    }

    /**
     * Set animation interpolator.
     *
     * @param interpolator The interpolator to be used by animation.
     */
    public void setAnimationInterpolator(final Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /**
     * Set circle alpha.
     *
     * @param alpha 0.0f to 1.0f
     */
    public void setCircleAlpha(final float alpha) {
        // Scales the fraction to a 0 to 255 alpha and truncates it, so 0.5 gives 127.
        circlePaint.setAlpha((int) (255 * alpha));
    }

    /**
     * Set circle color.
     *
     * @param color ARGB value.
     */
    public void setCircleColor(final int color) {
        circlePaint.setColor(color);
    }

    /**
     * Set animation interpolator.
     *
     * @param context Context used to load the interpolator
     * @param resourceId The id of the animation to load.
     */
    public void setInterpolatorFromResource(final Context context, final int resourceId) {
        setAnimationInterpolator(AnimationUtils.loadInterpolator(context, resourceId));
    }
}
