/*
 * Commits the doodle session on exit. With at least 30 MB free, it has the processor render the
 * doodle to a bitmap, caches it to a generated path and adds it as a decoration with its matrix.
 * It then rebuilds one sticker-history entry from every sticker and doodle decoration, refreshes
 * the layers and exits on the main thread. With less space, it only shows a toast and returns.
 */
package com.telriren.easyfoto.doodle

import android.graphics.Bitmap
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.StorageUtils
import com.elrovio.util.ViewUtils2
import com.renvozo.core.util.CacheUtil
import com.renvozo.library.util.bitmap.BitmapUtils
import com.telriren.easyfoto.DecorateLayer2
import com.telriren.easyfoto.effect.DoodleEffectResult
import com.telriren.easyfoto.effect.ImageDecorateCache
import com.telriren.easyfoto.effect.StickerCache
import com.telriren.easyfoto.effect.StickerResult
import com.telriren.easyfoto.sticker.StickerDecorate

internal class ExitDoodleAction(private val fragment: DoodleFragment) : () -> Unit {
    override fun invoke() {
        // Below 30 MB free, nothing is saved and fragment.exit is not called, so the doodle screen
        // stays open.
        if (StorageUtils.hasFreeSpaceMb(30)) {
            fragment.doodleProcessor?.save2Bitmap { bitmap: Bitmap?, matrix: FloatArray? ->
                if (BitmapUtils.isValid(bitmap) && matrix != null) {
                    val path = DoodleManager.generateBitmapPath()
                    CacheUtil.androidBitmap2Cache(bitmap, path)
                    // The !! requires the processor to still be set when its own callback runs.
                    val doodles = fragment.doodleProcessor!!.getUseDoodle()
                    fragment.studioBinding.layersContainer.decorateLayer
                        .addDecorateObject(
                            DoodleDecorate(
                                doodles,
                                fragment.isUsePremium(),
                                bitmap!!,
                                path
                            ), matrix
                        )
                    fragment.mViewModel.logDoodleSave(doodles)
                }

                // Each overlay must be a StickerDecorate or DoodleDecorate. The cast in the else
                // branch throws for any other DecorateLayer2.
                val overlays = fragment.studioBinding.layersContainer.decorateLayer
                    .decorateObjects.filterIsInstance<DecorateLayer2>()
                // Each cache is sized to the canvas width and height truncated to Int, so a 1080.7
                // width becomes 1080.
                val stickerCaches = ArrayList<ImageDecorateCache>(overlays.size)
                overlays.forEach {
                    if (it is StickerDecorate) {
                        stickerCaches.add(
                            StickerCache(
                                it,
                                fragment.studioBinding.layersContainer.canvasWidth.toInt(),
                                fragment.studioBinding.layersContainer.canvasHeight.toInt()
                            )
                        )
                    } else {
                        it as DoodleDecorate
                        stickerCaches.add(
                            DoodleEffectResult(
                                it,
                                fragment.studioBinding.layersContainer.canvasWidth.toInt(),
                                fragment.studioBinding.layersContainer.canvasHeight.toInt()
                            )
                        )
                    }
                }
                // All overlay caches, including the doodle just added, are pushed together as one
                // effect.
                val result = StickerResult(0)
                result.stickerCaches = stickerCaches
                fragment.studioViewModel.pushEffect(result)

                // Passing null clears the focus state before a render is scheduled.
                fragment.studioBinding.layersContainer.decorateLayer.refreshLevelAndFocusState(null)
                fragment.studioBinding.layersContainer.decorateLayer.postRequestRender()
                // The merged layer becomes the target bitmap before the main-thread block sets its
                // source rect from the image layer.
                fragment.mViewBinding.imageTranslate.targetBitmap =
                    fragment.mergeLayer()
                MainThreadHelper.postToMain {
                    val imageView = fragment.mViewBinding.imageTranslate
                    ViewUtils2.ensureNotNull(imageView)
                    imageView.originRectF = fragment.studioBinding.layersContainer.imageLayer.getImageRectF()
                    imageView.invalidate()
                    // Layer input is re-enabled in a later message queued on the view, while
                    // exit(false) runs immediately after this post.
                    imageView.post {
                        val layersContainer = fragment.studioBinding.layersContainer
                        ViewUtils2.ensureNotNull(layersContainer.decorateLayer.layerView)
                        layersContainer.decorateLayer.viewEnable = true
                        layersContainer.decorateLayer.gestureEnable = true
                        fragment.runOnGlThread {
                            // The re-render is requested on the GL thread and only for premium
                            // use.
                            if (fragment.isUsePremium()) {
                                fragment.studioViewModel.requestRender()
                            }
                        }
                    }
                    fragment.exit(false)
                }
            }
        } else {
            MainThreadHelper.runOnMain(UnableToEditToast)
            return
        }

        // Runs only when space sufficed, straight after save2Bitmap is called.
        if (fragment.isUsePremium()) {
            fragment.onGlResourceRelease()
        }
    }
}
