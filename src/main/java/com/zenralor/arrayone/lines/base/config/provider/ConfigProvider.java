package com.zenralor.arrayone.lines.base.config.provider;

import com.zenralor.arrayone.lines.base.status.StatusModels;

/**
 * Reads the current gid: the main process's own, or the one shared with the other processes.
 */
public interface ConfigProvider {
    StatusModels.StatusInfo getStatusInfo(boolean mainProcess);
}
