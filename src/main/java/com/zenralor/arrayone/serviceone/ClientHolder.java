/*
 * Extends Provider so one object carries both the SDK client and its context. AbsClient stores the
 * builder's holder in a static field and registers itself with setClient. getInstance reads the
 * client back, and a null client means the SDK is not set up. ClientHolderImpl keeps both in
 * fields, with attach setting the context that get returns.
 */
package com.zenralor.arrayone.serviceone;

import com.zenralor.arrayone.serviceone.control.SdkController;
import com.zenralor.arrayone.serviceone.sdk.content.Provider;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;

public interface ClientHolder extends Provider {
    void setClient(SdkController client);

    SdkController getClient();

    public static class ClientHolderImpl implements ClientHolder {
        protected SdkController client;
        protected TeemoContext core;

        public ClientHolderImpl() {
        }

        @Override
        public SdkController getClient() {
            return this.client;
        }

        @Override
        public TeemoContext get() {
            return this.core;
        }

        @Override
        public void setClient(SdkController client) {
            this.client = client;
        }

        @Override
        public void attach(TeemoContext core) {
            this.core = core;
        }
    }
}
