/*
 * Reads flat switches and values under "camera_simpleConfig_" that do not vary by theme or scene:
 * every lookup passes null for both. Some getters turn a null result into a fixed default, while
 * the rest return the boxed or string result unchanged, null included.
 */
package com.renvozo.library.camera.strategy.settings.camera;

import androidx.annotation.Nullable;

import com.renvozo.library.camera.strategy.settings.StrategyConfigReader;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.Map;

public class SimpleConfig extends StrategyConfigReader {
    public static final String NAME = "simpleConfig";
    public static final String PREFIX = CameraConfig2.PREFIX + NAME + "_";
    /**
     * 是否开启信息采集，默认false
     */
    private static final String INFO_COLLECTION_OPEN_KEY = "infoCollectionOpen";
    /**
     * 是否开启bugly日志上传，默认false
     */
    private static final String BUGLY_LOG_OPEN_KEY = "buglyLogOpen";
    /**
     * 是否上报OOT(Out Of Time)事件，默认值-1
     */
    private static final String BUGLY_REPORT_OOT_TIME_KEY = "buglyReportOOTTime";
    private static final String TEST_VERSION_KEY = "testVersion";
    private static final String BUGLY_REPORT_PRIMARY_KEY = "buglyReportPrimaryKey";
    private static final String REPORT_TO_TEEMO_LIST_KEY = "reportToTeemoList";

    /**
     * 是否开启异步文件操作
     */
    private static final String ASYNC_RECORD_KEY = "asyncRecord";
    private static final String ASYNC_RECORD_FENCE_KEY = "asyncRecordFence";
    private static final String MAX_RECORD_PENDING_COUNT_KEY = "maxRecordPendingCount";

    public SimpleConfig(Map<String, RemoteConfigValue> configValueMap) {
        super(PREFIX, configValueMap);
    }

    public boolean isBuglyLogOpen() {
        // A null lookup result becomes false, so callers get a primitive; isInfoCollectionOpen
        // does the same.
        Boolean aBoolean = getBooleanWithFallback(getName() + BUGLY_LOG_OPEN_KEY, null, null);
        return aBoolean == null ? false : aBoolean;
    }

    public String getBuglyReportPrimaryKey() {
        return getStringWithFallback(getName() + BUGLY_REPORT_PRIMARY_KEY, null, null);
    }

    public long getBuglyReportOOTTime() {
        Long time = getLongValue(getName() + BUGLY_REPORT_OOT_TIME_KEY, null, null);
        // A null lookup result becomes -1.
        return time == null ? -1 : time;
    }

    public boolean isInfoCollectionOpen() {
        // ConfigFactory.defaultValues seeds "camera_simpleConfig_infoCollectionOpen_tDef-sDef"
        // with false.
        Boolean aBoolean = getBooleanWithFallback(getName() + INFO_COLLECTION_OPEN_KEY, null, null);
        return aBoolean == null ? false : aBoolean;
    }

    public Boolean getAsyncRecord() {
        // The two record flags and the pending count are returned boxed with no default, so a null
        // result reaches the caller unchanged.
        return getBooleanWithFallback(getName() + ASYNC_RECORD_KEY, null, null);
    }

    public Boolean getAsyncRecordFence() {
        return getBooleanWithFallback(getName() + ASYNC_RECORD_FENCE_KEY, null, null);
    }

    public Long getMaxRecordPendingCount() {
        return getLongValue(getName() + MAX_RECORD_PENDING_COUNT_KEY, null, null);
    }

    @Nullable
    public String getReportToTeemoList() {
        // Like the other string getters, this returns getStringWithFallback's result with no
        // default applied.
        return getStringWithFallback(getName() + REPORT_TO_TEEMO_LIST_KEY, null, null);
    }

    public String getTestVersion() {
        return getStringWithFallback(getName() + TEST_VERSION_KEY, null, null);
    }

}
