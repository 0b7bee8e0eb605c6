/*
 * Turns a PositionModel into tracking request parameters and compares two models by page identity
 * or page-name prefix.
 */
package com.zenralor.arrayone.serviceone.spm.util;

import android.text.TextUtils;

import com.zenralor.arrayone.serviceone.spm.model.PositionModel;

import java.util.Map;

public class PositionUtils {

    public static void fillParams(Map<String, String> params, String postionKey, String contentKey,
            PositionModel position) {
        String pos = "";
        String con = "";
        if (position == null) {
            pos = "0.0.0.0";
            con = "0";
        } else {
            pos = position.getKey();
            String label = position.getLabel();
            if (label == null) {
                label = "";
            }
            pos = pos + "." + label + "_" + position.getIndex();
            con = position.getContent();
        }
        if (!TextUtils.isEmpty(pos)) {
            params.put(postionKey, pos);
        } else {
            params.put(postionKey, "0.0.0.0");
        }
        if (!TextUtils.isEmpty(con)) {
            params.put(contentKey, con);
        } else {
            params.put(contentKey, "0");
        }
    }

    public static boolean isSameSource(PositionModel source, PositionModel target) {
        boolean same = false;
        // True only when both models reference the very same live object (identity, not equals)
        // and their page ids are equal.
        if (source != null && target != null) {
            Object ref1 = source.getRef();
            Object ref2 = target.getRef();
            if (ref1 != null && ref2 != null && ref1 == ref2) {
                // 页面相同
                if (source.getPageId().equals(target.getPageId())) {
                    same = true;
                }
            }
        }
        return same;
    }

    public static boolean isSamePrefix(PositionModel source, PositionModel target) {
        if (source == null) {
            return false;
        }
        if (TextUtils.isEmpty(source.getPage()) || TextUtils.isEmpty(target.getPage())) {
            return false;
        }

        // 比较除最后一段外的页面前缀
        String[] sPageArray = source.getPage().split("_");
        String[] tPageArray = target.getPage().split("_");

        // Both pages need the same count of underscore segments, at least two; e.g. "home_tab_1"
        // and "home_tab_2" return true, while "home" alone returns false.
        if (sPageArray.length != tPageArray.length || sPageArray.length == 1) {
            return false;
        }

        String pre = "";
        String cur = "";
        for (int i = 0; i < sPageArray.length - 1; i++) {
            pre += sPageArray[i];
            cur += tPageArray[i];
        }
        return pre.equals(cur);
    }

}
