/*
 * Serves camera reporting and recording switches read from the SimpleConfig in a StrategyConfig's
 * camera section. applyConfig captures that SimpleConfig during construction, and every getter
 * then reads it on demand, returning null, false or -1 when it is absent. getInstance keeps one
 * shared instance for createDefault, while the public constructor and StrategyAdapterBuilder.build
 * create independent ones. The comma-separated list behind isInTeemoList is split lazily on the
 * first query.
 */
package com.renvozo.library.camera.strategy.adapter;

import android.text.TextUtils;

import com.renvozo.library.camera.strategy.settings.StrategyConfig;
import com.renvozo.library.camera.strategy.settings.camera.SimpleConfig;
import com.renvozo.library.camera.strategy.util.StrategyLogger;

import java.util.Arrays;
import java.util.List;

public class MTCameraSimpleStrategyAdapter extends StrategyAdapter {
    private static final String TAG5 = "MTCameraSimpleStrategyAdapter";
    private static volatile MTCameraSimpleStrategyAdapter instance;
    /**
     * Null when applyConfig found no camera section; every getter checks this before reading.
     */
    private SimpleConfig settings;
    /**
     * Lazily filled with a fixed-size Arrays.asList view; it stays null until a non-empty list
     * string is seen.
     */
    private List<String> teemoList;


    public MTCameraSimpleStrategyAdapter(StrategyAdapterBuilder builder) {
        super(builder);
    }

    /**
     * Only the first call's builder takes effect; once instance exists, later builders are ignored
     * and the same object is returned.
     */
    public static MTCameraSimpleStrategyAdapter getInstance(StrategyAdapterBuilder builder) {
        if (instance == null) {
            synchronized (MTCameraSimpleStrategyAdapter.class) {
                instance = new MTCameraSimpleStrategyAdapter(builder);
            }
        }
        return instance;
    }

    /**
     * Runs again on each query while the list is still null or empty, so a missing string costs a
     * config lookup every time. Items are not trimmed: "a, b" yields "a" and " b", and contains()
     * in isInTeemoList matches exactly.
     */
    private void parseTeemoList() {
        if (settings == null) {
            return;
        }

        if (teemoList == null || teemoList.size() == 0) {
            String teemoListStr = settings.getReportToTeemoList();
            if (StrategyLogger.isEnabled()) {
                StrategyLogger.logDebug(TAG5, "StrategyKey  teemoList:" + teemoListStr);
            }

            if (!TextUtils.isEmpty(teemoListStr)) {
                String[] split = null;
                if (teemoListStr != null) {
                    split = teemoListStr.split(",");
                }
                teemoList = Arrays.asList(split);
            }
        }
    }

    @Override
    public boolean isInTeemoList(String key) {
        parseTeemoList();

        if (teemoList != null) {
            return teemoList.contains(key);
        }
        return false;
    }

    /**
     * Returns the configured key only when settings exist and isBuglyLogOpen() is true; otherwise
     * it returns null.
     */
    @Override
    public String getBuglyReportKey() {
        String buglyReportKey = null;
        if (settings != null) {
            if (isBuglyLogOpen()) {
                buglyReportKey = settings.getBuglyReportPrimaryKey();
                if (StrategyLogger.isEnabled()) {
                    StrategyLogger.logDebug(TAG5, "StrategyKey  buglyReportKey:" + buglyReportKey);
                }
            }
        }
        return buglyReportKey;
    }

    /**
     * -1 means no limit is known: settings are missing, logging is off, or the config holds no
     * value. A configured 3000 comes back as 3000.
     */
    @Override
    public long getBuglyReportOotLimit() {
        long buglyReportOOTLimit = -1;
        if (settings != null) {
            if (isBuglyLogOpen()) {
                Long bugOOTTime = settings.getBuglyReportOOTTime();
                if (bugOOTTime != null) {
                    buglyReportOOTLimit = bugOOTTime;
                }
                if (StrategyLogger.isEnabled()) {
                    StrategyLogger.logDebug(TAG5, "StrategyKey  11buglyReportOOTLimit:" + buglyReportOOTLimit);
                }
            }
        }
        return buglyReportOOTLimit;
    }

    /**
     * Null here means unknown, which lets callers tell an absent setting from an explicit false.
     */
    @Override
    public Boolean getAsyncRecord() {
        if (settings == null) {
            return null;
        }
        return settings.getAsyncRecord();
    }

    @Override
    public Boolean getAsyncRecordFence() {
        if (settings == null) {
            return null;
        }
        return settings.getAsyncRecordFence();
    }

    @Override
    public Long getMaxRecordPendingCount() {
        if (settings == null) {
            return null;
        }
        return settings.getMaxRecordPendingCount();
    }

    @Override
    public String getTestVersion() {
        String testVersion = null;
        if (settings != null) {
            if (isBuglyLogOpen()) {
                testVersion = settings.getTestVersion();
                if (StrategyLogger.isEnabled()) {
                    StrategyLogger.logDebug(TAG5, "StrategyKey  testVersion:" + testVersion);
                }
            }
        }
        return testVersion;
    }

    /**
     * A missing flag counts as false.
     */
    @Override
    public boolean isInfoCollectionOpen() {
        if (settings == null) {
            return false;
        }
        Boolean in = settings.isInfoCollectionOpen();
        boolean value = false;
        if (in != null) {
            value = in;
        }
        if (StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug(TAG5, "StrategyKey  infoCollectionOpen:" + value);
        }
        return value;
    }

    /**
     * A null flag counts as false. The report-key, limit and test-version getters all call this,
     * so each of them writes an extra debug line when logging is on.
     */
    @Override
    public boolean isBuglyLogOpen() {
        if (settings == null) {
            return false;
        }
        Boolean isBugLogOpen = settings.isBuglyLogOpen();
        boolean value = false;
        if (isBugLogOpen != null) {
            value = isBugLogOpen;
        }
        if (StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug(TAG5, "StrategyKey  isBuglyLogOpen:" + value);
        }
        return value;
    }

    /**
     * A disabled adapter still loads settings; the disabled state is only logged. Returning false
     * leaves settings null and marks the adapter unavailable, so every getter falls back to its
     * empty result.
     */
    @Override
    protected boolean applyConfig(StrategyConfig config) {
        if (!isEnabled()) {
            StrategyLogger.logDebug(TAG5, "it's not active");
        }
        if (config == null || config.getCamera() == null) {
            if (StrategyLogger.isEnabled()) {
                StrategyLogger.logError(TAG5, "init failed!");
            }
            return false;
        }
        if (StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug(TAG5, "init");
        }
        settings = config.getCamera().getSimpleConfig();
        return true;
    }
}
