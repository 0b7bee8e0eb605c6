/*
 * Tracks which AR materials count as unlocked by keeping a map from AR id to material id string on
 * top of the rewarded-id list in RewardIdManager. For users who both purchased and subscribed, the
 * map is read from and written to ArMaterialConfig's special-AR store, and its values are added to
 * the rewarded list the first time isRewarded runs. For other users the map lives only in memory.
 * putId records an unlock, removeById drops it for users who are not subscribed, and initialize
 * rebuilds the rewarded list from the map.
 */
package com.elrovio.materialmanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.elrovio.camera.beauty.ArAnalyAgent;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.ArMaterialConfig;
import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;

public class ArRewardManager extends RewardIdManager{

    private volatile static ArRewardManager instance;
    /**
     * Keyed by AR id, valued by material id as a string; several AR ids may map to the same
     * material. Null until the first putId, or until isRewarded loads it for a subscriber.
     */
    private SparseArray<String> idMap;

    private ArRewardManager() {
    }

    private ArRewardManager(boolean hasIp) {
        super(hasIp);
    }

    public static ArRewardManager getInstance() {
        return getInstance(false);
    }

    /**
     * Double-checked singleton: hasIp only takes effect on the first call, and later calls get the
     * same instance whatever flag they pass. With hasIp true, the superclass constructor skips
     * loading the cached reward-video ids.
     */
    public static ArRewardManager getInstance(boolean hasIp){
       if (instance == null){
           synchronized (ArRewardManager.class){
              if (instance == null){
                  instance = new ArRewardManager(hasIp);
              }
           }
       }

       return instance;
    }

    @Override
    public boolean isRewarded(String ids) {
        if (SubscribePrefs.isPurchaseApp()) {
            // The idMap == null test makes this load happen at most once; after it, new entries
            // arrive only through putId.
            if (SubscribePrefs.isSubscribeUser() && idMap == null) {
                idMap = ArMaterialConfig.getUnlockSpecialArs();
                if (idMap != null && idMap.size() > 0) {
                    for (int i = 0; i < idMap.size(); i++) {
                        super.addRewardedId(idMap.valueAt(i));
                    }
                }
            }
        }
        return super.isRewarded(ids);
    }

    public void removeById(int id) {
        if (!SubscribePrefs.isPurchaseApp() || !SubscribePrefs.isSubscribeUser()) {
            if (idMap != null && idMap.size() != 0) {
                // Looks up the material for this AR id, then keeps removing entries that
                // indexOfValue matches to that value, because one material can back several AR
                // ids.
                String ids = idMap.get(id, null);
                if (!TextUtils.isEmpty(ids)) {
                    while (idMap.indexOfValue(ids) >= 0) {
                        idMap.removeAt(idMap.indexOfValue(ids));
                    }
                    super.removeRewardedId(String.valueOf(ids));
                }
            }
        }
        // Runs whether or not anything was removed.
        ArAnalyAgent.clearReportedIpArIds();
    }

    public void putId(int materialId, int arId) {
        String ids = String.valueOf(materialId);
        boolean isPurchase = SubscribePrefs.isPurchaseApp();
        boolean isSubscribe = SubscribePrefs.isSubscribeUser();
        if (idMap == null) {
            // For subscribers the map starts from the stored special ARs, so the stored set is
            // extended rather than replaced by this put.
            idMap = isPurchase && isSubscribe ? ArMaterialConfig.getUnlockSpecialArs() : new SparseArray<>();
        }
        idMap.put(arId, ids);
        if (isPurchase && isSubscribe) {
            // Writes the whole map back, so the stored special-AR set always holds every AR id
            // recorded for a subscriber.
            ArMaterialConfig.setUnlockSpecialArs(idMap);
        }
        super.addRewardedId(ids);
    }

    @Override
    protected String loadCachedIds() {
        return AppSettings.getRewardedVideoArs(AppContext.getContext());
    }

    @Override
    protected void persistIds(Context context, String ids) {
        AppSettings.setRewardedVideoArs(context,ids);
    }

    @Override
    public void initialize(Context context) {
        // Only a non-empty rewarded list is reset to the map's values, which drops ids added by
        // other means; an empty list stays empty even if the map has entries.
        if (!rewardedIds.isEmpty()) {
            rewardedIds.clear();
            if (idMap != null && idMap.size() != 0) {
                for (int index = 0; index < idMap.size(); index ++){
                    rewardedIds.add(idMap.valueAt(index));
                }
            }
        }
        ArAnalyAgent.clearReportedIpArIds();
    }
}
