/*
 * Posts purchase data to one sub-info endpoint through HttpManager and hands the ResponseSubInfo
 * result to the given callback. The two calls differ only in their parameters. A restore sends
 * type 1 with empty id fields, zero price and empty currency. A new purchase sends type 0 with the
 * caller's price and currency.
 */
package com.renvozo.global.billing.util;

import com.renvozo.global.billing.net.HttpManager;
import com.renvozo.global.billing.net.data.ResponseSubInfo;
import com.renvozo.global.billing.net.http.ApiRequest;
import com.renvozo.global.billing.net.http.CommonParamsManager;
import com.renvozo.global.billing.net.http.ResultCallback;

public class SubInfoApi {

    public static void submitRestoredPurchases(
            final String purchasesStr,
            final ResultCallback<ResponseSubInfo> callback) {
        // Every id and price key is still sent, filled with empty strings and 0, so the request
        // carries the same keys as submitPurchase.
        ApiRequest.Builder<ResponseSubInfo> builder = new ApiRequest.Builder<ResponseSubInfo>("/subcenter/submit_android_sub_info")
                .setResponseClass(ResponseSubInfo.class)
                .addParam("purchaseInfoList", (Object) purchasesStr)
                .addParam("type", Integer.valueOf(1))
                .addParam("appsflyerId", (Object) "")
                .addParam("adId", (Object) "")
                .addParam("firebaseId", (Object) "")
                .addParam("productPrice", Long.valueOf(0L))
                .addParam("productCurrency", (Object) "");
        HttpManager.getInstance().postRequest(builder, callback);
    }

    /**
     * The three id fields are filled from CommonParamsManager with the app version name, the
     * device id and the OS version, in that order.
     */
    public static void submitPurchase(final String purchasesStr,
                                      final long productPrice,
                                      final String productCurrency,
                                      final ResultCallback<ResponseSubInfo> callback) {
        // 提交购买信息
        ApiRequest.Builder<ResponseSubInfo> builder = new ApiRequest.Builder<ResponseSubInfo>("/subcenter/submit_android_sub_info")
                .setResponseClass(ResponseSubInfo.class)
                .addParam("purchaseInfoList", (Object) purchasesStr)
                .addParam("type", Integer.valueOf(0))
                .addParam("appsflyerId", (Object) CommonParamsManager.getInstance().getAppVersionName())
                .addParam("adId", (Object) CommonParamsManager.getInstance().getDeviceId())
                .addParam("firebaseId", (Object) CommonParamsManager.getInstance().getOsVersion())
                .addParam("productPrice", Long.valueOf(productPrice))
                .addParam("productCurrency", (Object) productCurrency);
        HttpManager.getInstance().postRequest(builder, callback);
    }
}
