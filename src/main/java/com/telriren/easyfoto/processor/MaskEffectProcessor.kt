/*
 * Base for brush-driven retouch effects that edit a CPU bitmap between GL framebuffers.
 * initBitmapsFromFbo must run first: it reads the source FBO into effectBitmap, keeps a mutable
 * copy as oriBitmap, and sets hasInit, without which both confirm methods do nothing. A paint
 * confirm lets the subclass change effectBitmap, while an eraser confirm blends it back toward
 * oriBitmap through the mask. Either way the result is uploaded to the destination FBO and
 * rendered, unless free storage is under 30 MB.
 */
package com.telriren.easyfoto.processor

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.StorageUtils
import com.renvozo.core.types.NativeBitmap
import com.renvozo.core.util.MixingUtil
import com.renvozo.library.util.Debug.Debug
import com.telriren.easyfoto.shader.ImageProgram
import com.telriren.fotoeditor.utils.opengl.TextureHelper
import app.toast.ToastUtils

/**
 * 笔刷修复类的滤镜处理
 */
abstract class MaskEffectProcessor<T> : BaseEffectProcessor() {
    lateinit var oriBitmap: Bitmap
    lateinit var effectBitmap: Bitmap

    var hasInit = false

    private val imageProgram = ImageProgram()
    override fun onGlResourceInit() {
        imageProgram.link()
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        imageProgram.delete()
    }

    fun initBitmapsFromFbo() {
        effectBitmap = TextureHelper.loadBitmapFromFbo(srcFBOEntity)
        oriBitmap = effectBitmap.copy(Bitmap.Config.ARGB_8888, true)
        hasInit = true
    }

    fun addObserver(fragment: Fragment) {

    }

    fun eraserConfirm(mask: Bitmap) {
        if (!hasInit) return
        //混合
        mixWithMask(effectBitmap, mask)
        //判断剩余空间 若空间不足则提示 并且无法保存后续
        val minMbOfPicture = 30
        // The space check comes after the mix, so on low space effectBitmap is already changed but
        // is neither uploaded nor rendered.
        if (!StorageUtils.hasFreeSpaceMb(minMbOfPicture)) {
            MainThreadHelper.runOnMain { ToastUtils.showLongRes(R.string.space_unable_to_edit) }
            return
        }


        TextureHelper.loadBitmapToFbo(effectBitmap, disFBOEntity)
        render(disFBOEntity)
    }

    fun paintConfirm(paint: T) {
        if (!hasInit) return
        applyPaintConfirm(effectBitmap, paint)
        //判断剩余空间 若空间不足则提示 并且无法保存后续
        val minMbOfPicture = 30
        if (!StorageUtils.hasFreeSpaceMb(minMbOfPicture)) {
            MainThreadHelper.runOnMain { ToastUtils.showLongRes(R.string.space_unable_to_edit) }
            return
        }
        TextureHelper.loadBitmapToFbo(effectBitmap, disFBOEntity)
        render(disFBOEntity)
    }

    open fun mixWithMask(lastEffectBitmap: Bitmap, mask: Bitmap) {
        try {
            val origin = NativeBitmap.createBitmap(oriBitmap)
            val effect = NativeBitmap.createBitmap(effectBitmap)
            // The blend is at full strength, 1.0f. The mixed result is read from the effect native
            // bitmap into effectBitmap before both native copies are recycled.
            MixingUtil.mixingWidthMask(origin, effect, mask, 1.0f)
            effectBitmap = effect.image
            origin.recycle()
            effect.recycle()
        } catch (e: Exception) {
            // If this fails, effectBitmap keeps its previous pixels, and eraserConfirm still
            // uploads and renders it.
            Debug.error(e)
        }
    }

    abstract fun applyPaintConfirm(lastEffectBitmap: Bitmap, paint: T)
}
