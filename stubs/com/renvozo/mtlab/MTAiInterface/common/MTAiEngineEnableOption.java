// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.common;

import android.graphics.PointF;
import android.graphics.RectF;

import com.renvozo.mtlab.MTAiInterface.MTBodyModule.MTBodyOption;
import com.renvozo.mtlab.MTAiInterface.MTDL3DModule.MTDL3DOption;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceOption;
import com.renvozo.mtlab.MTAiInterface.MTHandModule.MTHandOption;
import com.renvozo.mtlab.MTAiInterface.MTSegmentModule.MTSegmentOption;

import java.util.ArrayList;

/** What one run of the engine should detect, per module. */
public class MTAiEngineEnableOption extends MTAiEngineNativeBase {
    public MTFaceOption faceOption = new MTFaceOption();
    public MTHandOption handOption = new MTHandOption();
    public MTBodyOption bodyOption = new MTBodyOption();
    public MTSegmentOption segmentOption = new MTSegmentOption();
    public MTDL3DOption dl3dOption = new MTDL3DOption();
    /** Outside face geometry handed in for modules that depend on it. */
    public ArrayList<PointF[]> facePointsList;
    public RectF[] faceRects;
    public float[] rollAngles;
    public float[] pitchAngles;

    public void syncOption() {
    }

    public long getNativeInstance() {
        return 0;
    }
}
