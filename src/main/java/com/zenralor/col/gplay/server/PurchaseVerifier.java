/*
 * Sends a purchase's original JSON and signature to the server's Android signature verification
 * endpoint and returns the parsed VerifyResult. It is marked for worker threads because
 * ApiClient.post returns the result directly, so the call blocks until the server answers.
 */
package com.zenralor.col.gplay.server;

import androidx.annotation.WorkerThread;

import com.android.billingclient.api.Purchase;
import com.zenralor.col.net.ApiClient;
import com.zenralor.col.net.ApiConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买付款服务信息
 */
public class PurchaseVerifier {

    /**
     * Throws so this static-only class is never instantiated, even through reflection.
     */
    private PurchaseVerifier() {
        throw new UnsupportedOperationException();
    }

    @WorkerThread
    public static VerifyResult verifyPurchase(Purchase purchase) {
        Map<String, Object> params = new HashMap<>();
        // The keys are sent exactly as spelled here, so changing their spelling changes the
        // request the server receives.
        params.put("signtureData", purchase.getOriginalJson());
        params.put("signture", purchase.getSignature());
        String url = ApiConfig.getBaseUrl() + "/payment/payment/verify/android/signature";
        return ApiClient.post(url, (Object) params, VerifyResult.class);
    }
}
