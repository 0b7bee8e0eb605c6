/*
 * Client for processes other than the main one: it reports itself uninitialized, builds the core
 * with test mode off, and does nothing when the core becomes ready.
 */
package com.zenralor.arrayone.serviceone;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;

final class SetupLightClient extends AbsClient {

    SetupLightClient(Teemo.Builder builder) {
        super(builder);
    }

    @Override
    protected boolean isInitialized2() {
        return false;
    }

    @Override
    void initBuilder(TeemoContext.Builder builder) {
        builder.setTestMode(false);
    }

    @Override
    void onCoreReady(TeemoContext core) {

    }
}
