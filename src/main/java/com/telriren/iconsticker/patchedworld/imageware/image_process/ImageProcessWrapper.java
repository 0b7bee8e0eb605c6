/*
 * Static helpers for NativeBitmap: a validity test that the other helpers use as a guard,
 * recycling and saving to disk, scaling so the longest side fits a limit, and three ways of
 * computing a size that fits in bounds. A bitmap counts as valid only if it is non-null, not
 * recycled, has a non-zero native handle and has non-zero width and height. The size helpers
 * return {-1, -1} for an invalid bitmap. scaleToMax returns null for one.
 */
package com.telriren.iconsticker.patchedworld.imageware.image_process;

import com.renvozo.core.imageloader.MteImageLoader;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.iconsticker.patchedworld.util.file.SavedFileUtils;

import com.renvozo.global.billing.util.AppContext;

public class ImageProcessWrapper {
    private static final String TAG = "ImageProcessWrapper";

    /**
     * Both ImageProcessPipeline.clear and recycle run this test, so a bitmap that is already
     * recycled or empty is never recycled twice.
     */
    public static boolean isValid(NativeBitmap bitmap) {
        return !(bitmap == null || bitmap.isRecycled() || bitmap.nativeInstance() == 0 ||
                bitmap.getWidth() == 0 || bitmap.getHeight() == 0);
    }

    public static void recycle(NativeBitmap bitmap) {
        if (isValid(bitmap)) {
            bitmap.recycle();
        }
    }

    /**
     * 原质量保存图片。
     */
    public static boolean saveFullQuality(NativeBitmap bitmap, String savePath, boolean isImage) {
        Debug.debug(TAG, "save full quality image savePath = " + savePath);
        if (!isValid(bitmap)) {
            Debug.debug(TAG, "opps~, native bitmap is missing, return...");
            return false;
        }
        Debug.debug(TAG, "start saving bitmap to disk...");
        // Saves at quality 100 and returns the loader's success flag unchanged.
        boolean successful = MteImageLoader.saveImageToDisk(bitmap, savePath, 100);
        Debug.debug(TAG, "finish saving bitmap to disk, successful? " + successful);
        // The saved file is announced through SavedFileUtils only when the save worked and the
        // caller marked it as an image. saveScaled always passes false.
        if (successful && isImage) {
            SavedFileUtils.onFileSaved(savePath, AppContext.get());
        }
        return successful;
    }

    /**
     * 计算截断到固定尺寸
     */
    public static int[] computeFitSize(NativeBitmap bitmap, int maxWidth, int maxHeight) {
        int[] bound = new int[2];
        if (!isValid(bitmap)) {
            // A result of -1 tells callers the bitmap was invalid, not that its size is zero.
            bound[0] = bound[1] = -1;
            return bound;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A bitmap that already fits both limits keeps its own size.
        if (width > maxWidth || height > maxHeight) {
            float whRatio = (height * 1.0f) / width;
            float standardWhRatio = (maxHeight * 1.0f) / maxWidth;
            // Compares height/width with the box's ratio to pick the side that limits. For
            // example, 4000x3000 in a 1000x1000 box gives a ratio of 0.75, which is under 1.0, so
            // the width becomes 1000 and the height becomes 750.
            if (whRatio >= standardWhRatio) {
                width = (int) (maxHeight / whRatio);
                height = maxHeight;
            } else {
                width = maxWidth;
                height = (int) (maxWidth * whRatio);
            }
        }
        bound[0] = width;
        bound[1] = height;
        return bound;
    }

    /**
     * 计算长边到fitValue的Bitmap大小并保存到disk中。
     */
    public static boolean saveScaled(NativeBitmap bitmap, String imagePath, int fitValue) {
        NativeBitmap scaled = scaleToMax(bitmap, fitValue);
        boolean successful = saveFullQuality(scaled, imagePath, false);
        // The scaled copy is recycled only when scaleToMax made a new bitmap, so the caller's
        // bitmap is never recycled here. If the input was invalid, scaled is null and the save
        // returns false.
        if (scaled != bitmap) {
            recycle(scaled);
        }
        return successful;
    }


    /**
     * 计算缩放到最大边为limit的位图
     */
    public static NativeBitmap scaleToMax(NativeBitmap bitmap, int limit) {
        if (isValid(bitmap)) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Only the longest side is compared with limit. For example, 3000x1500 with a limit of
            // 1000 gives a height of 1500*1000/3000 = 500 and a width of 1000.
            if (Math.max(width, height) > limit) {
                if (width >= height) {                                      //限制最大宽度到limit
                    height = (int) ((float) height * limit / (float) width);
                    width = limit;
                } else {
                    width = (int) ((float) width * limit / (float) height);
                    height = limit;
                }
                return bitmap.scale(width, height);
            } else {

                // A bitmap that already fits is returned itself, not copied, which is why
                // saveScaled checks identity before recycling.
                return bitmap;
            }
        }
        // An invalid bitmap gives null instead of a bitmap.
        return null;
    }


    /**
     * 计算纵横比较大的边到Bound，保存小的边的长度。
     *
     * @return int[2]
     */
    public static int[] computeScaledSize(int rawWidth, int rawHeight, int boundWidth, int boundHeight) {
        int[] bound = new int[2];
        // Only the longest sides are compared, so for raw 300x100 and a 400x50 bound the raw size
        // comes back unchanged.
        if (Math.max(rawWidth, rawHeight) < Math.max(boundWidth, boundHeight)) {
            bound[0] = rawWidth;
            bound[1] = rawHeight;
        } else {
            // The taller ratio decides which side is pinned. For example, raw 800x1600 in a
            // 400x400 bound has a ratio of 2, which is over 1, so the result is (800*400/1600,
            // 400) = (200, 400).
            if (((float) rawHeight / (float) rawWidth) > ((float) boundHeight / (float) boundWidth)) {
                bound[0] = (int) ((rawWidth * boundHeight) / (float) rawHeight);
                bound[1] = boundHeight;
            } else {
                bound[0] = boundWidth;
                bound[1] = (int) ((rawHeight * boundWidth) / (float) rawWidth);
            }
        }
        return bound;
    }

    /**
     * The same calculation as computeScaledSize, with the raw size taken from the bitmap and {-1,
     * -1} returned for an invalid bitmap.
     */
    public static int[] computeBoundedSize(NativeBitmap bitmap, final int boundWidth, final int boundHeight) {
        int[] bound = new int[2];
        if (!isValid(bitmap)) {
            bound[0] = bound[1] = -1;
            return bound;
        }
        int rawWidth = bitmap.getWidth();
        int rawHeight = bitmap.getHeight();
        if (Math.max(rawWidth, rawHeight) < Math.max(boundWidth, boundHeight)) {
            bound[0] = rawWidth;
            bound[1] = rawHeight;
        } else {
            if (((float) rawHeight / (float) rawWidth) > ((float) boundHeight / (float) boundWidth)) {
                bound[0] = (int) ((rawWidth * boundHeight) / (float) rawHeight);
                bound[1] = boundHeight;
            } else {
                bound[0] = boundWidth;
                bound[1] = (int) ((rawHeight * boundWidth) / (float) rawWidth);
            }
        }
        return bound;
    }
}
