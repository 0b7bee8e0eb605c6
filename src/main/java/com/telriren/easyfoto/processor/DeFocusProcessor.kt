/*
 * Applies one of several masked blur effects to the source image and draws the result into
 * disFBOEntity. onGlResourceInit must run first: it links the shader program and reads
 * srcFBOEntity into oriBitmap, which every effect method reads. Each public do method wraps
 * oriBitmap in a NativeBitmap, resizes the caller's mask to oriBitmap's size, runs a private apply
 * helper, draws the result, and recycles its native bitmaps. showOri queues a plain copy from the
 * source FBO to the display FBO, restoring the unedited image.
 */
package com.telriren.easyfoto.processor

import android.graphics.Bitmap
import com.renvozo.core.processor.BlurProcessor
import com.renvozo.core.processor.ImageSegment
import com.renvozo.core.processor.MteBaseEffectUtil
import com.renvozo.core.types.FaceData
import com.renvozo.core.types.NativeBitmap
import com.renvozo.core.types.NativeCanvas
import com.renvozo.core.util.MixingUtil
import com.telriren.easyfoto.shader.ImageProgram
import com.telriren.fotoeditor.utils.opengl.TextureHelper

class DeFocusProcessor : BaseEffectProcessor() {

    /**
     * Set only in onGlResourceInit; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var oriBitmap: Bitmap
    private val imageProgram = ImageProgram()
    /**
     * Only the mosaic path reads this flag; when it is true and recognizeResults.maskType is 0,
     * the mask is first turned into alpha by color.
     */
    var autoMode = true

    fun doMosaicBlur(
            maskBitmap: Bitmap, percentIntensity: Int, min: Int, max: Int) {
        val oriNative = NativeBitmap.createBitmap(oriBitmap)
        val bmpNative = oriNative.copy()
        val maskEqual = createEqualSizeMask(maskBitmap)

        applyMosaicBlock(bmpNative, oriNative, maskEqual, percentIntensity, min, max)

        TextureHelper.drawBitmapToFbo(bmpNative.image, disFBOEntity)
        oriNative.recycle()
        bmpNative.recycle()
    }

    /**
     * Unlike the other effects, the unchanged source is passed as the first argument and the copy
     * as the second; the copy is what gets drawn.
     */
    fun doDynamicsBlur(
            maskBitmap: Bitmap, percentIntensity: Int, min: Int, max: Int) {
        val oriNative = NativeBitmap.createBitmap(oriBitmap)
        val bmpNative = oriNative.copy()
        val maskEqual = createEqualSizeMask(maskBitmap)

        applyDynamicsBlur(oriNative, bmpNative, maskEqual, percentIntensity, min, max)

        TextureHelper.drawBitmapToFbo(bmpNative.image, disFBOEntity)
        oriNative.recycle()
        bmpNative.recycle()
    }

    override fun onGlResourceInit() {
        imageProgram.link()
        oriBitmap = TextureHelper.loadBitmapFromFbo(srcFBOEntity)
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        imageProgram.delete()
    }

    fun showOri() {
        queueEvent {
            TextureHelper.copyFbo(srcFBOEntity, disFBOEntity)
        }
    }

    fun doSoftFocus(
            maskBitmap: Bitmap, percentIntensity: Int, min: Int, max: Int) {
        val oriNative = NativeBitmap.createBitmap(oriBitmap)
        val bmpNative = oriNative.copy()
        val maskEqual = createEqualSizeMask(maskBitmap)

        applyMotionBlur(bmpNative, oriNative, maskEqual, percentIntensity, min, max)

        TextureHelper.drawBitmapToFbo(bmpNative.image, disFBOEntity)
        oriNative.recycle()
        bmpNative.recycle()
    }

    fun doRadialRadiate(
            maskBitmap: Bitmap, percentIntensity: Int, min: Int, max: Int) {
        val oriNative = NativeBitmap.createBitmap(oriBitmap)
        val bmpNative = oriNative.copy()
        val maskEqual = createEqualSizeMask(maskBitmap)

        applyRadiateBlur(bmpNative, oriNative, maskEqual, percentIntensity, min, max)

        TextureHelper.drawBitmapToFbo(bmpNative.image, disFBOEntity)
        oriNative.recycle()
        bmpNative.recycle()
    }

