/*
 * Chooses which ad platform of an ad slot serves next and keeps two counters per platform in the
 * SP config, keyed by a prefix plus slot id plus platform index: shows remaining in the current
 * round, and shows already made. Every choice first calls updatePlatformShowInfo, which reseeds
 * both counters when a slot's platform list has changed, and then picks an index by waterfall or
 * by a capped rotation. Callers report results through recordAdShowed, recordAdHasShowTimes and
 * recordAdLoadFailed, which adjust the same counters. Ad managers built for a slot are cached by
 * slot id until they are released or removed, and most public methods are synchronized on this
 * helper.
 */
package com.renvozo.hwbusinesskit.core.helper;

import android.text.TextUtils;

import com.renvozo.hwbusinesskit.core.MTHWBusinessConfig;
import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.bean.Business;
import com.renvozo.hwbusinesskit.core.bean.Platform;
import com.renvozo.hwbusinesskit.core.config.HWBusinessSPConfig;
import com.renvozo.hwbusinesskit.core.config.StartUpAdvertConfig;
import com.renvozo.hwbusinesskit.core.listener.OnVideoLifecycleListener;
import com.renvozo.hwbusinesskit.core.manager.AdManagerFactory;
import com.renvozo.hwbusinesskit.core.manager.BaseAdManager;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.library.util.Debug.Debug;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告平台帮助类
 */
public class PlatformChooserHelper {

    /**
     * 加载失败记录
     */
    private static final int LOAD_FAILED_RECORD = -1;
    /**
     * Key prefix for a platform's remaining shows in the current round. The slot id and the
     * platform's index in the list are appended to it.
     */
    private static final String KEY_PLATFORM_SHOW_TIMES = "KEY_PLATFORM_SHOW_TIMES";
    /**
     * Key prefix for how many times a platform has shown so far. It is compared against the
     * platform's max show cap and is zeroed by resetIfDayChanged.
     */
    private static final String KEY_HAS_SHOW_TIMES = "KEY_HAS_SHOW_TIMES";
    private HWBusinessSPConfig mSpConfig;
    private MTHWBusinessConfig mSdkConfig;
    /**
     * Latest business data passed to updateData. On the next update it becomes mOldData.
     */
    private Business mNewData;
    /**
     * Previous business data. updatePlatformShowInfo uses it as the comparison baseline when no
     * slot has been recorded yet in mRecordAdSlots.
     */
    private Business mOldData;
    /**
     * 管理器仓库
     */
    private Map<String, BaseAdManager> mAdManagers = new HashMap<>();
    /**
     * Last slot definition, per slot id, for which the counters were reseeded. It lets later calls
     * detect a changed platform list.
     */
    private Map<String, AdSlot> mRecordAdSlots = new HashMap<>();

    public PlatformChooserHelper(HWBusinessSPConfig spConfig, MTHWBusinessConfig sdkConfig, Business oldData) {
        this.mSpConfig = spConfig;
        this.mSdkConfig = sdkConfig;
        this.mOldData = oldData;
    }

    /**
     * 根据name对应的类型,构建相应平台的管理类
     */
    private BaseAdManager createAdManager(AdSlot adSlot, String platformName, String businessType, int platformOrder, BaseAdManager.AdManagerListener adManagerListener) {
        // A missing slot id or platform name yields no manager, and the caller treats that as no
        // platform found.
        if (adSlot == null || TextUtils.isEmpty(adSlot.getAd_slot_id()) || TextUtils.isEmpty(platformName)) {
            return null;
        }
        BaseAdManager adManager = AdManagerFactory.createAdManager(platformName, businessType);
        if (adManager != null) {
            adManager.init(adSlot, platformOrder, mSdkConfig);
            adManager.setAdManagerListener(adManagerListener);
            if (adManagerListener != null) {
                // A manager is cached only when a listener is given. Without one, getAdManager
                // cannot find it, and the next choose call builds a new manager.
                mAdManagers.put(adSlot.getAd_slot_id(), adManager);
            }
        }
        return adManager;
    }

