// Stand-in for the vendor image-effect core library (com.renvozo.core, native, not served by any registry; no .so here).
// Filter ids and uniform value types of the GL filter library.
package com.renvozo.core;

public class MTFilterType {
    public static final int uvt_INT = 1;
    public static final int uvt_FLOAT = 2;
    public static final int uvt_VECT2 = 3;
    public static final int uvt_VECT3 = 4;
    public static final int uvt_VECT4 = 5;

    public static final int Filter_MeiYan = 1200;
    public static final int Filter_MeiYan_Normal = 1201;
    public static final int Filter_MeiYan_Anatta = 1202;
    public static final int Filter_DarkCorner = 1007;
    public static final int Filter_BlurAlong = 1300;
    public static final int Filter_AB_Subbrush = 1400;
    public static final int Filter_Noise = 1500;
    public static final int Filter_Dispersion = 1501;
    public static final int Filter_SoftHair = 1502;
    public static final int Filter_Slider = 1503;
    public static final int Filter_Old = 1504;

    public enum MTFilterScaleType {
        Filter_Scale_1_1, Filter_Scale_4_3, Filter_Scale_16_9
    }
}
