// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
// Global settings of the video engine.
package com.renvozo.media.mtmvcore;

import android.content.res.AssetManager;

public class MTMVConfig {
    private static int logLevel;
    private static AssetManager assetManager;
    private static boolean cleanCodecPools;
    private static int mvWidth = 720;
    private static int mvHeight = 1280;
    private static long videoOutputBitrate;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setAssetManager(AssetManager manager) {
        assetManager = manager;
    }

    public static void setEnableCleanCodecPools(boolean enable) {
        cleanCodecPools = enable;
    }

    public static void setMVSize(int width, int height) {
        mvWidth = width;
        mvHeight = height;
    }

    public static int getMVSizeWidth() {
        return mvWidth;
    }

    public static int getMVSizeHeight() {
        return mvHeight;
    }

    public static void setVideoOutputBitrate(long bitrate) {
        videoOutputBitrate = bitrate;
    }

    public static long getVideoOutputBitrate() {
        return videoOutputBitrate;
    }
}
