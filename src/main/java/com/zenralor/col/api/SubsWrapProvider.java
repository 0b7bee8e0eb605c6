package com.zenralor.col.api;

import androidx.annotation.WorkerThread;

import com.zenralor.col.net.ApiClient;
import com.zenralor.col.net.ApiConfig;
import com.zenralor.col.storage.bean.SubsShortBean;

/**
 * Asks the store server for the current subscription and what it unlocks.
 */
public final class SubsWrapProvider {
    private SubsWrapProvider() {
    }

    /**
     * The server's answer: its code (ResultCodes.SUCCESS when it worked) and the subscription.
     */
    public static class SubsWrap {
        private int code;
        private SubsShortBean data;

        public int getCode() {
            return code;
        }

        public SubsShortBean getData() {
            return data;
        }
    }

    @WorkerThread
    public static SubsWrap latest() {
        return ApiClient.get(ApiConfig.getBaseUrl() + "/material/subscribe/latest", SubsWrap.class);
    }
}
