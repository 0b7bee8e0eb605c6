// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTBodyModule;

import android.graphics.PointF;
import android.graphics.RectF;

public class MTBody implements Cloneable {
    public RectF boundRect;
    public float boundScore;
    public PointF[] bodyPoints;
    public float[] bodyScores;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
