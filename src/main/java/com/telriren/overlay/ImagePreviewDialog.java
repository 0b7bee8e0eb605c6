/*
 * Full-screen dialog that previews one image and offers two actions. The caller sets the path and
 * a Callback2 before show. onCreate wires the clicks, and show loads the image through GlideProxy
 * once the binding exists. The primary action also clears the red-point flag in BeautyPrefs and
 * hides the divider that marks it.
 */
package com.telriren.overlay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogEditModeLayoutBinding;
import com.elrovio.util.GlideProxy;
import com.elrovio.widget.dialog.ListenerDialog;

import app.beauty.prefs.BeautyPrefs;

public class ImagePreviewDialog extends ListenerDialog {

    private DialogEditModeLayoutBinding binding;
    private Callback2 callback;
    private String imagePath;

    /**
     * Both methods receive the path from setImagePath, which is null if it was never set.
     */
    interface Callback2 {
        void onPrimaryAction(String imagePath);

        void onSecondaryAction(String imagePath);
    }


    public ImagePreviewDialog(@NonNull Context context) {
        this(context, R.style.fullScreenDialog);
    }

    public ImagePreviewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Set this before show, because show reads imagePath to load the preview; changing it later
     * does not reload the image.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_mode_layout);
        // The binding is attached to the already inflated rl_root view rather than inflating the
        // layout a second time.
        binding = DataBindingUtil.bind(findViewById(R.id.rl_root));

        binding.firstText.setOnClickListener(v -> {
            if (callback != null) {
                callback.onPrimaryAction(imagePath);
            }
            binding.divider.setVisibility(View.GONE);
            // Clearing the flag means later dialogs skip the block below and leave the divider at
            // its layout default.
            BeautyPrefs.setEasyEditRedPointShown(false);

            this.dismiss();
        });
        // The divider is made visible only while the flag is set; otherwise it keeps whatever
        // visibility the layout gives it.
        if (BeautyPrefs.isEasyEditRedPointShown()) {
            binding.divider.setVisibility(View.VISIBLE);
        }
        binding.secondText.setOnClickListener(v -> {
            if (callback != null) {
                callback.onSecondaryAction(imagePath);
            }
            this.dismiss();
        });

        // Tapping the surrounding container dismisses the dialog without calling either callback.
        binding.container.setOnClickListener(v -> this.dismiss());
    }


    /**
     * 显示时加载图片
     */
    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on the first show, so the binding is normally set by this
        // point; the check skips loading if it is not.
        if (this.binding!=null){
            GlideProxy.with(getContext()).load(imagePath).into(this.binding.avatar);
        }

    }
}
