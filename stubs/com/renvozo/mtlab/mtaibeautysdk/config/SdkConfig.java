// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
// Request settings and the timings of the last request.
package com.renvozo.mtlab.mtaibeautysdk.config;

public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    private int timeout = 30;
    private long textCost, beautyCost, totalCost, requestCost, compressCost, uploadDuration;
    private String imageSize = "";
    private long compressFileSize;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    /** Resets the settings to their defaults (beta switch). */
    public static void load() {
        INSTANCE.timeout = 30;
    }

    /** Request timeout in seconds (0 = the caller's default). */
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int seconds) {
        timeout = seconds;
    }

    public void setTextCost(long ms) {
        textCost = ms;
    }

    public void setBeautyCost(long ms) {
        beautyCost = ms;
    }

    public void setTotalCost(long ms) {
        totalCost = ms;
    }

    public void setRequestCost(long ms) {
        requestCost = ms;
    }

    public void setCompressCost(long ms) {
        compressCost = ms;
        uploadDuration = requestCost + compressCost;
    }

    public long getUploadDuration() {
        return uploadDuration;
    }

    public void setImageSize(int width, int height) {
        imageSize = width + "x" + height;
    }

    public String getImageSize() {
        return imageSize;
    }

    public void setCompressFileSize(long bytes) {
        compressFileSize = bytes;
    }

    public long getCompressFileSize() {
        return compressFileSize;
    }

    /** The timings as one line. */
    public String costSummary() {
        return "text=" + textCost + "ms request=" + requestCost + "ms compress=" + compressCost + "ms beauty="
                + beautyCost + "ms total=" + totalCost + "ms";
    }
}
