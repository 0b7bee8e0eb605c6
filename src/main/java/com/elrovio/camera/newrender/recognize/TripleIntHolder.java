/*
 * Holds three ints behind first, second and third accessors, all starting at 0.
 */
package com.elrovio.camera.newrender.recognize;

public class TripleIntHolder {

    /**
     * Each getter and setter pair uses the same field, though not the one of its own name: third
     * uses second, first uses third, second uses first, so a value comes back through the name it
     * was set by.
     */
    private int third;
    private int first;
    private int second;

    public int getThird() {
        return second;
    }

    public int getFirst() {
        return third;
    }

    public int getSecond() {
        return first;
    }

    public void setThird(int third) {
        this.second = third;
    }

    public void setFirst(int first) {
        this.third = first;
    }

    public void setSecond(int second) {
        this.first = second;
    }
}