    /**
     * 获取对应广告平台的历史已经显示次数
     */
    private int getAdHasShowTimes(AdSlot adSlot, int platformOrder) {
        // Returns 0 when nothing has been stored yet, so a fresh platform counts as never shown.
        return mSpConfig.getInt(KEY_HAS_SHOW_TIMES + adSlot.getAd_slot_id() + platformOrder, 0);
    }

    /**
     * 获取对应广告平台的可以显示次数
     */
    private int getAdShowTimes(AdSlot adSlot, int platformOrder) {
        // Returns 0 when nothing has been stored. A value of 0 or below, including the -1 failure
        // mark, counts as exhausted for this round.
        return mSpConfig.getInt(KEY_PLATFORM_SHOW_TIMES + adSlot.getAd_slot_id() + platformOrder, 0);
    }

    /**
     * 按照顺序选择,但是考虑轮播次数,所以就相当于是一个轮播
     */
    private int getNormalPlatformOrder(AdSlot adSlot, ArrayList<Platform> currentPlaforms) throws Exception {
        // The first pass asks whether any platform still has remaining shows and is under its cap;
        // a max of 0 or less means no cap. If none does, every remaining count is reseeded from
        // show_times, and the has-shown counts are left alone. Example: show_times [2,1], no caps,
        // remaining [0,1] gives index 1. After that show the counts are [0,0], so the next call
        // reseeds them to [2,1] and returns 0.
        int size = currentPlaforms.size();
        boolean totalClear = true;
        int platformOrder;
        for (platformOrder = 0; platformOrder < size; platformOrder++) {
            if (getAdShowTimes(adSlot, platformOrder) > 0) {
                int maxShowTimes = currentPlaforms.get(platformOrder).getMaxShowTimes();
                if (maxShowTimes > 0) {
                    if (getAdHasShowTimes(adSlot, platformOrder) >= maxShowTimes) {
                        continue;
                    }
                }
                //还可以显示
                totalClear = false;
                break;
            }
        }
        if (totalClear) {
            //如果剩余显示量为0,则重置所有平台的显示数量信息
            for (platformOrder = 0; platformOrder < size; platformOrder++) {
                Platform platform = currentPlaforms.get(platformOrder);
                mSpConfig.putValue(KEY_PLATFORM_SHOW_TIMES + adSlot.getAd_slot_id() + platformOrder, platform.getShow_times());
            }
        }
        // Picks the lowest index that has remaining shows left and has not reached its cap.
        // Earlier platforms therefore take all their shows in a round before later ones get a
        // turn.
        for (platformOrder = 0; platformOrder < size; platformOrder++) {
            Platform platform = currentPlaforms.get(platformOrder);
            int maxShowTimes = platform.getMaxShowTimes();
            if (maxShowTimes > 0) {
                if (getAdHasShowTimes(adSlot, platformOrder) >= maxShowTimes) {
                    continue;
                }

                if (getAdShowTimes(adSlot, platformOrder) > 0) {
                    return platformOrder;
                }
            } else {
                if (getAdShowTimes(adSlot, platformOrder) > 0) {
                    return platformOrder;
                }
            }
        }
        // Reached when every platform is capped, or when even the reseeded counts are all 0 or
        // below. chooseAdPlatform turns this into a "not found" result.
        throw new Exception();
    }

    /**
     * 瀑布流的顺序选择,即按顺序选择展示
     */
    private int getWaterfallPlatformOrder(AdSlot adSlot, ArrayList<Platform> mPlatforms) throws Exception {
        // Caps are ignored here. The lowest index with a positive remaining count wins, and a
        // reseed happens only when no count is positive. Example: remaining [-1,3] gives index 1,
        // and [0,-1] reseeds the counts from show_times and then returns the first positive one.
        int size = mPlatforms.size();
        boolean totalClear = true;
        int platformOrder;
        for (platformOrder = 0; platformOrder < size; platformOrder++) {
            if (getAdShowTimes(adSlot, platformOrder) > 0) {
                totalClear = false;
                break;
            }
        }
        if (totalClear) {
            //如果剩余显示量为0,则重置所有平台的显示数量信息
            for (platformOrder = 0; platformOrder < size; platformOrder++) {
                Platform platform = mPlatforms.get(platformOrder);
                mSpConfig.putValue(KEY_PLATFORM_SHOW_TIMES + adSlot.getAd_slot_id() + platformOrder, platform.getShow_times());
            }
        }
        for (platformOrder = 0; platformOrder < size; platformOrder++) {
            if (getAdShowTimes(adSlot, platformOrder) > 0) {
                return platformOrder;
            }
        }
        throw new Exception();
    }

