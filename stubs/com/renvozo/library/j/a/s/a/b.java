// Stand-in for the render engine's texture description (j.a.s.a.b; the render SDK is not served
// by any registry): a captured frame's texture id and size.
package com.renvozo.library.j.a.s.a;

public class b {
    public final int a;
    public final int b;
    public final int c;

    public b(int textureId, int width, int height) {
        this.a = textureId;
        this.b = width;
        this.c = height;
    }
}
