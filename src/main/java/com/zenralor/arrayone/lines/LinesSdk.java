/*
 * Public entry points of the SDK: build a GidContext configuration from an Application, start and
 * refresh it, set the channel, and reach config and stats helpers.
 */
package com.zenralor.arrayone.lines;

import android.app.Application;

import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.config.provider.ConfigProvider;
import com.zenralor.arrayone.lines.stats.StatsHelper;

public interface LinesSdk {

    GidContext.Builder createConfig(Application application);

    void refresh();

    void setChannel(String channel);

    ConfigProvider getConfigProvider();

    StatsHelper getStatsHelper();

    void start();
}
