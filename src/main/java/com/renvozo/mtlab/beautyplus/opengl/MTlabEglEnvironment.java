package com.renvozo.mtlab.beautyplus.opengl;

public class MTlabEglEnvironment {
    private final long nativeHandle = nativeCreate();
    private boolean initialized;
    private int width = 0;
    private int height = 0;

    public final static int DEFAULT_WIDTH = 32;
    public final static int DEFAULT_HEIGHT = 32;

    /**
     * init EGL environment
     * This function is no need release in my reference.
     * It was released within when destroying.
     *
     * @param width  window's width
     * @param height window's height
     * @return is egl env init success.
     */
    public boolean initialize(int width , int height) {
        if(!initialized || width != this.width || height != this.height) {
            this.width = width;
            this.height = height;
            if(initialized) {
                nativeDestroyEGL(nativeHandle);
            }
            initialized = nativeInit(nativeHandle, width, height);
        }
        return initialized;
    }

    /**
     * use default width and height |DEFAULT_WIDTH| X |DEFAULT_HEIGHT|
     * @return is init success
     */
    public boolean initializeDefault(){
        return initialize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    /**
     * @return if EGL env is initialized
     */
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            destroy();
            nativeFinalize(nativeHandle);
        } catch (Throwable ignored) {
        }
    }

    public void destroy() {
        nativeDestroyEGL(nativeHandle);
        initialized = false;
    }

    private static native long nativeCreate();

    private static native boolean nativeInit(long handle , int width , int height);

    private static native boolean nativeDestroyEGL(long handle);

    private static native void nativeFinalize(long handle);
}
