/*
 * Keeps the loaded bitmap and its file path for each ImageState, plus name-keyed bitmap and path
 * maps, and owns those bitmaps. Loading a file or putting a bitmap first clears what is already
 * held, then stores the new bitmap and path under one state and makes it the current bitmap and
 * path. clear recycles each valid bitmap it holds, except state bitmaps that also appear as values
 * in synchronizedBitmaps, and then empties all four maps. Most entry points synchronize on the
 * pipeline. imagePath is the field marked for digesting.
 */
package com.telriren.iconsticker.patchedworld.imageware.image_process;

import androidx.annotation.NonNull;

import com.renvozo.core.imageloader.MteImageLoader;
import com.renvozo.core.types.NativeBitmap;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestableType;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestableField;
import com.telriren.iconsticker.patchedworld.imageware.image_process.types.ImageState;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片位图管理流；
 * 位图状态的添加删除通过enum map管理；
 * 取对应的位图时通过对应的enum找到
 */
@DigestableType(dimensions = "content")
public class ImageProcessPipeline {
    private static final String TAG = "ImageProcessPipeline";

    @DigestableField(dimensions = "content")
    private String imagePath;
    // 按状态保存的位图和路径
    private EnumMap<ImageState, NativeBitmap> bitmaps;
    private EnumMap<ImageState, String> paths;

    // 按名称保存的位图和路径
    private HashMap<String, NativeBitmap> namedBitmaps;
    private HashMap<String, String> namedPaths;

    /**
     * A thread-safe map consulted by clear: any state bitmap that is also a value here is removed
     * from the pipeline but not recycled.
     */
    private final Map<ImageState, NativeBitmap> synchronizedBitmaps;

    // 当前图片
    private NativeBitmap bitmap = null;
    /**
     * The bitmap and path set by the latest load or put. clear does not reset them, so after a
     * clear they may refer to a recycled bitmap.
     */
    private String path = null;

    public ImageProcessPipeline() {
        this.bitmaps = new EnumMap<>(ImageState.class);
        this.paths = new EnumMap<>(ImageState.class);

        this.namedBitmaps = new HashMap<>(4);
        this.namedPaths = new HashMap<>(4);

        this.synchronizedBitmaps = Collections.synchronizedMap(new EnumMap<>(ImageState.class));
    }

    public void setImagePath(@NonNull String path) {
        imagePath = path;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * 是否含有图片集合
     */
    public synchronized boolean hasBitmaps() {
        // Only the state map is counted, so bitmaps held by name alone do not make this true.
        return bitmaps.size() > 0;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * 清除集合
     * 回收不属于 synchronizedBitmaps 的有效位图，并清空路径
     */
    public synchronized void clear() {
        //清除bitmap
        if (bitmaps != null && bitmaps.size() > 0) {
            for (NativeBitmap bitmap : bitmaps.values()) {
                // containsValue compares with equals, so a bitmap is kept alive only if
                // synchronizedBitmaps holds a matching value.
                if (ImageProcessWrapper.isValid(bitmap) && containsBitmap(bitmap) == false) {
                    ImageProcessWrapper.recycle(bitmap);
                }
            }
            bitmaps.clear();
        }
        // Named bitmaps are recycled without the synchronizedBitmaps check.
        if (namedBitmaps != null && namedBitmaps.size() > 0) {
            for (NativeBitmap bitmap : namedBitmaps.values()) {
                if (ImageProcessWrapper.isValid(bitmap)) {
                    ImageProcessWrapper.recycle(bitmap);
                }
            }
            namedBitmaps.clear();
        }

        //清除path
        paths.clear();
        namedPaths.clear();
    }

    /**
     * 获取对于状态的图片地址
     */
    public String getPath(ImageState state) {
        return paths.get(state);
    }

    public NativeBitmap getBitmap(ImageState state) {
        return bitmaps.get(state);
    }

    /**
     * 以 ORIGINAL 状态加载图片
     *
     * @return Pipeline
     */
    public synchronized ImageProcessPipeline loadImage(String imagePath, int maxEdge, final boolean detectImageSize) {
        return loadImageInState(imagePath, maxEdge, detectImageSize, ImageState.ORIGINAL);
    }

    /**
     * 加载图片到指定状态，已有的位图会先被清除
     *
     * @return Pipeline
     */
    public synchronized ImageProcessPipeline loadImageInState(String imagePath, int maxEdge, final boolean detectImageSize, ImageState state) {
        // Replacing the image recycles every bitmap held so far. Callers still holding a reference
        // from getBitmap must not use it after this.
        if (hasBitmaps()) {
            clear();
        }
        bitmap = MteImageLoader.loadImageFromFileToNativeBitmap(imagePath, maxEdge, true, false);

        // imagePath, path and the state entry all point to the same file after a load.
        this.imagePath = imagePath;
        bitmaps.put(state, bitmap);

        this.path = imagePath;
        paths.put(state, this.path);

        return this;
    }

    /**
     * Clears and recycles what is already held, then stores nativeBitmap, which a later clear or
     * load will recycle. Passing in a bitmap the pipeline already holds would recycle it before it
     * is stored.
     */
    public synchronized ImageProcessPipeline putBitmap(NativeBitmap nativeBitmap, String path, ImageState state) {
        //清除已有图片
        if (hasBitmaps()) {
            clear();
        }
        this.bitmap = nativeBitmap;
        this.path = path;

        bitmaps.put(state, bitmap);
        paths.put(state, this.path);

        return this;
    }

    public synchronized ImageProcessPipeline loadImageWithState(String imagePath, int maxEdge, ImageState state) {
        // Always loads with detectImageSize set to true.
        return this.loadImageInState(imagePath, maxEdge, true, state);
    }

    /**
     * 判断此Bitmap是否属于 synchronizedBitmaps
     */
    private boolean containsBitmap(NativeBitmap bitmap) {
        return synchronizedBitmaps.containsValue(bitmap);
    }
}
