/*
 * Applies a chosen Filter to the source framebuffer, with a separate path for food filters. For
 * ordinary filters, applyFilter hands the filter and its alpha to the render proxy, and the base
 * class renders. For food filters, queued GL work reads the source into a bitmap, runs the food
 * filter processor on it and uploads the result to foodFbo. render then blends the source and
 * foodFbo textures by alphaInBeauty instead of calling the base render. loadingEvent is true while
 * food processing is pending, and proEffectEvent flags paid filters for users without a
 * subscription.
 */
package com.telriren.easyfoto.processor

import android.graphics.Bitmap
import android.opengl.GLES20
import androidx.lifecycle.MutableLiveData
import com.elrovio.camera.fastcapture.support.FilterRenderer as FoodFilterProcess
import com.elrovio.camera.effect.FilterRendererProxy as FilterRenderProxy
import com.elrovio.camera.support.FilterStates
import com.elrovio.util.MainThreadHelper
import com.elrovio.beautyfilter.NewBeautyFilterManager
import app.beauty.prefs.SubscribePrefs
import com.telriren.easyfoto.effect.FilterResult
import com.telriren.easyfoto.shader.MixProgressProgram
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper
import com.zenralor.sweetphoto.bean.Filter

/**
 * 滤镜处理类
 */

class FilterProcessor(filterRenderProxy: FilterRenderProxy, val filterResult: FilterResult) : RenderProxyProcessor<FilterRenderProxy>(filterRenderProxy) {
    /**
     * render and setFilterAlpha read this to pick the food path; setFilter changes it without
     * updating the proxy or requesting a render.
     */
    private var filter: Filter? = null

    /**
     * Food-filtered copy of the source; it is replaced on each applyFilter and released in
     * onGlResourceRelease.
     */
    var foodFbo: FBOEntity? = null

    private val mixProgressProgram = MixProgressProgram()

    val loadingEvent: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /** 应用的滤镜属于付费分组且未订阅时为 true（界面据此提示开通） */
    val proEffectEvent: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val foodFilterProcessor: FoodFilterProcess by lazy {
        FoodFilterProcess()
    }


    /**
     * Food filters skip the base render entirely, and the finished render clears loadingEvent on
     * the main thread.
     */
    override fun render(disFBO: FBOEntity) {
        filter?.let {
            if (it.isFoodFilter()) {
                foodFilterMixAlphaRender()
                MainThreadHelper.runOnMain {
                    loadingEvent.value = false
                }
                return
            }
        }

        super.render(disFBO)

    }

    private fun foodFilterMixAlphaRender() {
        // Before the queued food work has created foodFbo, nothing is drawn for the frame.
        val filter = this.filter ?: return
        val foodEntity = this.foodFbo ?: return
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, disFBOEntity.fboId)
        GLES20.glViewport(0, 0, disFBOEntity.width, disFBOEntity.height)
        // alphaInBeauty is divided by 100, so 75 gives a blend factor of 0.75.
        mixProgressProgram.drawMix(srcFBOEntity.textureId, foodEntity.textureId, filter.alphaInBeauty / 100f)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    fun applyFilter(filter: Filter?) {
        this.filter = filter
        filterResult.filter = filter
        // A missing filter group gives null, which is not 1, so the event is false.
        proEffectEvent.postValue(filter != null && !SubscribePrefs.isSubscribed()
                && NewBeautyFilterManager.getInstance().getFilterGroup(filter.groupId)?.paidState == 1)
        foodFbo?.let {
            // The old FBO is released through queueEvent so the GL delete runs on the render
            // queue.
            queueEvent { it.release() }
        }

        filter?.let {
            if (it.isFoodFilter()) {
                MainThreadHelper.runOnMain {
                    loadingEvent.value = true
                }

                queueEvent {
                    // Order matters: the source must be read into the bitmap before the filter
                    // runs and the result is uploaded.
                    foodFbo = TextureHelper.createFbo(srcFBOEntity)
                    val bitmap = Bitmap.createBitmap(TextureHelper.loadBitmapFromFbo(srcFBOEntity))
                    foodFilterProcessor.applyFilter(bitmap, FilterStates.getModeForId(it.filterId), it.filterId)
                    TextureHelper.loadBitmapToFbo(bitmap, foodFbo)
                }

                requestRender()
                return
            }
        }


        // Passing null with alpha 0 clears the proxy's filter.
        if (filter != null) {
            renderProxy.setFilterWithAlpha(filter, filter.alphaInBeauty)
        } else {
            renderProxy.setFilterWithAlpha(null, 0)
        }
        requestRender()
    }

    fun setFilter(filter: Filter?) {
        this.filter = filter
    }

    /**
     * For food filters the alpha argument is unused, because render reads filter.alphaInBeauty
     * directly; needNewMode 1 selects applyFilterAlpha.
     */
    fun setFilterAlpha(filter: Filter?, alpha: Int) {
        filter?.let {
            if (it.isFoodFilter()) {
                requestRender()
                return
            }
        }
        filter?.let {
            if (it.needNewMode == 1) {
                renderProxy.applyFilterAlpha(alpha)
            } else {
                renderProxy.setFilterAlpha(alpha)
            }
        }
        requestRender()
    }

    override fun onGlResourceInit() {
        super.onGlResourceInit()
        // The mix program is linked after the base GL setup and deleted on release.
        mixProgressProgram.link()
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        foodFbo?.release()
        mixProgressProgram.delete()
    }

    fun getFilter(): Filter? {
        return filter
    }
}
