/*
 * Keeps history entries in a SparseArray indexed by start plus offset and gives each stored entry
 * a numbered folder under the named studio cache directory; discarding an index deletes that
 * folder and removes the entry.
 */
package com.telriren.easyfoto

import android.util.SparseArray
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.elrovio.util.ViewUtils2
import java.io.File

/**
 * History buffer of [CacheEntry] items; each stored entry is persisted under its own folder.
 */
class EffectCache(capacity: Int, cacheName: String) : HistoryBuffer<CacheEntry>(capacity) {
    var entries: SparseArray<CacheEntry>
    var cacheDir: String?

    init {
        push(null)
        entries = SparseArray()
        cacheDir = PathUtil.getStudioCacheDir(AppContext.getContext(), cacheName)
    }

    override fun load(start: Int, offset: Int): CacheEntry? {
        ViewUtils2.log("获取：$start + $offset", "dev")

        return entries[start + offset]
    }

    /**
     * A null entry is ignored, so load at that index returns whatever the array already holds
     * there, or null; e.g. start 4 with offset 1 writes to the folder "<cacheDir>/5".
     */
    override fun store(start: Int, offset: Int, entry: CacheEntry?) {
        ViewUtils2.log("缓存：$start + $offset", "dev")

        entry?.run {
            initCachePath("$cacheDir${File.separator}${start + offset}")
            entries.put(start + offset, this)
        }
    }

    override fun discard(start: Int, offset: Int) {
        ViewUtils2.log("移除：$start + $offset", "dev")

        entries[start + offset]?.run {
            deleteFiles()
            entries.remove(start + offset)
        }
    }
}
