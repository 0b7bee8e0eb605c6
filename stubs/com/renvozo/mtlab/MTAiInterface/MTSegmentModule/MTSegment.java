// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTSegmentModule;

import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineImage;

/** One mask: a byte per pixel (maskData, width x height), or a GL texture. */
public class MTSegment implements Cloneable {
    public int width;
    public int height;
    public byte[] maskData;
    public MTAiEngineImage mask;
    public int textureID;
    public int textureWidth;
    public int textureHeight;

    @Override
    public Object clone() throws CloneNotSupportedException {
        MTSegment copy = (MTSegment) super.clone();
        if (maskData != null) copy.maskData = maskData.clone();
        return copy;
    }
}
