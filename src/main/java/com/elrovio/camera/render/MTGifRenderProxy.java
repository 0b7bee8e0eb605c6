/*
 * Draws GIF overlays onto the camera frame through a native handle and maps touch gestures onto
 * them. The handle is created lazily on the GL queue when a GIF file is first set. It is freed by
 * release on that queue and loses only its GL resources when q() stops rendering. GifRenderNode
 * draws each frame and records the input texture size, which setGifRect, onTouchEvent and
 * getCurrentRect combine with the base size and region set from the view. Methods that call native
 * code directly are synchronized on the proxy, and release frees the handle under the same lock.
 */
package com.elrovio.camera.render;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.renvozo.mtlab.beautyplus.system.MTlabLibraryConfig;

public class MTGifRenderProxy extends AbstractCameraRenderer {
    private static final String TAG = "MTGifRenderProxy";

    private final GifRenderNode renderNode = new GifRenderNode();
    /**
     * Zero means there is no native object; volatile because GL-queue tasks write it while
     * view-thread methods read it.
     */
    private volatile long nativeHandle = 0;

    /**
     * View-space size the overlay area maps onto; it divides the input size in every conversion,
     * so it must be non-zero before setGifRect, onTouchEvent or getCurrentRect run.
     */
    private int baseWidth;
    private int baseHeight;

    /**
     * 输入的宽高
     */
    private int inputWidth;
    private int inputHeight;
    /**
     * Offset of the overlay area in view coordinates; it is subtracted before scaling and added
     * back after.
     */
    private Rect region = new Rect(0, 0, 0, 0);

    private boolean nativeChecked;

