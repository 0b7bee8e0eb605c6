/*
 * Shows a preview dialog with the image named by the "imgUrl" argument and reports, when it
 * closes, whether closeButton was pressed. closeButton marks the dialog confirmed and forwards the
 * click, while iconFirst and headerLayout only dismiss. onDismiss then passes !confirmed to the
 * result callback, so true means the dialog closed without closeButton.
 */
package com.telriren.cropper;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogShortcutBinding;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.common.ValueCallback2;

import dialog.BaseBindingDialog;

public class ImagePreviewDialog extends BaseBindingDialog<DialogShortcutBinding> {

    private View.OnClickListener clickListener;
    private boolean confirmed;
    private ValueCallback2<Boolean> resultCallback;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_shortcut;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void initViews() {
        binding.closeButton.setOnClickListener(v -> {
            // Set before the click listener runs, so if that listener dismisses the dialog the
            // result callback already receives false.
            confirmed = true;
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });

        // The URL goes to GlideProxy with iconSecond as the target. Without arguments, no image is
        // requested.
        Bundle bundle = getArguments();
        if (bundle != null) {
            GlideProxy.with(getContext())
                    .preload(bundle.getString("imgUrl"))
                    .into(binding.iconSecond);
        }

        binding.iconFirst.setOnClickListener(v -> {
            dismiss();
        });

        binding.headerLayout.setOnClickListener(v -> {
            dismiss();
        });

        binding.rootLayout.setOnClickListener(v -> {
            //避免点击背景时关闭
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (resultCallback != null) {
            // Runs after the base class's onDismiss. confirmed is not cleared, so the value
            // reflects any earlier closeButton press on this instance.
            resultCallback.onResult(!confirmed);
        }
    }

    public void setResultCallback(ValueCallback2<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }
}
