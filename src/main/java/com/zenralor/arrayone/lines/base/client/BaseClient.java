/*
 * Abstract base for process-specific clients. It holds the shared GidContext and answers id and
 * status queries from the platform config's status info for whichever process the subclass reports
 * through isMainProcess(). The ready and id-change hooks do nothing here, and createListener
 * returns null unless a subclass overrides it.
 */
package com.zenralor.arrayone.lines.base.client;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.KeyValueCallback;
import com.zenralor.arrayone.lines.base.status.StatusModels;

public abstract class BaseClient implements ClientStatus, GidContext.ReadyListener {

    final GidContext context;

    public BaseClient(GidContext context) {
        this.context = context;

    }

    @Override
    public void onReady(GidContext context) {

    }

    protected abstract boolean isMainProcess();

    @Override
    public String getId2() {
        return context.getPlatformConfig().getStatusInfo(isMainProcess()).getId();
    }

    @Override
    public int getStatus2() {
        return context.getPlatformConfig().getStatusInfo(isMainProcess()).getStatus();
    }

    StatusModels.StatusListener createListener(@Nullable KeyValueCallback callback) {
        return null;
    }

    @Override
    public void onIdChanged(String value) {

    }


}
