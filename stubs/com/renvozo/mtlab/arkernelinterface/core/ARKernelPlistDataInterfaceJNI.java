// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// A configuration parsed from a plist: its parts, apply state and background music.
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelPlistDataInterfaceJNI {
    private final String path;
    private ARKernelPartControlInterfaceJNI[] partControls = new ARKernelPartControlInterfaceJNI[0];
    private boolean apply = true;
    private boolean prepared;
    private boolean bgmPlaying;
    private int layer;

    public ARKernelPlistDataInterfaceJNI(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public ARKernelPartControlInterfaceJNI[] getPartControl() {
        return partControls;
    }

    /** Prepares the parts for drawing; false without the kernel. */
    public boolean prepare() {
        prepared = false;
        return prepared;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public boolean isApply() {
        return apply;
    }

    public void setPartControlLayer(int layer) {
        this.layer = layer;
        for (ARKernelPartControlInterfaceJNI part : partControls) {
            part.setPartControlLayer(layer);
        }
    }

    public boolean hasBGM() {
        return false;
    }

    public void playBGM() {
        bgmPlaying = hasBGM();
    }

    public void replayBGM() {
        bgmPlaying = hasBGM();
    }

    public void stopBGM() {
        bgmPlaying = false;
    }

    public void resetState() {
        apply = true;
        for (ARKernelPartControlInterfaceJNI part : partControls) {
            part.setApply(true);
        }
    }

    public void controlResetState() {
        resetState();
    }

    /** The configuration as JSON (an empty object: nothing was parsed). */
    public String getPlistDataJSONBuffer() {
        return "{}";
    }

    public void release() {
        stopBGM();
        partControls = new ARKernelPartControlInterfaceJNI[0];
    }
}
