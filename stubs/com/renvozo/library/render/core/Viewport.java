// Stand-in for the render engine's viewport (readable half; not served by any registry): where a
// texture is drawn, in pixels.
package com.renvozo.library.render.core;

public class Viewport {

    public int x;
    public int y;
    public int width;
    public int height;
}
