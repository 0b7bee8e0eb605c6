// Stand-in for the render engine's camera input (renderarch camerainput.e_2; not served by any
// registry): the render manager that takes the normal camera's frames, scaled by b().
package com.renvozo.library.renderarch.arch.input.camerainput;

import com.renvozo.library.renderarch.arch.input.AbsRenderManager;

public class e_2 extends AbsRenderManager {

    private float inputScale = 1f;

    /** Scale of the camera frames into the render size, at most 1. */
    public void b(float scale) {
        inputScale = Math.min(1f, scale);
    }

    public float getInputScale() {
        return inputScale;
    }
}
