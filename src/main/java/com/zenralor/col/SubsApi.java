/*
 * Contract for checking subscription validity, listing subscriptions and subscribed ids,
 * subscribing and unsubscribing, and querying status asynchronously with results returned through
 * ResultCallback. ColSdk creates a PurchaseManager as the instance it hands out.
 */
package com.zenralor.col;

import android.content.Context;

import com.zenralor.col.storage.bean.SubsShortBean;

import java.util.List;

public interface SubsApi {
    int STATUS_NONE = 0;
    int STATUS_LOADING = 1;
    int STATUS_DONE = 2;

    boolean isSubsValid(Context context, int type, int dayInterval);

    boolean checkSubsState(Context context, int id, int stockId, int dayInterval);

    boolean checkSubsFor(Context context, String c, int id, int stockId);

    List<SubsShortBean> getSubsList();

    List<String> getSubscribedIds();

    /**
     * Both subscribe and unsubscribe come in a list form and a varargs form.
     */
    void subscribe(List<String> subIds);
    void subscribe(String... subIds);

    void unsubscribe(List<String> subIds);
    void unsubscribe(String... subIds);

    void queryStatus(int delay, SubsApi.ResultCallback callback);

    void queryStatusWithKey(int delay, ResultCallback callback, String key);

    interface ResultCallback {
        void onSuccess(String key);

        void onListResult(List<String> listInAppPurchase);
    }
}
