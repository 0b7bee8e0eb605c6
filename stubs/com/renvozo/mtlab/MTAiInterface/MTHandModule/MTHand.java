// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTHandModule;

import android.graphics.PointF;
import android.graphics.RectF;

public class MTHand implements Cloneable {
    public RectF handBounds;
    public int gesture;
    public float score;
    public PointF handPoint;
    public PointF[] handPosePoints;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
