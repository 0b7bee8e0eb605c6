/*
 * Starts gid refreshes through GidRefresher. start() refreshes at once. onResult, given a
 * timestamped device-id result, does nothing unless the GidContext is connected; when connected,
 * it first stores any gid found by GidMigrator under PrefKey.gid and then refreshes. stop() does
 * nothing, and onResult never reads the mdid it receives.
 */
package com.zenralor.arrayone.lines.gid;

import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.events.DeviceIdCallback;
import com.zenralor.arrayone.lines.base.events.Lifecycle2;
import com.zenralor.arrayone.lines.base.events.Timestamped;
import com.zenralor.arrayone.lines.base.storage.PrefKey;

/**
 * Trigger gid refresher.
 */
public class GidTrigger implements DeviceIdCallback, Lifecycle2 {
    private static final String TAG = "GidTrigger";

    @Override
    public void onResult(Timestamped<String> mdid) {
        final GidContext context = GidContext.getInstance();

        if (context.isConnected()) {
            GidInfo migrateGidInfo = GidMigrator.migrate(context.getContext(), context.getAppKey());
            if (migrateGidInfo != null) {
                String newGid = migrateGidInfo.getGidValue();
                context.getSwitchers().put(PrefKey.gid, newGid);
                AnalyticsLog.info(TAG, "Discover old gid, MigrateGidInfo:%s", migrateGidInfo);
            }

            GidRefresher.refresh(GidContext.getInstance());
        }
    }

    @Override
    public void start() {
        GidRefresher.refresh(GidContext.getInstance());
    }

    @Override
    public void stop() {
        // Do nothing.
    }
}
