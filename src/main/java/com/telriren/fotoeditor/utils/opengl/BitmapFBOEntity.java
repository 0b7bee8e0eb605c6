package com.telriren.fotoeditor.utils.opengl;

import android.graphics.Bitmap;

/**
 * 由一张图片上传得到的帧缓冲，记住其来源图片
 */
public class BitmapFBOEntity extends FBOEntity {
    private final Bitmap bitmap;

    public BitmapFBOEntity(int textureId, int fboId, Bitmap bitmap) {
        super(textureId, fboId, bitmap.getWidth(), bitmap.getHeight());
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
