package com.elrovio.camera.ar;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.AppTools;
import com.elrovio.util.ResourceUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.agreement.AgreementUrls;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.ad.RewardedVideoAd;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.zenralor.col.ColSdk;
import com.zenralor.col.SubsApi;
import com.zenralor.col.SubsUiHandler;
import com.zenralor.col.core.IPStoreUrlEnum;
import com.zenralor.col.core.PurchaseType;
import com.zenralor.col.storage.bean.SubsShortBean;
import com.zenralor.col.util.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import app.beauty.prefs.MiniConfig;

/**
 * The AR subscription packages of the IP store (ColSdk): which product ids are AR packages, which
 * AR materials a package unlocks, whether the user holds one, and the store page. Whether the user
 * holds a package comes only from the store's purchase query (SubsApi.getSubscribedIds); nothing
 * here grants one. It is also the store's host UI (SubsUiHandler): the store page's commands go on
 * to the app's own screens (subscribe page, help & feedback, privacy and terms pages, the rewarded
 * video, the AR panel that applies a material).
 */
public class ArSubsManager implements SubsUiHandler {

    private static volatile ArSubsManager instance;

    /** The AR panel that last opened the store; a material used in the store is applied there. */
    private WeakReference<ArGroupViewModel> boundViewModel = new WeakReference<>(null);

    private WeakReference<AlertDialog> subsDialog = new WeakReference<>(null);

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
                .setSubsCallback(this)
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
        boundViewModel = new WeakReference<>(viewModel);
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

    @Override
    public void reportSubsEvent(String s, Map<String, String> map) {
        AnalyticsAgent2.logEventAsync(s, map);
    }

    /** After a subscription purchase: the AR panel takes the unlocked materials and the user is told. */
    @Override
    public void showSubsDialogForIds(Activity activity, String entranceName, List<String> ids) {
        ArMaterialManager.getInstance().loadData(true);
        if (activity != null && !activity.isFinishing() && ids != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.subs_dialog_unlocked, ids.size()))
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    /** The store page opened: offers the subscribe page while the store sells packages the user lacks. */
    @Override
    public void showSubsDialog(Activity activity) {
        if (activity == null || !MiniConfig.isIpStoreSwitch() || isSubscribed()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.subs_dialog_title)
                .setMessage(R.string.subs_dialog_message)
                .setPositiveButton(R.string.subs_dialog_subscribe, (d, which) -> ActivityNavigator.openCamera2Page(activity, "IPStore"))
                .setNegativeButton(R.string.subs_dialog_later, null)
                .create();
        dialog.setOwnerActivity(activity);
        dialog.show();
        subsDialog = new WeakReference<>(dialog);
    }

    @Override
    public void showSubsListDialog(Activity activity, List<String> skuIds) {
        showSubsListDialogWithCallback(activity, skuIds, null);
    }

    /** Plays the AR rewarded video for the materials; a finished video unlocks them (onCancelWithId). */
    @Override
    public void showSubsListDialogWithCallback(Activity activity, List<String> productIds, PopupCallback callback) {
        RewardedVideoAd ad = HWBusinessSDK.getRewardedVideoAd(ResourceUtils.getString(R.string.ad_slot_ar_rewardedvideo_ad));
        String id = productIds == null || productIds.isEmpty() ? "" : productIds.get(0);
        ad.setOnAdListener(new OnAdListener() {
            private boolean rewarded;

            @Override
            public void onRewardedCompleted() {
                rewarded = true;
            }

            @Override
            public void onFailed(int errorCode) {
                if (callback != null) {
                    callback.onConfirmWithId(String.valueOf(errorCode));
                }
            }

            @Override
            public void onClosed(String adSourceType) {
                if (callback == null) {
                    return;
                }
                if (rewarded) {
                    callback.onCancelWithId(id);
                } else {
                    callback.onCancel();
                }
            }
        });
        ad.show(activity);
    }

    /** Uses a store material: the AR panel that opened the store applies it (a locked one opens its purchase sheet). */
    @Override
    public void showSubsDialogWithCallback(Activity activity, String entranceName, ConfirmCallback callback) {
        int ipStoreId;
        try {
            ipStoreId = Integer.parseInt(entranceName);
        } catch (NumberFormatException e) {
            ipStoreId = -1;
        }
        ArGroupViewModel viewModel = boundViewModel.get();
        if (viewModel == null) {
            callback.onResultWithExtra(entranceName, "no camera");
            return;
        }
        ArMaterialManager.getInstance().findMaterialByIpStoreId(ipStoreId, material -> ThreadUtils.runOnMainThread(() -> {
            if (material == null) {
                callback.onResultWithExtra(entranceName, "no material");
                return;
            }
            viewModel.applyMaterialByNumber(material.getNumber(), true);
            callback.onResult(entranceName);
            if (activity != null) {
                activity.finish();
            }
        }));
    }

    @Override
    public void dismissSubsDialog(Activity activity) {
        AlertDialog dialog = subsDialog.get();
        if (dialog != null && dialog.getOwnerActivity() == activity) {
            dialog.dismiss();
        }
    }

    /** The store's terms of service ("subsTeamsService"). */
    @Override
    public void onSubsDialogShown(Activity activity) {
        openWebPage(activity, AgreementUrls.INSTANCE.getAgreementsUrl());
    }

    /** The store's customer service, and the tip of its error dialog. */
    @Override
    public void onSubsDialogClosed(Activity activity) {
        if (activity != null) {
            ActivityNavigator.openHelpFeedback(activity);
        }
    }

    /** The store's privacy policy. */
    @Override
    public void onSubsPageOpened(Activity activity) {
        openWebPage(activity, AgreementUrls.INSTANCE.getPrivacyUrl());
    }

    private static void openWebPage(Activity activity, String url) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, OneSweet4Activity.class).putExtra("url", url));
        }
    }

    /** A subscription package is locked, so offered for purchase, unless the store reports the user holds it. */
    @Override
    public boolean isSubsLocked(Activity activity, String local_id) {
        SubsApi api = subsApi();
        return api != null && !api.getSubscribedIds().contains(local_id);
    }

    /** A material is offered for purchase unless the store reports the user owns it. */
    @Override
    public boolean isSubsPrompted(Activity activity, String local_id) {
        return isSubsLocked(activity, local_id);
    }

    @Override
    public void onSubsLoaded(List<SubsShortBean> listSub) {
        ArMaterialManager.getInstance().loadData(true);
    }

    @Override
    public void onSubsUpdated(List<SubsShortBean> listSubs) {
        ArMaterialManager.getInstance().loadData(true);
    }

    /** Materials a finished purchase unlocked are marked paid in the AR panel. */
    @Override
    public void notifyMaterialsLoaded(Activity activity, List<String> materialIds) {
        ArMaterialManager.getInstance().updatePaidStatus(materialIds);
    }
}
