/*
 * Runs the crop, flip and rotate step of the studio editor. Once GL resources are ready, the
 * original image is read from its FBO as a bitmap, and a translate layer animates it from the
 * studio image rect into the composition view's area. A horizontal list of flip/rotate actions and
 * crop ratios, plus a vernier for free rotation, drives the composition view. Confirming renders
 * the composed bitmap on the GL thread and hands it to confirmEffect on the main thread. Leaving
 * animates the image back into the studio container, unless a cancel leaves edits behind.
 */
package com.telriren.easyfoto.function.composition

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioCropRotateBinding
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.MathUtil
import com.elrovio.widget.VideoEventListener
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.effect.CropRotateResult
import com.telriren.easyfoto.effect.FlipFixRotateEnum
import com.telriren.easyfoto.function.BaseSubFragment
import com.telriren.easyfoto.layer.TranslateLayer
import com.telriren.easyfoto.sub.SelectedDotDecoration
import com.telriren.fotoeditor.entity.CropEnum
import com.telriren.fotoeditor.widget.CenterScrollLayoutManager

class CropRotateFragment : BaseSubFragment<CropRotateResult>() {
    private lateinit var mViewBinding: FragmentStudioCropRotateBinding
    private lateinit var imageTranslateLayer: TranslateLayer
    /**
     * This result object is passed to confirmEffect together with the generated bitmap, and
     * nothing in this class changes its fields.
     */
    override var effectResult = CropRotateResult()

    /**
     * The view passed in is ignored, so the top frame is the only view animated out.
     */
    override fun animateOut(animationView: View?, action: () -> Unit) {
        super.animateOut(mViewBinding.topFrame, action)
    }

