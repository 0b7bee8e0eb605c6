/*
 * Size ratios given as fractions of a 750-unit reference width; RATIO_A is 240 / 750 = 0.32.
 */
package com.telriren.filters.data;

public class FilterConstants {

    public static final float WIDTH_REFERENCE = 750.0F;
    public static final float RATIO_A = 240.0F / WIDTH_REFERENCE;
    public static final float RATIO_B = 20.0F / WIDTH_REFERENCE;
    public static final float RATIO_C = 4.0F / WIDTH_REFERENCE;

}
