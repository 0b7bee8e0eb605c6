/*
 * Decides whether the montage feature still needs unlocking and shows a single reusable purchase
 * dialog for it. needsPurchase is true only when the app is not purchased, UNLOCK_KEY is neither
 * bought nor ad-unlocked, and the current montage group has more than one material. The dialog is
 * found by its fragment tag before a new one is built, and activity results are forwarded to it.
 */
package com.elrovio.camera.montage;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.dialog.VideoPurchaseDialog;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.SubscribePrefs;

public class MontagePurchaseHelper {
    /**
     * Serves both as the in-app purchase id of the dialog and as the key for the purchased and
     * ad-unlocked checks.
     */
    public static final String UNLOCK_KEY = "com.quarerio.cameraselfie.telriren.sweetcamera.unlock_animeme";
    private VideoPurchaseDialog purchaseDialog;

    public interface PurchaseCallback {
        void onResult(boolean success);
    }

    /**
     * A missing group value or a group with only one material gives false, so needsPurchase is
     * false too.
     */
    private static boolean hasMultipleMaterials() {
        ArMaterialGroup group = (ArMaterialGroup) ArMaterialManager.getInstance().getMontageGroupLiveData().getValue();
        return group != null && group.getMaterials().size() > 1;
    }

    private static boolean isLocked() {
        return !SubscribePrefs.isPurchaseApp()
                && !CameraConfig2.isPurchased(UNLOCK_KEY)
                && !CameraConfig2.isAdUnlocked(UNLOCK_KEY);
    }

    public static boolean needsPurchase() {
        return isLocked() && hasMultipleMaterials();
    }

    public void showPurchaseDialog(FragmentActivity activity, PurchaseCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A dialog found by tag keeps whatever callback it already had. The callback passed here
        // only reaches a newly built dialog.
        if (purchaseDialog == null) {
            purchaseDialog = (VideoPurchaseDialog) activity.getSupportFragmentManager()
                    .findFragmentByTag("MONTAGE-PURCHASE");
            if (purchaseDialog == null) {
                purchaseDialog = new VideoPurchaseDialog.Builder()
                        .setIapId(UNLOCK_KEY)
                        .setAdId(R.string.ad_slot_mengtaiqi_rewardedvideo_ad)
                        .setBlingViewEnabled(false)
                        .setFirstFrameRes(R.drawable.ic_montage_model)
                        .setResultCallback(callback::onResult)
                        .build();
            }
        }
        // Skips showing when the fragment is already added or visible, so repeated calls do not
        // stack dialogs.
        if (!purchaseDialog.isAdded() && !purchaseDialog.isVisible()) {
            purchaseDialog.show(activity.getSupportFragmentManager(), "MONTAGE-PURCHASE");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before any dialog has been shown, results are dropped.
        if (purchaseDialog != null) {
            purchaseDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
