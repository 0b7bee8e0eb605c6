/*
 * Captures where a decoration layer sits relative to the original image, so a subclass can rebuild
 * the layer later through createDecorate. Scale and center are normalized by the image size, and
 * equality compares only mirroring, center, scale and angle.
 */
package com.telriren.easyfoto.effect

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import androidx.annotation.WorkerThread
import com.telriren.easyfoto.DecorateLayer2
import java.lang.ref.WeakReference

abstract class ImageDecorateCache(imageDecorate: DecorateLayer2, originImageWidth: Int, originImageHeight: Int) {

    /**
     * Weak, so this cache does not keep the layer's bitmap alive.
     */
    protected val imageReference = WeakReference<Bitmap>(imageDecorate.layoutIcons)

    val flagged = imageDecorate.isMirrored

    val center: PointF = PointF()

    /**
     * 对于当前的originalImage
     */
    val scale: Float

    val angle: Float

    init {
        // Scale is the layer's drawn width as a fraction of the image width: a 200 px layer at
        // matrix scale 1.5 on a 1000 px image gives 0.3.
        scale = imageDecorate.imageWidth * imageDecorate.matrixBox.scale / originImageWidth.toFloat()
        angle = imageDecorate.matrixBox.getRotate()
        // The layer bounds are mapped through its matrix, and the center of the mapped rectangle
        // is divided by the image size, giving 0..1 for points inside the image.
        val tempF = RectF(0f, 0f, imageDecorate.imageWidth.toFloat(), imageDecorate.imageHeight.toFloat())
        imageDecorate.matrixBox.matrix.mapRect(tempF)
        center.x = tempF.centerX() / originImageWidth
        center.y = tempF.centerY() / originImageHeight
    }

    @WorkerThread
    abstract fun createDecorate(originImageWidth: Int, originImageHeight: Int): DecorateLayer2

    open fun isLocked():Boolean{
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageDecorateCache) return false

        if (flagged != other.flagged) return false
        if (center != other.center) return false
        if (scale != other.scale) return false
        if (angle != other.angle) return false

        return true
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

}
