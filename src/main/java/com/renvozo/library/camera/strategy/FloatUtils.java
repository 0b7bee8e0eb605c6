/*
 * Treats two aspect ratios as equal when they differ by less than 0.05.
 */
package com.renvozo.library.camera.strategy;

public class FloatUtils {
    public static boolean isNearlyEqual(float current, float target) {
        return Math.abs(current - target) < 0.05f;
    }
}
