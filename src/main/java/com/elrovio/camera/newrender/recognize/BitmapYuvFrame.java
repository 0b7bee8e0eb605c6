/*
 * Runs skin detection on a bitmap and keeps the resulting mask in two forms: a single-channel
 * buffer of width*height bytes built from the mask's RGBA pixels, and the mask bitmap itself until
 * createTextureFromBitmap turns it into a GL texture. loadBitmap must run first because it sets
 * the size, the buffer and the bitmap; createTextureFromBitmap consumes the bitmap once, and
 * releaseTexture frees the texture.
 */
package com.elrovio.camera.newrender.recognize;

import android.graphics.Bitmap;

import com.renvozo.library.camera.yuvutil.YuvUtils;
import com.telriren.fotoeditor.utils.opengl.GlTexture;
import com.telriren.fotoeditor.utils.opengl.TextureHelper;
import ai.body.AiEngineSegmentUtils;

import java.nio.ByteBuffer;

public class BitmapYuvFrame {

    private ByteBuffer yuvBuffer;
    private int width;
    private int height;


    private GlTexture glTexture;

    private Bitmap bitmap;


    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Returns -1 before createTextureFromBitmap has run or after releaseTexture.
     */
    public int getTextureId(){
        if (glTexture == null) {
            return -1;
        }

        return glTexture.textureId;
    }

    public int getWidth() {
        return width;
    }

    public void releaseTexture() {
        if (glTexture != null) {
            glTexture.release();
        }
        glTexture = null;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ByteBuffer getYuvBuffer(){
        return yuvBuffer;
    }


    /**
     * When detectSkin returns null nothing changes, so the previous size, buffer and bitmap stay
     * in place.
     */
    public void loadBitmap(Bitmap currentBitmap){
        Bitmap mask = AiEngineSegmentUtils.INSTANCE.detectSkin(currentBitmap);
        if(mask != null){
            width = mask.getWidth();
            height = mask.getHeight();

            // Four bytes per pixel; for a 640x480 mask this is 1,228,800 bytes, and the output
            // buffer below is 307,200.
            ByteBuffer rgbBuffer = ByteBuffer.allocateDirect(this.width* this.height *4);

            mask.copyPixelsToBuffer(rgbBuffer);
            bitmap = mask;

            yuvBuffer = ByteBuffer.allocateDirect(this.width * this.height);
            //先把rgba转换yuv,yuv为单通道数据：大小为 w*h*1
            //单位步长w*4
            YuvUtils.a(rgbBuffer, width*4, yuvBuffer, width, height);
           // clear only resets position and limit; it does not free the memory.
           rgbBuffer.clear();
        }
    }


    public void createTextureFromBitmap() {
        if (bitmap == null) {
            return;
        }
        glTexture = TextureHelper.createTexture(bitmap);
        // Dropping the bitmap makes a second call do nothing until loadBitmap stores a new mask.
        bitmap = null;
    }
}
