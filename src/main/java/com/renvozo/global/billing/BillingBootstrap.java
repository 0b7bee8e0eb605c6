/*
 * Starts billing in this order. It passes the context to AppContext, registers the common
 * request-parameter provider, starts the remote purchase load, then initializes BillingManager,
 * whose setup continues on a background task.
 */
package com.renvozo.global.billing;

import android.content.Context;

import com.renvozo.global.billing.core.PurchaseManager;
import com.renvozo.global.billing.net.http.CommonParamsManager;
import com.renvozo.global.billing.net.http.CommonParamsProvider;
import com.renvozo.global.billing.util.AppContext;

public class BillingBootstrap {
    public static void init(Context context, CommonParamsProvider provider) {
        AppContext.init(context);
        CommonParamsManager.getInstance().setCommonParams(provider);
        PurchaseManager.getRemote().loadPurchases();
        BillingManager.getInstance().init(context);
    }
}
