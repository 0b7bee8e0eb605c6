package com.telriren.transition;

import com.renvozo.global.billing.product.data.Product;

import java.util.List;
import java.util.Map;

/**
 * Billing events that GmsManager fans out to the screens registered with it.
 */
public class IabManager {

    public interface OnIabManagerListener {
        /**
         * A restore failed; 6 means no connection to the store.
         */
        void onFailed2(int responseCode);

        void onProductsLoaded(int responseCode, Map<String, Product> data);

        void onComplete();

        /**
         * type 1 is a successful purchase, 0 a failed one, 2 goods already owned, 6 no
         * connection; pageId is the caller's target.
         */
        void onResult(int type, int pageId);

        void onIdsLoaded(int responseCode, List<String> data);
    }
}
