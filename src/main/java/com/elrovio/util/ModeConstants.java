/*
 * Annotation type holding three int mode constants, numbered 0 to 2.
 */
package com.elrovio.util;

public @interface ModeConstants {

    int MODE_FIRST = 0;
    int MODE_SECOND = 1;
    int MODE_THIRD = 2;
}
