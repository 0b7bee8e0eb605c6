package com.elrovio.camera.ar;

import android.app.Activity;
import android.app.Application;

import com.elrovio.util.AppTools;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.zenralor.col.ColSdk;
import com.zenralor.col.SubsApi;
import com.zenralor.col.core.IPStoreUrlEnum;
import com.zenralor.col.core.PurchaseType;
import com.zenralor.col.storage.bean.SubsShortBean;

import java.util.List;

import app.beauty.prefs.MiniConfig;

/**
 * The AR subscription packages of the IP store (ColSdk): which product ids are AR packages, which
 * AR materials a package unlocks, whether the user holds one, and the store page. Whether the user
 * holds a package comes only from the store's purchase query (SubsApi.getSubscribedIds); nothing
 * here grants one.
 */
public class ArSubsManager {

    private static volatile ArSubsManager instance;

    public static ArSubsManager getInstance() {
        if (instance == null) {
            synchronized (ArSubsManager.class) {
                if (instance == null) {
                    instance = new ArSubsManager();
                }
            }
        }
        return instance;
    }

    /** Sets the store SDK up for the app, with the IP store switch as the server gives it. */
    public void init(Application application) {
        ColSdk.init(application)
                .setSubsEnabled(MiniConfig.isIpStoreSwitch())
                .setIpStoreUrl(IPStoreUrlEnum.COMMON)
                .setDebug(AppTools.isLegacyMode())
                .apply();
    }

    private static SubsApi subsApi() {
        return ColSdk.getInstance().getSubsApi();
    }

    private static List<SubsShortBean> subsList() {
        SubsApi api = subsApi();
        return api != null ? api.getSubsList() : null;
    }

    /** Whether the product id is the product of an AR subscription package. */
    public static boolean isArPackageId(String productId) {
        List<SubsShortBean> list = subsList();
        if (list == null || productId == null) {
            return false;
        }
        for (SubsShortBean bean : list) {
            if (bean.getProductIds() != null && bean.getProductIds().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the store reports an AR package the user has bought. */
    public static boolean isSubscribed() {
        SubsApi api = subsApi();
        return api != null && !api.getSubscribedIds().isEmpty();
    }

    /** Asks the store again which packages the user holds. */
    public static void refreshSubsState() {
        SubsApi api = subsApi();
        if (api == null) {
            return;
        }
        api.queryStatusWithKey(1, new SubsApi.ResultCallback() {
            @Override
            public void onSuccess(String key) {
            }

            @Override
            public void onListResult(List<String> listInAppPurchase) {
            }
        }, PurchaseType.SUBS);
    }

    /** Passes the server's IP store switch on to the store pages. */
    public static void observeSubscriptionSwitch() {
        ColSdk.getInstance().setSubsEnabled(MiniConfig.isIpStoreSwitch());
    }

    /** Whether an AR package unlocks the material of this IP store id. */
    public boolean containsSubsMaterial(String ipStoreId) {
        List<SubsShortBean> list = subsList();
        if (list == null || ipStoreId == null) {
            return false;
        }
        for (SubsShortBean bean : list) {
            if (bean.getMaterialIds() != null && bean.getMaterialIds().contains(ipStoreId)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsSubsMaterialId(int ipStoreId) {
        return ipStoreId > 0 && containsSubsMaterial(String.valueOf(ipStoreId));
    }

    /** Opens the store from an AR panel (the panel asks for the state again when it shows). */
    public void bindActivityGroup(Activity activity, String entrance, ArGroupViewModel viewModel) {
        openStoreByGroup(activity, entrance);
    }

    public void openStoreFromGroup(Activity activity, ArGroupViewModel viewModel) {
        openStoreByGroup(activity, null);
    }

    /** Opens the store page from an entrance (group name); false when the store is not set up. */
    public boolean openStoreByGroup(Activity activity, String entrance) {
        SubsApi api = subsApi();
        return activity != null && api != null && api.isSubsValid(activity, 0, 1);
    }
}
