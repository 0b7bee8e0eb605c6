/*
 * Shows a full-screen picture with one rectangle per detected face and reports which face the user
 * confirms. Callers supply the image URL and face data with setData and the source size with
 * setSize before show(). setupContent then builds a FaceTrackState from those values, gives the
 * face view rectangles laid out for the screen, and wires the close and confirm taps to the
 * listener. show() resets the selection to face 0 each time and rebuilds the content.
 */
package com.elrovio.camera.arpurchase;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.MontageMultipleFaceDialogBinding;
import com.elrovio.makeup.widget.MakeupMultipleFaceSelectView;
import com.elrovio.util.GlideProxy;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.device.DeviceUtils;
import com.telriren.filters.data.FaceTrackState;

import app.beauty.prefs.PictureQualityConfig;

public class FaceSelectDialog extends Dialog {

    private MontageMultipleFaceDialogBinding binding;

    private String imageUrl;
    private FaceData faceData;
    private int width;
    private int height;
    /**
     * Index of the last face tapped; it stays 0 if the user confirms without tapping, since show()
     * resets it.
     */
    private int selectedIndex;
    private FaceSelectListener listener;
    private FaceTrackState faceDataSource;

    private com.bumptech.glide.request.RequestOptions displayOptions =
            new com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.ic_showpic_loading)
                    .error(R.drawable.ic_showpic_loading)
                    .fallback(R.drawable.ic_showpic_loading)
                    .centerCrop()
                    .override(PictureQualityConfig.getMaxResolution());

    public FaceSelectDialog(Context context) {
        super(context, R.style.fullScreenDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_montage_multiple_face, null, false);
        setContentView(binding.getRoot());
        setupContent();
    }

    /**
     * On the first show, Dialog runs onCreate inside super.show(). The setupContent call here
     * therefore returns early without a binding, and onCreate's call does the work. On later
     * shows, this call rebuilds the content from the current data.
     */
    @Override
    public void show() {
        selectedIndex = 0;
        setupContent();
        super.show();
    }

    private void setupContent() {
        // Nothing is built until the view exists and an image URL is set; a null or empty URL
        // leaves the dialog without content or click handlers.
        if (binding == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        GlideProxy.with(getContext())
                .a(imageUrl)
                .d(R.drawable.ic_showpic_loading)
                .a((android.widget.ImageView) binding.iconView);

        // A new FaceTrackState is made on every call, so the rectangles follow the latest setData
        // and setSize values.
        faceDataSource = new FaceTrackState(faceData, width, height);
        binding.faceSelectView.setNeedShowBlingAnimation(true);
        binding.faceSelectView.setIsSelectSingleFace(true);
        binding.faceSelectView.setNormalRectColor(Color.WHITE);
        // The selected rectangle uses this opaque ARGB color, while the others stay white.
        binding.faceSelectView.setSelectedRectColor(0xFF0088E7);
        binding.faceSelectView.setShowOkOnlySelected(true);
        // Rectangles are laid out for an area as wide as the screen's short side and as tall as
        // the long side minus 167dp converted to pixels.
        binding.faceSelectView.setFaceDataSource(faceDataSource.buildMakeupFaces(DeviceUtils.getScreenMinSide(),
                DeviceUtils.getScreenMaxSide() - DeviceUtils.dipToPx(167f)));
        binding.faceSelectView.invalidate();
        // Only onFaceSelect is used; it records the index whatever the select flag says.
        binding.faceSelectView.setOnMultipleFaceSelectListener(new MakeupMultipleFaceSelectView.OnMultipleFaceSelectListener() {
            @Override
            public void onAllFaceRect(int[] allFaceRect) {
            }

            @Override
            public void onFaceSelect(int index, boolean select) {
                selectedIndex = index;
            }
        });

        // Both handlers dismiss first and then notify the listener, which may be null.
        binding.closeButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        // The title view acts as the confirm control and passes the current selectedIndex.
        binding.titleText.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(selectedIndex);
            }
        });
    }

    public void setData(String imageUrl, FaceData faceData) {
        this.imageUrl = imageUrl;
        this.faceData = faceData;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setListener(FaceSelectListener listener) {
        this.listener = listener;
    }

    public interface FaceSelectListener {
        void onCancel();

        void onConfirm(int index);
    }
}
