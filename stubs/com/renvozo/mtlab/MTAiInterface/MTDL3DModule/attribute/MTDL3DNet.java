// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTDL3DModule.attribute;

public class MTDL3DNet {
    public float[] fEuler;
    public float[] fGLMVP;
    public float[] fRotation;
    public float[] fTranslation;
    public float[] fProjection;
}