    private fun applyMosaicBlock(
            blurBitmap: NativeBitmap, mixBitmap: NativeBitmap, maskBitmap: Bitmap,
            percentIntensity: Int, min: Int, max: Int
    ): Boolean {
        var res = false
        // The block size scales with the longest side, so the effect looks similar at any
        // resolution: an intensity of 64 on a 2560-pixel-wide image gives 64 / 1280 * 2560 = 128
        // pixels.
        val block = (getIntIntensity(percentIntensity, min, max) / 1280f) * Math.max(blurBitmap.width, blurBitmap.height)
        res = BlurProcessor.mosaicBlock(blurBitmap, block.toInt())
        if (res) {
            if (recognizeResults.maskType == 0 && autoMode) {
                ImageSegment.processMaskToAlphaByColor(maskBitmap, 150)
            }
            applyEdgeFeather(maskBitmap)

            // If mixing throws, res keeps the true value from mosaicBlock.
            try {
                res = MixingUtil
                        .mixingWidthMaskNew(mixBitmap, blurBitmap, maskBitmap, 1.0f, -1, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return res
    }

    private fun applyDynamicsBlur(
            blurBitmap: NativeBitmap, mixBitmap: NativeBitmap, maskBitmap: Bitmap,
            percentIntensity: Int, min: Int, max: Int
    ): Boolean {
        // Maps the percentage onto [min/100, max/100] and scales it by 8; percent 50, min 0, max
        // 100 gives 4.
        val floatIntensity = getFloatIntensity(percentIntensity, min, max) * 8
        // The result of this call decides whether every later step runs.
        var res = MteBaseEffectUtil.CASDA(maskBitmap, 127, 0, 255)
        if (res) {
            // A copy is blurred with radius 10 and used for the cutout, so the caller's mask
            // itself stays unblurred.
            val tmpBitmap = maskBitmap?.copy(Bitmap.Config.ARGB_8888, true)
            BlurProcessor.stackBlur_bitmap(tmpBitmap, 10)
            res = MixingUtil.cutoutWithMask(mixBitmap, tmpBitmap)
            tmpBitmap?.recycle()
        }
        // Each step runs only if the previous one returned true, and the first failure is
        // returned.
        if (res) {
            res = BlurProcessor.stackBlur(mixBitmap, floatIntensity.toInt())
        }
        if (res) {
            res = MixingUtil.blendWithAlphaOfEffect(blurBitmap, mixBitmap)
        }
        return res
    }

    private fun applyMotionBlur(
            blurBitmap: NativeBitmap, mixBitmap: NativeBitmap, maskBitmap: Bitmap,
            percentIntensity: Int, min: Int, max: Int
    ): Boolean {
        var res = BlurProcessor.motionBlur(blurBitmap, 0f, 1 * getIntIntensity(percentIntensity, min, max))
        if (res) {
            applyEdgeFeather(maskBitmap)
            try {
                res = MixingUtil
                        .mixingWidthMaskNew(mixBitmap, blurBitmap, maskBitmap, 1.0f, -1, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return res
    }

    private fun applyRadiateBlur(
            blurBitmap: NativeBitmap, mixBitmap: NativeBitmap, maskBitmap: Bitmap,
            percentIntensity: Int, min: Int, max: Int
    ): Boolean {
        // The radius is 1.5 times the rounded intensity, truncated: an intensity of 15 gives 22.
        val value = getIntIntensity(percentIntensity, min, max).toDouble()
        val block = value * 1.5
        var res = BlurProcessor.radiusZoomBlur(blurBitmap, block.toInt())
        if (res) {
            applyEdgeFeather(maskBitmap)
            try {
                res = MixingUtil
                        .mixingWidthMaskNew(mixBitmap, blurBitmap, maskBitmap, 1.0f, -1, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return res
    }

    /**
     * Renders straight into the wrapper of oriBitmap with no working copy, using face data from
     * recognizeResults.
     */
    fun doNewDeFocus(
            mask: Bitmap, kernelPath: String, lutPath: String,
            type: Int, degree: Float, alpha: Int
    ) {
        val oriNative = NativeBitmap.createBitmap(oriBitmap)
        val maskNative = createEqualSizeNativeMask(mask)
        val face = recognizeResults.faceData.faceData

        applyNewDeFocus(oriNative, face, maskNative, kernelPath, lutPath, type, degree, alpha)
        TextureHelper.drawBitmapToFbo(oriNative.image, disFBOEntity)

        oriNative.recycle()
        maskNative.recycle()
    }

    /**
     * Draws the mask onto a blank NativeBitmap the size of oriBitmap; the caller owns the result
     * and must recycle it.
     */
    private fun createEqualSizeNativeMask(bitmap: Bitmap): NativeBitmap {
        val mask = NativeBitmap.createBitmap(oriBitmap.width, oriBitmap.height)
        NativeCanvas(mask).drawBitmap(bitmap, null, null)
        return mask
    }

    /**
     * Same resizing as above, but the result is returned as a Bitmap and the native wrapper is
     * recycled here.
     */
    private fun createEqualSizeMask(bitmap: Bitmap): Bitmap {
        val mask = NativeBitmap.createBitmap(oriBitmap.width, oriBitmap.height)
        NativeCanvas(mask).drawBitmap(bitmap, null, null)
        return mask.image.also { mask.recycle() }
    }

    // Shrinks and softens the mask edges, scaled to the mask size.
    private fun applyEdgeFeather(bitmap: Bitmap) {
        // Worked example for 1440x1080: block = 4, so the min filter radius is 1080 / 540 * 4 = 8;
        // then block = 10, so the blur radius is 20. If the longest side is below 360, the first
        // block truncates to 0 and the min filter radius becomes 0.
        var block =
                (Math.max(bitmap.width, bitmap.height) / 720f * 2).toInt()
        var radius =
                Math.min(bitmap.width, bitmap.height) / 540f * block
        MteBaseEffectUtil.minFilter(bitmap, radius.toInt())
        block =
                (Math.max(bitmap.width, bitmap.height) /
                        720f * 5).toInt()
        radius =
                Math.min(bitmap.width, bitmap.height) / 540f * block
        BlurProcessor.stackBlur_bitmap(bitmap, radius.toInt(), true)
    }

    private fun applyNewDeFocus(
            blurBitmap: NativeBitmap, face: FaceData, maskBitmap: NativeBitmap,
            kernelPath: String, lutPath: String, type: Int, degree: Float, alpha: Int
    ): Boolean {
        var degree = degree
        // With no detected faces, the degree is divided by 0.52, which raises it about 1.92 times:
        // 1.0 becomes about 1.923.
        if (face.faceCount <= 0) degree /= 0.52f
        return BlurProcessor.defocus(blurBitmap, face, maskBitmap, kernelPath, lutPath, type, degree, alpha)
    }

    /**
     * Linear interpolation between min and max, both first divided by 100: percent 50, min 20, max
     * 80 gives 0.5 * 0.6 + 0.2 = 0.5.
     */
    private fun getFloatIntensity(percentIntensity: Int, min: Int, max: Int): Float {
        val intensityRatio = percentIntensity / 100f
        val minIntensity = min / 100f
        val maxIntensity = max / 100f
        return intensityRatio * (maxIntensity - minIntensity) + minIntensity
    }

    /**
     * The same interpolation on the raw scale, then rounded by adding 0.5 and truncating: percent
     * 50, min 10, max 25 gives 17.5, which returns 18.
     */
    private fun getIntIntensity(percentIntensity: Int, min: Int, max: Int): Int {
        val intensityRatio = percentIntensity / 100f
        val minIntensity = min.toFloat()
        val maxIntensity = max.toFloat()
        val intensity = intensityRatio * (maxIntensity - minIntensity) + minIntensity
        return (0.5f + intensity).toInt()
    }

}
