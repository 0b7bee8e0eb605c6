/*
 * Holds two float arrays by reference. The setters keep the caller's array itself, so later writes
 * to it show through the getters. Either slot is null until it is set.
 */
package com.elrovio.camera.newrender.recognize;

/**
 * 用于存储两个Float buffer
 *
 */
public class FloatBufferPair {
    private float[] primaryBuffer;
    private float[] secondaryBuffer;

    public float[] getSecondaryBuffer() {
        return secondaryBuffer;
    }

    public float[] getPrimaryBuffer() {
        return primaryBuffer;
    }

    public void setSecondaryBuffer(float[] secondaryBuffer) {
        this.secondaryBuffer = secondaryBuffer;
    }

    public void setPrimaryBuffer(float[] primaryBuffer) {
        this.primaryBuffer = primaryBuffer;
    }
}
