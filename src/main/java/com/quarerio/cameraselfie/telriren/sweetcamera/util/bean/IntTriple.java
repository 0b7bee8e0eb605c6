/*
 * A mutable holder for three ints, set in the constructor and changed through plain setters. It
 * defines no equals or hashCode, so instances compare by identity.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util.bean;

public class IntTriple {
    private int first, second, third;

    public IntTriple(int first_, int second_, int third_) {
        first = first_;
        second = second_;
        third = third_;
    }

    public int getFirst() {
        return first;
    }

    public int getThird() {
        return third;
    }

    public int getSecond() {
        return second;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
