/*
 * Main-thread step run after a subscription purchase completes: it queries subscription materials
 * again through the SDK and passes the result, together with the buying Activity, to
 * SubsQueryCallback.
 */
package com.zenralor.col.core;

import android.app.Activity;

import com.zenralor.col.ColSdk;
import com.zenralor.col.SubsUiHandler;

class SubsPurchaseTask implements Runnable {
    final PurchaseManager.WeakSubsCallback weakCallback;
    final SubsUiHandler uiHandler;
    final String productId;

    SubsPurchaseTask(PurchaseManager.WeakSubsCallback weakCallback, SubsUiHandler uiHandler, String productId) {
        this.weakCallback = weakCallback;
        this.uiHandler = uiHandler;
        this.productId = productId;
    }

    @Override
    public void run() {

        // The Activity is read when the task runs and may be null if it has been
        // garbage-collected.
        final Activity activity = weakCallback.activityRef.get();

        // Protocol version 1 forces a fresh query instead of the cached set.
        ColSdk.getInstance().getSubsApi().queryStatusWithKey(1, new SubsQueryCallback(this,activity), PurchaseType.SUBS);
    }
}
