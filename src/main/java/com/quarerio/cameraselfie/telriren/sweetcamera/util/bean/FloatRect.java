/*
 * A mutable holder for the four float edges of a rectangle, with plain getters and setters and no
 * check that left is below right or top below bottom.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util.bean;

public class FloatRect {
    /**
     * The fields are package-private, so code in this package can also write the edges directly.
     */
    float left;
    float top;
    float right;
    float bottom;

    public float getBottom() {
        return bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }
}
