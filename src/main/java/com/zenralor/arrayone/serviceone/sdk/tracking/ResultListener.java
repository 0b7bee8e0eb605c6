/*
 * Receives each Event2 through onResult and, through CallbackAware, can be given a CallbackHolder
 * of PageEventListener via setListener.
 */
package com.zenralor.arrayone.serviceone.sdk.tracking;

import com.zenralor.arrayone.serviceone.sdk.lifecycle.CallbackAware;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.PageEventListener;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;

/**
 * responds to the listener of event results
 */
public interface ResultListener extends CallbackAware<PageEventListener> {

    void onResult(Event2 event);
}
