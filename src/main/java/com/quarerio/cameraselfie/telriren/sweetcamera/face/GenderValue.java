/*
 * Int codes for gender as getGender returns them: 0 female, 1 male, -1 undefined.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.face;

public @interface GenderValue {
    public static final int GENDER_FEMALE = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_UNDEFINED = -1;
}
