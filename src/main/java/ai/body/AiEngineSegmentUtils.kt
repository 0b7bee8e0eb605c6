package ai.body

import android.graphics.Bitmap
import android.graphics.RectF
import com.elrovio.util.AppTools
import com.renvozo.core.types.NativeBitmap
import com.renvozo.library.util.Debug.Debug
import com.renvozo.mtlab.MTAiInterface.MTSegmentModule.MTSegment
import com.telriren.filters.utils.WebViewOptions
import ai.engine.AiEngineManager

/**
 * All segment helpers return null for a null bitmap, a non-positive width or height, or when
 * com.renvozo.library.k.e.a.a rejects the bitmap; no engine is created in those cases.
 */
object AiEngineSegmentUtils {
    val TAG = AiEngineSegmentUtils::class.java.simpleName

    fun getHairSegment(bitmap: NativeBitmap?): MTSegment? {
        if (bitmap == null || bitmap.height <= 0 || bitmap.width <= 0) return null
        if (!com.renvozo.library.k.e.a.a(bitmap)) return null
        var segment: MTSegment? = null
        bitmap.let {
            // A new engine is built per call and released after detection. The mask size is set to
            // the input size, so the returned segment lines up with the input pixel for pixel.
            val engineManager = AiEngineManager(0)
            val option = engineManager.enableOption
            option.segmentOption.maskWidth = bitmap.width
            option.segmentOption.maskHeight = bitmap.height
            engineManager.setProfiling(AppTools.isLegacyMode())
            engineManager.setParameter("SEGMENT_HAIR", true)
            // The result stays null if detection returns nothing or has no segment result.
            engineManager.detectBitmap(bitmap, null)?.segmentResult?.let {
                segment = it.hairSegment
            }
            engineManager.release()
        }
        return segment
    }

    fun getSkinSegment(bitmap: NativeBitmap?): MTSegment? {
        if (bitmap == null || bitmap.height <= 0 || bitmap.width <= 0) return null
        if (!com.renvozo.library.k.e.a.a(bitmap)) return null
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

    fun getBodySegment(bitmap: NativeBitmap?): MTSegment? {
        if (bitmap == null || bitmap.height <= 0 || bitmap.width <= 0) return null
        if (!com.renvozo.library.k.e.a.a(bitmap)) return null
        var segment: MTSegment? = null
        bitmap.let {
            val engineManager = AiEngineManager(0)
            val option = engineManager.enableOption
            option.segmentOption.maskWidth = bitmap.width
            option.segmentOption.maskHeight = bitmap.height
            engineManager.setProfiling(AppTools.isLegacyMode())
            engineManager.setParameter("SEGMENT_BODY", true)
            // The segment taken here is halfBodySegment.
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
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) {
            Debug.d(TAG, "detectSkin, input param error")
            return null
        }
        // The native copy is recycled only after the mask has been converted. The returned Bitmap
        // is built from its own color array.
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
        if (!com.renvozo.library.k.e.a.a(bitmap)) return null
        var segment: MTSegment? = null
        bitmap.let {
            val engineManager = AiEngineManager(0)
            val option = engineManager.enableOption
            option.segmentOption.maskWidth = bitmap.width
            option.segmentOption.maskHeight = bitmap.height
            engineManager.setProfiling(AppTools.isLegacyMode())
            engineManager.setParameter("SEGMENT_FACECONTOURSKIN", true)
            // The caller's face regions go to the makeup module before detectBitmap runs, so
            // detection sees them.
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
        // A null segment gives -1. Otherwise the count comes from WebViewOptions.showShareButton
        // on the converted mask.
        if (segment == null) {
            return -1
        }
        return WebViewOptions.showShareButton(segmentToBitmap(segment), false)
    }

    /**
     * 获取身体区域
     */
    fun detectBody(bitmap: Bitmap?): Bitmap? {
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
        // Each mask byte becomes one opaque gray pixel. The byte is copied into red, green and
        // blue.
        val colors = IntArray(segment.width * segment.height)
        val tempData: ByteArray =
            segment.maskData
        var color: Int
        var i = 0
        val len = tempData.size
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
        // The bitmap created from the color array is immutable. The copy gives callers a mutable
        // ARGB_8888 bitmap.
        return Bitmap.createBitmap(colors, segment.width, segment.height, Bitmap.Config.ARGB_8888)
            .copy(Bitmap.Config.ARGB_8888, true)
    }

}
