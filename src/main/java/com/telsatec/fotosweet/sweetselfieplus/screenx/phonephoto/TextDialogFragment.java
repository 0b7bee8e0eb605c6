/*
 * Dialog that binds the "data" string argument into its layout's text and closes when that text is
 * tapped.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.AbtestRemoteDialogBinding;

import dialog.BaseBindingDialog;

public class TextDialogFragment extends BaseBindingDialog {
    @Override
    protected void initViews() {
        String content = getArguments().getString("data");
        AbtestRemoteDialogBinding binding = (AbtestRemoteDialogBinding) this.binding;
        // A missing "data" argument binds null as the text.
        binding.setText(content);
        binding.contentText.setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_abtest_remote;
    }
}
