/*
 * Runs a loaded photo through a filter chain on a dedicated GL thread and can read the result back
 * as a Bitmap. setImage uploads the bitmap as inputTexture and keeps two equal-size texture/FBO
 * pairs, A and B. Each frame copies the input into A, each stage renders from A into B, and a
 * stage that reports writing B triggers a swap, so A holds the latest output. RenderThread owns
 * the EGL context and, under queueLock, serves at most one queued task and one draw request per
 * loop pass. setImage and updateImageTexture make GL calls directly, so they need the render
 * thread's context to be current, for example by running them inside queueTask.
 */
package com.elrovio.camera.beauty;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.quarerio.cameraselfie.telriren.sweetcamera.TraceHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FilterFaceDataUtil;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.TextureUtils;
import com.renvozo.core.NativeBaseClass;
import com.renvozo.core.filtergl.facedata.MTFilterFaceDataJNI;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.util.MTEglHelper;
import com.renvozo.library.j.a.DrawingConstants;
import com.renvozo.library.j.a.TextureDrawer;
import com.renvozo.library.k.e.BitmapUtils;
import com.renvozo.library.util.Debug.Debug;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class BeautyRenderer {

    /**
     * Starting values for RenderThread's view size; its constructor overwrites both.
     */
    private static int defaultWidth = 1080;
    private static int defaultHeight = 1920;

    private TextureDrawer textureHelper;
    // A_1, B_1 自身乒乓切换
    private int textureA;
    private int textureB;
    /**
     * The FBO handles are swapped together with textureA and textureB, so the pairing set up in
     * setImage is kept; after a frame, fboA holds the final result.
     */
    private int fboA;
    private int fboB;
    // 输入图片纹理
    private int inputTexture;

    /**
     * May be null, in which case a frame only copies the input into fboA.
     */
    private BeautyFilterChain filterChain;

    /**
     * Size of the loaded image and of both FBO textures. They stay 0 until the first setImage, and
     * readPixels returns null while either is 0.
     */
    private int width;
    private int height;

    /**
     * Set by setImage and handed to the overlay and beauty stages on every frame; it may be null.
     */
    private FaceData faceData;


    /**
     * Set by initGl and cleared by onSurfaceDestroyed; no frame is drawn while it is false.
     */
    private boolean surfaceReady;

    private boolean hasImage;

    private RenderThread renderThread;

    /**
     * Set by captureFrame and consumed, then cleared, by the next onDrawFrame, whether or not that
     * frame draws anything.
     */
    private BitmapCallback pendingCallback;

    private Renderer renderer = new Renderer() {
        @Override
        public void onSurfaceDestroyed() {
            markSurfaceLost();
        }

        @Override
        public void onDrawFrame() {
            PerfTimer timer = PerfTimer.start();
            // Without an image or surface nothing is drawn, and a pending capture gets null once
            // rather than waiting for a frame that never comes.
            if (!hasImage || !surfaceReady) {
                if (pendingCallback != null) {
                    pendingCallback.onBitmapReady(null);
                    pendingCallback = null;
                }
                return;
            }

            // The filters start from a fresh copy of the unfiltered input on every frame, so
            // repeated draws do not stack the effects on top of each other.
            renderToFboA();

            // This local shadows the field: it is textureA, the copy just drawn, and only the
            // overlay stage reads it.
            int inputTexture = textureA;
            if (filterChain != null) {
                // the order is 1. overlay 2. smooth 3. blur 4. beauty
                // overlay
                {
                    filterChain.getOverlayRender().setFaceData(faceData);
                    filterChain.getOverlayRender().setPreviewSize(width, height);
                    int outTexture = filterChain.getOverlayRender().drawFrame(
                            inputTexture, textureB, fboA, fboB, width, height);
                    // A stage that returns textureB has written into B; swapping makes A the
                    // newest image for the next stage. Any other return value leaves the buffers
                    // as they are.
                    if (outTexture == textureB) {
                        swapBuffers();
                    }
                }
                // smooth
                {
                    int outTexture = filterChain.getSmoothRender().renderToTexture(
                            fboA, textureA, fboB, textureB, width, height);
                    if (outTexture == textureB) {
                        swapBuffers();
                    }
                }
                // blur
                {
                    int outTexture = filterChain.getBlurRender().renderToTexture(
                            fboA, textureA, fboB, textureB, width, height);
                    if (outTexture == textureB) {
                        swapBuffers();
                    }
                }
                // beauty
                {
                    // The beauty stage takes face data in the converted MTFilterFaceDataJNI form
                    // rather than as FaceData.
                    MTFilterFaceDataJNI filterFaceData
                            = FilterFaceDataUtil.toFilterFaceData(faceData);
                    filterChain.getBeautyRender().setFaceData(filterFaceData);
                    int outTexture = filterChain.getBeautyRender().renderToTexture(
                            fboA, textureA, fboB, textureB, width, height);
                    if (outTexture == textureB) {
                        swapBuffers();
                    }
                }
            }

            // Reads fboA because after the swaps it holds the last stage's output. The callback
            // gets null when width or height is still 0.
            if (pendingCallback != null) {
                pendingCallback.onBitmapReady(readPixels(fboA));
                pendingCallback = null;
            }
            TraceHelper.log("拍后GL处理耗时：" + timer.elapsed());
        }

        @Override
        public void onSurfaceCreated() {
            initGl();
        }
    };

    /**
     * The thread starts at once, and the GL context is created on that thread, so the surface may
     * not be ready yet when the constructor returns.
     */
    public BeautyRenderer(int width, int height, BeautyFilterChain filterChain) {
        setFilterChain(filterChain);
        startRenderThread(renderer, width, height);
    }

    /**
     * Allows only one render thread per instance.
     */
    private void ensureNotStarted() {
        if (renderThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
    }

    /**
     * Draws inputTexture over the full width x height viewport into fboA.
     */
    private void renderToFboA() {
        GLES20.glViewport(0, 0, width, height);
        textureHelper.drawTexture(DrawingConstants.VERTEX_BUFFER, DrawingConstants.TEXTURE_COORD_BUFFER,
                new int[]{inputTexture},
                GLES20.GL_TEXTURE_2D, fboA,
                DrawingConstants.MVP_MATRIX, DrawingConstants.TEXTURE_MATRIX);
    }

    /**
     * Same as renderToFboA but targets fboB; only setImage uses it.
     */
    private void renderToFboB() {
        GLES20.glViewport(0, 0, width, height);
        textureHelper.drawTexture(DrawingConstants.VERTEX_BUFFER, DrawingConstants.TEXTURE_COORD_BUFFER,
                new int[]{inputTexture},
                GLES20.GL_TEXTURE_2D, fboB,
                DrawingConstants.MVP_MATRIX, DrawingConstants.TEXTURE_MATRIX);
    }

    /**
     * Reached from onSurfaceCreated and again from every setImage call. The surfaceReady check
     * turns every call after the first into a no-op, so the drawer and the chain reset run once
     * per surface.
     */
    private void initGl() {
        if (surfaceReady) {
            return;
        }

        textureHelper = new TextureDrawer(1);

        if (filterChain != null){
            filterChain.resetRenders();
        }

        surfaceReady = true;
    }

    /**
     * Only clears the flag, which makes onDrawFrame skip drawing from now on.
     */
    private void markSurfaceLost() {
        if (!surfaceReady) {
            return;
        }

        surfaceReady = false;
    }

    /**
     * Example: with A = (t1, f1) and B = (t2, f2), after the swap A = (t2, f2) and B = (t1, f1).
     */
    private void swapBuffers() {
        int t = textureA;
        textureA = textureB;
        textureB = t;
        int f = fboA;
        fboA = fboB;
        fboB = f;
    }

    /**
     * 停止渲染线程
     */
    public void stop() {
        // Blocks until the render thread has released its context. Returns at once if no context
        // was created yet (the thread then exits on its first pass) or a stop is already under way.
        if (renderThread != null) {
            renderThread.shutdown();
        }
    }

    /**
     * 请求渲染一次
     */
    public void requestRender() {
        // Each call adds one to the draw count, so two calls made before the thread wakes produce
        // two frames.
        renderThread.requestDraw();
    }


    /**
     * 设置滤镜链
     */
    public void setFilterChain(BeautyFilterChain filterChain) {
        // The constructor calls this before the thread starts; a chain set later is picked up by
        // the next onDrawFrame.
        this.filterChain = filterChain;
    }

    /**
     * 设置要处理的图片
     *
     * @param bitmap 图片Bitmap
     */
    public void setImage(final Bitmap bitmap, FaceData faceData, final boolean recycle) {
        PerfTimer timer = PerfTimer.start();
        // A null bitmap leaves the previous image, face data and buffers unchanged.
        if (bitmap == null) {
            return;
        }
        this.faceData = faceData;

        // Makes sure textureHelper exists before the draws below; it returns at once when the
        // surface is already ready.
        initGl();

        final int textureWidth = bitmap.getWidth();
        final int textureHeight = bitmap.getHeight();

        // 初始化输入纹理
        {
            // The previous input texture is deleted before the upload, so repeated setImage calls
            // do not accumulate textures.
            if (inputTexture != 0) {
                GLES20.glDeleteTextures(1, new int[]{inputTexture}, 0);
                inputTexture = 0;
            }
            inputTexture = TextureUtils.loadTexture(bitmap, false);
            // The bitmap is handed to BitmapUtils.recycle only after loadTexture has uploaded it into
            // inputTexture.
            if (recycle) {
                BitmapUtils.recycle(bitmap);
            }
        }

        // 初始化FBO
        {
            // The FBOs are rebuilt only when the size changes. For example, a 1080x1920 photo
            // after another 1080x1920 photo reuses the pair, while a 1440x1920 photo replaces it.
            // The new pair is created before the old one is deleted.
            if (width != textureWidth || height != textureHeight) {
                width = textureWidth;
                height = textureHeight;
                int[] textures = new int[2];
                int[] fbos = new int[2];
                com.renvozo.library.j.c.GlUtils.createFramebuffers(fbos, textures, textureWidth, textureHeight);
                if (textureA != 0) {
                    GLES20.glDeleteTextures(1, new int[]{textureA}, 0);
                    textureA = 0;
                }
                if (textureB != 0) {
                    GLES20.glDeleteTextures(1, new int[]{textureB}, 0);
                    textureB = 0;
                }
                if (fboA != 0) {
                    GLES20.glDeleteFramebuffers(1, new int[]{fboA}, 0);
                    fboA = 0;
                }
                if (fboB != 0) {
                    GLES20.glDeleteFramebuffers(1, new int[]{fboB}, 0);
                    fboB = 0;
                }
                textureA = textures[0];
                textureB = textures[1];
                fboA = fbos[0];
                fboB = fbos[1];
            }
        }

        // Both FBOs start out holding the unfiltered image.
        renderToFboA();
        renderToFboB();

        hasImage = true;
        TraceHelper.log("初始化GL处理耗时：" + timer.elapsed());
    }

    /**
     * 更新图片纹理
     */
    public void updateImageTexture(Bitmap bitmap) {
        // Unlike setImage, this keeps width, height, the FBOs and faceData, so the new bitmap is
        // drawn into buffers of the old size.
        if (inputTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{inputTexture}, 0);
            inputTexture = 0;
        }
        inputTexture = TextureUtils.loadTexture(bitmap, false);
    }

    /**
     * Reads one queued error code and logs it with op as a label.
     */
    private void checkGlError(String op) {
        final int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            NDebug.e("wfc", "gl error = " + error + "; s " + op);
        }
    }

    /**
     * The buffer holds 4 bytes per pixel; for example, 1080x1920 needs 8,294,400 bytes. glFinish
     * makes the queued draws complete before the read.
     */
    private Bitmap readPixels(int fbo) {
        if (width == 0 || height == 0) {
            return null;
        }
        GLES20.glFinish();

        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
        pixels.order(ByteOrder.LITTLE_ENDIAN);
        pixels.rewind();
        pixels.position(0);

        // Binding the given FBO makes glReadPixels read that FBO's colour attachment rather than
        // the default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
        GLES20.glReadPixels(0, 0, width, height,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        pixels.position(0);
        return bitmap;
    }

    /**
     * 在GL线程运行
     */
    public void queueTask(TaskCallback taskCallback) {
        // Tasks run on the GL thread, one per loop pass and before that pass's draw, and receive
        // true; tasks still queued when the loop exits receive false.
        renderThread.queueTask(taskCallback);
    }

    /**
     * 截屏
     */
    public void captureFrame(BitmapCallback callback) {
        // A second call before the frame runs replaces the first callback, so only the latest one
        // is answered.
        pendingCallback = callback;
        renderThread.requestDraw();
    }

    private void startRenderThread(Renderer renderer, int viewWidth, int viewHeight) {
        ensureNotStarted();

        if (renderer == null) {
            throw new IllegalArgumentException("setRenderer: renderer can not be null!!!");
        }
        this.renderer = renderer;

        // weakSelf is a field initializer, so it is already set when the constructor reaches this
        // call. Passing a weak reference keeps the thread from holding the renderer alive.
        renderThread = new RenderThread(weakSelf, viewWidth, viewHeight);
        renderThread.start();
    }


    /**
     * Owns the EGL context and runs the renderer's callbacks. Other threads communicate with it
     * only through the task list, the draw count and the exit flag, which are guarded by queueLock
     * and stopLock.
     */
    static class RenderThread extends Thread {

        private MTEglHelper eglHelper;

        //GL环境
        private boolean contextReady;
        /**
         * Makes shutdown act only once; later calls return at once.
         */
        private boolean stopping;
        private ArrayList<TaskCallback> pendingTasks = new ArrayList<>();
        /**
         * Number of requested frames not yet served; each loop pass serves at most one.
         */
        private int pendingDraws = 0;
        private final Object queueLock = new Object();
        private final Object stopLock = new Object();
        private WeakReference<BeautyRenderer> ownerRef;
        private int viewWidth = defaultWidth;
        private int viewHeight = defaultHeight;
        /**
         * Set by shutdown and cleared by the loop as it exits, which is how the waiting shutdown
         * call learns that the loop is done.
         */
        private boolean exitRequested = false;


        public RenderThread(WeakReference<BeautyRenderer> ownerRef, int viewWidth, int viewHeight) {
            this.ownerRef = ownerRef;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
        }

        /**
         * Failures from trySyncRunNativeMethod are logged and the loop still starts. The context
         * is created only on the first pass and only if the owner is still reachable; otherwise no
         * context is ever made.
         */
        private void renderLoop() throws InterruptedException {

            try {
                NativeBaseClass.trySyncRunNativeMethod(() -> {
                    Debug.debug("zdf", "JNIConfig.trySyncRunNativeMethod end");
                });
            } catch (Throwable ex) {
                Debug.error(ex);
            }

            boolean isFirstRun = true;

            eglHelper = new MTEglHelper();

            while (true) {
                // If the owner has been garbage collected, tasks still run, but each draw request
                // is dropped while the count still goes down.
                BeautyRenderer beautyRenderer = ownerRef.get();

                if (isFirstRun) {
                    if (beautyRenderer != null && beautyRenderer.renderer != null) {
                        eglHelper.createGLContext(viewWidth, viewHeight);
                        contextReady = true;
                        beautyRenderer.renderer.onSurfaceCreated();
                    }
                    isFirstRun = false;
                }
                synchronized (queueLock) {
                    if (!pendingTasks.isEmpty()) {
                        // Tasks and frames run while queueLock is held, so callers of queueTask
                        // and requestDraw block until the current one finishes.
                        pendingTasks.remove(0).onTaskDone(true);
                    }
                    if (pendingDraws > 0) {
                        if (beautyRenderer != null && beautyRenderer.renderer != null) {
                            beautyRenderer.renderer.onDrawFrame();
                        }
                        pendingDraws--;
                    }
                }

                if (exitRequested) {
                    // The surface callback and the context release happen only if the owner is
                    // still reachable; leftover tasks are answered with false either way.
                    if (beautyRenderer != null && beautyRenderer.renderer != null) {
                        beautyRenderer.renderer.onSurfaceDestroyed();
                        eglHelper.releaseGLContext();
                        contextReady = false;
                    }
                    while (!pendingTasks.isEmpty()) {
                        pendingTasks.remove(0).onTaskDone(false);
                    }
                    // Clearing the flag under stopLock and notifying wakes the shutdown call that
                    // is waiting on stopLock.
                    synchronized (stopLock) {
                        exitRequested = false;
                        stopLock.notifyAll();
                    }
                    return;
                }

                synchronized (queueLock) {
                    // The check and the wait happen under the same lock as the notify calls, so a
                    // request that arrives between them is not missed.
                    if (pendingDraws == 0 && pendingTasks.isEmpty() && !exitRequested) {
                        queueLock.wait();
                    }
                }
            }
        }

        public void queueTask(TaskCallback taskCallback) {
            synchronized (queueLock) {
                pendingTasks.add(taskCallback);
                queueLock.notifyAll();
            }
        }

        public void requestDraw() {
            synchronized (queueLock) {
                pendingDraws++;
                queueLock.notifyAll();
            }
        }

        /**
         * First sets exitRequested and wakes the loop, then waits on stopLock. The wait releases
         * stopLock, which the loop needs in order to clear the flag.
         */
        public void shutdown() {
            if (stopping) {
                return;
            }

            stopping = true;

            synchronized (stopLock) {
                synchronized (queueLock) {
                    exitRequested = true;
                    queueLock.notifyAll();
                }
                // Without a context yet there is nothing to wait for. An interrupt does not end the
                // wait; waiting continues and the flag is restored once the loop has exited.
                boolean interrupted = false;
                while (exitRequested && contextReady) {
                    try {
                        stopLock.wait();
                    } catch (InterruptedException e) {
                        Debug.debug(e);
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        @Override
        public void run() {
            setName("GLThread " + getId());
            try {
                renderLoop();
            } catch (InterruptedException ex) {
                // fall through
            } finally {
                Thread.currentThread().interrupt();
            }
        }

        /**
         * True only while a context exists and no stop has been requested.
         */
        public boolean isRunning() {
            return !exitRequested && contextReady && !stopping;
        }
    }

    private final WeakReference<BeautyRenderer> weakSelf = new WeakReference<>(this);

    /**
     * False before the thread exists and once a stop has begun.
     */
    public boolean isRunning() {
        return renderThread != null && renderThread.isRunning();
    }

    /**
     * Called on the GL thread: onSurfaceCreated once after the context is made, onDrawFrame once
     * per served draw, and onSurfaceDestroyed before the context is released.
     */
    public interface Renderer {

        void onSurfaceDestroyed();

        void onDrawFrame();

        void onSurfaceCreated();
    }

    public interface TaskCallback {
        void onTaskDone(boolean success);
    }

    /**
     * Can receive null when nothing was drawn or the size is 0.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