    /**
     * Makes up to three attempts: after each UnsatisfiedLinkError it calls MTlabLibraryConfig.c()
     * and retries, and a third failure propagates to the caller. Only success sets nativeChecked,
     * so a thrown error leaves later calls to try again.
     */
    private void ensureNativeLoaded() {
        if (nativeChecked) {
            return;
        }
        try {
            nCheckNativeFunction();
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, " nCheckNativeFunction catch error, try again 1");
            MTlabLibraryConfig.c();
            try {
                nCheckNativeFunction();
            } catch (UnsatisfiedLinkError e1) {
                Log.e(TAG, " nCheckNativeFunction catch error, try again 2");
                MTlabLibraryConfig.c();
                nCheckNativeFunction();
            }

        }
        Log.i(TAG, " checkLoadNativeLibrary successful");
        nativeChecked = true;
    }

    /**
     * Runs on the GL queue via setGifFile; a handle set earlier through setNativeHandle is kept.
     * On a link error the handle stays zero, so the caller's hasHandle check skips the file.
     */
    private void createNativeHandle() {
        if (nativeHandle == 0) {
            try {
                MTlabLibraryConfig.c();
                nativeHandle = nCreate();
                // nCreate may return zero; GL setup is attempted only on a real handle.
                if (nativeHandle != 0) {
                    nReInitGLResource(nativeHandle);
                }
            } catch (UnsatisfiedLinkError e) {
                Log.e(TAG, "nCreate catch fail, loadLibrary and try again");
                nativeHandle = 0;
            }
        }
    }

    /**
     * True from a one-finger down until a move or a second finger; if it is still true at
     * ACTION_UP, the gesture counts as a tap and nSetGIfImage fires.
     */
    private boolean singleTouchActive;

    /**
     * Set when the second finger lifts, so the next move restarts the gesture with the remaining
     * pointer count before moving.
     */
    private boolean needTouchBegin;

    /**
     * Orientation last sent to native code; render compares the current orientation with it.
     */
    private int lastOrientation;

    private MTGifRenderProxy(@NonNull Builder builder) {
        super(builder.context, builder.engine, builder.enabled);
        // The base starts at 90; this proxy starts at 0, matching the initial lastOrientation.
        orientation = 0;
        nativeChecked = false;
    }

    @Override
    public void w() {
        super.w();
    }

    @Override
    public void q() {
        super.q();
        if (nativeHandle != 0) {
            // The handle itself stays non-zero here; only release() frees and clears it.
            nOnlyReleaseGL(nativeHandle);
        }
    }

    @Override
    public com.renvozo.library.j.a.m.RendererList.RenderStep getHook() {
        return renderNode;
    }

    @Override
    public void b(int orientation) {
        super.b(orientation);
    }

    public void setBaseSize(int baseWidth, int baseHeight) {
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    public void setRegion(int left, int right, int top, int bottom) {
        region.left = left;
        region.right = right;
        region.top = top;
        region.bottom = bottom;

    }

    /**
     * @param rect 视图坐标系下的区域
     */
    public synchronized void setGifRect(final Rect rect) {
        if (!hasHandle()) return;
        ensureNativeLoaded();
        // Example: input 720x1280 with base 360x640 gives ratioX 2 and ratioY 2, so a rect left of
        // 50 with region.left 10 maps to x 80. Using min for X and max for Y treats the input as
        // portrait whatever the texture's own width and height.
        float ratioX = Math.min(inputWidth, inputHeight) / (float) baseWidth;
        float ratioY = Math.max(inputWidth, inputHeight) / (float) baseHeight;
        final float x = (rect.left - region.left) * ratioX;
        final float y = (rect.top - region.top) * ratioY;
        final float w = (rect.right - rect.left) * ratioX;
        final float h = (rect.bottom - rect.top) * ratioY;
        nSetGifRect(nativeHandle, x, y, w, h);
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public void setNativeHandle(long nativeHandle) {
        // Only the first non-zero value sticks; a later call cannot replace a live handle.
        if (this.nativeHandle == 0) {
            this.nativeHandle = nativeHandle;
        }
    }

    public void setGifFile(final String filePath) {
        // Dropped if the proxy is stopped or paused, since postToRender discards the task; the
        // handle is created on first use here.
        postToRender(new Runnable() {
            @Override
            public void run() {
                createNativeHandle();
                if (!hasHandle()) return;
                nSetGifFile(nativeHandle, filePath);
            }
        });
    }

    public synchronized int getGifCount() {
        if (!hasHandle()) return 0;
        return nGetCountOfGif(nativeHandle);
    }

    public void clearGifs() {
        postToRender(new Runnable() {
            @Override
            public void run() {
                if (!hasHandle()) return;
                nClearAllGif(nativeHandle);
            }
        });
    }

    public synchronized boolean isGifSelected() {
        if (!hasHandle()) return false;
        return nIsSelectGif(nativeHandle);
    }

    /**
     * Reports true whether or not the task is queued, and the native result is discarded.
     */
    public boolean deleteSelectedGif() {
        postToRender(new Runnable() {
            @Override
            public void run() {
                if (!hasHandle()) return;
                nDeleteSelectGif(nativeHandle);
            }
        });
        return true;
    }

    /**
     * Runs on the caller's thread, unlike the queued operations; onTouchEvent also calls it while
     * already holding the lock, which Java monitors allow.
     */
    public synchronized void setAnimating(boolean animating) {
        if (!hasHandle()) return;
        nSetAnimationStatus(nativeHandle, animating);
    }


    /**
     * @return 触摸点是否在区域内
     */
    public synchronized boolean onTouchEvent(MotionEvent event) {
        if (!hasHandle()) return false;
        float ex = event.getX();
        float ey = event.getY();
        // Events outside the bounds (right edge extended by baseWidth, bottom edge by baseHeight)
        // return false with no native call.
        if (ex < region.left || ex > region.right + baseWidth ||
                ey < region.top || ey > region.bottom + baseHeight) {
            return false;
        }
        float ratioX = Math.min(inputWidth, inputHeight) / (float) baseWidth;
        float ratioY = Math.max(inputWidth, inputHeight) / (float) baseHeight;
        // Only pointer index 0 sets x and y; the second finger is converted separately where the
        // two-finger calls need it.
        final float x = (ex - region.left) * ratioX;
        final float y = (ey - region.top) * ratioY;


        int pointerCount = event.getPointerCount();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (pointerCount == 1) {
                    nOnTouchBegin(nativeHandle, x, y);
                    singleTouchActive = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_1_DOWN:

                // A second finger turns the animation off before the two-finger gesture begins.
                setAnimating(false);

                if (pointerCount == 2) {
                    float x2 = (event.getX(1) - region.left) * ratioX;
                    float y2 = (event.getY(1) - region.top) * ratioY;
                    nOnTouchBeginTwoFinger(nativeHandle, x, y, x2, y2);
                    singleTouchActive = false;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Any move cancels the tap, so ACTION_UP after a drag skips nSetGIfImage.
                singleTouchActive = false;
                if (pointerCount == 1) {
                    if (needTouchBegin) {
                        nOnTouchBegin(nativeHandle, x, y);
                        needTouchBegin = false;
                    }
                    nOnTouchMove(nativeHandle, x, y);
                } else if (pointerCount == 2) {
                    float x2 = (event.getX(1) - region.left) * ratioX;
                    float y2 = (event.getY(1) - region.top) * ratioY;
                    if (needTouchBegin) {
                        nOnTouchBeginTwoFinger(nativeHandle, x, y, x2, y2);
                        needTouchBegin = false;
                    }
                    nOnTouchMoveTwoFinger(nativeHandle, x, y, x2, y2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (singleTouchActive) {
                    // Called directly here, while nOnTouchEnd below is queued to the GL thread and
                    // is dropped if the proxy is stopped or paused.
                    nSetGIfImage(nativeHandle);
                }
                postToRender(new Runnable() {
                    @Override
                    public void run() {
                        if (!hasHandle()) return;
                        nOnTouchEnd(nativeHandle);
                    }
                });
                break;
            case MotionEvent.ACTION_POINTER_1_UP:
                singleTouchActive = false;
                needTouchBegin = true;
                break;
            default:
                break;
        }
        // Every in-bounds event reports true, including actions that no case handles.
        return true;
    }

    public void release() {
        // Like the other queued tasks, nothing is freed while the proxy is stopped or paused,
        // since postToRender drops the task.
        postToRender(new Runnable() {
            @Override
            public void run() {
                // Held while freeing, so the synchronized UI-thread methods never pass a freed handle.
                synchronized (MTGifRenderProxy.this) {
                    if (nativeHandle != 0) {
                        nRelease(nativeHandle);
                        nativeHandle = 0;
                    }
                }
            }
        });
    }

    /**
     * Inverse of setGifRect's mapping. Example: native values 80, 100, 200 and 300, with both
     * ratios 2 and the region at 10, 20, give left 50, top 70, width 100 and height 150, so
     * Rect(50, 70, 150, 220); the int casts truncate fractions.
     */
    public synchronized Rect getCurrentRect() {
        if (!hasHandle()) return new Rect(0, 0, 0, 0);
        final float[] values = new float[4];
        nGetCurrentPostionsRect(nativeHandle, values);
        float ratioX = Math.min(inputWidth, inputHeight) / (float) baseWidth;
        float ratioY = Math.max(inputWidth, inputHeight) / (float) baseHeight;
        float left = values[0] / ratioX + region.left;
        float top = values[1] / ratioY + region.top;
        float width = values[2] / ratioX;
        float height = values[3] / ratioY;
        return new Rect((int) left, (int) top, (int) (left + width), (int) (top + height));
    }

    private boolean hasHandle() {
        return nativeHandle != 0;
    }

    /**
     * Enabled defaults to false, so the render node passes frames through until setEnabled(true)
     * is called on the builder or the proxy.
     */
    public static class Builder {
        private boolean enabled = false;
        private Context context;
        private com.renvozo.library.j.a.o.GlHost engine;

        public Builder(Context context, com.renvozo.library.j.a.o.GlHost engine) {
            this.context = context;
            this.engine = engine;
        }

        public MTGifRenderProxy build() {
            return new MTGifRenderProxy(this);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    /**
     * Render step returned by getHook; as an inner class it reads the proxy's handle, orientation
     * and enabled flag each frame.
     */
    public class GifRenderNode implements com.renvozo.library.j.a.m.RendererList.RenderStep {
        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public String getId() {
            return "MTGifRenderProxyID";
        }

        @Override
        public String getName() {
            return "MTGifRenderProxy";
        }

        @Override
        public int render(int textureId, int textureTarget, int outputTexture, int textureFormat, int textureWidth, int textureHeight) {
            // Without a handle, the output texture id is returned unchanged.
            if (!hasHandle()) return outputTexture;
            // Orientation is resent when the texture size changes, for example from 1280x720 to
            // 720x1280; the two conditions below cover cases a size check cannot see.
            if (!(inputHeight == textureHeight && inputWidth == textureWidth)
                    || Math.abs(orientation - lastOrientation) == 180//旋转180度时宽高不变，也需要重新设置方向
                    || textureWidth == textureHeight) //当宽高相等时，无法区分是否旋转
             {
                try {
                    nSetOrientation(nativeHandle, orientation);
                } catch (UnsatisfiedLinkError e) {
                    Log.e(TAG, " nSetOrientation catch error, try again");
                    MTlabLibraryConfig.c();
                    nSetOrientation(nativeHandle, orientation);
                }
                lastOrientation = orientation;
            }
            // Stored after the orientation check so the next frame compares against this one; the
            // touch and rect conversions read these values too.
            inputHeight = textureHeight;
            inputWidth = textureWidth;
            if (nativeHandle != 0 && enabled) {
                try {
                    // One retry follows MTlabLibraryConfig.c(); a second UnsatisfiedLinkError
                    // propagates out of render.
                    return nRenderToOutTexture(nativeHandle, textureId, outputTexture, textureTarget, textureFormat, textureWidth, textureHeight);
                } catch (UnsatisfiedLinkError e) {
                    Log.e(TAG, " nRenderToOutTexture catch fail, try again");
                    MTlabLibraryConfig.c();
                    return nRenderToOutTexture(nativeHandle, textureId, outputTexture, textureTarget, textureFormat, textureWidth, textureHeight);
                }
            } else {
                return outputTexture;
            }

        }


    }

    /**
     * Every native function below except nCreate and nCheckNativeFunction takes the handle
     * returned by nCreate as its first argument.
     */
    private static native long nCreate();

    private static native void nCheckNativeFunction();

    private static native void nRelease(long handle);

    private static native void nReInitGLResource(long handle);

    private static native void nOnlyReleaseGL(long handle);

    private static native void nSetOrientation(long handle, int orientation);

    private static native int nRenderToOutTexture(long handle, int input, int output, int target, int format, int width, int height);

    private static native void nSetGifRect(long handle, float x, float y, float w, float h);

    private static native void nSetGifFile(long handle, String filePath);

    private static native int nGetCountOfGif(long handle);

    private static native void nClearAllGif(long handle);

    private static native boolean nIsSelectGif(long handle);

    private static native boolean nDeleteSelectGif(long handle);

    private static native void nSetAnimationStatus(long handle, boolean isPlay);

    private static native void nOnTouchBegin(long handle, float x, float y);

    private static native void nOnTouchBeginTwoFinger(long handle, float x1, float y1, float x2, float y2);

    private static native void nOnTouchMove(long handle, float x, float y);

    private static native void nOnTouchMoveTwoFinger(long handle, float x1, float y1, float x2, float y2);

    private static native void nOnTouchEnd(long handle);

    private static native void nSetGIfImage(long handle);

    /**
     * getCurrentRect reads the four filled values as left, top, width and height in input
     * coordinates.
     */
    private static native void nGetCurrentPostionsRect(long handle, float[] rect);
}
