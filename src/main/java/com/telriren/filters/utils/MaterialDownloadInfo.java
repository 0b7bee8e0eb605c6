/*
 * Mutable record of one downloadable material: name, key, local path, directory, a state from the
 * STATE_ constants and a progress value. MaterialInfoHolder wraps an instance so it can be posted
 * as an event, as RelightMaterialHelper does.
 */
package com.telriren.filters.utils;

public class MaterialDownloadInfo {
    private String name;
    private String path;
    private String key;
    private String dir;

    /**
     * Starts at STATE_IDLE. setState accepts any int, so values outside 0 to 3 are not rejected
     * here.
     */
    private int state;
    /**
     * No range is enforced. RelightDownloadInfo reports its percentage through its own percent
     * field instead.
     */
    private int progress;

    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_DONE = 3;

    public MaterialDownloadInfo() {
        state = STATE_IDLE;
        progress = 0;
    }

    public void setKey(String key) {
        this.key = key;
    }
    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getKey() {
        return key;
    }
    public String getDir() {
        return dir;
    }
    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Subscribers receive this wrapper. It keeps the reference it was given, so getInfo returns
     * the same object that the sender keeps changing.
     */
    public static class MaterialInfoHolder {
        private MaterialDownloadInfo info;

        public MaterialInfoHolder(MaterialDownloadInfo info) {
            this.info = info;
        }

        public MaterialDownloadInfo getInfo() {
            return this.info;
        }
    }
}
