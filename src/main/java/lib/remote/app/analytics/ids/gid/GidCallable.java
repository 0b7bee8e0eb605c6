/*
 * Callable that reads the device id from the imported device-id call and wraps it in an IdResult
 * named GidProvider.PROVIDER_NAME, with limit ad tracking set to false.
 */
package lib.remote.app.analytics.ids.gid;

import com.zenralor.arrayone.serviceone.Teemo;

import ids.model.IdProvider.IdResult;

import java.util.concurrent.Callable;

class GidCallable implements Callable<IdResult> {

    final GidProvider provider;


    GidCallable(GidProvider provider) {
        this.provider = provider;
    }


    @Override
    public IdResult call() {
        String gid = Teemo.getDeviceId();
        IdResult.Builder builder = IdResult.builder();
        builder.setLimitAdTrackingEnabled(false);
        builder.setProviderName(GidProvider.PROVIDER_NAME);

        // setId rejects null, so a missing id becomes an empty string and build() still succeeds.
        if (gid != null) {
            builder.setId(gid);
        } else {
            builder.setId("");
        }

        return builder.build();
    }


}
