/*
 * Rebuilds a sticker layer for a target canvas size from the position data it inherits.
 * createDecorate uses the cached bitmap if it is still referenced, or else loads the bitmap from
 * the sticker's path. It then builds a matrix from the inherited scale, angle, center and mirror
 * flag. isLocked asks StickerManager whether the sticker is paid, and equals adds a sticker id
 * check to the parent's check.
 */
package com.telriren.easyfoto.effect

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.WorkerThread
import com.telriren.easyfoto.DecorateLayer2
import com.telriren.easyfoto.MatrixBox
import com.telriren.easyfoto.sticker.StickerDecorate
import com.telriren.easyfoto.sticker.StickerManager
import com.zenralor.sweetphoto.bean.Sticker
import com.renvozo.global.billing.util.AppContext
import com.renvozo.library.util.bitmap.BitmapUtils

class StickerCache(imageDecorate: StickerDecorate,
                   width: Int,
                   height: Int) : ImageDecorateCache(imageDecorate, width, height) {

    val sticker: Sticker = imageDecorate.sticker

    override fun isLocked(): Boolean {
        return StickerManager.isNeedPaidSticker(sticker)
    }

    @WorkerThread
    override fun createDecorate(width: Int, height: Int): DecorateLayer2 {
        var bitmap: Bitmap? = imageReference.get()
        if (bitmap == null) {
            // Stickers with internalState 1 load through BitmapUtils with getStickerPath(false),
            // and all others are decoded from the file at getStickerPath().
            bitmap = if (sticker.internalState == 1) {
                BitmapUtils.loadBitmap(AppContext.getAppContext(), sticker.getStickerPath(false))
            } else {
                BitmapFactory.decodeFile(sticker.getStickerPath())
            }
        }
        // This throws if both the cache lookup and the load gave null.
        val decorate = StickerDecorate(sticker, bitmap!!)
        decorate.setMirrored(flagged)
        val matrixBox = MatrixBox()
        // The scale is relative to the canvas width: with width 1080, scale 0.5 and a 270-pixel
        // image, the factor is 0.5*1080/270 = 2, applied about the image center.
        matrixBox.postScale(scale * width / decorate.imageWidth, decorate.imageWidth / 2f, decorate.imageHeight / 2f)
        matrixBox.postRotate(angle, decorate.imageWidth / 2f, decorate.imageHeight / 2f)
        // center holds fractions of width and height, and this moves the image center onto that
        // point.
        matrixBox.postTranslate(center.x * width - decorate.imageWidth / 2f, center.y * height - decorate.imageHeight / 2f)
        decorate.matrixBox = matrixBox
        return decorate
    }

    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) return false
        if (this === other) return true
        if (other !is StickerCache) return false
        return sticker.stickerId  == other.sticker.stickerId

    }

    override fun hashCode(): Int {
        var result = sticker.hashCode()
        result = 31 * result + flagged.hashCode()
        result = 31 * result + center.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + angle.hashCode()
        return result
    }
}
