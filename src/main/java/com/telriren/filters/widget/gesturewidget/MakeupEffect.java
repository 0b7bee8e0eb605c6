/*
 * Plays a left-to-right reveal over the image view. A ValueAnimator drives updateProgress, which
 * moves a bar edge across the blurred, darkened bitmap and positions an animated WebP;
 * drawBlurOverlay then paints the filtered image inside the bar, a fading gradient at its edge and
 * the WebP. playEntranceAnimation sets up the rectangles, loads the WebP through Glide and starts
 * the animator after a 500 ms delay. BlingAnimatorListener clears the shared running flag when the
 * animator ends, and that flag gates drawing of the WebP.
 */
package com.telriren.filters.widget.gesturewidget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarerio.cameraselfie.telriren.sweetcamera.GlideUtils;
import com.elrovio.util.AppTools;
import com.renvozo.library.util.Debug.Debug;

public class MakeupEffect {
    /**
     * Duration in milliseconds of the 0-to-1 reveal.
     */
    private static final int ANIMATION_DURATION = 1333;
    private Paint gradientPaint;
    /**
     * Starts at 100 and is capped by updateProgress to progressX; the shader below keeps its
     * 100-pixel span.
     */
    private int gradientWidth;
    private int progressX = 0;
    private Rect fullRect = new Rect();
    private Rect barRect = new Rect();
    private Rect gradientSrcRect = new Rect();
    private Rect gradientDestRect = new Rect();
    /**
     * Package-private so BlingAnimatorListener can clear it when the animator ends.
     */
    boolean running;

    private RealtimeFilterImageView imageView;
    private WebpDrawable webpDrawable;
    private int drawableWidth;
    private int drawableHeight;

    public MakeupEffect(RealtimeFilterImageView imageView) {
        this.imageView = imageView;

        // Gradient
        gradientPaint = new Paint();
        gradientWidth = 100;
        // The ramp goes from transparent white to opaque white, and CLAMP keeps it opaque past the
        // span. Under MULTIPLY, opaque white leaves the layer unchanged while transparent erases
        // it, so the blurred slice fades out toward the left.
        LinearGradient shader = new LinearGradient(0, 0, gradientWidth, 0, 0x00FFFFFF,
                0xFFFFFFFF, Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }

    public void playEntranceAnimation(final Runnable onEnd) {
        // This returns without setting running or ever calling onEnd.
        if (imageView.getBlurDarkBitmap() == null || AppTools.isPackageBlocked(imageView.getContext(), android.os.Build.MODEL)) {
            return;
        }
        running = true;
        final int width = imageView.getBlurDarkBitmap().getWidth();
        final int height = imageView.getBlurDarkBitmap().getHeight();
        fullRect.set(0, 0, width, height);
        // The bar starts empty at full height, and updateProgress widens it.
        barRect.set(0, 0, 0, height);
        GlideUtils.getRetriever(imageView.getContext())
                .load(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.bling_transition)
                .into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                webpDrawable = (WebpDrawable) resource;
                if (webpDrawable.isRunning()) {
                    webpDrawable.stop();
                }
                // The WebP plays once, matching the animator's single run.
                webpDrawable.setLoopCount(1);
                drawableHeight = webpDrawable.getIntrinsicHeight();
                drawableWidth = webpDrawable.getIntrinsicWidth();
                // The empty callback means frame changes trigger no repaint here; the current
                // frame is drawn when updateProgress invalidates the view.
                webpDrawable.setCallback(new Drawable.Callback() {
                    @Override
                    public void invalidateDrawable(@NonNull Drawable who) {

                    }

                    @Override
                    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

                    }

                    @Override
                    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

                    }
                });

                // running is false here only if loading finished after the animator ended, so the
                // drawable is hidden instead of started.
                if (running) {
                    webpDrawable.start();
                } else {
                    webpDrawable.setVisible(false, true);

                }
            }

        });

        // If Glide has delivered the WebP by the time this runs, it is restarted together with the
        // reveal; otherwise onResourceReady starts it on arrival.
        imageView.postDelayed(() -> {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(animation -> updateProgress((float) animation.getAnimatedValue()));
            animator.addListener(new BlingAnimatorListener(this, onEnd));

            if (webpDrawable != null) {
                webpDrawable.setVisible(true, true);
                webpDrawable.start();
            }

            animator.setDuration(ANIMATION_DURATION);
            animator.start();
            running = true;
        }, 500);
    }

    public boolean isAnimating() {
        return running;
    }

    public void drawBlurOverlay(Canvas canvas) {
        if (imageView.getBlurDarkBitmap() == null || imageView.getFilterBitmap() == null) {
            return;
        }

        // 1. Draw blur and drak background.
        canvas.drawBitmap(imageView.getBlurDarkBitmap(), fullRect, fullRect, null);

        // 2. Draw processed image progressively(x from 0 to width).
        canvas.drawBitmap(imageView.getBlurDarkBitmap(), barRect, barRect, imageView.getBlurDarkPaint());
        // Inside the bar, the filtered bitmap is drawn over the blurred one, both using the same
        // source and destination coordinates.
        canvas.drawBitmap(imageView.getFilterBitmap(), barRect, barRect, imageView.getFilterPaint());

        // 3. Draw fading gradient at progressing position to make it looks more smooth.
        // set layer to compatible with PorterDuff.Mode.MULTIPLY.
        int layerId = canvas.saveLayer(progressX - gradientWidth, 0, progressX,
                imageView.getFilterBitmap().getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Translation moves the strip left of progressX to x=0, matching gradientDestRect and the
        // shader span. For example, progressX=300 gives a layer from 200 to 300 holding blurred
        // pixels 200..300.
        canvas.translate(progressX - gradientWidth, 0);
        canvas.drawBitmap(imageView.getBlurDarkBitmap(), gradientSrcRect, gradientDestRect, null);
        canvas.drawRect(0, 0, progressX, imageView.getBlurDarkBitmap().getHeight(),
                gradientPaint);
        // Resume layer.
        canvas.restoreToCount(layerId);

        // 4. Draw webp
        if (webpDrawable != null && running) {
            // Drawn only while running, so the WebP disappears once the animator ends.
            webpDrawable.draw(canvas);
            Debug.verbose("jdoe","webP:"+webpDrawable.getFrameIndex()+","+webpDrawable.getFrameCount());
        }
    }

    private void updateProgress(float p) {
        if (imageView.getBlurDarkBitmap() == null) {
            return;
        }
        int width = imageView.getBlurDarkBitmap().getWidth();
        int height = imageView.getBlurDarkBitmap().getHeight();
        // For example, width 1080 and p 0.5 give progressX 540, and fullRect then covers only the
        // unrevealed part from 540 onward.
        progressX = (int) (width * p);
        // The cap keeps the strip from starting left of 0 while progressX is below 100.
        gradientWidth = Math.min(progressX, 100);
        fullRect.left = progressX;
        barRect.right = progressX;
        gradientSrcRect.set(barRect);
        // The source is the last gradientWidth pixels inside the bar.
        gradientSrcRect.left = gradientSrcRect.right - gradientWidth;
        gradientDestRect.set(0, 0, gradientWidth, height);
        if (webpDrawable != null) {
            // 需要根据先根据高度比计算宽度
            webpDrawable.setBounds(progressX - height * drawableWidth / drawableHeight / 2, 0,
                    progressX + drawableWidth * height / drawableHeight / 2,
                    height);
        }
        // Requests a redraw so the updated rectangles and bounds are painted.
        imageView.invalidate();
    }
}
