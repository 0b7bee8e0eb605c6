/*
 * Implements LinesSdk as a lazily created process-wide singleton that forwards each call to
 * GidContext or GidRefresher. start and refresh do nothing while GidContext.getInstance() returns
 * null.
 */
package com.zenralor.arrayone.lines;

import android.app.Application;

import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.config.provider.ConfigProvider;
import com.zenralor.arrayone.lines.gid.GidRefresher;
import com.zenralor.arrayone.lines.stats.StatsHelper;

public class LinesSdkImpl implements LinesSdk {

    private static LinesSdkImpl instance;

    /**
     * The second null check inside the lock keeps two threads that both saw null from creating two
     * instances.
     */
    public static LinesSdkImpl getInstance() {
        if (instance == null) {
            synchronized (LinesSdkImpl.class) {
                if (instance == null) {
                    instance = new LinesSdkImpl();
                }
            }
        }

        return instance;
    }

    @Override
    public void refresh() {
        final GidContext config = GidContext.getInstance();
        if (config == null) {
            return;
        }

        config.reloadTestConfig();
    }

    @Override
    public ConfigProvider getConfigProvider() {
        return GidRefresher.getConfigProvider();
    }

    @Override
    public StatsHelper getStatsHelper() {
        // A new StatsHelper is built on each call, so callers do not get the same object back.
        return new StatsHelper(GidContext.getInstance());
    }

    @Override
    public void start() {
        final GidContext config = GidContext.getInstance();
        if (config==null) {
            return;
        }
        GidRefresher.start(config);
    }

    @Override
    public GidContext.Builder createConfig(Application application) {
        // The builder is returned unbuilt; nothing here registers it or starts anything.
        return new GidContext.Builder(application);
    }

    @Override
    public void setChannel(String channel) {
        GidRefresher.setChannel(channel);
    }
}
