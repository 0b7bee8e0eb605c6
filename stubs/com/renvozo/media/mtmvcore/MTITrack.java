// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
// A track on the timeline: a source file with start, duration, size, position and volume.
package com.renvozo.media.mtmvcore;

public class MTITrack {
    protected final String path;
    protected final long startPos;
    protected final long duration;
    protected float volume = 1f;
    protected int width;
    protected int height;
    protected float centerX;
    protected float centerY;

    protected MTITrack(String path, long startPos, long duration) {
        this.path = path;
        this.startPos = startPos;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    public void release() {
    }
}
