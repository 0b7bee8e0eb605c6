// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
package com.renvozo.media.mtmvcore;

public class MTMVTrack extends MTITrack {
    protected MTMVTrack(String path, long startPos, long duration) {
        super(path, startPos, duration);
    }

    public static MTMVTrack CreateVideoTrack(String path, long startPos, long duration, long fileStartTime) {
        return new MTMVTrack(path, startPos, duration);
    }
}
