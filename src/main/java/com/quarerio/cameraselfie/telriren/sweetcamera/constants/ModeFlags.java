/*
 * Annotation type whose only members are five int constants, 1 through 5.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.constants;

public @interface ModeFlags {
    int FLAG_1 = 1;
    int FLAG_2 = 2;
    int FLAG_3 = 3;
    int FLAG_4 = 4;
    int FLAG_5 = 5;
}
