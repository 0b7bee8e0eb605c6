// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.common;

/** Describes an image handed to the engine: size, pixel pointer, format, orientation and stride. */
public class MTAiEngineImage {
    private int mWidth;
    private int mHeight;
    private long mPointer;
    private int mFormat;
    private int mOrientation;
    private int mStride;

    public static MTAiEngineImage createImageFromFormatBytePointer(int width, int height, long pointer, int format,
                                                                   int orientation, int stride) {
        MTAiEngineImage image = new MTAiEngineImage();
        image.mWidth = width;
        image.mHeight = height;
        image.mPointer = pointer;
        image.mFormat = format;
        image.mOrientation = orientation;
        image.mStride = stride;
        return image;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getFormat() {
        return mFormat;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public int getStride() {
        return mStride;
    }

    public void release() {
        mPointer = 0;
    }
}
