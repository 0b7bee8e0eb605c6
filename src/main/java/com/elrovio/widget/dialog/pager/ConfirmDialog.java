/*
 * Shows a general confirm/cancel dialog that is driven by a Builder and offers static helpers to
 * build and show common prompts. The numbered show overloads all funnel into show11. show11 fills
 * a Builder, using null for the texts and listeners a caller leaves out and a fixed cancelable
 * value for each overload, and shows the result. The permission, settings, album, upgrade and
 * network-error helpers sit on top of those overloads. initViews wires the back key, both buttons,
 * the button area and the close icon to the Builder, and onDismiss forwards the close to its
 * dismiss listener. A static errorShowing flag, shared by every instance, limits network-error
 * prompts to one at a time.
 */
package com.elrovio.widget.dialog.pager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;

import app.toast.ToastUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogCommonBinding;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.rolling.TelriRen11Activity;

import dialog.BaseBindingDialog;

public class ConfirmDialog extends BaseBindingDialog<DialogCommonBinding> {

    private Builder builder;

    /**
     * Process-wide flag for the network-error prompt: showNetworkError sets it after showing, and
     * the prompt's dismiss listener clears it. onDismiss also clears it when a dialog without a
     * builder closes.
     */
    private static boolean errorShowing = false;

    @Override
    protected int getLayoutRes() {
        return com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.dialog_common_a;
    }

