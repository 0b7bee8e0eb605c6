/*
 * Passes an upload-result callback to the SDK controller only when it is the main-process client;
 * otherwise the callback is dropped.
 */
package com.zenralor.arrayone.serviceone;

import com.zenralor.arrayone.serviceone.control.SdkController;

public class TeemoSetupBridge {
    public static void registerCallback(EventCallback callback) {
        SdkController controller = Teemo.getSdkInstance();
        if (controller instanceof SetupMainClient) {
            ((SetupMainClient) controller).setCallback(callback);
        }
    }
}
