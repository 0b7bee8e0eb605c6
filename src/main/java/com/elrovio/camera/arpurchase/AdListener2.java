/*
 * Relays rewarded-video ad events into the BaseArInAppDialog it was built with, reading and
 * writing that dialog's package-level fields directly. When the ad shows, it may apply the
 * material and it records the ad platform. On reward completion it sets the dialog's rewarded
 * flag, stores the unlock in the reward manager and reports analytics. On close it preloads a
 * video for the dialog's slot and passes the rewarded flag to the dialog's video callback.
 */
package com.elrovio.camera.arpurchase;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.ArMaterialHelper;
import com.elrovio.camera.beauty.ArAnalyAgent;
import com.elrovio.statistics.AppsFlyerController;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;

import java.util.HashMap;
import java.util.Map;

 class AdListener2 extends OnAdListener {

    final BaseArInAppDialog dialog;

    AdListener2(BaseArInAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailed(int resultCode) {
        dialog.setLoading(true);
        // The notice appears only when the dialog opted in through showFailDialog and no other
        // ConfirmDialog is already up for the activity, so repeated failures do not stack notices.
        if (dialog.showFailDialog && !ConfirmDialog.hasShowingDialog(dialog.activity)) {
            ConfirmDialog.show3(
                    dialog.activity.getString(R.string.failed_to_load),
                    dialog.activity.getString(R.string.ok), null, true);
        }
    }

    @Override
    public void onClosed(String slotId) {
        // Preloads a rewarded video for the dialog's slot before control returns to the dialog.
        HWBusinessSDK.preloadRewardedVideoAdvert(dialog.getAdSlotName());
        // rewarded is true here if onRewardedCompleted ran, or if a purchase or restore already
        // queued downloads; videoCallback must have been set by the dialog.
        dialog.videoCallback.onVideoClosed(dialog.rewarded);
    }

    @Override
    public void onShowed(AdData adData) {
        // 自动选中AR
        if (dialog.arMaterial != null && !dialog.arMaterial.isDownload() && !dialog.arMaterial.isDownLoading()) {
            // Set before selecting so the dialog's next onResumed consumes the flag instead of
            // reporting another detail show.
            dialog.suppressShowStats = true;
            // With false, trySelectMaterial applies the material only on Wi-Fi; off Wi-Fi it
            // returns false and nothing changes.
            dialog.trySelectMaterial(false);
        }

        // 判断是否为空
        if(adData!= null){
            // Stored for the unlock report that onRewardedCompleted sends.
            dialog.adPlatform = adData.getPlatform();
        }
    }

    @Override
    public void onRewardedCompleted() {
        dialog.rewarded = true;
        // IP materials record the pair of paid number and AR number; other materials record the
        // paid number alone.
        if (dialog.isIpMaterial) {
            dialog.rewardManager.putId(dialog.paidInfo.getNumber(), dialog.arNumber);
        } else {
            dialog.rewardManager.addRewardedId(dialog.paidInfo.getNumber());
        }
        // 激励视频解锁埋点
        ArAnalyAgent.reportArVideoUnlock(dialog.arNumber, dialog.isIpMaterial, dialog.source, dialog.adPlatform, dialog.arMaterial.getGroupNumber());
        // The AppsFlyer event fires only for IP categories, tagged per category, with the material
        // number as ARID.
        if (ArMaterialHelper.isIpGroupNumber(dialog.paidInfo.getCategoryNumber())){
            Map<String, Object> map = new HashMap<>(8);
            map.put("ARID",dialog.arMaterial.getNumber());
            AppsFlyerController.reportEventWithParams(dialog.activity, ArMaterialHelper.getIncentiveVideoTag(dialog.paidInfo.getCategoryNumber()), map);
        }
    }

    @Override
    public void onLoaded(String slotId) {
    }

}
