/*
 * Holds one bitmap that can be moved out to a cache file, with an optional weak reference so it
 * can still be reused from memory until it is collected.
 */
package com.telriren.easyfoto

import android.graphics.Bitmap
import android.text.TextUtils
import com.renvozo.core.util.CacheUtil
import java.lang.ref.WeakReference

class BitmapSlot(initBitmap: Bitmap?, var keepInMemory: Boolean = true) {
    var bitmap: Bitmap? = initBitmap

    private var weakBitmap: WeakReference<Bitmap>? = null
    private var cachePath: String? = null

    /**
     * Tries the strong reference, then the weak one, then the cache file; whatever is found
     * becomes the strong reference again.
     */
    fun resolveBitmap(): Bitmap? {
        bitmap?.let { return it }
        bitmap = weakBitmap?.get()
        if (bitmap == null && !TextUtils.isEmpty(cachePath)) {
            bitmap = CacheUtil.cache2AndroidBitmap(cachePath)
        }
        return bitmap
    }

    fun saveToCache(cachePath: String) {
        val bitmap0 = bitmap ?: return
        this.cachePath = cachePath
        CacheUtil.androidBitmap2Cache(bitmap0, cachePath)
        if (keepInMemory) {
            weakBitmap = WeakReference(bitmap0)
        }
        bitmap = null
    }
}
