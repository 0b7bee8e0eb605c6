// Stand-in for the IP store SDK's own-server purchase platform (com.zenralor.col.own, not in the tree and served by no
// registry), which PurchaseManager loads by name when Google Play is not used: no store is reachable here, so nothing is
// owned, no product is valid and every purchase or verification fails (billing answers "unpaid").
package com.zenralor.col.own;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.zenralor.col.core.PurchasePlatform;
import com.zenralor.col.core.models.ValidProductsModel;
import com.zenralor.col.web.scripts.ScriptUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class IPOwnPlatform implements PurchasePlatform {

    @Override
    public void queryMaterials(int protocolVersion, MaterialsCallback callback, @Nullable Activity activity) {
        if (callback != null) {
            callback.onMaterials(new ArrayList<String>());
        }
    }

    @Override
    public void queryValidProducts(String[] materialIds, ValidProductsCallback callback, @Nullable Activity activity) {
        if (callback != null) {
            callback.onValidProducts(new ArrayList<ValidProductsModel>(),
                    materialIds == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(materialIds)), 0);
        }
    }

    @Override
    public void purchase(String productId, PurchaseCallback callback, @Nullable Activity activity) {
        if (callback != null) {
            callback.onError(productId, ScriptUtil.ERROR_CODE_1001, "can't buy");
        }
    }

    @Override
    public void verifyPurchase(String productId, PurchaseResultListener listener, @Nullable Activity activity) {
        if (listener != null) {
            listener.onPurchaseFailed(productId, ScriptUtil.ERROR_CODE_1001, "can't buy");
        }
    }

    @Override
    public void setTestMode(boolean testMode) {
    }
}
