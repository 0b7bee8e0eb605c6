/*
 * Full subscription screen that offers three plans: trial, monthly and yearly. onCreate binds the
 * views and creates the billing processor, which after a short delay fills the plan descriptions
 * with store prices, and then wires the click listeners. Tapping a plan highlights that card,
 * resets the other two and starts its subscription unless it is already active. The billing
 * callbacks reload owned purchases from Google and store through PreferUtils whether any of the
 * three subscriptions is active. A completed purchase that activates one restarts the app, and
 * onDestroy releases the processor.
 */
package com.fentelio.camera.premium;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.fentelio.camera.loading.Center;
import com.fentelio.camera.utils.CamKey;
import com.fentelio.camera.utils.MFind;
import com.fentelio.camera.utils.PreferUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class PremiumActivity extends Activity implements View.OnClickListener, BillingProcessor.IBillingHandler {
    /**
     * This processor belongs to this activity alone, unlike the static ones in the dialogs. It is
     * created in initSub and released in onDestroy.
     */
    private BillingProcessor mBillingProcess;
    /**
     * Each plan has a card (btnTrialFree, btnSubMonth, btnSubYear) whose background shows the
     * selection, plus a Full view that takes the click. Only the Full views get listeners.
     */
    private RelativeLayout btnClose,btnTrialFree,btnTrialFreeFull,btnSubMonth,btnSubMonthFull,btnSubYear,btnSubYearFull;
    private TextView txtTitleTrialFree,txtDesTrialFree,txtTitleSubMonth,txtDesSubMonth,txtTitleSubYear,txtDesSubYear,txtDetail;
    private ImageView imgCbTrialFree,imgCbSubMonth,imgCbSubYear;
    private HorizontalScrollView scrollContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MFind.getIdLayout(PremiumActivity.this,"activity_premium"));
        // The order matters: the delayed task in initSub writes into the description TextViews and
        // action sets listeners on views, so both rely on initView having filled the fields first.
        initView();
        initSub();
        action();
    }

    private void action() {
        btnTrialFreeFull.setOnClickListener(this);
        btnSubMonthFull.setOnClickListener(this);
        btnSubYearFull.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        txtDetail.setOnClickListener(this);
    }

    /**
     * Creates and initializes the processor, then runs the price lookup 350 ms later instead of
     * right after initialize. If either lookup returns null or throws, the catch leaves the
     * layout's own texts in place.
     */
    private void initSub() {
        mBillingProcess = new BillingProcessor(this, CamKey.getLicenseKey(), PremiumActivity.this);
        mBillingProcess.initialize();
        // This check comes after the processor is built, and the warning does not stop the setup.
        if(!BillingProcessor.isIabServiceAvailable(this)) {
            Toast.makeText(this, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16", Toast.LENGTH_SHORT).show();
        }
        if(mBillingProcess != null) {
            // A Handler created here in onCreate is bound to the main looper, so the runnable may
            // update TextViews directly.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        SkuDetails detail_month = mBillingProcess.getSubscriptionListingDetails(CamKey.getIdSubMonth());
                        SkuDetails detail_year = mBillingProcess.getSubscriptionListingDetails(CamKey.getIdSubYear());
                        String VALUE_PATTERN="#,###.##";
                        DecimalFormat mDecimalFormat;
                        NumberFormat mNumberFormat;
                        DecimalFormatSymbols mDecimalFormatSymbols;
                        // The pattern "#,###.##" with '.' as the decimal and a space as the
                        // grouping separator fixes the output whatever the device locale. For
                        // example, 1234.5 gives "1 234.5", 9.99 stays "9.99", and 12.0 becomes
                        // "12", since at most two decimals are kept and trailing zeros are
                        // dropped.
                        mNumberFormat = NumberFormat.getInstance();
                        mDecimalFormat=(DecimalFormat) mNumberFormat;
                        mDecimalFormatSymbols = new DecimalFormatSymbols();
                        mDecimalFormatSymbols.setDecimalSeparator('.');
                        mDecimalFormatSymbols.setGroupingSeparator(' ');
                        mDecimalFormat.setDecimalFormatSymbols(mDecimalFormatSymbols);
                        mDecimalFormat.applyPattern(VALUE_PATTERN);
                        // The currency code is appended with no space, so 1234.5 with "USD" reads
                        // "1 234.5USD". The trial card quotes the yearly price, because its text
                        // describes what is charged after the trial.
                        txtDesTrialFree.setText("Then "+ mDecimalFormat.format(detail_year.priceValue).concat(detail_year.currency) +"/Year after trial ends");
                        txtDesSubMonth.setText(mDecimalFormat.format(detail_month.priceValue).concat(detail_month.currency) + "/Month - Best flexible for any user");
                        txtDesSubYear.setText(mDecimalFormat.format(detail_year.priceValue).concat(detail_year.currency) + "/All Time - Best Value");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },350);
        }
    }

    /**
     * Every view is found by resource name through MFind, so these strings must match the ids in
     * the activity_premium layout.
     */
    private void initView() {
        btnClose = findViewById(MFind.findViewId(PremiumActivity.this,"btn_close_premium_act"));
        btnTrialFree = findViewById(MFind.findViewId(PremiumActivity.this,"btn_trial_free"));
        btnTrialFreeFull = findViewById(MFind.findViewId(PremiumActivity.this,"btn_trial_free_full"));
        btnSubMonth = findViewById(MFind.findViewId(PremiumActivity.this,"btn_sub_month"));
        btnSubMonthFull = findViewById(MFind.findViewId(PremiumActivity.this,"btn_sub_month_full"));
        btnSubYear = findViewById(MFind.findViewId(PremiumActivity.this,"btn_sub_year"));
        btnSubYearFull = findViewById(MFind.findViewId(PremiumActivity.this,"btn_sub_year_full"));
        txtTitleTrialFree = findViewById(MFind.findViewId(PremiumActivity.this,"txt_title_trial_free"));
        txtDesTrialFree = findViewById(MFind.findViewId(PremiumActivity.this,"txt_des_trial_free"));
        txtTitleSubMonth = findViewById(MFind.findViewId(PremiumActivity.this,"txt_title_sub_month"));
        txtDesSubMonth = findViewById(MFind.findViewId(PremiumActivity.this,"txt_des_sub_month"));
        txtTitleSubYear = findViewById(MFind.findViewId(PremiumActivity.this,"txt_title_sub_year"));
        txtDesSubYear = findViewById(MFind.findViewId(PremiumActivity.this,"txt_des_sub_year"));
        imgCbTrialFree = findViewById(MFind.findViewId(PremiumActivity.this,"cb_trial_free"));
        imgCbSubMonth = findViewById(MFind.findViewId(PremiumActivity.this,"cb_sub_month"));
        imgCbSubYear = findViewById(MFind.findViewId(PremiumActivity.this,"cb_sub_year"));
        scrollContent = findViewById(MFind.findViewId(PremiumActivity.this,"scroll_content"));
        txtDetail = findViewById(MFind.findViewId(PremiumActivity.this,"txt_detail_premium"));
    }

    /**
     * Each plan branch follows one pattern. The tapped card gets dark text, the selected check and
     * the selected background, while the other two get white text, the normal check and the normal
     * background. A subscription attempt follows. Close finishes the activity, and the detail text
     * opens DetailPremiumActivity.
     */
    @Override
    public void onClick(View v) {
        if(v == btnTrialFreeFull) {
            txtTitleTrialFree.setTextColor(Color.parseColor("#42394F"));
            txtDesTrialFree.setTextColor(Color.parseColor("#42394F"));
            imgCbTrialFree.setImageResource(MFind.getIdDrawable(PremiumActivity.this,"cb_selected"));
            btnTrialFree.setBackground(MFind.getDrawbableByName(PremiumActivity.this,"bg_corner_btn_sub_selected"));

            txtTitleSubMonth.setTextColor(Color.parseColor("#FFFFFF"));
            txtDesSubMonth.setTextColor(Color.parseColor("#FFFFFF"));
            imgCbSubMonth.setImageResource(MFind.getIdDrawable(PremiumActivity.this,"cb_normal"));
            btnSubMonth.setBackground(MFind.getDrawbableByName(PremiumActivity.this,"bg_corner_btn_sub_normal"));

            txtTitleSubYear.setTextColor(Color.parseColor("#FFFFFF"));
            txtDesSubYear.setTextColor(Color.parseColor("#FFFFFF"));
            imgCbSubYear.setImageResource(MFind.getIdDrawable(PremiumActivity.this,"cb_normal"));
            btnSubYear.setBackground(MFind.getDrawbableByName(PremiumActivity.this,"bg_corner_btn_sub_normal"));
            // No flow starts when the processor is missing or this plan is already active, yet the
            // highlight above is applied either way.
            if(mBillingProcess != null && !mBillingProcess.isSubscribed(CamKey.getIdTrialFree())) {
                mBillingProcess.subscribe(this,CamKey.getIdTrialFree(),CamKey.getLicenseKey());
            }
        }else if(v == btnSubMonthFull) {
            txtTitleSubMonth.setTextColor(Color.parseColor("#42394F"));
            txtDesSubMonth.setTextColor(Color.parseColor("#42394F"));
            imgCbSubMonth.setImageResource(MFind.getIdDrawable(PremiumActivity.this,"cb_selected"));
            btnSubMonth.setBackground(MFind.getDrawbableByName(PremiumActivity.this,"bg_corner_btn_sub_selected"));

            txtTitleTrialFree.setTextColor(Color.parseColor("#FFFFFF"));
            txtDesTrialFree.setTextColor(Color.parseColor("#FFFFFF"));
            imgCbTrialFree.setImageResource(MFind.getIdDrawable(PremiumActivity.this,"cb_normal"));
            btnTrialFree.setBackground(MFind.getDrawbableByName(PremiumActivity.this,"bg_corner_btn_sub_normal"));

            txtTitleSubYear.setTextColor(Color.parseColor("#FFFFFF"));
            txtDesSubYear.setTextColor(Color.parseColor("#FFFFFF"));
            imgCbSubYear.setImageResource(MFind.getIdDrawable(PremiumActivity.this,"cb_normal"));
            btnSubYear.setBackground(MFind.getDrawbableByName(PremiumActivity.this,"bg_corner_btn_sub_normal"));
            // The guard checks only the monthly id, so the flow can still start while another plan
            // is active.
            if(mBillingProcess != null && !mBillingProcess.isSubscribed(CamKey.getIdSubMonth())) {
                mBillingProcess.subscribe(this,CamKey.getIdSubMonth(),CamKey.getLicenseKey());
            }
        }else if(v == btnSubYearFull) {
            txtTitleSubYear.setTextColor(Color.parseColor("#42394F"));
            txtDesSubYear.setTextColor(Color.parseColor("#42394F"));
            imgCbSubYear.setImageResource(MFind.getIdDrawable(PremiumActivity.this,"cb_selected"));
            btnSubYear.setBackground(MFind.getDrawbableByName(PremiumActivity.this,"bg_corner_btn_sub_selected"));

            txtTitleTrialFree.setTextColor(Color.parseColor("#FFFFFF"));
            txtDesTrialFree.setTextColor(Color.parseColor("#FFFFFF"));
            imgCbTrialFree.setImageResource(MFind.getIdDrawable(PremiumActivity.this,"cb_normal"));
            btnTrialFree.setBackground(MFind.getDrawbableByName(PremiumActivity.this,"bg_corner_btn_sub_normal"));

            txtTitleSubMonth.setTextColor(Color.parseColor("#FFFFFF"));
            txtDesSubMonth.setTextColor(Color.parseColor("#FFFFFF"));
            imgCbSubMonth.setImageResource(MFind.getIdDrawable(PremiumActivity.this,"cb_normal"));
            btnSubMonth.setBackground(MFind.getDrawbableByName(PremiumActivity.this,"bg_corner_btn_sub_normal"));
            Log.d("premium", "sub_year");
            if(mBillingProcess != null && !mBillingProcess.isSubscribed(CamKey.getIdSubYear())) {
                mBillingProcess.subscribe(PremiumActivity.this,CamKey.getIdSubYear(),CamKey.getLicenseKey());
            }
        }else if(v == btnClose) {
            finish();
        }else if(v == txtDetail) {
            startActivity(new Intent(PremiumActivity.this,DetailPremiumActivity.class));
        }
    }

    /**
     * This acts only when details arrive and the reload from Google succeeds. If any of the three
     * subscriptions is then active, it sets the flag to true and restarts the app. Every other
     * outcome leaves the stored flag unchanged.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        if(details != null) {
            // Refreshes the processor's owned list from Google before the checks, so a
            // subscription just bought is counted.
            if(mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                if(mBillingProcess.isSubscribed(CamKey.getIdTrialFree()) || mBillingProcess.isSubscribed(CamKey.getIdSubMonth()) || mBillingProcess.isSubscribed(CamKey.getIdSubYear())) {
                    PreferUtils.setPurChaseApp(PremiumActivity.this,true);
                    Center.restartApp(PremiumActivity.this);
                }
            }
        }
    }

    /**
     * Restored history is only logged here, so the stored flag changes only in
     * onBillingInitialized and onProductPurchased.
     */
    @Override
    public void onPurchaseHistoryRestored() {
        Log.d("Premium","onPurchaseHistoryRestored");
    }

    /**
     * Errors are only logged: nothing is shown to the user, and the card selected in onClick stays
     * highlighted.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d("Premium","onBillingError");
    }

    /**
     * Unlike onProductPurchased, this path writes both outcomes: false when none of the three
     * plans is active and true otherwise. It never restarts the app. If the reload from Google
     * fails, the previous flag is kept.
     */
    @Override
    public void onBillingInitialized() {
        if(mBillingProcess.loadOwnedPurchasesFromGoogle()) {
            if(!mBillingProcess.isSubscribed(CamKey.getIdTrialFree()) && !mBillingProcess.isSubscribed(CamKey.getIdSubMonth()) && !mBillingProcess.isSubscribed(CamKey.getIdSubYear())) {
                PreferUtils.setPurChaseApp(PremiumActivity.this,false);
            }else {
                PreferUtils.setPurChaseApp(PremiumActivity.this,true);
            }
        }
    }

    /**
     * The purchase flow reports back through this callback, so the result must reach the
     * processor. super runs afterwards whether or not the processor handled it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(!mBillingProcess.handleActivityResult(requestCode,resultCode,data)) {}
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the billing connection before the activity goes away. The null check matters
        // only if onCreate never reached initSub.
        if(mBillingProcess != null) {
            mBillingProcess.release();
        }
        super.onDestroy();
    }
}
