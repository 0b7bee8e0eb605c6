/*
 * Ends the post-purchase flow by asking the SubsUiHandler to show its dialog for the bought
 * product, using the refreshed material ids.
 */
package com.zenralor.col.core;

import android.app.Activity;

import com.zenralor.col.SubsApi;

import java.util.List;

class SubsQueryCallback implements SubsApi.ResultCallback {
    final SubsPurchaseTask purchaseTask;
    final Activity activity;

    SubsQueryCallback(SubsPurchaseTask purchaseTask, Activity activity) {
        this.purchaseTask = purchaseTask;
        this.activity = activity;
    }

    @Override
    public void onListResult(List<String> result) {
        purchaseTask.uiHandler.showSubsDialogForIds(activity, purchaseTask.productId, result);
    }

    @Override
    public void onSuccess(String result) {
        // When the query fails, the message is dropped and the dialog gets a null id list.
        purchaseTask.uiHandler.showSubsDialogForIds(activity, purchaseTask.productId, null);
    }
}
