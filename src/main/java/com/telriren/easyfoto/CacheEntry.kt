/*
 * Groups the bitmap slots of one history step and writes each non-null slot to its own named file
 * inside the entry's folder.
 */
package com.telriren.easyfoto

import android.util.SparseIntArray
import java.io.File

class CacheEntry {

    var retained = false

    var counters: SparseIntArray? = null

    var autoEffect: BitmapSlot? = null    //主图：美图效果
    var autoOrigin: BitmapSlot? = null    //主图：美图原图
    var manualEffect: BitmapSlot? = null

    var manualMask: BitmapSlot? = null    //手动：美图蒙版

    var manualOrigin: BitmapSlot? = null

    var cachePath: String? = null

    /**
     * Does nothing when initCachePath was never called.
     */
    fun deleteFiles() {
        cachePath?.run {
            com.renvozo.library.k.g.FileUtils.delete(File(this), true)
        }
    }

    /**
     * cachePath is set first so deleteFiles can later remove the same folder; the folder is
     * deleted with FileUtils.delete(..., false) and recreated before the slots write into it, and
     * each slot then drops its strong bitmap as saveToCache does.
     */
    fun initCachePath(cachePath: String) {
        this.cachePath = cachePath

        com.renvozo.library.k.g.FileUtils.delete(File(cachePath), false)
        com.renvozo.library.k.g.FileUtils.mkdirs(cachePath)

        autoEffect?.saveToCache("$cachePath${File.separator}autoEffect")
        autoOrigin?.saveToCache("$cachePath${File.separator}autoOrigin")

        manualEffect?.saveToCache("$cachePath${File.separator}manualEffect")
        manualMask?.saveToCache("$cachePath${File.separator}manualMask")

        autoEffect?.saveToCache("$cachePath${File.separator}autoEffect")
        manualOrigin?.saveToCache("$cachePath${File.separator}manualOrigin")
    }
}
