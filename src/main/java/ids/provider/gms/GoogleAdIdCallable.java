/*
 * Callable that fetches the advertising id through AdvertisingIdClient and packs it, with the
 * client's limit ad tracking flag, into an IdResult.
 */
package ids.provider.gms;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import ids.model.IdProvider.IdResult;

import java.util.concurrent.Callable;

class GoogleAdIdCallable implements Callable<IdResult> {

    final GoogleAdIdProvider provider;


    GoogleAdIdCallable(GoogleAdIdProvider provider) {
        this.provider = provider;
    }


    @Override
    public IdResult call() throws Exception {
        // getAdvertisingIdInfo blocks and refuses to run on the main thread, so call() must run on
        // a worker. A null id from it makes setId throw.
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(provider.context);
        return IdResult.builder()
                .setId(info.getId())
                .setProviderName(GoogleAdIdProvider.PROVIDER_NAME)
                .setLimitAdTrackingEnabled(info.isLimitAdTrackingEnabled())
                .build();
    }


}
