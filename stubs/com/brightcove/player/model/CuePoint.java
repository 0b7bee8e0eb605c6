// Stand-in for the Brightcove Player SDK (not served by any registry): a cue point of a video
// (its position and type, such as "AD").
package com.brightcove.player.model;

public class CuePoint {
    private final int position;
    private final String type;

    public CuePoint(int position, String type) {
        this.position = position;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
