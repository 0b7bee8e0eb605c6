/*
 * Shows a guide dialog in which cancelText opens OneSweet4Activity on a guide page and titleText
 * or contentLayout only close it. Closes made through this class's dismiss() are also reported to
 * an optional listener.
 */
package com.telriren.cropper;

import android.content.DialogInterface;
import android.content.Intent;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.fragment.app.FragmentActivity;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogShortcutErrorBinding;
import com.elrovio.util.AppTools;
import com.elrovio.util.LanguageUtils;

import dialog.BaseBindingDialog;

/**
 * 添加到桌面引导弹窗
 */
public class AddDesktopGuideDialog extends BaseBindingDialog<DialogShortcutErrorBinding> {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_shortcut_error;
    }

    @Override
    protected void initViews() {
        // The tap needs an attached activity. When getActivity() is null it does nothing and the
        // dialog stays open. The "url" extra is one of two page addresses, chosen by
        // AppTools.isLegacyMode(), with the LanguageUtils language code appended. The dialog
        // closes only after the activity has been started.
        binding.cancelText.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent();
                intent.setClass(activity, OneSweet4Activity.class);
                intent.putExtra("url", AppTools.isLegacyMode() ?
                        "https://h5-beta.camera.example/2020/add-desktop-guide/?lang=" + LanguageUtils.getLanguageCode(getContext(), true) :
                        "https://h5.camera.example/2020/add-desktop-guide/?lang=" + LanguageUtils.getLanguageCode(getContext(), true));
                startActivity(intent);
                dismiss();
            }
        });

        binding.titleText.setOnClickListener((view) -> {
            dismiss();
        });

        binding.contentLayout.setOnClickListener((view) -> {
            dismiss();
        });

        binding.rootLayout.setOnClickListener((view) -> {
            //避免点击背景时关闭
        });
    }

    /**
     * Set by callers such as openGroupPhotoActivity in ShortcutEntryController and read only in
     * dismiss() below.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // The listener is private and fired only here, so it runs only for closes that go through
        // this method. It runs after super.dismiss() and receives whatever getDialog() returns at
        // that point.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(getDialog());
        }
    }

}
