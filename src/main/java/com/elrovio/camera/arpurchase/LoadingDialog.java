/*
 * Shows a full-screen loading overlay that cannot be cancelled by back press or outside touch,
 * with a looping Lottie animation over a preview image. setImage must be called before the view is
 * created, because onCreateView reads the URL and placeholder at that point. Tapping the message
 * text calls the cancel listener and dismisses the dialog.
 */
package com.elrovio.camera.arpurchase;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieCompositionFactory;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.MontageLoadingDialogBinding;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.dialog.BaseDialogFragment;
import com.renvozo.library.device.DeviceUtils;

public class LoadingDialog extends BaseDialogFragment {

    private MontageLoadingDialogBinding binding;
    private DialogInterface.OnCancelListener cancelListener;

    private String imageUrl;
    private Bitmap placeholder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.fullScreenDialogNoDim);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_montage_material_loading, null, false);
        // The composition loads asynchronously; its listener sets the composition on the view,
        // starts playback and makes it repeat indefinitely.
        LottieCompositionFactory.fromAsset(getContext().getApplicationContext(), "lottie/montage_loading.json")
                .addListener(composition -> {
                    binding.loadingAnimation.setComposition(composition);
                    binding.loadingAnimation.playAnimation();
                    binding.loadingAnimation.setRepeatCount(ObjectAnimator.INFINITE);
                });
        binding.messageText.setOnClickListener(v -> {
            if (cancelListener != null) {
                // The listener receives null as its DialogInterface, so it must not use that
                // argument.
                cancelListener.onCancel(null);
            }
            // dismissAllowingStateLoss lets the dismiss go through even after the host has saved
            // its state.
            dismissAllowingStateLoss();
        });

        int width = DeviceUtils.getScreenMinSide();
        // Integer division runs first: a 1080 px short side gives 360 * 4 = 1440, and 1081 also
        // gives 1440. The height is therefore a 3:4 box rounded down to a multiple of 4.
        int height = width / 3 * 4;
        ViewUtils.setHeight(binding.overlayLayout, height);

        // With no URL, the placeholder bitmap is shown, and it is null if setImage was never
        // called. With a URL, the icon is made visible and the image request goes through
        // GlideProxy.
        if (TextUtils.isEmpty(imageUrl)) {
            binding.iconView.setImageBitmap(placeholder);
        } else {
            binding.iconView.setVisibility(View.VISIBLE);
            GlideProxy.with(this)
                    .a(imageUrl)
                    .a(binding.iconView);
        }

        return binding.getRoot();
    }

    public void setImage(String imageUrl, Bitmap placeholder) {
        this.imageUrl = imageUrl;
        this.placeholder = placeholder;
    }

    /**
     * The stored listener is read only when the message text is tapped.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
