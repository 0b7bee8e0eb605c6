package com.elrovio.camera.render;

/**
 * Touches on the AR preview, in normalised coordinates (0..1 of the view) with the pointer id, as
 * the AR kernel takes them.
 */
public interface ARRenderListener {

    void onTouchBegin(float x, float y, int pointerId);

    void onTouchMove(float x, float y, int pointerId);

    void onTouchEnd(float x, float y, int pointerId);
}
