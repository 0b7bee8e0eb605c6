/*
 * Static checks on lists of ModuleRecord edits: whether any record actually changes the image, and
 * whether two lists describe the same edits.
 */
package com.telriren.overlay.batchedit;

import com.telriren.overlay.beauty.ModuleRecord;

import java.util.List;

public class BatchEditUtils {


    public static boolean hasEffectiveEdits(List<ModuleRecord> records) {
        if (records == null || records.isEmpty()) return false;
        for (ModuleRecord record : records) {
            // A FILTER record counts when its feature id is nonzero or it has sub-records, a
            // ONE_KEY record when its alpha is above 0, and any other record when its alpha is
            // above 0 or it has sub-records.
            if ("FILTER".equals(record.getName())) {
                if (record.getFeatureId() != 0 || record.getSubModuleRecords() != null) return true;
            } else if ("ONE_KEY".equals(record.getName())) {
                if (record.getAlpha() > 0) return true;
            } else {
                // alpha 变化或有子模块配置
                if (record.getAlpha() > 0 || record.getSubModuleRecords() != null) return true;
            }
        }
        return false;
    }

    /**
     * 是否相同编辑模式
     */
    public static boolean isSameEdits(List<ModuleRecord> list1, List<ModuleRecord> list2) {
        if (list1 == list2) {
            return true;
        }

        // Two lists that both lack effective edits count as the same, so null, empty and
        // all-neutral lists match each other.
        if (!BatchEditUtils.hasEffectiveEdits(list1) && !BatchEditUtils.hasEffectiveEdits(list2))
            return true;
        if (list1 == null || list2 == null) {
            return false;
        }
        // The comparison is order-sensitive: records are compared pairwise by equalsConfig at the
        // same index.
        if (list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equalsConfig(list2.get(i))) return false;
        }
        return true;
    }
}
