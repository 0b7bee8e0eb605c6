/*
 * Tracks which filter ids need a rewarded video and which of them have been used since the last
 * load, in static lists behind a lazily created singleton. The reward list is parsed from a
 * comma-separated string kept in AppSettings. saveRewardFilters replaces the list and writes the
 * string back, and loadRewardFilters always starts a new, empty used list.
 */
package com.elrovio.camera.beauty;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.global.billing.util.AppContext;
import app.beauty.prefs.AppSettings;
import com.renvozo.hwbusinesskit.core.utils.TestLog;

import java.util.ArrayList;
import java.util.List;

public class RewardFilterManager {

    private static volatile RewardFilterManager instance;

    private static List<Integer> rewardFilterIds;
    private static List<Integer> usedFilterIds;

    /**
     * Double-checked locking on a volatile field. The force argument matters only for the call
     * that creates the instance; later calls return the existing instance without loading.
     */
    public static RewardFilterManager getInstance(boolean force) {
        if (instance == null) {
            synchronized (RewardFilterManager.class) {
                if (instance == null) {
                    instance = new RewardFilterManager();
                    loadRewardFilters(force);
                }
            }
        }
        return instance;
    }

    public static RewardFilterManager getInstance() {
        return getInstance(false);
    }

    public synchronized boolean isFilterUsed(int filterId) {
        return usedFilterIds.contains(filterId);
    }

    /**
     * Returns false while the list is still null.
     */
    public boolean isRewardFilter(int filterId) {
        return rewardFilterIds != null
                && !rewardFilterIds.isEmpty()
                && rewardFilterIds.contains(filterId);
    }

    public static void loadRewardFilters(boolean force) {
        // With force set the list is always reread from settings; otherwise it is read only
        // once.
        if (force || rewardFilterIds == null) {
            rewardFilterIds = new ArrayList<>();
            String rewardIds = AppSettings.getRewardedVideoMovieBlurList(AppContext.getContext());
            if (!TextUtils.isEmpty(rewardIds)) {
                // For example, "12,30" gives [12, 30]. Integer.valueOf throws
                // NumberFormatException for a part such as " 7" or the empty part in "1,,2"; ids
                // parsed before that part stay in the list.
                String[] filterIds = rewardIds.split(",");
                for (String id : filterIds) {
                    rewardFilterIds.add(Integer.valueOf(id));
                }
            }
            TestLog.log("从缓存中读取含激励视频的电影光斑模型：" + rewardIds);
        }
        // 默认所有重刷该逻辑，都会将已使用列表清空
        usedFilterIds = new ArrayList<>();
    }

    public synchronized void saveRewardFilters(Context context, String filterIds) {
        TestLog.log("从Firebase中读取含激励视频的滤镜号：" + filterIds);
        if (rewardFilterIds == null) {
            rewardFilterIds = new ArrayList<>();
        }
        // The list is emptied in place, and settings are written only after parsing, so a bad id
        // throws before anything is stored.
        rewardFilterIds.clear();
        if (!TextUtils.isEmpty(filterIds)) {
            String[] filters = filterIds.split(",");
            for (String filterId : filters) {
                rewardFilterIds.add(Integer.valueOf(filterId));
            }
        }
        AppSettings.setRewardedVideoMovieBlurList(context, filterIds);
    }


    public synchronized void removeUsedFilter(int filterId) {
        if (usedFilterIds.contains(filterId)) {
            // remove(int) takes an index, so the value is first mapped to its position; with [5,
            // 9] and filterId 9, index 1 is removed.
            usedFilterIds.remove(usedFilterIds.indexOf(filterId));
        }
    }

    /**
     * Adding an id that is already present does nothing, so the list holds no duplicates.
     */
    public synchronized void addUsedFilter(int filterId) {
        if (!usedFilterIds.contains(filterId)) {
            usedFilterIds.add(filterId);
        }
    }

    public synchronized void clearUsedFilters() {
        // Does nothing before the first load.
        if (usedFilterIds != null) {
            usedFilterIds.clear();
        }
    }

}
