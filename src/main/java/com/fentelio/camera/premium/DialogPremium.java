/*
 * Shows a dialog that offers the free-trial subscription and keeps the stored premium flag in line
 * with the billing library. onCreate builds the view and then creates a BillingProcessor in a
 * static field, which the button, the callbacks and the static helpers all share. Once billing
 * initializes or a purchase completes, the dialog asks whether the trial is active and saves the
 * answer through PreferUtils. When the trial is active, it restarts the app through Center.
 * onDestroyTrialFree releases the processor.
 */
package com.fentelio.camera.premium;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.fentelio.camera.loading.Center;
import com.fentelio.camera.utils.CamKey;
import com.fentelio.camera.utils.MFind;
import com.fentelio.camera.utils.PreferUtils;

public class DialogPremium extends Dialog implements View.OnClickListener, BillingProcessor.IBillingHandler {
    private Context mContext;
    private RelativeLayout btnCloseDialogPremium;
    private Button btnTrialFreeNow;
    /**
     * Because this field is static, each new dialog replaces the processor of any earlier one.
     * getBillingProcess and onDestroyTrialFree act on the most recent processor.
     */
    public static BillingProcessor mBillingProcess;

    /**
     * The context must be an Activity, because the trial button casts it to Activity to start the
     * subscription flow.
     */
    public DialogPremium(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android rejects window features
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(MFind.getIdLayout(mContext,"dialog_premium"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window =  getWindow();
                window.setBackgroundDrawable(mContext.getDrawable(MFind.getIdColor(mContext,"transparent_color")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initView();
        initPurchase();
    }

    private void initPurchase() {
        // The warning only informs the user: the processor is still created and initialized below
        // even when the service is missing.
        if(!BillingProcessor.isIabServiceAvailable(mContext)) {
            Toast.makeText(mContext, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16", Toast.LENGTH_SHORT).show();
        }
        mBillingProcess = new BillingProcessor(mContext, CamKey.getLicenseKey(), this);
        mBillingProcess.initialize();
    }

    private void initView() {
        btnTrialFreeNow = findViewById(MFind.findViewId(mContext,"btn_dialog_trial_free"));
        btnCloseDialogPremium = findViewById(MFind.findViewId(mContext,"btn_close_premium_dialog"));
        btnTrialFreeNow.setOnClickListener(this);
        btnCloseDialogPremium.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == btnCloseDialogPremium) {
            this.dismiss();
        }else if(v == btnTrialFreeNow) {
            // The flow is skipped when billing was never set up or the trial is already active, so
            // tapping an owned trial does nothing.
            if(mBillingProcess != null  && !mBillingProcess.isSubscribed(CamKey.getIdTrialFree())) {
                mBillingProcess.subscribe((Activity) mContext,CamKey.getIdTrialFree(),CamKey.getLicenseKey());
            }
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // The processor is asked again instead of relying on productId, so the stored flag
        // reflects the trial state itself.
        boolean isSubFree = mBillingProcess.isSubscribed(CamKey.getIdTrialFree());
        PreferUtils.setPurChaseApp(mContext,isSubFree);
        if(isSubFree) {
            Center.restartApp(mContext);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
        // This runs when initialize completes, so opening the dialog is enough to refresh the
        // saved flag, and a true result restarts the app at once.
        boolean isSubFree = mBillingProcess.isSubscribed(CamKey.getIdTrialFree());
        PreferUtils.setPurChaseApp(mContext,isSubFree);
        if(isSubFree) {
            Center.restartApp(mContext);
        }
    }

    public static BillingProcessor getBillingProcess() {
        return mBillingProcess;
    }

    /**
     * Does nothing if no dialog has created a processor yet. Exceptions from release are logged
     * and not rethrown.
     */
    public static void onDestroyTrialFree() {
        try {
            if (mBillingProcess != null) {
                mBillingProcess.release();
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
