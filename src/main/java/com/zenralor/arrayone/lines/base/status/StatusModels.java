package com.zenralor.arrayone.lines.base.status;

/**
 * The gid as the clients read it: its id and the status the id server gave it.
 */
public final class StatusModels {

    private StatusModels() {
    }

    public interface StatusInfo {
        String getId();

        int getStatus();
    }

    public interface StatusListener {
        void onStatusChanged(StatusInfo status);
    }
}
