/*
 * Gson model for the AR catalogue response. ArData holds materials, paid-info bundles and category
 * groups, each keyed by integer, along with the update tag. The sync code compares that tag with
 * the stored one and saves it for the next request URL. PRELOAD_IDS lists material numbers that
 * the request task's cleanup always deletes from the store.
 */
package com.elrovio.camera.ardata;

import com.google.gson.annotations.SerializedName;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;
import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * 描述：拉取包含AR列表的响应
 * </pre>
 */
public final class ArResponse {

    @SerializedName("code")
    private int code = 0;
    @SerializedName("msg")
    private String message;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("data")
    private ArData data;

    /**
     * Material numbers purged from the local store before each catalogue request.
     */
    private static final int[] PRELOAD_IDS = {
            500675,
            500676,
            500710,
            500673
    };

    /**
     * Returns the same array instance each time, not a copy.
     */
    public static int[] getPreloadIds() {
        return PRELOAD_IDS;
    }

    public ArData getData() {
        return data;
    }

    /**
     * Any of the three maps may be null when its key is absent from the JSON; the sync code checks
     * each one before use.
     */
    public final class ArData {
        @SerializedName("list")
        private HashMap<Integer, ArMaterial> materials; // 拉取下来的素材
        @SerializedName("bundle_list")
        private HashMap<Integer, ArMaterialPaidInfo> paidInfos; // 拉取下来的素材支付信息
        @SerializedName("category_list")
        private HashMap<Integer, ArMaterialGroup> categoryGroups; // 拉取下来的素材分类
        @SerializedName("update")
        private String updateTag; // 本次拉取的数据标记，下次拉取传过去

        public Map<Integer, ArMaterial> getMaterials() {
            return materials;
        }

        public Map<Integer, ArMaterialPaidInfo> getPaidInfos() {
            return paidInfos;
        }

        public Map<Integer, ArMaterialGroup> getCategoryGroups() {
            return categoryGroups;
        }

        public String getUpdateTag() {
            return updateTag;
        }
    }
}
