// Stand-in for the render engine's texture size (readable half; not served by any registry).
package com.renvozo.library.render.core;

public class TextureSize {

    public int width;
    public int height;

    public void set(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
