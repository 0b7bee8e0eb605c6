/*
 * Rebuilds a doodle decoration layer from its cached position, scale, angle and mirroring, sized
 * to a given surface. createDecorate takes the bitmap from imageReference or, if that is empty,
 * from CacheUtil under the decoration's cache path. It then builds a MatrixBox that scales and
 * rotates about the image center and moves that center to the stored normalized point.
 */
package com.telriren.easyfoto.effect

import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import com.renvozo.core.util.CacheUtil
import com.telriren.easyfoto.DecorateLayer2
import com.telriren.easyfoto.MatrixBox
import com.telriren.easyfoto.doodle.DoodleDecorate
import com.zenralor.sweetphoto.bean.Doodle

class DoodleEffectResult(imageDecorate: DoodleDecorate,
                         surfaceWidth: Int,
                         surfaceHeight: Int) : ImageDecorateCache(imageDecorate, surfaceWidth, surfaceHeight) {
    private val flagged2: Boolean = imageDecorate.needPaid
    val doodles: List<Doodle> = imageDecorate.doodles
    private val cacheKey: String = imageDecorate.cachePath

    @WorkerThread
    override fun createDecorate(surfaceWidth: Int, surfaceHeight: Int): DecorateLayer2 {
        var bitmap = imageReference.get()
        if (bitmap == null) {
            // If both lookups return null, the bitmap!! below throws a NullPointerException.
            bitmap = CacheUtil.cache2AndroidBitmap(cacheKey)
        }
        val imageDecorate = DoodleDecorate(doodles, flagged2,
            bitmap!!, cacheKey)
        imageDecorate.setMirrored(flagged)
        val matrixBox = MatrixBox()
        // Makes the image width equal surfaceWidth times scale. For example, 1080 times 0.5 over
        // 540 gives 1.0.
        val scaleX = (surfaceWidth.toFloat() * scale) / (imageDecorate.imageWidth.toFloat())
        matrixBox.postScale(scaleX, imageDecorate.imageWidth.toFloat() / 2f, imageDecorate.imageHeight.toFloat() / 2f)
        matrixBox.postRotate(angle, imageDecorate.imageWidth.toFloat() / 2, imageDecorate.imageHeight.toFloat() / 2)
        // center is a fraction of the surface size: (0.5, 0.5) on a 1080x1920 surface gives (540,
        // 960).
        val centerX = center.x * surfaceWidth
        val centerY = center.y * surfaceHeight

        // Scaling and rotating about the image center leave that center in place, so this shift
        // lands it exactly on the target point.
        matrixBox.postTranslate(centerX - imageDecorate.imageWidth.toFloat() / 2,
            centerY - imageDecorate.imageHeight.toFloat() / 2)
        imageDecorate.matrixBox = matrixBox
        return imageDecorate
    }

    override fun isLocked(): Boolean {
        return flagged2
    }

    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) {
            return false
        }

        if (this === other) return true
        if (other !is DoodleEffectResult) return false

        return flagged2 == other.flagged2
    }

    override fun hashCode(): Int {
        var result = flagged2.hashCode()
        result = 31 * result + flagged.hashCode()
        result = 31 * result + center.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + angle.hashCode()
        return result
    }

}
