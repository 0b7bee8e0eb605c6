/*
 * Shows a dialog that offers the one-time remove-ads purchase and keeps the stored remove-ads flag
 * in line with the billing library. onCreate builds the view and then creates a BillingProcessor
 * in a static field, which the button, the callbacks and the static helpers all share. After
 * billing initializes or a purchase completes, the dialog checks whether the product is owned and
 * saves the answer through PreferUtils. When it is owned, it restarts the app through Center.
 * onDestroyRemoveAds releases the processor.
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

public class DialogRemoveAds extends Dialog implements View.OnClickListener, BillingProcessor.IBillingHandler {
    private Context mContext;
    private Button btnRemoveAdNow;
    private RelativeLayout btnCloseDialogRemoveAds;
    /**
     * Because this field is static, every new dialog overwrites it, so getBillingProcess and
     * onDestroyRemoveAds use the processor of the latest dialog.
     */
    public static BillingProcessor mBillingProcess;

    /**
     * The context must be an Activity, because the remove-ads button casts it to Activity to start
     * the purchase flow.
     */
    public DialogRemoveAds(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(MFind.getIdLayout(mContext,"dialog_removead"));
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
        // A missing billing service only triggers this toast: the processor below is still built
        // and initialized.
        if(!BillingProcessor.isIabServiceAvailable(mContext)) {
            Toast.makeText(mContext, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16", Toast.LENGTH_SHORT).show();
        }
        mBillingProcess = new BillingProcessor(mContext, CamKey.getLicenseKey(), this);
        mBillingProcess.initialize();
    }

    private void initView() {
        btnRemoveAdNow = findViewById(MFind.findViewId(mContext,"btn_dialog_remove_ads"));
        btnCloseDialogRemoveAds = findViewById(MFind.findViewId(mContext,"btn_close_removead_dialog"));
        btnRemoveAdNow.setOnClickListener(this);
        btnCloseDialogRemoveAds.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == btnCloseDialogRemoveAds) {
            this.dismiss();
        }else if(v == btnRemoveAdNow) {
            // This uses isPurchased and purchase rather than the subscription calls, as for a
            // one-time product. The flow is skipped when the product is already owned or billing
            // was never set up.
            if(mBillingProcess != null && !mBillingProcess.isPurchased(CamKey.getIdRemoveAds())) {
                mBillingProcess.purchase((Activity) mContext,CamKey.getIdRemoveAds(),CamKey.getLicenseKey());
            }
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Ownership is checked again here rather than read from productId, so the flag stored for
        // ads matches what the processor reports.
        boolean isRemoveAd = mBillingProcess.isPurchased(CamKey.getIdRemoveAds());
        PreferUtils.setPurchaseRemoveAds(mContext,isRemoveAd);
        if(isRemoveAd) {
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
        // Runs once initialize completes, so opening the dialog already refreshes the flag, and it
        // restarts the app when the product is owned.
        boolean isRemoveAd = mBillingProcess.isPurchased(CamKey.getIdRemoveAds());
        PreferUtils.setPurchaseRemoveAds(mContext,isRemoveAd);
        if(isRemoveAd) {
            Center.restartApp(mContext);
        }
    }

    public static BillingProcessor getBillingProcess() {
        return mBillingProcess;
    }

    /**
     * A static cleanup hook that does nothing when no processor exists. Errors from release are
     * only logged.
     */
    public static void onDestroyRemoveAds() {
        try {
            if (mBillingProcess != null) {
                mBillingProcess.release();
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
