/*
 * Holds at most one bitmap at a time under an int key, and every method locks on the one shared
 * instance. Each put drops the entry stored by the previous put, and take hands the bitmap over
 * and removes it from the cache.
 */
package com.telriren.iconsticker.patchedworld.imageware.image_process;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * <Bitmap 管理类>
 * 使用int式index，进行对位图的存取
 * 目前只保管单次存取：放入新位图时会移除上一次放入的位图
 */

public class BitmapCache {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile BitmapCache instance;
    private SparseArray<Bitmap> bitmaps = new SparseArray<>();
    private int lastIndex = 0;

    public static BitmapCache getInstance() {
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

    /**
     * 把bitmap对象放入对应的index位置
     * @param bitmap 位图对象
     * @param index 位图的标识
     */
    synchronized public void put(Bitmap bitmap, int index) {
        // Removes the previous put's entry before storing, so with puts at 3 and then 7 only key 7
        // is left. On the first put this removes key 0.
        bitmaps.remove(lastIndex);
        bitmaps.put(index, bitmap);
        lastIndex = index;
    }

    /**
     * Returns null if nothing is stored under index. Otherwise the entry is removed, so a second
     * take for the same index returns null. lastIndex is not changed here.
     */
    synchronized public Bitmap take(int index) {
        Bitmap bitmap = bitmaps.get(index);
        bitmaps.remove(index);
        return bitmap;
    }

    synchronized public void remove(int index) {
        bitmaps.remove(index);
    }

    synchronized public void clear(){
        lastIndex = 0;
        if(bitmaps.size()!=0){
            bitmaps.clear();
        }
    }

}
