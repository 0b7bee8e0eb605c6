/*
 * Builds a three-button rating dialog (rate, later, feedback) and forwards each click to an
 * optional listener with one of the RESULT_ codes. The builder picks one of two layouts and one of
 * two label sets based on the current language, and hides the feedback button when feedback is
 * disabled. The dialog logs an impression each time its window gains focus. Rate and later dismiss
 * the dialog after notifying their listener; feedback leaves it open.
 */
package com.elrovio.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.LanguageUtils;
import com.elrovio.widget.dialog.ListenerDialog;
import com.renvozo.library.device.DeviceUtils;

public class RateDialog extends ListenerDialog {

    /**
     * These are the codes passed as result to RateClickListener.onClick, one per button.
     */
    public static final int RESULT_RATE = 1;
    public static final int RESULT_LATER_CHOICE = 2;
    public static final int RESULT_FEEDBACK_CHOICE = 3;


    public RateDialog(Context context) {
        super(context);
    }


    public RateDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            AnalyticsAgent2.logEventSimple("old_eva_popup_imp");
        }
    }

    public static class RateDialogBuilder {

        /**
         * Held strongly for the builder's lifetime and used for the inflater, the language checks
         * and the strings.
         */
        private Context context;
        private OnCancelListener cancelListener;
        private RateClickListener laterListener;
        private RateClickListener rateListener;
        private RateClickListener feedbackListener;

        public RateDialogBuilder(Context context) {
            this.context = context;
        }

        public RateDialogBuilder setOnCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public RateDialogBuilder setLaterListener(RateClickListener laterListener) {
            this.laterListener = laterListener;
            return this;
        }

        public RateDialogBuilder setRateListener(RateClickListener rateListener) {
            this.rateListener = rateListener;
            return this;
        }

        public RateDialogBuilder setFeedbackListener(RateClickListener feedbackListener) {
            this.feedbackListener = feedbackListener;
            return this;
        }

        public RateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RateDialog dialog = new RateDialog(context, R.style.updateDialog);
            dialog.setCanceledOnTouchOutside(false);

            // This is the default layout; the block below replaces it for three language codes.
            // Both layouts must define the three button ids looked up below.
            View layout = inflater.inflate(R.layout.praise_dialog, null);

            // The language is fetched again for each comparison, so a "tr" setting runs all three
            // checks before praise_dialog_old is chosen.
            if ("vi".equalsIgnoreCase(LanguageUtils.getLanguage(context))
                    || "es".equalsIgnoreCase(LanguageUtils.getLanguage(context))
                    || "tr".equalsIgnoreCase(LanguageUtils.getLanguage(context))) {
                layout = inflater.inflate(R.layout.praise_dialog_old, null);
            }
            Button rate = (Button) layout.findViewById(R.id.bt_rate);
            Button later = (Button) layout.findViewById(R.id.bt_later);
            Button feedback = (Button) layout.findViewById(R.id.bt_feedback);
            // GONE also removes the button's space from the layout, not just its visibility.
            if (ArUtils.isFeedbackHidden(context)){
                feedback.setVisibility(View.GONE);
            }

            // Only the "jp" code gets the praise_ strings for rate and later. The feedback label
            // is the same string in both branches.
            if ("jp".equalsIgnoreCase(LanguageUtils.getLanguage(context))) {
                rate.setText(context.getString(R.string.praise_rate));
                later.setText(context.getString(R.string.priase_later));
                feedback.setText(context.getString(R.string.praise_feedback));
            } else {
                rate.setText(context.getString(R.string.rate));
                later.setText(context.getString(R.string.Later));
                feedback.setText(context.getString(R.string.praise_feedback));
            }

            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (rateListener != null) {
                        rateListener.onClick(dialog, RESULT_RATE);
                    }
                    dialog.dismiss();
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (laterListener != null) {
                        laterListener.onClick(dialog, RESULT_LATER_CHOICE);
                    }
                    dialog.dismiss();
                }
            });
            // Unlike the other two buttons, feedback does not dismiss the dialog, so it stays open
            // unless the listener closes it.
            feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feedbackListener != null) {
                        feedbackListener.onClick(dialog, RESULT_FEEDBACK_CHOICE);
                    }
                }
            });

            // Reached only when the dialog is canceled, not when a button dismisses it.
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }

            // The dialog is 300 dp wide with a height that wraps its content, the same sizing as
            // PraiseDialog.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(DeviceUtils.dipToPx(context,
                    300.0F), ViewGroup.LayoutParams.WRAP_CONTENT)));


            return dialog;

        }
    }

    public interface RateClickListener {
        // result 1 去点赞，
        // result 2 稍后再说，
        // result 3 去提意见
        void onClick(DialogInterface dialog, int result);
    }
}
