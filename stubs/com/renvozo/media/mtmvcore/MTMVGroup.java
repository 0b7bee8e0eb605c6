// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
// A group of tracks of one duration (names as the library has them: b(duration) creates, a(track) adds,
// c() releases).
package com.renvozo.media.mtmvcore;

import java.util.ArrayList;
import java.util.List;

public class MTMVGroup {
    private final long duration;
    private final List<MTITrack> tracks = new ArrayList<>();

    private MTMVGroup(long duration) {
        this.duration = duration;
    }

    public static MTMVGroup b(long duration) {
        return new MTMVGroup(duration);
    }

    public boolean a(MTITrack track) {
        return track != null && tracks.add(track);
    }

    public void c() {
        tracks.clear();
    }

    public long getDuration() {
        return duration;
    }

    public List<MTITrack> getTracks() {
        return tracks;
    }
}
