/*
 * Runs one kind of segmentation at a time (hair, skin, half body or face contour skin) on a
 * short-lived AiEngineManager, turns the resulting MTSegment mask into an opaque grayscale bitmap,
 * and counts the separate regions in such a mask. Each get*Segment method creates an engine, sizes
 * the mask to the input, enables a single segment parameter, runs detectBitmap, keeps the one
 * matching segment and releases the engine. The detect* methods wrap an Android Bitmap in a
 * NativeBitmap, call the matching getter, recycle the native copy and pass the segment to
 * segmentToBitmap. getMaskCount chains segmentToBitmap into a flood-fill count.
 */
package ai.body

import android.graphics.Bitmap
import android.graphics.RectF
import com.elrovio.util.AppTools
import com.renvozo.core.types.NativeBitmap
import com.renvozo.library.util.Debug.Debug
import com.renvozo.mtlab.MTAiInterface.MTSegmentModule.MTSegment
import ai.engine.AiEngineManager

/**
 * All segment helpers return null for a null bitmap, a non-positive width or height, or when
 * com.renvozo.library.k.e.BitmapUtils.isAvailable rejects the bitmap; no engine is created in those cases.
 */
object AiEngineSegmentUtils {
    /**
     * Log tag; only detectSkin logs with it.
     */
    val TAG = AiEngineSegmentUtils::class.java.simpleName

