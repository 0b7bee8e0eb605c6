/*
 * Non-cancelable dialog fragment that loops two animations until its view is destroyed: an
 * animated WebP loading image and a before/after bling view. Once Glide delivers the WebP
 * drawable, startAnimation shows and runs it and schedules hideRunnable 5600 ms later.
 * hideRunnable stops and hides the WebP and starts the bling view, whose end callback calls
 * startAnimation again, so the two alternate. Button listeners may be set before or after the view
 * exists. onDestroyView ends the loop by clearing the bling callback, stopping the drawable and
 * dropping the handler.
 */
package com.elrovio.widget.dialog;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarerio.cameraselfie.telriren.sweetcamera.GlideUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.GaldaRixGuideDialogBinding;
import com.elrovio.widget.BeautyBlingView;

import com.renvozo.global.billing.util.AppContext;

public class GaldaRixLoadingDialog extends BaseDialogFragment {

    private GaldaRixGuideDialogBinding binding;
    /**
     * Set only when Glide delivers a WebpDrawable; while it is null, startAnimation and
     * stopAnimation return at once.
     */
    private WebpDrawable loadingDrawable = null;
    private boolean animating = false;
    /**
     * Bound to the looper of the thread that creates the fragment; set to null in onDestroyView so
     * a late startAnimation schedules nothing.
     */
    private Handler delayHandler = new Handler();
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            stopAnimation();
            binding.guideImage.setVisibility(View.INVISIBLE);
            binding.blingView.setOnAnimatorEndListener(animationEndListener);
            binding.blingView.start();
        }
    };

    private BeautyBlingView.AnimationEndListener animationEndListener = () -> startAnimation();

    /**
     * Stops a running drawable first, then shows the image and makes the drawable visible with
     * restart requested before starting it, so each cycle begins afresh.
     */
    private void startAnimation() {
        if (loadingDrawable == null) {
            return;
        }
        if (loadingDrawable.isRunning()) {
            loadingDrawable.stop();
        }
        binding.guideImage.setVisibility(View.VISIBLE);
        loadingDrawable.setVisible(true, true);
        loadingDrawable.start();
        // The handler is null after onDestroyView; then no hide is scheduled and the loop stops
        // here.
        if (delayHandler != null) {
            delayHandler.postDelayed(hideRunnable, 5600);
        }
    }

    private void stopAnimation() {
        if (loadingDrawable == null) {
            return;
        }
        loadingDrawable.stop();
        loadingDrawable.setVisible(false, false);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.baseDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.common_a_b_dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside taps do not close the dialog, so closing is left to what the
        // button listeners do.
        setCancelable(false);
        binding = DataBindingUtil.inflate(inflater, R.layout.ai_beauty_guide_dialog, null, false);
        // Applies listeners that were set before the view existed; setLeftClickListener and
        // setRightClickListener handle the case where the binding already exists.
        if (leftClickListener != null) {
            binding.confirmButton.setOnClickListener(leftClickListener);
        }
        if (rightClickListener != null) {
            binding.skipButton.setOnClickListener(rightClickListener);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the end callback keeps the bling view from restarting the WebP loop after
        // teardown.
        binding.blingView.setOnAnimatorEndListener(null);
        if (loadingDrawable != null) {
            loadingDrawable.stop();
            loadingDrawable = null;
        }
        if (delayHandler != null) {
            // Passing null removes every pending callback, including a scheduled hideRunnable.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.blingView.setVisibility(View.VISIBLE);

        // The two decoded resources are passed as the bling view's pair of bitmaps.
        binding.blingView.setBitmaps(
                BitmapFactory.decodeResource(AppContext.getAppContext().getResources(), R.drawable.ai_beauty_model_white_before),
                BitmapFactory.decodeResource(AppContext.getAppContext().getResources(), R.drawable.ai_beauty_model_white_after)
        );
        binding.guideImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        CenterCrop transformation = new CenterCrop();
        // CenterCrop applies to plain bitmaps and, through WebpDrawableTransformation, to each
        // WebP frame, so the animated image is cropped the same way.
        GlideUtils.getRetriever(view.getContext())
                .load(Integer.valueOf(R.drawable.ic_ai_beauty_loading))
                .transform(transformation)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation))
                .into(new ImageViewTarget<Drawable>(binding.guideImage) {
                    @Override
                    protected void setResource(@Nullable Drawable placeholder) {
                        binding.guideImage.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Results that are not WebP are ignored, so for them the loop never
                        // starts.
                        if (resource instanceof WebpDrawable) {
                            binding.guideImage.setImageDrawable(resource);
                            loadingDrawable = (WebpDrawable) resource;
                            startAnimation();
                        }
                    }
                });
    }

    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    /**
     * Stores the listener for onCreateView and, if the binding already exists, attaches it to the
     * confirm button at once.
     */
    public void setLeftClickListener(View.OnClickListener clickListener) {
        leftClickListener = clickListener;
        if (binding != null) {
            binding.confirmButton.setOnClickListener(clickListener);
        }
    }

    public void setRightClickListener(View.OnClickListener clickListener) {
        rightClickListener = clickListener;
        if (binding != null) {
            binding.skipButton.setOnClickListener(clickListener);
        }
    }

}
