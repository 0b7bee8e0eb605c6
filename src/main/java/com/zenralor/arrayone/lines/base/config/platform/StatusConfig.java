package com.zenralor.arrayone.lines.base.config.platform;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.config.provider.ConfigProvider;
import com.zenralor.arrayone.lines.base.status.StatusModels;
import com.zenralor.arrayone.lines.base.storage.PrefKey;
import com.zenralor.arrayone.lines.gid.GidInfo;

/**
 * Holds the last gid the id server gave; before the first answer of this process it is the gid
 * stored by an earlier run (status 0: not confirmed yet).
 */
public class StatusConfig implements ConfigProvider {

    private volatile GidInfo current;

    public synchronized void update(@NonNull GidInfo info) {
        current = info;
    }

    @NonNull
    public synchronized GidInfo getGidInfo() {
        if (current == null) {
            GidInfo stored = new GidInfo();
            GidContext context = GidContext.getInstance();
            String gid = context == null ? null : context.getSwitchers().get(PrefKey.gid);
            if (!TextUtils.isEmpty(gid)) {
                stored.setIdAndStatus(gid, 0);
                current = stored;
            }
            return stored;
        }
        return current;
    }

    /** Both processes read the same gid: the main process stores it where the others read it. */
    @Override
    @NonNull
    public StatusModels.StatusInfo getStatusInfo(boolean mainProcess) {
        return getGidInfo();
    }
}