    /**
     * 打印广告位的信息
     */
    private void logPlatformInfo(AdSlot adSlot) {
        // Only logs in debug builds. Each platform appears as " name:remaining,hasShown".
        if (MTHWBusinessConfig.isDebug()) {
            if (adSlot == null) {
                return;
            }
            ArrayList<Platform> mPlatforms = adSlot.getPlatforms();
            if (mPlatforms == null || mPlatforms.isEmpty()) {
                TestLog.log("异常，丢失记录：" + adSlot.getAd_slot_id());
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("轮播信息：").append(adSlot.getAd_slot_id()).append("：");
            for (int i = 0; i < mPlatforms.size(); i++) {
                stringBuilder.append(" ").append(mPlatforms.get(i).getPlatform()).append(":").append(getAdShowTimes(adSlot, i)).append(",").append(getAdHasShowTimes(adSlot, i));
            }
            TestLog.log(stringBuilder.toString());
        }
    }

    /**
     * 所有平台都不可再显示时,重置各平台的剩余显示次数
     */
    private boolean resetAdShowTimes(AdSlot adSlot) {
        // Uses the same rule as the rotation picker. Any platform with remaining shows that is
        // still under its cap, or has no cap, blocks the reset. Only when none remains are all
        // remaining counts reseeded from show_times, and in that case it returns true.
        ArrayList<Platform> mPlatforms = adSlot.getPlatforms();
        int size = mPlatforms.size();
        boolean totalClear = true;
        int platformOrder;
        for (platformOrder = 0; platformOrder < size; platformOrder++) {
            boolean noMax = false;
            if (getAdShowTimes(adSlot, platformOrder) > 0) {
                int maxShowTimes = mPlatforms.get(platformOrder).getMaxShowTimes();
                if (maxShowTimes > 0) {
                    if (getAdHasShowTimes(adSlot, platformOrder) >= maxShowTimes) {
                        continue;
                    }
                } else {
                    noMax = true;
                }
                totalClear = false;
                if (!noMax && getAdShowTimes(adSlot, platformOrder) > 0) {
                    //还可以显示
                    break;
                }
            }
        }
        if (totalClear) {
            platformOrder = 0;
            for (int size1 = mPlatforms.size(); platformOrder < size1; platformOrder++) {
                Platform platform = mPlatforms.get(platformOrder);
                setAdShowTimes(adSlot, platformOrder, platform.getShow_times());
            }
            return true;
        }
        return false;
    }

    /**
     * 设置对应平台的历史显示次数
     */
    private void setAdHasShowTimes(AdSlot adSlot, int platformOrder, int showTimes) {
        String key = KEY_HAS_SHOW_TIMES + adSlot.getAd_slot_id() + platformOrder;
        mSpConfig.putValue(key, showTimes);
    }

    /**
     * 设置对应平台剩余显示几次
     */
    private void setAdShowTimes(AdSlot adSlot, int platformOrder, int showTimes) {
        String key = KEY_PLATFORM_SHOW_TIMES + adSlot.getAd_slot_id() + platformOrder;
        mSpConfig.putValue(key, showTimes);
    }

    /**
     * 更新对应的广告位平台数据
     */
    private boolean updatePlatformShowInfo(AdSlot newAdSlot) {
        // The baseline is the slot recorded in mRecordAdSlots, or else the same slot id looked up
        // in the older business data.
        AdSlot oldAdSlot = mRecordAdSlots.get(newAdSlot.getAd_slot_id());
        if (oldAdSlot == null) {
            if (mOldData != null) {
                oldAdSlot = mOldData.getAdSlotById(newAdSlot.getAd_slot_id());
            }
        }
        // When hasSamePlatform reports a difference, the new slot becomes the recorded baseline.
        // Every platform's remaining count is then seeded from show_times and its has-shown count
        // is zeroed, so counters left over from an old list never apply to a different platform at
        // the same index.
        if (!newAdSlot.hasSamePlatform(oldAdSlot)) {
            mRecordAdSlots.put(newAdSlot.getAd_slot_id(), newAdSlot);
            ArrayList<Platform> mPlatforms = newAdSlot.getPlatforms();
            if (mPlatforms != null) {
                for (int platformOrder = 0; platformOrder < mPlatforms.size(); platformOrder++) {
                    Platform platform = mPlatforms.get(platformOrder);
                    setAdShowTimes(newAdSlot, platformOrder, platform.getShow_times());
                    setAdHasShowTimes(newAdSlot, platformOrder, 0);
                }
            }
            TestLog.log("更新广告位轮播信息：");
            logPlatformInfo(newAdSlot);
            return true;
        }
        return false;
    }

    /**
     * Checks the slot, then delegates. Any failure is rethrown as a bare Exception, so callers
     * only learn that no index could be chosen.
     */
    public synchronized int chooseAdPlatform(AdSlot adSlot) throws Exception {
        if (adSlot == null || TextUtils.isEmpty(adSlot.getAd_slot_id())) {
            throw new Exception();
        }
        ArrayList<Platform> mPlatforms = adSlot.getPlatforms();
        if (mPlatforms == null || mPlatforms.isEmpty()) {
            TestLog.log("异常，该广告位不包含广告平台信息：" + adSlot.getAd_slot_id());
            throw new Exception();
        }
        try {
            return choosePlatformOrder(adSlot);
        } catch (Exception e) {
            TestLog.log("异常，该广告位未找到下一个轮播平台：" + adSlot.getAd_slot_id());
            throw new Exception();
        }
    }

    /**
     * 根据传入的广告位ID,查找对应的广告管理者
     */
    public synchronized BaseAdManager getAdManager(String adSlotId) {
        if (TextUtils.isEmpty(adSlotId)) {
            return null;
        }
        return mAdManagers.get(adSlotId);
    }

    /**
     * 是否广告位上所有的平台都已经被标记为了加载失败
     */
    public synchronized boolean isAllPlatformLoadFailed(AdSlot adSlot) {
        // A null slot, or a slot with no platforms, counts as all failed.
        if (adSlot == null) {
            return true;
        }
        ArrayList<Platform> mPlatforms = adSlot.getPlatforms();
        if (mPlatforms == null || mPlatforms.isEmpty()) {
            return true;
        }
        // If no platform is configured with positive show_times, nothing could ever show, so the
        // slot counts as failed.
        boolean totalFail = true;
        for (Platform platform : mPlatforms) {
            if (platform.getShow_times() > 0) {
                totalFail = false;
                break;
            }
        }
        if (totalFail) {
            return true;
        }
        for (int i = 0; i < mPlatforms.size(); i++) {
            Platform platform = mPlatforms.get(i);
            // A platform still counts as usable when its stored remaining count is above -1 (even
            // 0), its configured show_times is positive, and it is under its cap. Example:
            // remaining [-1,0], show_times [1,2], no caps returns false because of index 1.
            if (getAdShowTimes(adSlot, i) > LOAD_FAILED_RECORD && platform.getShow_times() > 0) {
                if (platform.getMaxShowTimes() > 0) {
                    if (getAdHasShowTimes(adSlot, i) >= platform.getMaxShowTimes()) {
                        continue;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 给对应的位置上的广告平台标记加载过
     * 增加该平台的加载后显示次数
     */
    public synchronized void recordAdHasShowTimes(AdSlot adSlot, int platformOrder) {
        if (adSlot == null) {
            return;
        }
        // Raises only the has-shown count. The remaining count for the round is left unchanged.
        int hasShowTimes = getAdHasShowTimes(adSlot, platformOrder);
        setAdHasShowTimes(adSlot, platformOrder, hasShowTimes + 1);
        logPlatformInfo(adSlot);
    }

    /**
     * 给对应的位置上的广告平台标记加载失败
     */
    public synchronized void recordAdLoadFailed(AdSlot adSlot, int platformOrder) {
        TestLog.log("记录加载失败");
        if (adSlot == null) {
            return;
        }
        // Stores -1 as the remaining count. Both pickers then skip this platform, and
        // isAllPlatformLoadFailed treats it as failed until the next reseed.
        setAdShowTimes(adSlot, platformOrder, LOAD_FAILED_RECORD);
        logPlatformInfo(adSlot);
    }

    /**
     * 正常展示的广告,把剩余可显示次数减一
     */
    public synchronized void recordAdShowed(AdSlot adSlot, int platformOrder) {
        if (adSlot == null) {
            return;
        }
        // When the remaining count is already 0 or below, the method first tries to reseed the
        // whole slot. The count is read again afterwards because the reset may have changed it.
        // Example: remaining 0, show_times 3, and no other platform has room gives a reseed to 3
        // and then a stored 2. If another platform still has room, no reset happens and the
        // decrement goes below zero.
        int left = getAdShowTimes(adSlot, platformOrder);
        int newTimes = left - 1;
        if (newTimes < 0) {
            //如果不可显示,则尝试重置当前广告位的所有平台
            resetAdShowTimes(adSlot);
        }
        setAdShowTimes(adSlot, platformOrder, getAdShowTimes(adSlot, platformOrder) - 1);
        // Each show also raises the has-shown count, which is what the max show cap is checked
        // against.
        setAdHasShowTimes(adSlot, platformOrder, getAdHasShowTimes(adSlot, platformOrder) + 1);
        logPlatformInfo(adSlot);
    }

    /**
     * 释放对应的管理类
     */
    public synchronized void releaseAdManager(String adSlotId) {
        // Detaches the listener before dropping the manager, so it no longer calls back into the
        // caller.
        BaseAdManager adManager = mAdManagers.get(adSlotId);
        if (adManager != null) {
            adManager.setAdManagerListener(null);
            mAdManagers.remove(adSlotId);
        }
    }

    /**
     * 移除仓库中的管理者
     */
    public synchronized void removeAdManager(String adSlotId) {
        // Drops the cached manager but leaves its listener attached.
        BaseAdManager adManager = mAdManagers.get(adSlotId);
        if (adManager != null) {
            mAdManagers.remove(adSlotId);
        }
    }

    /**
     * 重置某个广告位前几个指定位置上的显示量
     *
     * @param lastNumber 需要重置的平台数量,小于0时重置全部
     */
    public void resetAdShowTimesBefore(AdSlot adSlot, int lastNumber) {
        // A lastNumber of 0 does nothing and a negative one resets every platform. A positive
        // value must not exceed the platform count, or get throws. Only remaining counts are
        // reseeded, and has-shown counts are kept.
        if (lastNumber == 0 || adSlot == null || adSlot.getPlatforms() == null || adSlot.getPlatforms().size() == 0) {
            return;
        }
        ArrayList<Platform> mPlatforms = adSlot.getPlatforms();
        int size = lastNumber < 0 ? mPlatforms.size() : lastNumber;
        for (int platformOrder = 0; platformOrder < size; platformOrder++) {
            Platform platform = mPlatforms.get(platformOrder);
            setAdShowTimes(adSlot, platformOrder, platform.getShow_times());
        }
    }

    /**
     * 如果是第二天或以后,重置所有广告位的已显示次数清零
     * 需要传入广告位总集,异常无须理会
     */
    public void resetIfDayChanged(Business businesData) {
        // When a new day is detected, every platform's has-shown count is zeroed for all slots in
        // the given data, and the max show caps start over; remaining counts are kept. The current
        // day of year is stored even when the data is null, so later calls on the same day skip
        // the reset. Any exception is only logged.
        try {
            if (StartUpAdvertConfig.getInstance().isAnotherDay()) {
                TestLog.log("第二天，重置广告位已展示次数");
                if (businesData != null) {
                    CopyOnWriteArrayList<AdSlot> ads = businesData.getAds();
                    if (ads != null) {
                        for (AdSlot adSlot : ads) {
                            ArrayList<Platform> platforms = adSlot.getPlatforms();
                            if (platforms == null || platforms.size() <= 0) {
                                continue;
                            }
                            for (int i = 0; i < platforms.size(); i++) {
                                String key = KEY_HAS_SHOW_TIMES + adSlot.getAd_slot_id() + i;
                                mSpConfig.putValue(key, 0);
                            }
                        }
                        TestLog.log("重置成功");
                    }
                }
                StartUpAdvertConfig.getInstance().setCurrentDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            }
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * 在云平台更新数据的时候调用,用以对比各个广告位的数据变化
     */
    public synchronized void updateData(Business businessData) {
        // The first call only sets the new data. Later calls shift the previous new data into
        // mOldData, and that becomes the baseline for slots not yet recorded.
        if (mNewData == null) {
            mNewData = businessData;
        } else {
            mOldData = mNewData;
            mNewData = businessData;
        }
    }

    public synchronized BaseAdManager chooseAdPlatform(AdSlot adSlot, BaseAdManager.AdManagerListener adManagerListener, OnVideoLifecycleListener onVideoLifecycleListener) {
        if (adSlot == null || TextUtils.isEmpty(adSlot.getAd_slot_id())) {
            return null;
        }
        // A cached manager is reused without choosing a new platform index. Listeners are replaced
        // only when non-null ones are passed.
        BaseAdManager adManager = getAdManager(adSlot.getAd_slot_id());
        if (adManager != null) {
            if (adManagerListener != null) {
                adManager.setAdManagerListener(adManagerListener);
            }
            if (onVideoLifecycleListener != null) {
                adManager.setVideoLifecycleListener(onVideoLifecycleListener);
            }
            return adManager;
        }
        ArrayList<Platform> mPlatforms = adSlot.getPlatforms();
        if (mPlatforms == null || mPlatforms.isEmpty()) {
            TestLog.log("异常，该广告位不包含广告平台信息：" + adSlot.getAd_slot_id());
            return null;
        }
        int order = 0;
        try {
            // Choosing an index also reseeds counters when the slot's platform list has changed.
            order = choosePlatformOrder(adSlot);
        } catch (Exception e) {
            TestLog.log("异常，该广告位未找到下一个轮播平台：" + adSlot.getAd_slot_id());
            return null;
        }
        Platform platform = null;
        // The index is used only if it falls inside the platform list; otherwise the lookup is
        // treated as not found.
        if (mPlatforms.size() > order) {
            platform = mPlatforms.get(order);
        }
        if (platform == null) {
            TestLog.log("异常，该广告位未找到下一个轮播平台：" + adSlot.getAd_slot_id());
            return null;
        }
        // The chosen index is passed to the manager through init, so later record calls can refer
        // to the same platform.
        adManager = createAdManager(adSlot, platform.getPlatform(), platform.getType(), order, adManagerListener);
        if (adManager != null && onVideoLifecycleListener != null) {
            adManager.setVideoLifecycleListener(onVideoLifecycleListener);
        }
        return adManager;
    }

    /**
     * updatePlatformShowInfo must run before selection so that the counters match the current
     * platform list. The slot's waterfall flag then picks between the strict-order picker and the
     * capped rotation picker.
     */
    private int choosePlatformOrder(AdSlot adSlot) throws Exception {
        if (adSlot == null || TextUtils.isEmpty(adSlot.getAd_slot_id())) {
            throw new Exception();
        }
        updatePlatformShowInfo(adSlot);
        ArrayList<Platform> mPlatforms = adSlot.getPlatforms();
        if (mPlatforms == null || mPlatforms.isEmpty()) {
            throw new Exception();
        }
        int order;
        if (adSlot.isAd_waterfall()) {
            order = getWaterfallPlatformOrder(adSlot, mPlatforms);
        } else {
            order = getNormalPlatformOrder(adSlot, mPlatforms);
        }
        return order;
    }
}
