/*
 * Int codes for race as getRace returns them: detector values 0 to 5 pass through, and -1 means
 * undefined.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.face;

public @interface RaceValue {
    public static final int RACE_BLACK = 2;
    public static final int RACE_INDEX_3 = 3;
    public static final int RACE_INDEX_4 = 4;
    public static final int RACE_INDEX_5 = 5;
    public static final int RACE_WHITE = 0;
    public static final int RACE_YELLOW = 1;
    public static final int RACE_UNDEFINED = -1;
}
