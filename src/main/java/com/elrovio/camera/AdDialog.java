/*
 * Builds the full-screen ad dialog: Builder collects options through chained setters, and build()
 * turns them into a new AdDialog. build() inflates the ad layout and wires both close controls to
 * dismiss(). It forwards taps on the report image to the ad-click listener, passing the ad
 * container view. It then sets the window width and height from DeviceUtils before returning the
 * dialog.
 */
package com.elrovio.camera;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.dialog.ListenerDialog;
import com.renvozo.hwbusinesskit.core.ad.NativeAd;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;
import com.renvozo.library.device.DeviceUtils;

public class AdDialog extends ListenerDialog {


    /**
     * styleId is the theme the dialog is created with; Builder.build() always uses this
     * constructor with its resolved style.
     */
    public AdDialog(@NonNull Context context, @StyleRes int styleId) {
        super(context, styleId);
    }

    public AdDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The setters only store values and return this for chaining; nothing happens until build(),
     * and each build() call creates a fresh dialog and view tree.
     */
    public static class Builder {

        private Context context;
        private int styleRes;
        private boolean canceledOnTouchOutside;
        /**
         * Defaults: back press cancels the dialog, while an outside touch does not, because
         * canceledOnTouchOutside starts at the Java default of false.
         */
        private boolean cancelable = true;
        private DialogInterface.OnDismissListener onDismissListener;
        private OnViewClickListener adClickListener;
        /**
         * Assigned inside build(); the report click handler reads this field when tapped, so it
         * passes the container found by the most recent build() call.
         */
        private NativeAdView adContainer;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyleRes(int styleRes) {
            this.styleRes = styleRes;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnAdClickListener(OnViewClickListener onViewClickListener) {
            this.adClickListener = onViewClickListener;
            return this;
        }

        public Builder setNativeAd(NativeAd nativeAd) {
            return null;
        }

        public void reset() {
        }


        public AdDialog build() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Zero or negative means no style was chosen, so the advertDialog theme is used; the
            // fallback is written back to the field, so later builds reuse it.
            if (styleRes <= 0) {
                styleRes = R.style.advertDialog;
            }
            final AdDialog adDialog = new AdDialog(context, styleRes);
            adDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            adDialog.setCancelable(cancelable);
            adDialog.setOnDismissListener(onDismissListener);
            // Inflated with no parent, so the root element's layout_ attributes are not applied;
            // the dialog's size comes from the window parameters set below.
            View view = inflater.inflate(R.layout.ad_dialog, null, false);
            adContainer = view.findViewById(com.renvozo.shortcut.R.id.ll_ad_container);
            ImageView iv_cancel = view.findViewById(com.renvozo.shortcut.R.id.iv_cancel);
            RelativeLayout rl_cancel = view.findViewById(R.id.rl_cancle);
            // The RelativeLayout and the ImageView both close the dialog, so a tap on either the
            // outer area or the icon dismisses it.
            rl_cancel.setOnClickListener(v -> adDialog.dismiss());
            iv_cancel.setOnClickListener(v -> adDialog.dismiss());
            PressImageView reportEnterImg = view.findViewById(R.id.piv_report_enter);
            reportEnterImg.setOnClickListener(v -> {
                // Without a listener the report tap does nothing; with one, the listener receives
                // the ad container rather than the tapped image.
                if (adClickListener != null) {
                    adClickListener.onClick2(adContainer);
                }
            });


            adDialog.setContentView(view);
            // The window is sized only after setContentView, and the edited attributes are passed
            // back through setAttributes so the new width and height reach the window.
            WindowManager.LayoutParams params = adDialog.getWindow().getAttributes();
            params.width = DeviceUtils.getScreenMinSide();
            params.height = DeviceUtils.getScreenMaxSide();
            adDialog.getWindow().setAttributes(params);
            return adDialog;
        }
    }
}
