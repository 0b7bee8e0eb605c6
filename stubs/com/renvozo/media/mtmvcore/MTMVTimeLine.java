// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
// The timeline: its groups and the effect settings. Effects are kept, not rendered (no native renderer).
package com.renvozo.media.mtmvcore;

import java.util.ArrayList;
import java.util.List;

public class MTMVTimeLine {
    private final List<MTMVGroup> groups = new ArrayList<>();
    private boolean beautyArea;
    private boolean softFocus;
    private String softFocusMask;
    private boolean darkCorner;
    private float darkCornerStrength;
    private String darkCornerFile;
    private boolean beauty;
    private float beautyLevel;

    public boolean pushBackGroup(MTMVGroup group) {
        return group != null && groups.add(group);
    }

    /** Total duration of the groups. */
    public long getDuration() {
        long total = 0;
        for (MTMVGroup group : groups) total += group.getDuration();
        return total;
    }

    /** The source file of the first track, or null. */
    public String getSourcePath() {
        for (MTMVGroup group : groups) {
            for (MTITrack track : group.getTracks()) {
                if (track.getPath() != null) return track.getPath();
            }
        }
        return null;
    }

    public void setBeautyArea(boolean enabled) {
        beautyArea = enabled;
    }

    public void setEnableSoftFocus(boolean enabled) {
        softFocus = enabled;
    }

    public void setSoftFocusMaskFile(String path, boolean fromAsset) {
        softFocusMask = path;
    }

    public void setEnableDarkCorner(boolean enabled, float strength) {
        darkCorner = enabled;
        darkCornerStrength = strength;
    }

    public void setDarkCornerFile(String path, boolean fromAsset) {
        darkCornerFile = path;
    }

    public void setEnableBeauty(boolean enabled, float level) {
        beauty = enabled;
        beautyLevel = level;
    }

    public void release() {
        groups.clear();
    }
}
