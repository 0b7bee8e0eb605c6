/*
 * Exit-confirmation dialog that shows a native ad with Yes and No buttons unless both purchase
 * flags in PreferUtils are set. Yes ends the whole app, while No only closes the dialog.
 */
package com.fentelio.camera.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fentelio.camera.ads.natives.AMNative;
import com.fentelio.camera.ads.natives.FBNative;
import com.fentelio.camera.utils.MFind;
import com.fentelio.camera.utils.PreferUtils;

public class BackDialog extends Dialog implements View.OnClickListener {
    private Button btnYes, btnNo;
    private Context mContext;
    private RelativeLayout rlNative;

    /**
     * The context must be an Activity: initView casts it whenever ads are shown, outside any try,
     * so a non-Activity context throws ClassCastException there.
     */
    public BackDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(MFind.getIdLayout(mContext, "dialog_back_app"));
        initView();
        // Context.getDrawable(int) exists only from API 21, so older devices keep the default
        // window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawable(
                    mContext.getDrawable(MFind.getIdColor(mContext, "transparent_color")));
        }

    }

    private void initView() {
        rlNative = (RelativeLayout) findViewById(MFind.findViewId(mContext, "native_ads"));
        btnYes = (Button) findViewById(MFind.findViewId(mContext, "btn_yes"));
        btnNo = (Button) findViewById(MFind.findViewId(mContext, "btn_no"));
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        // Ads are skipped only when both purchases are recorded; having just one still shows the
        // native ad.
        if (!PreferUtils.isPurchaseRemoveAds(mContext) || !PreferUtils.isPurchaseApp(mContext)){
            if (PreferUtils.getTypeAds((Activity) mContext).equals("admob")){
                if (AMNative.adViewExitApp != null){
                    try {
                        // A View can have only one parent, and the shared AMNative.adViewExitApp
                        // may still sit in an earlier dialog's layout. Without the detach, addView
                        // would throw IllegalStateException.
                        if (AMNative.adViewExitApp.getParent() != null){
                            ((ViewGroup)AMNative.adViewExitApp.getParent()).removeView(AMNative.adViewExitApp);
                        }
                        rlNative.addView(AMNative.adViewExitApp);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }else {
                // For any type other than "admob", the container is hidden and FBNative.inflateAd
                // gets this dialog to place the FAN ad itself.
                rlNative.setVisibility(View.GONE);
                if (FBNative.nativeAd != null){
                    FBNative.inflateAd(FBNative.nativeAd, (Activity)mContext, this);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnNo) {
            dismiss();
        } else if (v == btnYes) {
            try {
                ((Activity) mContext).finishAffinity();
                ((Activity) mContext).finish();
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity; System.exit(0) then ends the process.
                System.exit(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
