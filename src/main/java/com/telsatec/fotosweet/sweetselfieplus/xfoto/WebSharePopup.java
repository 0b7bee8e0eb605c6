/*
 * Shows a fixed share popup for Facebook, Twitter and Instagram plus a cancel button, and reports
 * the chosen app through OnShareListener. The constructor inflates the layout, wires the four
 * views to this class's onClick, and sets the window to full width with a transparent background.
 * On a tap, the app's package must be installed. If it is, the listener gets the package name and
 * display name and the popup closes. If not, a toast names the missing app and the popup stays
 * open.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.common.ShareIntentHelper;

import app.toast.ToastUtils;

public class WebSharePopup extends PopupWindow implements View.OnClickListener {
    private OnShareListener listener;
    private Context context;

    public WebSharePopup(Context cxt, OnShareListener listener) {
        super(cxt);
        context = cxt;
        this.listener = listener;
        LayoutInflater flater = LayoutInflater.from(cxt);
        View shareView = flater.inflate(R.layout.web_share, null);
        bindShareButtons(shareView);
        // The animation style is applied on every device model except LT22i.
        if (!"LT22i".equals(Build.MODEL)) {
            setAnimationStyle(R.style.PopwindowAnimStyle);
        }
        setContentView(shareView);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background works with setOutsideTouchable so that taps outside the
        // window can close it.
        setBackgroundDrawable(cxt.getResources().getDrawable(
                R.drawable.transparent));


    }

    private void bindShareButtons(View shareView) {
        shareView.findViewById(R.id.iv_share_facebook).setOnClickListener(this);
        shareView.findViewById(R.id.iv_share_twitter).setOnClickListener(this);
        shareView.findViewById(R.id.iv_share_instagram).setOnClickListener(this);
        shareView.findViewById(R.id.tv_web_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fast repeat tap is dropped without dismissing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_share_facebook:
                // The install check gates both the callback and the dismiss. The toast text comes
                // from share_app_not_installed, with the app name filled into its format
                // placeholder.
                if (ShareIntentHelper.isAppInstalled(context, "com.facebook.katana")) {
                    listener.onShareSelected("com.facebook.katana", "Facebook");
                    dismiss();
                } else {
                    ToastUtils.showShort2(String.format(context.getString(R.string.share_app_not_installed), "Facebook"));
                }
                break;
            case R.id.iv_share_twitter:
                if (ShareIntentHelper.isAppInstalled(context, "com.twitter.android")) {
                    listener.onShareSelected("com.twitter.android", "Twitter");
                    dismiss();
                } else {
                    ToastUtils.showShort2(String.format(context.getString(R.string.share_app_not_installed), "Twitter"));
                }
                break;
            case R.id.iv_share_instagram:
                if (ShareIntentHelper.isAppInstalled(context, "com.instagram.android")) {
                    listener.onShareSelected("com.instagram.android", "Instagram");
                    dismiss();
                } else {
                    ToastUtils.showShort2(String.format(context.getString(R.string.share_app_not_installed), "Instagram"));
                }
                break;
            // Cancel and any unknown id just dismiss, without notifying the listener.
            case R.id.tv_web_share_cancel:
                dismiss();
                break;
            default:
                dismiss();
        }
    }

    /**
     * which is the package name and selectName the display name, for example com.twitter.android
     * and Twitter.
     */
    public interface OnShareListener {
        void onShareSelected(String which, String selectName);
    }

}