    @Override
    protected void initViews() {
        // Closing early keeps the listeners below from dereferencing a null builder; onDismiss
        // then handles the null case.
        if (builder == null) {
            dismiss();
            return;
        }

        // 设置Model
        binding.setData(builder);

        // 设置是否允许点击外部取消
        setCancelable(builder.isCancelable());

        // 是否允许拦截返回键
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // When the dialog is not cancelable, the back key is consumed (true), so the dialog
            // stays open and the key listener is skipped. Any other key, or back on a cancelable
            // dialog, reaches the key listener, and this happens for each event, so one press
            // notifies it on both down and up. Returning false lets the default handling continue,
            // which cancels a cancelable dialog on back.
            if (keyCode == KeyEvent.KEYCODE_BACK && !builder.isCancelable()) {
                return true;
            }
            if (builder.getKeyListener() != null) {
                builder.getKeyListener().onKey(ConfirmDialog.this);
            }
            return false;
        });

        // 确认按钮
        binding.confirmButton.setOnClickListener(v -> {
            // With no confirm listener the button simply closes the dialog; a listener takes over
            // completely and must dismiss the dialog itself if it should close.
            if (builder.getConfirmListener() == null) {
                dismiss();
            } else {
                builder.getConfirmListener().onClick(ConfirmDialog.this);
            }
        });

        // 第二按钮
        binding.cancelButton.setOnClickListener(v -> {
            // Same rule for the second button: without a listener it closes the dialog, otherwise
            // the listener decides.
            if (builder.getCancelListener() == null) {
                dismiss();
            } else {
                builder.getCancelListener().onClick(ConfirmDialog.this);
            }
        });

        // 点击外部
        binding.buttonLayout.setOnClickListener(v -> {
            // Taps on the button area close the dialog only when it is cancelable. The key
            // listener, read here directly from the field, is called after dismiss() has been
            // requested.
            if (builder.isCancelable()) {
                dismiss();
                if (builder.keyListener != null) {
                    builder.keyListener.onKey(ConfirmDialog.this);
                }
            }
        });

        // 点击Content
        binding.contentLayout.setOnClickListener(v -> {

        });

        //  点击关闭图标
        binding.icon.setOnClickListener(v -> dismiss());
    }

    @Override
    protected Integer getWindowAnimations() {
        return R.style.common_a_b_dialog;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The builder can be null when initViews dismissed a dialog that had none, as after
        // recreation; the network-error flag is released then, since its listener is gone.
        if (builder == null) {
            errorShowing = false;
        }
        // Runs after super.onDismiss, so the listener sees a dialog that is already closing.
        if (builder != null && builder.getDismissListener() != null) {
            builder.getDismissListener().onDismiss(ConfirmDialog.this);
        }
    }

    /**
     * Same prompt without a callback to run when it hides.
     */
    public static void showNetworkErrorDialog(Context context) {
        showNetworkError(context, null);
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }


    /**
     * The overloads differ only in which arguments they pass to show11: texts and listeners they
     * omit become null, and cancelable is fixed per overload, false here with a dismiss listener.
     */
    public static void show2(String content, String confirmText, SecondaryClickListener cancelListener, DismissListener dismissListener) {
        show11(null, content, confirmText, cancelListener, null, null, false, dismissListener);
    }

    /**
     * Only the caller's cancelable value is passed; there is no confirm listener, so the confirm
     * button falls back to dismiss.
     */
    public static void show3(String content, String confirmText, SecondaryClickListener cancelListener, boolean cancelable) {
        show11(null, content, confirmText, cancelListener, null, null, cancelable, null);
    }

    public static void show4(String content, String confirmText, SecondaryClickListener cancelListener, String cancelText, PrimaryClickListener confirmListener, DismissListener dismissListener) {
        show11(null, content, confirmText, cancelListener, cancelText, confirmListener, false, dismissListener);
    }

    public static void show5(String content, String confirmText, SecondaryClickListener cancelListener, String cancelText, PrimaryClickListener confirmListener, boolean cancelable) {
        show11(null, content, confirmText, cancelListener, cancelText, confirmListener, cancelable, null);
    }

    /**
     * Passes both listeners and a fixed cancelable of true, so the button area and the back key
     * can close this dialog.
     */
    public static void show6(String content, String confirmText, SecondaryClickListener cancelListener, String cancelText, PrimaryClickListener confirmListener) {
        show11(null, content, confirmText, cancelListener, cancelText, confirmListener, true, null);
    }

    public static void show7(String content, String confirmText, SecondaryClickListener cancelListener, String cancelText, boolean cancelable) {
        show11(null, content, confirmText, cancelListener, cancelText, null, cancelable, null);
    }

    /**
     * Has no confirm listener and a fixed cancelable of true; show8 is the base of
     * showUpgradeDialog.
     */
    public static void show8(String content, String confirmText, SecondaryClickListener cancelListener, String cancelText) {
        show11(null, content, confirmText, cancelListener, cancelText, null, true, null);
    }

    public static void show9(String content, String confirmText, SecondaryClickListener cancelListener) {
        show11(null, content, confirmText, cancelListener, null, null, true, null);
    }

    /**
     * The only overload besides show11 that takes both a title and a dismiss listener; cancelable
     * is fixed to false.
     */
    public static void show10(String title, String content, String confirmText, SecondaryClickListener cancelListener, DismissListener dismissListener) {
        show11(title, content, confirmText, cancelListener, null, null, false, dismissListener);
    }

    public static void show12(String title, String content, String confirmText, SecondaryClickListener cancelListener, String cancelText, PrimaryClickListener confirmListener, boolean cancelable) {
        show11(title, content, confirmText, cancelListener, cancelText, confirmListener, cancelable, null);
    }

    /**
     * Has a title and both listeners with cancelable fixed to false, so only the buttons and the
     * close icon can close it; the permission and settings helpers use it.
     */
    public static void show13(String title, String content, String confirmText, SecondaryClickListener cancelListener, String cancelText, PrimaryClickListener confirmListener) {
        show11(title, content, confirmText, cancelListener, cancelText, confirmListener, false, null);
    }

    public static void show14(String title, String content, String confirmText, SecondaryClickListener cancelListener, String cancelText) {
        show11(title, content, confirmText, cancelListener, cancelText, null, false, null);
    }

    /**
     * Has a title, only the second-button listener, and cancelable fixed to true;
     * showCameraAlbumDenied uses it.
     */
    public static void show15(String title, String content, String confirmText, SecondaryClickListener cancelListener) {
        show11(title, content, confirmText, cancelListener, null, null, true, null);
    }

    /**
     * With no listeners at all, both buttons and the close icon just close the dialog, and the
     * non-cancelable setting blocks back and button-area taps.
     */
    public static void show16(String content, String confirmText) {
        show11(null, content, confirmText, null, null, null, false, null);
    }

    /**
     * Every numbered overload ends here. A fresh Builder gets all eight values, so each dialog has
     * its own builder and none is shared between calls.
     */
    public static void show11(String title, String content, String confirmText, SecondaryClickListener cancelListener, String cancelText, PrimaryClickListener confirmListener, boolean cancelable, DismissListener dismissListener) {
        ConfirmDialog dialog = new Builder().setTitle(title).setMessage(content)
                .setConfirmText(confirmText).setCancelListener(cancelListener).setCancelText(cancelText)
                .setConfirmListener(confirmListener).setCancelable2(cancelable)
                .setDismissListener(dismissListener).build();

        if (!dialog.isVisible()) {
            dialog.showOnTopActivity();
        }
    }

    /**
     * Holds the binding model and all callbacks. cancelable drives setCancelable, the back-key
     * interception and button-area taps. keyListener is only notified from key events and from
     * button-area taps.
     */
    public static class Builder {
        private String title;
        private String message;
        private String confirmText;
        private String cancelText;
        private boolean cancelable;
        private boolean backKeyAllowed;

        private DismissListener dismissListener;
        private SecondaryClickListener cancelListener;
        private PrimaryClickListener confirmListener;
        /**
         * Notified with the dialog on key events that are let through and after a button-area tap
         * closes a cancelable dialog.
         */
        private KeyListener keyListener;

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getConfirmText() {
            return confirmText;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public String getCancelText() {
            return cancelText;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public boolean isBackKeyAllowed() {
            return backKeyAllowed;
        }

        public Builder setBackKeyAllowed(boolean backKeyAllowed) {
            this.backKeyAllowed = backKeyAllowed;
            return this;
        }

        public SecondaryClickListener getCancelListener() {
            return cancelListener;
        }

        public Builder setCancelListener(SecondaryClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public DismissListener getDismissListener() {
            return dismissListener;
        }

        public Builder setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public PrimaryClickListener getConfirmListener() {
            return confirmListener;
        }

        public Builder setConfirmListener(PrimaryClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public KeyListener getKeyListener() {
            return keyListener;
        }

        public Builder setKeyListener(KeyListener keyListener) {
            this.keyListener = keyListener;
            return this;
        }

        /**
         * Attaches this builder to a new dialog, so the builder's values are seen when initViews
         * runs.
         */
        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setBuilder(this);
            return dialog;
        }
    }

    /** Whether a confirm dialog is showing over this activity (they are shown under the class name). */
    public static boolean hasShowingDialog(Activity activity) {
        // Only a FragmentActivity has the support fragment manager in which the dialog can be
        // looked up, so any other activity reports no dialog.
        if (!(activity instanceof androidx.fragment.app.FragmentActivity)) {
            return false;
        }
        androidx.fragment.app.Fragment shown = ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getSimpleName());
        // A fragment found by tag counts only while it is still added to the manager.
        return shown != null && shown.isAdded();
    }

    /**
     * Null counts as unavailable, as does an activity that is finishing or already destroyed; a
     * context that is not an Activity always counts as available.
     */
    public static boolean isUnavailable(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing() || ((Activity) context).isDestroyed();
        }
        return false;
    }

    /**
     * The static errorShowing flag allows only one network-error dialog at a time. It is set after
     * the show call and cleared by the dismiss listener, or when a recreated dialog closes.
     */
    public static void showNetworkError(Context context, Runnable onHideCallback) {
        // A null context or an error prompt already up ends the call here, so repeated network
        // failures produce a single prompt.
        if (context == null || errorShowing) {
            return;
        }
        if (isUnavailable(context)) {
            return;
        }
        // A cancelable prompt with only a confirm text; with no button listeners, either button
        // closes it and the dismiss listener runs.
        ConfirmDialog build = new Builder()
                .setMessage(context.getString(R.string.error_network))
                .setConfirmText(context.getString(R.string.go_it))
                .setCancelable2(true)
                .setDismissListener((DismissListener) dismissListener -> {
                    // The flag is cleared before the callback runs, so a callback that calls
                    // showNetworkError again can show a new prompt.
                    errorShowing = false;
                    if (onHideCallback != null) {
                        onHideCallback.run();
                    }
                }).build();
        build.showOnTopActivity();
        errorShowing = true;
    }

    // 打开评分页面，失败时提示，最后关闭弹窗
    static void openGradePage(Context context, BaseBindingDialog dialog) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(context.getString(R.string.software_grade_url)));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so only those contexts get it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Debug.error(e);
            ToastUtils.showShortRes(R.string.open_failed);
        }
        // Sits outside the try block, so the dialog closes whether or not the page opened.
        dialog.dismiss();
    }

    public static void warmUp(Context context) {
    }

    /**
     * The second action returns to TelriRen11Activity and finishes this activity. CLEAR_TOP with
     * SINGLE_TOP reuses an existing instance in the task and closes the activities above it.
     */
    public static void showCameraPermissionDenied(Activity activity, int permissionRequestCode, String[] permissions) {
        // The caller's listener takes the confirmListener slot of showPermissionRequest. It
        // dismisses the dialog and then, when an activity is present, returns to
        // TelriRen11Activity.
        showPermissionRequest(activity, permissionRequestCode, permissions, ignored -> {
            ignored.dismiss();
            if (activity != null) {
                Intent intent = new Intent(activity, TelriRen11Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    /**
     * The activity must not be null, because its strings are read before any dialog exists. The
     * permission request goes into the cancelListener slot (cancelButton), and the caller's
     * cancelClick goes into the confirmListener slot (confirmButton). Both are non-cancelable via
     * show13.
     */
    public static void showPermissionRequest(Activity activity, int permissionRequestCode, String[] permissions, PrimaryClickListener cancelClick) {
        show13(activity.getString(R.string.unable_access_to_camera),
                activity.getString(R.string.need_permission_to_selfie),
                activity.getString(R.string.allow),
                ignored -> {
                    ignored.dismiss();
                    // The result reaches the activity's onRequestPermissionsResult with the
                    // caller's request code, which lets the activity tell this request apart.
                    ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
                },
                activity.getString(com.renvozo.shortcut.R.string.cancel),
                cancelClick);
    }

    /**
     * Same prompt with no extra callback after the settings screen opens.
     */
    public static void showSettingsPrompt(Activity activity) {
        showSettingsPrompt(activity, null);
    }

    /**
     * The cancelListener slot opens this app's details screen in system settings and then forwards
     * the same dialog to cancelClick. The confirmListener slot dismisses the dialog and finishes
     * the activity.
     */
    public static void showSettingsPrompt(Activity activity, SecondaryClickListener cancelClick) {
        show13(activity.getString(R.string.unable_access_to_camera_or_album),
                activity.getString(R.string.go_settings),
                activity.getString(R.string.settings),
                ignored -> {
                    ignored.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Uri.fromParts builds a package: URI from the application's package name,
                    // which is the data the app-details settings action expects.
                    intent.setData(Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null));
                    activity.startActivity(intent);
                    // cancelClick is optional, and the one-argument overload passes null.
                    if (cancelClick != null) {
                        cancelClick.onClick(ignored);
                    }
                },
                activity.getString(com.renvozo.shortcut.R.string.cancel),
                dialog -> {
                    dialog.dismiss();
                    if (activity != null) {
                        activity.finish();
                    }
                });
    }

    /**
     * Through show15 the dialog is cancelable, and the caller's listener fills the second-button
     * slot. The confirm button has no listener and just closes the dialog.
     */
    public static void showCameraAlbumDenied(Activity activity, SecondaryClickListener dismiss) {
        show15(activity.getString(R.string.unable_access_to_camera_or_album),
                activity.getString(R.string.try_again),
                activity.getString(R.string.dialog_i_konw),
                dismiss);
    }

    /**
     * The link needs a newer app: the confirm button opens this app's store page, the other one
     * just closes.
     */
    public static void showUpgradeDialog(Activity activity) {
        show8(activity.getString(R.string.update_beautyplus_version),
                activity.getString(R.string.update_push_ok),
                dialog -> {
                    // Dismisses first, then asks AppInfoUtils to open the market page for this
                    // app's package name.
                    dialog.dismiss();
                    com.renvozo.library.common.app.AppInfoUtils.openMarket(activity, activity.getPackageName());
                },
                activity.getString(R.string.update_push_cancle));
    }

    /**
     * The listener passed on does not dismiss the dialog; it only navigates when the activity is
     * present and not finishing. Clearing to TelriRen11Activity and finishing this activity then
     * leaves the prompt behind.
     */
    public static void showCameraAlbumRedirect(Activity activity) {
        showCameraAlbumDenied(activity, ignored -> {
            if (activity != null && !activity.isFinishing()) {
                Intent intent = new Intent(activity, TelriRen11Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }
}
