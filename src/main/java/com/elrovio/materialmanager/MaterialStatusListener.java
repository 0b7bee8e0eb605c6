/*
 * Adds a status callback on top of MaterialStateListener.
 * BaseMaterialManager.notifyStatusWithMessage passes a status code and a local path as the
 * message, and only to listeners of this type.
 */
package com.elrovio.materialmanager;

public interface MaterialStatusListener<T> extends MaterialStateListener<T> {
    int STATUS_16 = 16;
    int STATUS_17 = 17;
    int STATUS_18 = 18;
    int STATUS_19 = 19;
    int STATUS_20 = 20;
    int STATUS_21 = 21;
    int STATUS_22 = 22;
    int STATUS_23 = 23;
    int STATUS_24 = 24;
    int STATUS_25 = 25;
    int STATUS_32 = 32;

    void onStatusWithMessage(int status, String message);

}
