/*
 * Lets the user pick a template and a color for the photo, renders the result through a
 * PatchedPhotoController, and returns the captured bitmap on confirm. onCreateView inflates the
 * binding, and onViewCreated builds the controller and two lists: color swatches and templates.
 * Later, onGlResourceInit loads the original image into the controller, applies the preselected
 * template and color, and starts an entry animation. Every selection is written into effectResult
 * and pushed to the controller on the GL thread. onClickConfirm reads effectResult for analytics
 * and captures the rendered bitmap.
 */
package com.telriren.easyfoto.function

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioFrameBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemFrameColorBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemFrameTemplateBinding
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.GlideProxy
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.ColorUtils
import com.elrovio.widget.TableLayoutManager
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.uxkit.widget.color.AbsColorBean
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.effect.FrameResult
import photo.patch.FrameItemFactory
import photo.patch.PatchedPhotoController
import com.telriren.fotoeditor.widget.CenterScrollLayoutManager
import com.telriren.iconsticker.patchedworld.template.PuzzleTemplate

class FrameFragment : BaseSubFragment<FrameResult>() {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentStudioFrameBinding
    /**
     * Created in onViewCreated around worldView. The later GL hooks and click handlers depend on
     * it being assigned by then.
     */
    private lateinit var mPatchedPhotoController: PatchedPhotoController
    /**
     * Holds the chosen template (sticker) and the chosen color value (index). Confirm and template
     * binding both read it, so it must stay in step with what the controller shows.
     */
    override var effectResult: FrameResult = FrameResult()


    /**
     * Reads the color array resource in order. An entry that is not a color becomes 0, and recycle
     * releases the TypedArray afterwards.
     */
    private fun getColorList() = mutableListOf<Int>().apply {
        val context = AppContext.getContext()
        val colorArray = context.resources.obtainTypedArray(R.array.img_select_text_colors)
        for (i in 0 until colorArray.length()) {
            this.add(colorArray.getColor(i, 0))
        }
        colorArray.recycle()
    }

    @WorkerThread
    private fun onSelectColor(index: Int) {
        // The stored value is the color int itself, not a list position, because the swatch
        // adapter passes its entity here.
        effectResult.index = index
        mPatchedPhotoController.applyColor(transColorToAbsBean(index))
    }

    /**
     * Drops alpha and keeps channels on a 0–255 scale. For example, -1 (0xFFFFFFFF, opaque white)
     * becomes [255, 255, 255].
     */
    private fun transColorToAbsBean(color: Int): AbsColorBean {
        return AbsColorBean(
            floatArrayOf(
                Color.red(color).toFloat(),
                Color.green(color).toFloat(),
                Color.blue(color).toFloat()
            )
        )
    }

    override fun onClickConfirm() {
        AnalyticsAgent2.logEvent("framesyes",
            HashMap<String, String>(4).apply {
                this["\u8fb9\u6846\u7d20\u6750id"] = ViewUtils2.safeText(effectResult.sticker?.id)
                // Int.toString(16) is signed, so white (-1) is logged as "-1" and 0xFFFF0000 as
                // "-10000".
                this["\u8fb9\u6846\u7d20\u6750\u989c\u8272"] = effectResult.index.toString(16)

            })
        // The capture runs on the GL thread because it reads the controller's rendered output.
        runOnGlThread {
            val bitmap = mPatchedPhotoController.captureBitmap()
            confirmEffect(effectResult, bitmap, true)
        }
    }

