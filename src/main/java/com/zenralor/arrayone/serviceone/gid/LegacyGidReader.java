package com.zenralor.arrayone.serviceone.gid;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.status.StatusModels;
import com.zenralor.arrayone.lines.gid.GidRefresher;

/**
 * The gid the app's older gid SDK (com.zenralor.arrayone.lines) holds, as an Identity; null when
 * that SDK is not set up or has no gid.
 */
public final class LegacyGidReader {

    private LegacyGidReader() {
    }

    @Nullable
    public static Identity read(Context context, String appKey) {
        if (GidContext.getInstance() == null) {
            return null;
        }
        StatusModels.StatusInfo legacy = GidRefresher.getStatusConfig().getStatusInfo(true);
        if (legacy == null || TextUtils.isEmpty(legacy.getId())) {
            return null;
        }
        Identity info = new Identity();
        info.update(legacy.getId(), legacy.getStatus());
        return info;
    }
}
