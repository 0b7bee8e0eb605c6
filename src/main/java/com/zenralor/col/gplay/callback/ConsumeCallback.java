/*
 * Callback for a purchase check, reporting either a consumed order id or that id with an error
 * code and message.
 */
package com.zenralor.col.gplay.callback;

public interface ConsumeCallback extends BaseCallback {

    void onConsumed(String orderId);

    void onConsumeError(String orderId, int errorCode, String message);
}