    override fun onGlResourceInit() {
        super.onGlResourceInit()
        // Non-null assertion: this throws unless the base class has the original FBO before
        // calling this hook.
        val bitmap = getOriginalFbo()!!.toBitmap()
        mPatchedPhotoController.setSourceBitmap(bitmap)
        val adapter: BaseRecyclerViewAdapter =
            mViewBinding.rvColorTemplate.adapter as BaseRecyclerViewAdapter
        // Reads the selection that onViewCreated set with selectByData(list[0]). The cast assumes
        // the template adapter exists and holds a PuzzleTemplate selection by the time this hook
        // runs.
        val template = adapter.selectedData as PuzzleTemplate
        // The template is bound with whatever color effectResult already holds, and the next line
        // then switches the color to white (-1). This matches the swatch preselected in
        // onViewCreated.
        onSelectTemplate(template)
        onSelectColor(-1)

        // The animation touches views, so it is posted to the main thread instead of running on
        // the GL thread.
        MainThreadHelper.runOnMain {
            initTranslateAnimate(bitmap)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragmentStudioFrameBinding.inflate(inflater)
        mViewBinding.fragment = this
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mPatchedPhotoController = PatchedPhotoController(mViewBinding.worldView)
        mViewBinding.frameList.apply {
            layoutManager = CenterScrollLayoutManager(mActivity)
            val adapter = BaseRecyclerViewAdapter(mActivity).apply {
                // Selection goes through the GL thread because onSelectColor is worker-thread only.
                // The scroll stays outside it.
                setOnEntityClickListener(Int::class.javaObjectType) { position, color ->
                    runOnGlThread {
                        onSelectColor(color)
                    }
                    smoothScrollToPosition(position)
                    return@setOnEntityClickListener false
                }
                addItems(getColorList(), FrameColorViewHolder::class.java, true)
                // Preselects the swatch whose color equals -1 (white), which matches the color
                // onGlResourceInit applies.
                selectByData(-1)
            }
            this.adapter = adapter
        }

        mViewBinding.rvColorTemplate.apply {
            layoutManager = TableLayoutManager()
            val adapter = BaseRecyclerViewAdapter(mActivity)
                .apply {
                setOnEntityClickListener(PuzzleTemplate::class.java) { _, entity ->
                    runOnGlThread {
                        onSelectTemplate(entity)
                    }
                    return@setOnEntityClickListener false
                }
                val list = FrameItemFactory.createFrameList()
                addItems(list, FrameTemplate::class.java, true)
                // Throws if createFrameList returns an empty list. This first item is also the
                // template that onGlResourceInit applies.
                selectByData(list[0])
            }
            this.adapter = adapter
        }


        // Runs after both adapters are set up, so anything the base class triggers can already
        // find the selections.
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Ignores the view passed in and always animates frameRight.
     */
    override fun animateOut(animationView: View?, action: () -> Unit) {
        super.animateOut(mViewBinding.frameRight, action)
    }

    override fun animateIn(animationView: View?, action: () -> Unit) {
        super.animateIn(mViewBinding.frameRight, action)
    }


    private fun initTranslateAnimate(bitmap: Bitmap) {
        val translateView = mViewBinding.translateView
        // The studio's image layer stays hidden while translateView animates the bitmap, and the
        // animation-end callback at the bottom shows it again.
        ViewUtils2.hideQuietly(studioBinding.layersContainer.imageLayer.layerView)
        ViewUtils2.show(mViewBinding.beautyViewArea)
        translateView.setTargetBitmap(bitmap)
        translateView.originRectF = studioBinding.layersContainer.imageLayer.getImageRectF()
        val dstRectF = translateView.getTargetRectF()
        val screenWidth: Float = DeviceUtils.getScreenMinSide()
            .toFloat()
        val screenHeight: Float = (DeviceUtils.getScreenMaxSide()
            .toFloat()) - DimenConfig.size167
        // Square area fitted into the screen above the bottom panel, shrunk by a margin relative to the screen width
        val scaleRect = ColorUtils.scaleRectToFit(
            RectF(
                0f,
                0f,
                screenWidth,
                screenHeight
            ),
            1,
            1
        )
        // The inset is the same on both axes. With a 1080-pixel screen width it is 256 × 1080 /
        // 2249 ≈ 122.9 pixels per side.
        scaleRect.inset(
            256 * screenWidth / 2249,
            256 * screenWidth / 2249
        )
        // Writes into the rect returned by getTargetRectF, so translateView's target changes in
        // place. The bitmap's aspect ratio is fitted inside the inset square.
        dstRectF.set(
            ColorUtils.scaleRectToFit(
                scaleRect,
                bitmap.width,
                bitmap.height
            )
        )
        translateView.setOnAnimationEnd { ViewUtils2.show(studioBinding.layersContainer.imageLayer.layerView) }
    }

    @WorkerThread
    private fun onSelectTemplate(item: PuzzleTemplate) {
        effectResult.sticker = item
        // Reuses the current color, so switching templates keeps the selected color.
        mPatchedPhotoController.bindWorld(item, transColorToAbsBean(effectResult.index), false)
    }

    class FrameColorViewHolder(context: Context, parent: ViewGroup) :
        BaseViewHolder<Int>(
            context,
            parent,
            com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.item_frame_color
        ) {
        /**
         * executePendingBindings applies the binding immediately, so its views are ready before
         * the first bind.
         */
        val viewBinding = ItemFrameColorBinding.bind(itemView).apply {
            executePendingBindings()
        }

        override fun bind(
            position: Int,
            item: BaseItem<Int>,
            payload: MutableList<Any>?
        ) {
            super.bind(position, item, payload)
            viewBinding.vItem.setBackgroundColor(item.entity)
            viewBinding.vSelect.setBackgroundColor(item.entity)
            // -1 is opaque white, which gets a faint 0.5dp border in 20%-alpha black (0x33000000).
            // Every other color resets the border to zero so that a recycled holder does not keep
            // it.
            if (item.entity == -1) {
                ViewUtils2.setBorder(
                    viewBinding.vItem,
                    DeviceUtils.dipToPx(0.5f),
                    0x33000000
                )
            } else {
                ViewUtils2.setBorder(viewBinding.vItem, 0, 0)
            }
            if (item.isSelected) {
                ViewUtils2.show(viewBinding.flSelect)
            } else {
                ViewUtils2.hide(viewBinding.flSelect)
            }
        }
    }

    class FrameTemplate(context: Context, parent: ViewGroup) :
        BaseViewHolder<PuzzleTemplate>(
            context,
            parent,
            com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.item_frame_template
        ) {
        val viewBinding = ItemFrameTemplateBinding.bind(itemView).apply {
            executePendingBindings()
        }

        override fun bind(
            position: Int,
            item: BaseItem<PuzzleTemplate>,
            payload: MutableList<Any>?
        ) {
            super.bind(position, item, payload)
            // Selected templates get a black border and the selection mark, and unselected ones
            // get a light gray border. Both branches set the border, so recycled holders never
            // keep stale state.
            if (item.isSelected) {
                ViewUtils2.show(viewBinding.ivSelect)
                ViewUtils2.setBorder(viewBinding.vBorder, DeviceUtils.dipToPx(0.5f), Color.BLACK)
            } else {
                ViewUtils2.hide(viewBinding.ivSelect)
                ViewUtils2.setBorder(
                    viewBinding.vBorder,
                    DeviceUtils.dipToPx(0.5f),
                    0xFFE1E1E1.toInt()
                )
            }

            // The preview is loaded as an asset path rather than a URL, using the context of the
            // selection view.
            GlideProxy.with(viewBinding.ivSelect.context)
                .loadAsset(item.entity.previewUrl)
                .into(viewBinding.circleImage)

        }

    }
}