    fun getHairSegment(bitmap: NativeBitmap?): MTSegment? {
        if (bitmap == null || bitmap.height <= 0 || bitmap.width <= 0) return null
        if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(bitmap)) return null
        var segment: MTSegment? = null
        bitmap.let {
            // A new engine is built for every call and released below once the segment has been
            // read, so no engine state is shared between calls.
            val engineManager = AiEngineManager(0)
            val option = engineManager.enableOption
            // The mask is sized to the input bitmap, so the returned segment lines up pixel for
            // pixel with it.
            option.segmentOption.maskWidth = bitmap.width
            option.segmentOption.maskHeight = bitmap.height
            engineManager.setProfiling(AppTools.isLegacyMode())
            engineManager.setParameter("SEGMENT_HAIR", true)
            // If detection returns null or has no segmentResult, segment stays null and the caller
            // gets null.
            engineManager.detectBitmap(bitmap, null)?.segmentResult?.let {
                segment = it.hairSegment
            }
            engineManager.release()
        }
        return segment
    }

    /**
     * Same steps as getHairSegment, with SEGMENT_SKIN enabled and skinSegment taken from the
     * result.
     */
    fun getSkinSegment(bitmap: NativeBitmap?): MTSegment? {
        if (bitmap == null || bitmap.height <= 0 || bitmap.width <= 0) return null
        if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(bitmap)) return null
        var segment: MTSegment? = null
        bitmap.let {
            val engineManager = AiEngineManager(0)
            val option = engineManager.enableOption
            option.segmentOption.maskWidth = bitmap.width
            option.segmentOption.maskHeight = bitmap.height
            engineManager.setProfiling(AppTools.isLegacyMode())
            engineManager.setParameter("SEGMENT_SKIN", true)
            engineManager.detectBitmap(bitmap, null)?.segmentResult?.let {
                segment = it.skinSegment
            }
            engineManager.release()

        }
        return segment
    }

    /**
     * Same steps as getHairSegment, with SEGMENT_BODY enabled and halfBodySegment taken from the
     * result.
     */
    fun getBodySegment(bitmap: NativeBitmap?): MTSegment? {
        if (bitmap == null || bitmap.height <= 0 || bitmap.width <= 0) return null
        if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(bitmap)) return null
        var segment: MTSegment? = null
        bitmap.let {
            val engineManager = AiEngineManager(0)
            val option = engineManager.enableOption
            option.segmentOption.maskWidth = bitmap.width
            option.segmentOption.maskHeight = bitmap.height
            engineManager.setProfiling(AppTools.isLegacyMode())
            engineManager.setParameter("SEGMENT_BODY", true)
            engineManager.detectBitmap(bitmap, null)?.let {
                it.segmentResult?.let {
                    segment = it.halfBodySegment
                }
            }
            engineManager.release()
        }
        return segment
    }


    /**
     * 获取皮肤区域
     */
    fun detectSkin(bitmap: Bitmap?): Bitmap? {
        // Unlike detectBody and detectFaceContourSkin, this rejection is logged.
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) {
            Debug.error(TAG, "detectSkin, input param error")
            return null
        }
        // The native copy is recycled after the segment has been turned into a Bitmap; a null
        // segment from the getter makes segmentToBitmap return null.
        return NativeBitmap.createBitmap(bitmap).let {
            val bitmapResult = segmentToBitmap(getSkinSegment(it))
            it.recycle()
            bitmapResult
        }
    }

    /**
     * 脸部皮肤分割
     */
    fun getFaceContourSkinSegment(
        bitmap: NativeBitmap?,
        regions: Array<RectF?>?
    ): MTSegment? {
        if (bitmap == null || bitmap.height <= 0 || bitmap.width <= 0) return null
        if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(bitmap)) return null
        var segment: MTSegment? = null
        bitmap.let {
            val engineManager = AiEngineManager(0)
            val option = engineManager.enableOption
            option.segmentOption.maskWidth = bitmap.width
            option.segmentOption.maskHeight = bitmap.height
            engineManager.setProfiling(AppTools.isLegacyMode())
            // Two parameters are enabled here, and the regions are handed to the makeup module
            // before detectBitmap, so they are in place when detection runs.
            engineManager.setParameter("SEGMENT_FACECONTOURSKIN", true)
            engineManager.setParameter("SEGMENT_DEPEND_OUTSIDE", true)
            engineManager.getMakeupModule().setExternFaceData(regions)
            engineManager.detectBitmap(bitmap, null)?.segmentResult?.let {
                segment = it.faceContourSkinSegment
            }
            engineManager.release()
        }
        return segment
    }

    /**
     * 获取分割mask的个数mask没有的情况下为0
     */
    fun getMaskCount(segment: MTSegment?): Int {
        // A null segment gives -1. Otherwise the count is the number of separate mask regions in
        // the converted mask.
        if (segment == null) {
            return -1
        }
        // With recycle false, countMaskRegions leaves the converted bitmap unrecycled.
        return countMaskRegions(segmentToBitmap(segment), false)
    }

    /**
     * Counts the separate regions of a mask bitmap: pixels whose red value is above [MASK_THRESHOLD]
     * belong to the mask, and pixels touching left, right, up or down belong to the same region.
     * A null or empty bitmap gives 0. With [recycle] true the bitmap is recycled afterwards.
     */
    private fun countMaskRegions(mask: Bitmap?, recycle: Boolean): Int {
        if (mask == null || mask.isRecycled || mask.width <= 0 || mask.height <= 0) return 0
        val width = mask.width
        val height = mask.height
        // Pixels are read row-major: index = y * width + x.
        val pixels = IntArray(width * height)
        mask.getPixels(pixels, 0, width, 0, 0, width, height)
        if (recycle) mask.recycle()
        // Only the red channel is tested; segmentToBitmap writes the same byte to red, green and
        // blue. A byte of 200 counts as mask, while 127 does not.
        val inMask = BooleanArray(pixels.size) { ((pixels[it] shr 16) and 0xFF) > MASK_THRESHOLD }
        val visited = BooleanArray(pixels.size)
        // Every index is pushed at most once, because push marks it visited, so a stack of
        // pixels.size entries can never overflow.
        val stack = IntArray(pixels.size)
        var regions = 0
        // Each mask pixel not yet reached starts a new region, which the loop below fills. For a
        // 3×1 mask of 255, 0, 255 this gives 2. For a 2×2 mask of 255, 0 / 0, 255 it also gives 2,
        // since diagonal pixels are not joined.
        for (start in pixels.indices) {
            if (!inMask[start] || visited[start]) continue
            regions++
            var top = 0
            stack[top++] = start
            visited[start] = true
            while (top > 0) {
                val index = stack[--top]
                // Example: with width 4, index 9 gives x 1, y 2.
                val x = index % width
                val y = index / width
                // The x and y checks stop index ± 1 from wrapping onto the previous or next row
                // and index ± width from leaving the array.
                if (x > 0) top = push(index - 1, inMask, visited, stack, top)
                if (x < width - 1) top = push(index + 1, inMask, visited, stack, top)
                if (y > 0) top = push(index - width, inMask, visited, stack, top)
                if (y < height - 1) top = push(index + width, inMask, visited, stack, top)
            }
        }
        return regions
    }

    /**
     * Adds index to the stack only if it is a mask pixel that has not been visited, marking it at
     * push time. Returns the new stack top, which is unchanged when nothing is pushed.
     */
    private fun push(
        index: Int,
        inMask: BooleanArray,
        visited: BooleanArray,
        stack: IntArray,
        top: Int
    ): Int {
        if (!inMask[index] || visited[index]) return top
        visited[index] = true
        stack[top] = index
        return top + 1
    }

    /** Mask bytes above this value count as part of a region. */
    private const val MASK_THRESHOLD = 127

    /**
     * 获取身体区域
     */
    fun detectBody(bitmap: Bitmap?): Bitmap? {
        // Same flow as detectSkin, but with no log and using getBodySegment.
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) {
            return null
        }
        return NativeBitmap.createBitmap(bitmap).let {
            val bitmapResult = segmentToBitmap(getBodySegment(it))
            it.recycle()
            bitmapResult
        }
    }

    /**
     * 获取脸部皮肤区域
     */
    fun detectFaceContourSkin(bitmap: Bitmap?, regions: Array<RectF?>?): Bitmap? {
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) {
            return null
        }
        // Same flow as detectSkin, with the regions passed through to getFaceContourSkinSegment.
        return NativeBitmap.createBitmap(bitmap).let {
            val bitmapResult = segmentToBitmap(getFaceContourSkinSegment(it, regions))
            it.recycle()
            bitmapResult
        }
    }

    /**
     * 分割结果转为图片
     */
    fun segmentToBitmap(segment: MTSegment?): Bitmap? {
        if (segment == null) return null
        // maskData must hold at most width*height bytes. If it is shorter, the remaining pixels
        // stay 0, which is fully transparent.
        val colors = IntArray(segment.width * segment.height)
        val tempData: ByteArray =
            segment.maskData
        var color: Int
        var i = 0
        val len = tempData.size
        // Each mask byte becomes an opaque gray pixel. -0x1000000 is 0xFF000000 as an Int, and the
        // byte is masked with 0xFF so negative bytes read as 128–255. For example, byte -128
        // becomes 128 and the pixel 0xFF808080.
        while (i < len) {
            //alpha
            color = -0x1000000
            //red
            color += (tempData[i].toInt() and 0xFF) shl 16
            //green
            color += (tempData[i].toInt() and 0xFF) shl 8
            //blue
            color += tempData[i].toInt() and 0xFF
            colors[i] = color
            i++
        }
        // Bitmap.createBitmap from an int array gives an immutable bitmap; copy with true returns
        // a mutable ARGB_8888 one.
        return Bitmap.createBitmap(colors, segment.width, segment.height, Bitmap.Config.ARGB_8888)
            .copy(Bitmap.Config.ARGB_8888, true)
    }

}
