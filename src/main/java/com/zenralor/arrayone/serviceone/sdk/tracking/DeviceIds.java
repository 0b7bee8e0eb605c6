/*
 * Groups a holder for three identifier strings plus a status code, and the callback that receives
 * it.
 */
package com.zenralor.arrayone.serviceone.sdk.tracking;

public interface DeviceIds {

    interface IdInfo {

        String getVAID();

        String getAAID();

        String getOAID();

        int getStatusCode();
    }

    interface IdCallback {
        void onIds(DeviceIds.IdInfo ids);
    }

}
