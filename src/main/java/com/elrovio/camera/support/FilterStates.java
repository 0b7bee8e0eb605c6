/*
 * Static predicates over filter and filter-group records, plus mappings from filter ids to modes
 * and from paths to asset URLs. Most group checks look the group up through the beauty filter
 * manager singleton and require a paid state of 1, combined with either a material-lock check or
 * the app purchase flag. Most checks return false for a null filter or a group that is not found.
 * Special, legacy and preset filters are picked out by fixed group and filter ids, and
 * isAllowedWithMode uses these to block some filters in some modes.
 */
package com.elrovio.camera.support;

import android.content.Context;
import android.text.TextUtils;

import com.elrovio.beautyfilter.NewBeautyFilterManager;
import com.elrovio.materialmanager.MaterialCacheManager;
import com.zenralor.sweetphoto.bean.Filter;
import com.zenralor.sweetphoto.bean.FilterGroup;

import app.beauty.prefs.SubscribePrefs;

/**
 * 滤镜及滤镜组状态判断工具类
 */
public class FilterStates {
    /**判断滤镜的内置状态或下载状态是否为1*/
    public static boolean isBusy(Filter filter) {
        if (filter == null) {
            return false;
        }
        // A state of 1 in either field counts as busy, so for a non-null filter isReadyToUse is
        // exactly the opposite.
        boolean internalNotReady = filter.getInternalState() == 1;
        boolean downloadReady = filter.getDownloadState() == 1;
        return internalNotReady || downloadReady;
    }
    
    /**检查指定的分组是否可使用*/
    public static boolean isGroupEnabled(FilterGroup group) {
        return group != null && group.getPaidState() == 1;
    }
    
    /**检查指定滤镜的groupId是否可用*/
    public static boolean isFilterEnabled(int filterId) {
        Filter filter = NewBeautyFilterManager.Companion.getInstance().getFilter(filterId);
        // Goes through isGroupAvailable, so a paid group that is locked in the material cache
        // still counts as disabled.
        return filter != null && isGroupAvailable(filter.getGroupId());
    }
    
    /**指定的分组是否为特化的分组*/
    public static boolean isSpecialFilter(Filter filter) {
        // Matches group 5025 or filter ids 1719, 1720 and 1721.
        return filter != null && (filter.getGroupId() == 5025 || isSpecialId(filter.getFilterId()));
    }
    
    /**指定groupId的组是否可用*/
    public static boolean isGroupUsable(int groupId) {
        FilterGroup group = NewBeautyFilterManager.Companion.getInstance().getFilterGroup(groupId);
        // Unlike isGroupAvailable, this fails whenever isPurchaseApp is true, but it ignores
        // material locks.
        return group != null && group.getPaidState() == 1 && !SubscribePrefs.isPurchaseApp();
    }
    
    /**指定滤镜所在的组是否可用*/
    public static boolean isGroupEnabledForFilter(Filter filter) {
        if (filter == null) {
            return false;
        }
        FilterGroup group = NewBeautyFilterManager.Companion.getInstance().getFilterGroup(filter.getGroupId());
        return group != null && group.getPaidState() == 1;
    }
    
    public static boolean isFilterIdEnabled(int filterId) {
        // If getFilter yields null, isGroupEnabledForFilter turns that into false.
        return isGroupEnabledForFilter(NewBeautyFilterManager.Companion.getInstance().getFilter(filterId));
    }
    
    /**通过groupId判断组是可用*/
    public static boolean isGroupAvailable(int groupId) {
        FilterGroup group = NewBeautyFilterManager.Companion.getInstance().getFilterGroup(groupId);
        return group != null && group.getPaidState() == 1 && !MaterialCacheManager.getInstance().isLocked(group.getGroupId());
    }
    
    /**判断当前滤镜是否为指定的几个滤镜之一*/
    public static boolean isBeautyPreset(Filter filter) {
        if (filter == null) {
            return false;
        }
        int id = filter.getFilterId();
        return id == 894 || id == 1023 || id == 900 || id == 901 || id == 902 || id == 903;
    }
    
    /**判断滤镜所在的组是否可用*/
    public static boolean isGroupUsableForFilter(Filter filter) {
        if (filter == null) {
            return false;
        }
        FilterGroup group = NewBeautyFilterManager.Companion.getInstance().getFilterGroup(filter.getGroupId());
        return group != null && group.getPaidState() == 1 && !SubscribePrefs.isPurchaseApp();
    }
    
    public static boolean isLegacyFilter(Filter filter) {
        return filter != null && (filter.getGroupId() == 7001 || isLegacyFilterId(filter.getFilterId()));
    }
    
    public static boolean isEmptyFilter(Filter filter) {
        return filter == null || filter.getFilterId() == 0;
    }
    
    public static boolean isGroupEnabledInContext(Context context, int groupId) {
        FilterGroup group = NewBeautyFilterManager.Companion.getInstance().getFilterGroup(groupId);
        return group != null && group.getPaidState() == 1;
    }
    
    public static boolean isCollected(Filter filter) {
        return filter != null && filter.getCollectedState() == 1;
    }
    
    public static boolean isReadyToUse(Filter filter) {
        return filter != null && filter.getDownloadState() != 1 && filter.getInternalState() != 1;
    }
    
    /**素材是否被锁定*/
    public static boolean isMaterialLocked(FilterGroup group) {
        // Group 6008 is never reported as locked, whatever the cache says.
        return group != null && MaterialCacheManager.getInstance().isLocked(group.getGroupId()) && group.getGroupId() != 6008;
    }
    
    public static String toAssetPath(String path) {
        if (!TextUtils.isEmpty(path) && path.startsWith("filter_internal/")) {
            StringBuilder sb = new StringBuilder("file:///android_asset/");
            sb.append(path);
            return sb.toString();
        }
        return path;
    }
    
    public static boolean isPlaceholderGroup(FilterGroup group) {
        return group != null && group.getGroupId() == -3;
    }
    
    /**判断滤镜在指定模式下是否允许被使用*/
    public static boolean isAllowedWithMode(int mode, Filter filter) {
        // Special filters are blocked in modes 2 and 3, and beauty presets only in mode 3. Filter
        // 1720 in mode 2 gives false, while preset 900 in mode 2 gives true; a null filter is
        // allowed in every mode.
        return !((isSpecialFilter(filter) && (mode == 3 || mode == 2)) || (isBeautyPreset(filter) &&  mode == 3));
    }
    
    /**根据滤镜Id获得所处的模式*/
    public static int getModeForId(int id) {
        // 1719 maps to 3 and 1720 to 4; every other id, 1721 included, maps to 5.
        if (id == 1719) {
            return 3;
        }
        if (id == 1720) {
            return 4;
        }
        return 5;
    }
    
    public static boolean isLegacyFilterId(int id) {
        return id == 1715 || id == 1716;
    }
    
    public static boolean isSpecialId(int id) {
        return id == 1719 || id == 1720 || id == 1721;
    }
}
