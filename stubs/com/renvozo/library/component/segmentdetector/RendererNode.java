// Stand-in for the camera SDK's renderer node interface (obfuscated component.segmentdetector.h,
// named RendererNode here;
// not served by any registry): a renderer's ready (Z), visible (B) and busy (f0) state, detection
// switch, and the animation and body-shape levels it is handed.
package com.renvozo.library.component.segmentdetector;

public interface RendererNode {

    boolean Z();

    boolean B();

    boolean f0();

    void b(boolean detectionEnabled);

    void a(int fps, int loopTimes, int duration);

    void b(int hairRestore, int fps, int loopTimes);

    void c(int fatten, int slenderLeg, int skinWhiten);
}
