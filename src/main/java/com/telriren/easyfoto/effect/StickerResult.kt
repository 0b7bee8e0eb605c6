/*
 * Edit result for sticker and doodle layers, holding their placement caches and an edit mode. It
 * always reports an effect, starts with no free uses and is excluded from re-detection, while
 * equality and hashing follow the cache list only.
 */
package com.telriren.easyfoto.effect

import com.telriren.iconsticker.patchedworld.template.PuzzleTemplate
import java.util.LinkedList

/**
 * 贴纸与涂鸦编辑结果
 */
class StickerResult(@EditMode var mode: Int,
                    var stickerCaches: List<ImageDecorateCache> = LinkedList()) : EffectResult() {

    init {
        needReDetect = false
        freeUseTimes = 0
    }

    override fun hasEffect(): Boolean {
        return true
    }

    var index = -1

    var sticker: PuzzleTemplate? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerResult) return false
        // Relies on ImageDecorateCache.equals, so two lists match when every position has the same
        // mirroring, center, scale and angle.
        return stickerCaches == other.stickerCaches
    }

    override fun hashCode(): Int {
        return stickerCaches.hashCode()
    }

    /**
     * Counts caches by runtime type; a cache of neither type counts only toward size().
     */
    fun doodleSize(): Int {
        var count = 0
        stickerCaches.forEach {
            if (it is DoodleEffectResult) {
                count++
            }
        }
        return count
    }

    fun stickerSize(): Int {
        var count = 0
        stickerCaches.forEach {
            if (it is StickerCache) {
                count++
            }
        }
        return count
    }

    fun size(): Int {
        return stickerCaches.size
    }

    /**
     * Source-only marker for mode; the values are plain Ints and nothing checks them at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD)
    annotation class EditMode {
        companion object {
            const val MODE_NONE = 0
            const val MODE_STICKER = 1
            const val MODE_DOODLE = 2
        }
    }
}
