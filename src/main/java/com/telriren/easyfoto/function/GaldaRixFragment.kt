package com.telriren.easyfoto.function

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.galdarix.GaldaRixView
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioAutoBinding
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.widget.XSeekBar
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.effect.AlwaysEffectResult
import com.telriren.easyfoto.processor.BaseEffectProcessor
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper

/**
 * AI 美颜：当前图片交给云端美颜（GaldaRixView），结果按强度与原图混合后显示，确认后作为一步编辑入栈。
 */
class GaldaRixFragment : BaseSubFragment<AlwaysEffectResult>() {

    override var effectResult = AlwaysEffectResult()

    override var panelHeight: Float = DimenConfig.size152.toFloat()

    private lateinit var viewBinding: FragmentStudioAutoBinding
    private lateinit var galdaRixView: GaldaRixView
    private var sourceBitmap: Bitmap? = null
    private var beautyBitmap: Bitmap? = null

    /** 显示的混合结果，在渲染线程上写入预览 */
    @Volatile
    private var blendBitmap: Bitmap? = null

    private val displayProcessor = object : BaseEffectProcessor() {
        override fun render(disFBO: FBOEntity) {
            blendBitmap?.let { TextureHelper.copyTexture(it, disFBO) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentStudioAutoBinding.inflate(inflater)
        viewBinding.setFragment(this)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        galdaRixView = GaldaRixView(viewLifecycleOwner, mActivity, viewBinding.container, GaldaRixView.SourceType.ALBUM)
        galdaRixView.resultLiveData.observe(viewLifecycleOwner, Observer { result ->
            result ?: return@Observer
            when (result.state) {
                // 成功的结果带着两张图，状态为 LOADING
                GaldaRixView.BeautyResultState.LOADING -> {
                    beautyBitmap = result.resultBitmap
                    viewBinding.seekBar.setProgress(DEFAULT_PROGRESS)
                    blend(DEFAULT_PROGRESS)
                }
                // 取消或失败：退出子功能
                GaldaRixView.BeautyResultState.CANCELLED, GaldaRixView.BeautyResultState.FAILED -> exit(true)
            }
        })
        viewBinding.seekBar.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onStopTracking(progress: Int, position: Float, fromUser: Boolean) {
                blend(progress)
            }
        })
    }

    override fun onGlResourceInit() {
        addProcessor(displayProcessor)
    }

    override fun onInitComplete() {
        val bitmap = studioViewModel.currentBitmap() ?: return
        sourceBitmap = bitmap
        galdaRixView.startBeauty(bitmap, studioViewModel.detectData.faceData.faceData, null, true)
    }

    /** 结果按 progress% 盖在原图上 */
    private fun blend(progress: Int) {
        val source = sourceBitmap ?: return
        val beauty = beautyBitmap ?: return
        val out = source.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(out).drawBitmap(beauty, null, android.graphics.Rect(0, 0, out.width, out.height),
            Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = progress * 255 / 100 })
        blendBitmap = out
        displayProcessor.requestRender()
    }

    override fun onClickConfirm() {
        val bitmap = blendBitmap
        if (bitmap == null) {
            onClickExit()
            return
        }
        AnalyticsAgent2.logEventSimple("galdarix_studio_yes")
        confirmEffect(effectResult, bitmap)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        galdaRixView.release()
    }

    companion object {
        const val DEFAULT_PROGRESS = 70
    }
}
