/*
 * MODE_ONE and MODE_TWO tag the two scheduled push broadcasts.
 */
package com.elrovio.util;

public interface IntConstants {

    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int MODE_THREE = 3;
}
