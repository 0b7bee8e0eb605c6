/*
 * Four int priority levels, 0 to 3, held as interface constants.
 */
package com.elrovio.util;

public interface PriorityLevel {
    int PRIORITY_0 = 0;

    int PRIORITY_1 = 1;

    int PRIORITY_2 = 2;

    int PRIORITY_3 = 3;
}
