/*
 * Persists history bitmaps as files in a per-name studio cache directory, keyed by the sum of
 * start and offset passed to store, load and discard; the directory is resolved and created on
 * first use.
 */
package com.telriren.easyfoto

import android.graphics.Bitmap
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.renvozo.core.util.CacheUtil

class BitmapFileCache(val name: String, capacity: Int) : HistoryBuffer<Bitmap>(capacity) {
    private var cacheDir: String? = null

    /**
     * Lazy: resolves and creates the directory once, then reuses it; e.g. start 3 with offset 2
     * maps to the file "<dir>/5".
     */
    private val dirWithSlash: String
        get() {
            if (cacheDir == null) {
                cacheDir = PathUtil.getStudioCacheDir(AppContext.getContext(), name)
                com.renvozo.library.k.g.FileUtils.mkdirs(cacheDir)
            }
            return "$cacheDir/"
        }

    override fun store(start: Int, offset: Int, bitmap: Bitmap?) {
        bitmap ?: return
        CacheUtil.androidBitmap2Cache(bitmap, dirWithSlash + (start + offset))
    }

    override fun load(start: Int, offset: Int): Bitmap? {
        return CacheUtil.cache2AndroidBitmap(dirWithSlash + (start + offset))
    }

    override fun discard(start: Int, offset: Int) {
        com.renvozo.library.k.g.FileUtils.delete(dirWithSlash + (start + offset))
    }
}
