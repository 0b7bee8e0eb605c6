/*
 * Runs a bitmap through a sequence of GPU passes and returns the result as a new bitmap. Both
 * chain methods upload the bitmap to a texture and copy it into two offscreen framebuffers. They
 * then give each pass the pair of textures and framebuffers, swapping which slot counts as current
 * whenever a pass reports that it wrote into the second one. readFramebufferBitmap reads the
 * chosen framebuffer into an ARGB_8888 bitmap, and then the GL objects are deleted.
 * applyFilterChain creates and releases its own EGL context around this work. applyNativeFilters
 * creates none, so it needs a GL context already current on the calling thread.
 */
package com.elrovio.widget;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.elrovio.camera.effect.RecognizeProcessor;
import com.elrovio.util.TextureUtils;
import com.renvozo.core.NativeBaseClass;
import com.renvozo.core.util.MTEglHelper;
import com.renvozo.library.opengl.core.GlConstants;
import com.renvozo.library.opengl.core.TextureProgram;
import com.renvozo.library.opengl.utils.FramebufferUtils;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.util.Debug.Debug;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class GlFilterHelper {
    /**
     * One GPU pass gets the source texture, the other texture, both framebuffers and the size, and
     * returns the texture it drew into. Returning the second texture argument makes the chain swap
     * slots; any other value leaves them as they were.
     */
    public interface PixelFilter {
        int applyPass(int texture, int texture2, int framebuffer, int framebuffer2, int width, int height);
    }

    /**
     * Wraps a single filter in a one-element list so it goes through the same chain path. A null
     * filter returns the input bitmap object itself.
     */
    public static Bitmap applyFilter(Bitmap bitmap, PixelFilter filter, boolean prepare) {
        if (filter == null){
            return bitmap;
        }
        List<PixelFilter> filters = new ArrayList<>();
        filters.add(filter);
        return applyFilterChain(bitmap, filters, prepare);
    }

    /**
     * Uses the same ping-pong scheme as applyFilterChain, but each step is a RecognizeProcessor
     * whose processFrame takes the framebuffers before the textures. A null or empty list returns
     * the input unchanged. The uploaded input texture is deleted here along with the two working
     * textures and framebuffers.
     */
    public static Bitmap applyNativeFilters(Bitmap bitmap, List<RecognizeProcessor> processors, boolean prepare) {
        if (processors == null || processors.isEmpty()) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        try {
            // Runs a logging callback through the native helper; any Throwable it raises is logged
            // and the GPU work still goes ahead.
            NativeBaseClass.trySyncRunNativeMethod(() -> Debug.logDebug("zdf", "JNIConfig.trySyncRunNativeMethod end"));
        } catch (Throwable throwable) {
            Debug.logThrowable(throwable);
        }

        TextureProgram preprocess = new TextureProgram(1);
        int texture = TextureUtils.createTexture(bitmap, false);
        // Runs only when the caller asks, and only after the texture has already been created from
        // the bitmap.
        if(prepare) {
            BitmapUtils.prepare(bitmap);
        }

        int[] bufferObjects = new int[2];
        int[] textureObjects = new int[2];
        FramebufferUtils.createFramebuffers(bufferObjects, textureObjects, width, height);
        GLES20.glViewport(0, 0, width, height);
        // Both framebuffers are seeded with the input image, so whichever slot the loop ends on
        // holds valid pixels even if no pass drew into it.
        preprocess.drawToFramebuffer(GlConstants.VERTEX_BUFFER, GlConstants.TEXTURE_COORD_BUFFER, new int[] { texture }, 3553,
                bufferObjects[0], GlConstants.MVP_MATRIX, GlConstants.TEXTURE_MATRIX);
        preprocess.drawToFramebuffer(GlConstants.VERTEX_BUFFER, GlConstants.TEXTURE_COORD_BUFFER, new int[] { texture }, 3553,
                bufferObjects[1], GlConstants.MVP_MATRIX, GlConstants.TEXTURE_MATRIX);
        // ping-pong between the two framebuffers
        int index = 1;
        // index names the slot a pass writes to, and index ^ 1 names the slot it reads from.
        // Example: with index 1, a processor that returns textureObjects[1] flips index to 0, so
        // the next one reads slot 1 and writes slot 0. A processor that returns anything else
        // leaves index at 1.
        for (RecognizeProcessor processor : processors) {
            if (processor.processFrame(bufferObjects[index ^ 1], bufferObjects[index], textureObjects[index ^ 1], textureObjects[index], width, height, true) == textureObjects[index]) {
                index ^= 1;
            }
        }
        // The latest result sits in slot index ^ 1. After one pass that returned
        // textureObjects[1], index is 0 and framebuffer 1 is read; after one that returned
        // anything else, framebuffer 0 is read.
        Bitmap outputBitmap = readFramebufferBitmap(bufferObjects[index ^ 1], width, height);
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        GLES20.glDeleteTextures(1, new int[]{textureObjects[0]}, 0);
        GLES20.glDeleteTextures(1, new int[]{textureObjects[1]}, 0);
        GLES20.glDeleteFramebuffers(1, new int[]{bufferObjects[0]}, 0);
        GLES20.glDeleteFramebuffers(1, new int[]{bufferObjects[1]}, 0);
        return outputBitmap;
    }

    /**
     * Creates an EGL context sized to the bitmap, runs every filter in list order, reads back the
     * last result and releases the context. Null or empty filters return the input bitmap
     * unchanged.
     */
    public static Bitmap applyFilterChain(Bitmap input, List<PixelFilter> filters, boolean prepare) {
        if (filters == null || filters.isEmpty()) {
            return input;
        }
        int width = input.getWidth();
        int height = input.getHeight();
        try {
            NativeBaseClass.trySyncRunNativeMethod(() -> Debug.logDebug("zdf", "JNIConfig.trySyncRunNativeMethod end"));
        } catch (Throwable throwable) {
            Debug.logThrowable(throwable);
        }

        // initialize filters input
        MTEglHelper eglHelper = new MTEglHelper();
        // The context has to exist before any texture, program or framebuffer below is created,
        // because those GL objects are made in it.
        eglHelper.createGLContext(width, height);
        TextureProgram preprocess = new TextureProgram(1);
        int texture = TextureUtils.createTexture(input, false);
        if(prepare) {
            BitmapUtils.prepare(input);
        }

        // initialize buffer objects
        int[] bufferObjects = new int[2];
        int[] textureObjects = new int[2];
        FramebufferUtils.createFramebuffers(bufferObjects, textureObjects, width, height);
        // just to be on the safe side, set the viewport size to texture size.
        // it should be already set to (width, height), but paranoia
        GLES20.glViewport(0, 0, width, height);
        preprocess.drawToFramebuffer(GlConstants.VERTEX_BUFFER, GlConstants.TEXTURE_COORD_BUFFER, new int[] { texture }, 3553,
                bufferObjects[0], GlConstants.MVP_MATRIX, GlConstants.TEXTURE_MATRIX);
        preprocess.drawToFramebuffer(GlConstants.VERTEX_BUFFER, GlConstants.TEXTURE_COORD_BUFFER, new int[] { texture }, 3553,
                bufferObjects[1], GlConstants.MVP_MATRIX, GlConstants.TEXTURE_MATRIX);
        // ping-pong between the two framebuffers
        int index = 1;
        // Filters receive the textures first and the framebuffers second, the reverse of
        // processFrame above. index swaps only when a filter returns the texture of slot index.
        for (PixelFilter filter : filters) {
            if (filter.applyPass(textureObjects[index ^ 1], textureObjects[index], bufferObjects[index ^ 1], bufferObjects[index], width, height) == textureObjects[index]) {
                index ^= 1;
            }
        }
        Bitmap outputBitmap = readFramebufferBitmap(bufferObjects[index ^ 1], width, height);
        // GL objects are deleted while the context is still current, before releaseGLContext.
        GLES20.glDeleteTextures(1, new int[]{textureObjects[0]}, 0);
        GLES20.glDeleteTextures(1, new int[]{textureObjects[1]}, 0);
        GLES20.glDeleteFramebuffers(1, new int[]{bufferObjects[0]}, 0);
        GLES20.glDeleteFramebuffers(1, new int[]{bufferObjects[1]}, 0);
        eglHelper.releaseGLContext();
        return outputBitmap;
    }

    /**
     * Reads the whole framebuffer into a direct buffer of width * height * 4 bytes (for example
     * 4000 bytes for a 50 x 20 image) and copies those bytes into a new ARGB_8888 bitmap. The
     * framebuffer stays bound on return.
     */
    private static Bitmap readFramebufferBitmap(int bufferObject, int width, int height) {
        // Blocks until all queued GL work has completed, so the last pass is finished before its
        // pixels are read.
        GLES20.glFinish();
        ByteBuffer dstBuffer = ByteBuffer.allocateDirect(width * height * 4);
        dstBuffer.order(ByteOrder.LITTLE_ENDIAN);
        dstBuffer.rewind();
        dstBuffer.position(0);
        // Binds the chosen framebuffer so glReadPixels reads from it rather than from whatever was
        // bound last.
        GLES20.glBindFramebuffer(36160, bufferObject);
        GLES20.glReadPixels(0, 0, width, height, 6408, 5121, dstBuffer);
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        outputBitmap.copyPixelsFromBuffer(dstBuffer);
        dstBuffer.position(0);
        return outputBitmap;
    }
}
