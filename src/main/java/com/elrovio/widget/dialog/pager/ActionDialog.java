/*
 * Shows a subscribe-style dialog whose texts, tap behaviour and callbacks all come from a nested
 * Builder. Callers fill the Builder and call build(), which creates the dialog and attaches that
 * Builder to it. When the views are created, initViews hands the Builder to data binding as the
 * model and wires the two buttons and the content area to its listeners. A button with no listener
 * just dismisses; a button with a listener hands the dialog to it instead. onDismiss then forwards
 * the close to the Builder's dismiss listener, if one is set.
 */
package com.elrovio.widget.dialog.pager;

import android.content.DialogInterface;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.SubscribeDialogBinding;

import dialog.BaseBindingDialog;

public class ActionDialog extends BaseBindingDialog<SubscribeDialogBinding> {

    /**
     * The only source of content and callbacks; it is assigned by build() before the dialog is
     * shown, and a null value makes initViews close the dialog at once.
     */
    private Builder builder;

    @Override
    protected int getLayoutRes() {
        return com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.dialog_common_subscribe;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Override
    protected void initViews() {
        // Without a builder there is nothing to bind and no listeners, so the dialog closes before
        // any click lambda could dereference the null builder.
        if (builder == null) {
            dismiss();
            return;
        }

        // 设置Model
        binding.setData(builder);

        // 确认按钮
        binding.positiveButton.setOnClickListener(v -> {
            // A listener replaces the default dismiss, so a listener that wants the dialog closed
            // must call dismiss() on the dialog it receives.
            if (builder.getPrimaryListener() == null) {
                dismiss();
            } else {
                builder.getPrimaryListener().onClick(ActionDialog.this);
            }
        });

        // 第二按钮
        binding.negativeButton.setOnClickListener(v -> {
            if (builder.getSecondaryListener() == null) {
                dismiss();
            } else {
                builder.getSecondaryListener().onClick(ActionDialog.this);
            }
        });

        // 点击Content
        binding.contentLayout.setOnClickListener(v -> {
            // Content taps close the dialog only when dismissOnTap was set; the default of false
            // makes them do nothing.
            if (builder.isDismissOnTap()) {
                dismiss();
            }
        });

        // 点击外部
        binding.rootLayout.setOnClickListener(v -> {

        });
    }

    @Override
    protected Integer getWindowAnimations() {
        return R.style.common_a_b_dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The null check matters because onDismiss also runs after initViews closed a dialog that
        // had no builder.
        if (builder != null && builder.getDismissListener() != null) {
            builder.getDismissListener().onDismiss(ActionDialog.this);
        }
    }

    /**
     * Mutable holder that doubles as the data-binding model; each setter returns this so calls can
     * be chained. The dialog keeps this same object rather than a copy, so setters called after
     * build() but before the views exist still take effect.
     */
    public static class Builder {

        private String title;
        private String message;
        private String hint;
        private boolean dismissOnTap;

        private DismissListener dismissListener;
        private SecondaryClickListener secondaryListener;
        private PrimaryClickListener primaryListener;

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getHint() {
            return hint;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public boolean isDismissOnTap() {
            return dismissOnTap;
        }

        public Builder setDismissOnTap(boolean dismissOnTap) {
            this.dismissOnTap = dismissOnTap;
            return this;
        }

        public DismissListener getDismissListener() {
            return dismissListener;
        }

        public Builder setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public SecondaryClickListener getSecondaryListener() {
            return secondaryListener;
        }

        public Builder setSecondaryListener(SecondaryClickListener secondaryListener) {
            this.secondaryListener = secondaryListener;
            return this;
        }

        public PrimaryClickListener getPrimaryListener() {
            return primaryListener;
        }

        public Builder setPrimaryListener(PrimaryClickListener primaryListener) {
            this.primaryListener = primaryListener;
            return this;
        }

        /**
         * Creating the dialog and attaching the builder in one step ensures that a dialog made
         * this way has its builder before initViews runs.
         */
        public ActionDialog build() {
            ActionDialog dialog = new ActionDialog();
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
