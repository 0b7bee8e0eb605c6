package com.telriren.iconsticker.patchedworld.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.renvozo.library.util.Debug.Debug;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestMethod;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestableType;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage's image store: the photos of the builder's paths, decoded no larger than maxSize
 * (turned upright by their EXIF data when autoLayout is set), kept by index. A bitmap that a patch
 * recycled or that was released is decoded again from its path on the next request.
 */
@DigestableType(dimensions = {"content"}, customizedDigestDimensions = {"content"})
public class PuzzleLayout {

    private static final String TAG = "PuzzleLayout";

    public interface LoadListener {
        void onLoaded(PuzzleLayout layout);
    }

    public static class Builder {
        public int maxSize = 1080;
        public boolean hasMultipleImage;
        public boolean autoLayout;
        public String puzzleDir;
        public List<String> imagePaths = new ArrayList<>();
    }

    private final List<String> paths = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private int maxSize = 1080;
    private boolean autoLayout;

    /** 2 on a device with little memory for the app, 1 with some, 0 with plenty. */
    public static int getLevel() {
        long max = Runtime.getRuntime().maxMemory();
        if (max < 128L * 1024 * 1024) {
            return 2;
        } else if (max < 256L * 1024 * 1024) {
            return 1;
        }
        return 0;
    }

    public void load(Builder builder, LoadListener listener) {
        synchronized (this) {
            release(true);
            maxSize = builder.maxSize;
            autoLayout = builder.autoLayout;
            if (builder.imagePaths != null) {
                for (String path : builder.imagePaths) {
                    paths.add(path);
                    bitmaps.add(decode(path));
                }
            }
        }
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    /** Replaces the photo at index, or every photo when index is Integer.MAX_VALUE. */
    public void replaceImage(int index, String path, LoadListener listener) {
        synchronized (this) {
            for (int i = 0; i < paths.size(); i++) {
                if (index == Integer.MAX_VALUE || i == index) {
                    paths.set(i, path);
                    bitmaps.set(i, decode(path));
                }
            }
        }
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    /** The photo at index; with copy a copy that the caller may recycle. Null when out of range. */
    public synchronized Bitmap getBitmap(int index, boolean copy) {
        if (index < 0 || index >= paths.size()) {
            return null;
        }
        Bitmap bitmap = bitmaps.get(index);
        if (!BitmapUtils.isAvailable(bitmap)) {
            bitmap = decode(paths.get(index));
            bitmaps.set(index, bitmap);
        }
        if (copy && BitmapUtils.isAvailable(bitmap)) {
            Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
            return bitmap.copy(config, false);
        }
        return bitmap;
    }

    public synchronized void releaseBitmap(int index) {
        if (index >= 0 && index < bitmaps.size()) {
            BitmapUtils.recycle(bitmaps.get(index));
            bitmaps.set(index, null);
        }
    }

    /** Frees the decoded photos; with clear the paths are forgotten too. */
    public synchronized void release(boolean clear) {
        for (int i = 0; i < bitmaps.size(); i++) {
            releaseBitmap(i);
        }
        if (clear) {
            paths.clear();
            bitmaps.clear();
        }
    }

    @DigestMethod(dimension = "content")
    public synchronized int pathsDigest() {
        return paths.hashCode();
    }

    private Bitmap decode(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxSize || options.outHeight / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return null;
            }
            float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            int degree = 0;
            if (autoLayout) {
                int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degree = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            }
            if (scale < 1f || degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                matrix.postRotate(degree);
                Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (turned != bitmap) {
                    bitmap.recycle();
                }
                bitmap = turned;
            }
            return bitmap;
        } catch (Exception | OutOfMemoryError e) {
            Debug.debug(TAG, e);
            return null;
        }
    }
}
