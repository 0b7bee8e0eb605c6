/*
 * Picks the client for the current process: a MainClient when AppUtil.isMainProcess reports the
 * main process, otherwise a NoOpClient, both built from the same GidContext.
 */
package com.zenralor.arrayone.lines.gid;

import android.app.Application;

import com.zenralor.arrayone.lines.base.AppUtil;
import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.client.BaseClient;
import com.zenralor.arrayone.lines.base.client.MainClient;
import com.zenralor.arrayone.lines.base.client.NoOpClient;

public class GidStrategyFactory {
    public static BaseClient createStrategy(Application c, GidContext gidContext) {
        BaseClient client;

        if (AppUtil.isMainProcess(c)) {
            client = new MainClient(gidContext);
        } else {
            client = new NoOpClient(gidContext);
        }

        return client;
    }
}
