// Stand-in for the render SDK's draw parameters (obfuscated j.a.g; the render SDK is not served by
// any registry): what an output node is handed to draw a frame with, here its texture drawer (b()).
package com.renvozo.library.j.a;

public class g_2 {

    private i_2 drawer;

    public synchronized i_2 b() {
        if (drawer == null) {
            drawer = new i_2(1);
        }
        return drawer;
    }
}
