/*
 * Wraps a sticker bitmap as an editable decoration with four touch icons around it. The
 * constructor picks the stroke colour and icon drawables by whether the sticker needs payment,
 * then registers flip, delete, rotate-scale and copy icons. Flip toggles mirroring, delete removes
 * this object from its layer, rotate-scale post-multiplies matrixBox, and copy adds a new
 * StickerDecorate with the same matrix plus an offset. The icon actions dereference layer with !!,
 * so they must only fire while this object is attached to a layer.
 */
package com.telriren.easyfoto.sticker

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import app.toast.ToastUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.common.ColorUtils
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.IconObj
import com.telriren.easyfoto.DecorateLayer2
import com.zenralor.sweetphoto.bean.Sticker

class StickerDecorate(val sticker: Sticker, decorateImage: Bitmap) : DecorateLayer2(decorateImage) {


	init {

		val isPremium = StickerManager.isNeedPaidSticker(sticker)
		setStrokeColor(if (isPremium) {
			R.color.color_ffa722
		} else com.renvozo.shortcut.R.color.color_fb5986)

		val flipIcon =
			object : IconObj(3, if (isPremium) R.drawable.premium_sticker_icon_flip else R.drawable.sticker_icon_flip) {
				override fun doActionOnDown(downX: Float, downY: Float) {
					setMirrored(!isMirrored)
					layer!!.requestRender()

					AnalyticsAgent2.logEventWithParam("beau_clk_sticker_edit", "点击", "翻转")
				}
			}

		val deleteIcon =
			object : IconObj(1, if (isPremium) R.drawable.premium_sticker_icon_del else R.drawable.sticker_icon_del) {
				override fun doActionOnDown(downX: Float, downY: Float) {
					MainThreadHelper.getMainHandler().post(object : Runnable {
						override fun run() {
							layer!!.removeDecorateObject(this@StickerDecorate)
						}
					})

					AnalyticsAgent2.logEventWithParam("beau_clk_sticker_edit", "点击", "删除")
				}
			}

		val rotateIcon =
			object : IconObj(4, if (isPremium) R.drawable.premium_sticker_icon_rotate else R.drawable.sticker_icon_rotate) {
				private var downX = 0f
				private var downY = 0f
				private var baseDistance = 0f
				private val tempRect = RectF()
				override fun doActionOnDown(downX: Float, downY: Float) {
					this.downX = downX
					this.downY = downY
					// baseDistance is half the diagonal of the unmapped bounds; for bounds 200 by
					// 100 it is sqrt(100²+50²) ≈ 111.8.
					baseDistance = ColorUtils.distance(bounds.centerX(), bounds.centerY(), bounds.right, bounds.bottom)

					AnalyticsAgent2.logEventWithParam("beau_clk_sticker_edit", "点击", "缩放")
				}

				override fun doActionOnMove(newX: Float, newY: Float) {
					// Scale is the finger's distance from the bounds centre over baseDistance, so
					// a finger 223.6 from that centre gives 2.
					val scale = ColorUtils.distance(bounds.centerX(), bounds.centerY(), newX, newY) / baseDistance
					val theta = ColorUtils.angle(downX, downY, newX, newY, bounds.centerX(), bounds.centerY())
					// tempRect receives bounds mapped by the current matrix, so scaling and
					// rotation pivot on the sticker's mapped centre rather than its unmapped one.
					this@StickerDecorate.matrixBox.getMatrix().mapRect(tempRect, bounds)
					this@StickerDecorate.matrixBox.postScale(scale, tempRect.centerX(), tempRect.centerY())
					this@StickerDecorate.matrixBox.postRotate(theta, tempRect.centerX(), tempRect.centerY())
					layer!!.requestRender()
				}

			}

		val copyIcon = CopyIcon(decorateImage, isPremium, 2, if (isPremium) R.drawable.premium_sticker_icon_copy else R.drawable.sticker_icon_copy)

		setIcons(flipIcon, deleteIcon, rotateIcon, copyIcon)
	}

	inner class CopyIcon(private val decorateImage: Bitmap, private val premium: Boolean, type: Int, icon: Int)
		: IconObj(type, icon) {
		private val copyCalMatrix = Matrix()
		private val offset = DeviceUtils.dipToPxFloatDefault(10f)
		public override fun doActionOnDown(downX: Float, downY: Float) {

			// At 25 or more stickers nothing is copied and a toast is shown, but the analytics
			// event below is still logged.
			if (layer!!.getStickerCount() >= 25) {
				ToastUtils.showCenteredRes(R.string.sticker_max_count_25)
			} else {
				val sticker = StickerDecorate(this@StickerDecorate.sticker, decorateImage)
				MainThreadHelper.getMainHandler().post(object : Runnable {
					override fun run() {
						layer!!.addDecorateObject(sticker)
						// The copy is added first, then takes this sticker's matrix and mirroring,
						// so it sits exactly on the original before being offset.
						sticker.matrixBox.getMatrix().set(this@StickerDecorate.matrixBox.getMatrix())
						sticker.setMirrored(this@StickerDecorate.isMirrored)
						// 复制的贴纸偏移摆放，偏移后中心超出画布时改变偏移方向
						val tmpPoint = floatArrayOf(bounds.centerX(), bounds.centerY())
						// ratio divides the pixel offset by containerScale and the initial canvas
						// scale; offset 30, containerScale 1.5 and scale 2 give 10.
						var ratio = offset
						ratio /= layer!!.containerScale
						ratio /= layer!!.canvasInitMatrixBox.getScale()
						copyCalMatrix.set(sticker.matrixBox.getMatrix())
						copyCalMatrix.postTranslate(ratio, ratio)
						copyCalMatrix.mapPoints(tmpPoint)
						layer!!.canvasInitMatrixBox.getMatrix().mapPoints(tmpPoint)
						// Inside the canvas the copy shifts down-right; otherwise a larger
						// overshoot past the bottom than past the right shifts it up-right, else
						// down-left. Example: 5 past right and 20 past bottom, 20 > 5, so (offset,
						// -offset).
						if (layer!!.canvasInfo.contains(tmpPoint[0], tmpPoint[1])) {
							sticker.matrixBox.postTranslate(offset, offset)
						} else if (tmpPoint[1] - layer!!.canvasInfo.bottom > tmpPoint[0] - layer!!.canvasInfo.right) {
							sticker.matrixBox.postTranslate(offset, -offset)
						} else {
							sticker.matrixBox.postTranslate(-offset, offset)
						}
						layer!!.requestRender()
					}
				})
			}

			AnalyticsAgent2.logEventWithParam("beau_clk_sticker_edit", "点击", "复制")
		}

	}

	override fun isLocked(): Boolean {
		return StickerManager.isNeedPaidSticker(sticker)
	}
}
