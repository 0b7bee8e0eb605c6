/*
 * Builds a tip dialog from R.layout.tip_dialog. The Builder collects the title, message, optional
 * icon, button texts with click listeners, and dismiss, key and cancel listeners; create() then
 * inflates and fills the layout. create() always uses R.style.updateDialog and a width of 300 dp
 * with wrapped height. Which buttons show, and their size, depends on which texts were given. A
 * button click runs its listener, if any, and then dismisses the dialog. Optional parts that are
 * not set are hidden rather than left empty.
 */
package com.elrovio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.dialog.ListenerDialog;
import com.renvozo.library.device.DeviceUtils;

/**
 * 弹窗提示
 */
public class TipDialog extends ListenerDialog {
    
    public TipDialog(final Context context, final int theme) {
        super(context, theme);
    }
    
    public TipDialog(final Context context) {
        super(context);
    }
    
    /**
     * Dialog构造器
     */
    public static class Builder {
        
        private Context context;
        
        private boolean cancelable = true;
        
        private String title;
        
        private String message;
        
        private String positiveText;
        
        private DialogInterface.OnClickListener positiveListener;
        
        private String negativeText;
        
        /**
         * The styled message is kept apart from message; create() shows it only when the plain
         * message is null.
         */
        private SpannableStringBuilder spannedMessage;
        
        private DialogInterface.OnClickListener negativeListener;
        
        private boolean canceledOnTouchOutside;
        
        /**
         * The image is shown only when showTips is true; it stays 0 if setIconRes is never called.
         */
        private int iconRes;
        
        /**
         * Controls the layoutExtra section, which is hidden by default.
         */
        private boolean showExtra = false;
        
        /**
         * Controls the tips icon and the restyled message, both off by default.
         */
        private boolean showTips = false;
        
        private DialogInterface.OnDismissListener dismissListener;
        
        private DialogInterface.OnKeyListener keyListener;
        
        private DialogInterface.OnCancelListener cancelListener;
        
        public Builder(Context context) {
            this.context = context;
        }
        
        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }
    
        public Builder setShowTips(boolean showTips) {
            this.showTips = showTips;
            return this;
        }
        
        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        
        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    
        public Builder setShowExtra(boolean showExtra) {
            this.showExtra = showExtra;
            return this;
        }
        
        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }
        
        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }
        
        /**
         * This is stored separately from the plain message, so calling both setMessage(String) and
         * this method keeps both values, and the plain message is the one shown.
         */
        public Builder setMessage(SpannableStringBuilder builder) {
            this.spannedMessage = builder;
            return this;
        }
        
        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }
        
        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }
        
        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }
        
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
        
        
        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }
        
        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }
        
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
        
        public Builder setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
            this.keyListener = keyListener;
            return this;
        }
        
        public Builder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }
        
        /**
         * Dialog构造函数
         */
        @SuppressLint("InflateParams")
        public TipDialog create() {
            
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
            // There is no theme option; every dialog uses R.style.updateDialog.
            final TipDialog dialog = new TipDialog(context, R.style.updateDialog);
    
            // cancelable defaults to true, and cancelling on an outside touch defaults to false.
            dialog.setCancelable(cancelable);
            
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            View layout = inflater.inflate(R.layout.tip_dialog, null, false);
            View titleView = layout.findViewById(R.id.title);
            View messageView = layout.findViewById(R.id.message);
            View extraView = layout.findViewById(R.id.layoutExtra);
            // A null or empty title hides the title view and gives the message 10 dp of top and
            // bottom padding instead.
            if (!TextUtils.isEmpty(title)) {
                TextView titleTv = (TextView) layout.findViewById(R.id.title);
                titleTv.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
                messageView.setPadding(0, DeviceUtils.dipToPx(10f), 0, DeviceUtils.dipToPx(10f));
            }
    
            if (showExtra) {
                extraView.setVisibility(View.VISIBLE);
            } else {
                extraView.setVisibility(View.GONE);
            }
            
            // With tips on, the icon shows iconRes, the message text becomes 14 sp and gets 15 dp
            // margins on every side; the cast requires the message's parent to be a LinearLayout.
            if (showTips) {
                ((ImageView) layout.findViewById(R.id.iv_tips_icon)).setImageResource(iconRes);
                
                layout.findViewById(R.id.iv_tips_icon).setVisibility(View.VISIBLE);
                TextView messageTv = (TextView) layout.findViewById(R.id.message);
                messageTv.setTextSize(14f);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageTv.getLayoutParams();
                
                layoutParams.setMargins(DeviceUtils.dipToPx(15f), DeviceUtils.dipToPx(15f), DeviceUtils.dipToPx(15f),
                        DeviceUtils.dipToPx(15f));
                messageTv.setLayoutParams(layoutParams);
            } else {
                layout.findViewById(R.id.iv_tips_icon).setVisibility(View.GONE);
            }
            
            // set the confirm btn text and listener
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.btn_positive)).setText(positiveText);
                // The listener runs before dismiss, so it sees the dialog still showing; the
                // dialog is dismissed even when no listener was given.
                layout.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                // no confirm text: hide the cancel button and resize the confirm button
                layout.findViewById(R.id.btn_negative).setVisibility(View.GONE);
                // Because this branch runs first, a missing positive text hides the negative
                // button even when negative text is set; the positive button keeps its layout text
                // and gets 200 by 40 dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtils.dipToPx(context, 200f), DeviceUtils.dipToPx(context, 40f));
                layout.findViewById(R.id.btn_positive).setLayoutParams(layoutParams);
            }
            // set the cancel btn text and listener
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.btn_negative)).setText(negativeText);
                // Same order as the positive button: the listener gets BUTTON_NEGATIVE, then the
                // dialog is dismissed.
                layout.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.btn_negative).setVisibility(View.GONE);
                // When both texts are null this branch runs as well, so its 200 by 45 dp params
                // replace the 200 by 40 dp set above, and the positive button also gets the
                // dialog_ok_btn_bg background.
                layout.findViewById(R.id.btn_positive).setBackgroundResource(R.drawable.dialog_ok_btn_bg);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtils.dipToPx(context, 200f), DeviceUtils.dipToPx(context, 45f));
                layout.findViewById(R.id.btn_positive).setLayoutParams(layoutParams);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (spannedMessage != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(spannedMessage);
            }
            
            // Each listener is set only when given, so a null value here leaves the dialog's
            // existing listener in place.
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }
            
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            
            // The inner params are copied into a new ViewGroup.LayoutParams; the content is 300 dp
            // wide and as tall as its contents.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(
                    DeviceUtils.dipToPx(context, 300f), ViewGroup.LayoutParams.WRAP_CONTENT)));
            return dialog;
        }
    }
}
