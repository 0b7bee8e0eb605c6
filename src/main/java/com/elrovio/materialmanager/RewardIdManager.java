/*
 * Keeps two lists of string ids. rvIds holds the ids that need a reward video; it is read from the
 * subclass cache at construction and replaced by saveRvIds. rewardedIds holds the ids unlocked
 * during this process. Subclasses supply the storage through loadCachedIds and persistIds, and
 * supply initialize. Each int overload converts with String.valueOf, so 7 and "7" refer to the
 * same entry.
 */
package com.elrovio.materialmanager;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.hwbusinesskit.core.utils.TestLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class RewardIdManager {

    protected List<String> rewardedIds; //已奖励
    protected List<String> rvIds;

    protected RewardIdManager() {
        this(false);
    }

    /**
     * loadCachedIds runs inside this constructor, before subclass constructors finish. With hasIp
     * true, rvIds stays null and isRvId answers false until saveRvIds runs. The comma split does
     * not trim, so "3, 5" yields "3" and " 5".
     */
    protected RewardIdManager(boolean hasIp) {
        if (!hasIp) {
            if (rvIds == null) {
                rvIds = new ArrayList<>();
                String ids = loadCachedIds();
                if (!TextUtils.isEmpty(ids)) {
                    String[] arrays = ids.split(",");
                    rvIds.addAll(Arrays.asList(arrays));
                }
                TestLog.log("从缓存中读取的奖励材料号：" + ids);
            }
        }
        rewardedIds = new ArrayList<>();
    }

    public void addRewardedId(String ids) {
        TestLog.log("缓存材料号：" + ids);
        if (rewardedIds == null) {
            rewardedIds = new ArrayList<>();
        }
        // A repeated id is not added twice.
        if (!rewardedIds.contains(ids)) {
            rewardedIds.add(ids);
        }
        TestLog.log("mRewardedIds = " + rewardedIds);
    }

    public void addRewardedId(int id) {
        addRewardedId(String.valueOf(id));
    }

    /**
     * 主动取消奖励
     */
    public void removeRewardedId(String id) {
        // A null list is just recreated; there is nothing to remove.
        if (rewardedIds == null) {
            rewardedIds = new ArrayList<>();
            return;
        }
        rewardedIds.remove(id);
    }

    /**
     * 主动取消奖励
     */
    public void removeRewardedId(int id) {
        removeRewardedId(String.valueOf(id));
    }

    /**
     * 查询给定id的材料是否已经解锁
     */
    public boolean isRewarded(String id) {
        TestLog.log("判断是否已奖励：" + id);
        TestLog.log("mRewardedIds = " + rewardedIds);
        if (rewardedIds == null) {
            rewardedIds = new ArrayList<>();
            return false;
        }
        return rewardedIds.contains(id);
    }

    public boolean isRewarded(int id) {
        return isRewarded(String.valueOf(id));
    }

    public boolean isRvId(String id) {
        TestLog.log("mRVIds = " + rvIds);
        // Checks for null and emptiness first, so a list never loaded or saved gives false.
        return rvIds != null && !rvIds.isEmpty() && rvIds.contains(id);
    }

    protected abstract String loadCachedIds();

    public boolean isRvId(int id) {
        return isRvId(String.valueOf(id));
    }

    /**
     * Replaces the whole list: "4,9" gives ["4", "9"], while an empty or null string clears the
     * list and is still passed to persistIds.
     */
    public synchronized void saveRvIds(Context context, String ids) {
        TestLog.log("更新奖励材料号：" + ids);
        if (rvIds == null) {
            rvIds = new ArrayList<>();
        }
        rvIds.clear();
        if (!TextUtils.isEmpty(ids)) {
            String[] arrays = ids.split(",");
            rvIds.addAll(Arrays.asList(arrays));
        }
        persistIds(context, ids);
    }

    public abstract void initialize(Context context);

    protected abstract void persistIds(Context context, String ids);
}