    /**
     * As with animateOut, the top frame is animated in whatever view is passed.
     */
    override fun animateIn(animationView: View?, action: () -> Unit) {
        super.animateIn(mViewBinding.topFrame, action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The translate layer is added before the binding is inflated and serves both the entry
        // and the exit animation, so it has to exist before onGlResourceInit or exit runs.
        imageTranslateLayer = TranslateLayer(mActivity).also {
            addLayer(it)
        }
        mViewBinding = FragmentStudioCropRotateBinding.inflate(inflater)
        mViewBinding.fragment = this
        return mViewBinding.root
    }

    override fun beforeAnimateOut() {

    }

    override fun exit(isCancel: Boolean) {
        super.exit(isCancel)
        ViewUtils2.setGone(mViewBinding.composition)
        // A cancel with pending edits returns here, so no return animation runs and the
        // composition stays hidden.
        if (isCancel) {
            if (mViewBinding.composition.hasEffect()) {
                return
            }
        }
        // The real image layer stays hidden while the translate view flies the image from the
        // composition viewport into the layers container, and it is shown again only when the
        // animation ends.
        ViewUtils2.setInvisible(studioBinding.layersContainer.imageLayer.layerView)
        imageTranslateLayer.translateView.apply {
            targetBitmap = studioViewModel.imageData.image
            setOriginRectF(mViewBinding.composition.viewPortRectF)
            val fullRectF = RectF(
                0F, 0F,
                studioBinding.layersContainer.width.toFloat(),
                studioBinding.layersContainer.height.toFloat()
            )
            // targetBitmap was just set from the view model image, so these !! throw if that image
            // is null.
            val targetRectF = MathUtil.generateInscribeRect(fullRectF, targetBitmap!!.width, targetBitmap!!.height)
            setTargetRectF(targetRectF)
            ViewUtils2.setVisible(this)
            startTranslateAnimation {
                ViewUtils2.setVisible(studioBinding.layersContainer.imageLayer.layerView)
            }
        }
    }

    override fun onClickConfirm() {
        AnalyticsAgent2.logEventSimple("beau_composition_yes")
        // Confirming with no edits behaves like leaving.
        if (!mViewBinding.composition.hasEffect()) {
            onClickExit()
            return
        }
        // The bitmap is generated on the GL thread, and the result is handled on the main thread,
        // where a null result also falls back to leaving.
        runOnGlThread {
            val result = mViewBinding.composition.generateCompositionBitmap()
            MainThreadHelper.runOnMain {
                if (result != null) {
                    confirmEffect(effectResult, result)
                } else {
                    onClickExit()
                }
            }
        }
    }

    override fun onGlResourceInit() {
        super.onGlResourceInit()
        // The original FBO must already be set here, or the !! throws.
        val fboEntity = getOriginalFbo()!!
        // The bitmap is read on the GL thread, and only the view work below is posted to the main
        // thread.
        val bitmap = fboEntity.toBitmap()
        MainThreadHelper.runOnMain {
            initTranslateAnimate(bitmap)
            mViewBinding.composition.targetBitmap = bitmap
        }
    }

    /**
     * Both the composition view and the image layer stay hidden until the bitmap has flown from
     * the studio image rect to its place in the composition view, and then both are shown
     * together.
     */
    private fun initTranslateAnimate(bitmap: Bitmap) {
        ViewUtils2.setInvisible(mViewBinding.composition)
        imageTranslateLayer.translateView.apply {
            ViewUtils2.setInvisible(studioBinding.layersContainer.imageLayer.layerView)
            targetBitmap = bitmap
            setOriginRectF(studioBinding.layersContainer.imageLayer.getImageRectF())
            // The area assumes portrait: the short screen side is the width, and the long side
            // minus the panel height is the height. For example, a 1080×2340 screen with
            // panelHeight 600 gives a height of 1740, and the rect then runs from (paddingLeft,
            // paddingTop) to (1080 − paddingRight, 1740 − paddingBottom).
            val screenWidth = DeviceUtils.getScreenMinSide()
            val screenHeight = DeviceUtils.getScreenMaxSide() - panelHeight
            val fullRectF = RectF(
                mViewBinding.composition.paddingLeft.toFloat(),
                mViewBinding.composition.paddingTop.toFloat(),
                screenWidth - mViewBinding.composition.paddingRight.toFloat(),
                screenHeight - mViewBinding.composition.paddingBottom.toFloat()
            )
            val targetRectF = MathUtil.generateInscribeRect(fullRectF, bitmap.width, bitmap.height)
            setTargetRectF(targetRectF)
            startTranslateAnimation {
                ViewUtils2.setVisible(mViewBinding.composition)
                ViewUtils2.setVisible(studioBinding.layersContainer.imageLayer.layerView)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list shows the flip/rotate actions first and the crop ratios after them, and each
        // kind has its own view holder and click listener.
        with(mViewBinding.cropList) {
            addItemDecoration(
                SelectedDotDecoration(2)
            )
            val contentAdapter =
                BaseRecyclerViewAdapter(mActivity)
            contentAdapter.updateItemEntities(
                AdapterDataBuilder.create()
                    .setEntities(FlipFixRotateEnum.values().asList(), CropSelectViewHolder2::class.java)
                    .addEntities(
                        CropEnum.values().asList(),
                        CropSelectViewHolder::class.java
                    )
                    .build()
            )
            // Clicking the crop ratio that is already active changes nothing and logs nothing.
            contentAdapter.setOnEntityClickListener(CropEnum::class.java) { _, entity ->
                if (mViewBinding.composition.cropEnum == entity) return@setOnEntityClickListener false
                mViewBinding.composition.cropEnum = entity
                AnalyticsAgent2.logEventWithParam(
                    "beau_composition_clk", "子功能点击",
                    entity.statisticName
                )
                false
            }
            contentAdapter.setOnEntityClickListener(FlipFixRotateEnum::class.java) { _, entity ->
                if (entity == FlipFixRotateEnum.Flip) {
                    mViewBinding.composition.flip()
                } else {
                    mViewBinding.composition.rotate90()
                }
                AnalyticsAgent2.logEventWithParam(
                    "beau_composition_clk", "子功能点击",
                    entity.statisticName
                )
                false
            }
            // Free is marked selected before the adapter is attached.
            contentAdapter.setCurrentSelectEntity(CropEnum.Free)
            adapter = contentAdapter
            layoutManager = CenterScrollLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        }
        mViewBinding.tvRotateReset.setOnClickListener {
            mViewBinding.vernierView.scrollToProgress(0, true)
        }
        mViewBinding.vernierView.run {
            // Below API 21 the vernier's horizontal fading edge is turned off.
            if (Build.VERSION.SDK_INT < 21) {
                isHorizontalFadingEdgeEnabled = false
                setFadingEdgeLength(0)
            }
            setProgress(0)
            setOnProgressChangeListener(object : VideoEventListener {
                override fun onEvent(progress: Int, flag: Int) {

                }

                override fun onEventUpdate(progress: Int, flag: Int, fromUser: Boolean) {

                }

                override fun onEventWithFlag(progress: Int, flag: Int, fromUser: Boolean) {
                    // Progress is counted in tenths of a degree. For example, 125 shows "12.5°"
                    // and sets freeRotate to 12.5, and −30 shows "-3.0°". At 0 the reset label is
                    // hidden, and freeRotate is still set to 0.
                    if (progress == 0) {
                        ViewUtils2.setGone(mViewBinding.tvRotateReset)
                    } else {
                        ViewUtils2.setVisible(mViewBinding.tvRotateReset)
                        mViewBinding.tvRotateReset.text = "${progress / 10f}°"
                    }
                    mViewBinding.composition.freeRotate = progress / 10f
                }

            })
        }
    }
}
