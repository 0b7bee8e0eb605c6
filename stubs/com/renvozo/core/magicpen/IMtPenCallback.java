// Stand-in for the vendor magic-pen engine (com.renvozo.core.magicpen, native, not served by any registry; no .so here).
package com.renvozo.core.magicpen;

public interface IMtPenCallback {
    void onTouchBegan();

    void onTouchEnd();

    void onCancelDrawing();

    void onCancelScrawlOperate();
}
