/*
 * Groups integer makeup type codes, each equal to the number in its name; MakeupParam uses TYPE_21
 * as its default type.
 */
package com.elrovio.camera.param;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is dropped at compile time, and its int members are
 * compile-time constants inlined into callers.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MakeupTypeConst {
    int TYPE_8 = 8;
    int TYPE_9 = 9;
    int TYPE_10 = 10;
    int TYPE_11 = 11;
    int TYPE_12 = 12;
    int TYPE_13 = 13;
    int TYPE_14 = 14;
    int TYPE_15 = 15;
    int TYPE_16 = 16;
    int TYPE_17 = 17;
    int TYPE_18 = 18;
    int TYPE_19 = 19;
    int TYPE_20 = 20;
    int TYPE_21 = 21;
    int TYPE_144 = 144;
    int TYPE_145 = 145;
    int TYPE_146 = 146;
    int TYPE_147 = 147;
    int TYPE_148 = 148;
    int TYPE_149 = 149;

    /**
     * Still usable, but uses draw a deprecation warning from the compiler.
     */
    @Deprecated
    int TYPE_22 = 22;
    int TYPE_120 = 120;
    int TYPE_121 = 121;
    int TYPE_122 = 122;

    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
    int TYPE_6 = 6;
    int TYPE_7 = 7;


}
