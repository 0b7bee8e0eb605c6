/*
 * Builds the popup version of the ad dialog, with the same builder flow as AdDialog. Options are
 * stored by chained setters and applied in build(), which returns an AdDialog. build() uses the
 * popup layout, the advertPopWindow theme by default and a single ImageButton for closing.
 * Report-image taps go to the ad-click listener with the ad container, and the window is sized
 * from DeviceUtils.
 */
package com.elrovio.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressImageView;
import com.renvozo.hwbusinesskit.core.ad.NativeAd;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;
import com.renvozo.library.device.DeviceUtils;

public class AdPopupDialog extends Dialog {

    public AdPopupDialog(@NonNull Context context, @StyleRes int styleId) {
        super(context, styleId);
    }

    public AdPopupDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Setters only record values; build() reads them all at once and creates a new dialog and view
     * tree on each call.
     */
    public static class Builder {

        private Context context;
        private int styleRes;
        private boolean canceledOnTouchOutside;
        /**
         * The back key cancels by default; an outside touch does not unless
         * setCanceledOnTouchOutside(true) is called.
         */
        private boolean cancelable = true;
        private DialogInterface.OnDismissListener onDismissListener;
        private OnViewClickListener adClickListener;
        /**
         * Overwritten on every build(); the report click handler reads it when tapped, so it
         * refers to the container from the latest build.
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

        public Builder setOnAdClickListener(OnViewClickListener onViewClickListener) {
            this.adClickListener = onViewClickListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setNativeAd(NativeAd nativeAd) {
            return null;
        }

        public void reset() {
        }

        public AdDialog build() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // An unset or non-positive style falls back to the popup window theme, and the
            // fallback stays in the field for later builds.
            if (styleRes <= 0) {
                styleRes = R.style.advertPopWindow;
            }
            final AdDialog adDialog = new AdDialog(context, styleRes);
            adDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            adDialog.setCancelable(cancelable);
            adDialog.setOnDismissListener(onDismissListener);
            // Inflated without a parent, so the window parameters below, not the root's layout_
            // attributes, set the final size.
            View view = inflater.inflate(R.layout.ad_popup_dialog, null, false);
            adContainer = view.findViewById(R.id.ll_ad_container);
            PressImageView reportEnterImg = view.findViewById(R.id.piv_report_enter);
            reportEnterImg.setOnClickListener(v -> {
                // A null listener turns the report tap into a no-op.
                if (adClickListener != null) {
                    adClickListener.onClick2(adContainer);
                }
            });
            ImageButton iv_cancel = view.findViewById(com.renvozo.shortcut.R.id.iv_cancel);
            // The ImageButton is the only close control in this layout.
            iv_cancel.setOnClickListener(v -> adDialog.dismiss());
            adDialog.setContentView(view);
            // setAttributes must be called after editing the params for the width and height to
            // take effect on the window.
            WindowManager.LayoutParams params = adDialog.getWindow().getAttributes();
            params.width = DeviceUtils.getScreenMinSide();
            params.height = DeviceUtils.getScreenMaxSide();
            adDialog.getWindow().setAttributes(params);
            return adDialog;
        }
    }
}
