/*
 * Singleton reward-id tracker for filter themes. RewardIdManager supplies the reward-video and
 * rewarded lists, and this class stores the reward-video ids in AppSettings' rewarded-video
 * filter-theme entry. It adds a lock check on top of those lists and a plain count value.
 */
package com.elrovio.materialmanager;

import android.content.Context;

import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;

public class MaterialCacheManager extends RewardIdManager {

    private volatile static MaterialCacheManager instance;
    /**
     * Only stored and returned here; nothing in this class changes it on its own.
     */
    private int count;


    public static MaterialCacheManager getInstance() {
        return getInstance(false);
    }

    /**
     * As with the AR manager, only the first call's hasIp decides whether cached reward-video ids
     * are loaded.
     */
    public static MaterialCacheManager getInstance(boolean hasIp) {
        if (instance == null) {
            synchronized (MaterialCacheManager.class) {
                if (instance == null) {
                    instance = new MaterialCacheManager(hasIp);
                }
            }
        }
        return instance;
    }

    private MaterialCacheManager() {
    }

    private MaterialCacheManager(boolean hasIp) {
        super(hasIp);
    }

    @Override
    protected String loadCachedIds() {
        return AppSettings.getRewardedVideoFilterThemes(AppContext.getContext());
    }

    @Override
    protected void persistIds(Context context, String ids) {
        AppSettings.setRewardedVideoFilterThemes(context, ids);
    }

    @Override
    public synchronized void initialize(Context context) {
        // Clears only the rewarded ids; the reward-video list loaded from the cache is kept.
        if (rewardedIds != null && !rewardedIds.isEmpty()) {
            rewardedIds.clear();
        }
    }

    /** A reward-video group stays locked until its video has been watched. */
    public boolean isLocked(int groupId) {
        // For example, a group 12 listed as reward-video but not yet rewarded is locked; a group
        // not listed at all is never locked.
        return isRvId(groupId) && !isRewarded(groupId);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
