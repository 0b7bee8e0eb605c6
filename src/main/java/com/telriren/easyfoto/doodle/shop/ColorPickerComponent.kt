/*
 * A vertical color palette with an extra swatch that samples colors from an image layer.
 * onSizeChanged builds the list adapter from the strings given to setColorList, so that call has
 * to come first. bindFragment creates a ColorPickerLayer, adds it to the fragment and routes its
 * color callbacks into the swatch and the caller's callbacks. The isUseColorPick flag decides
 * whether getCurrentSelectColor reads the layer's sampled color or the selected list entry. Taps
 * on the layer slide this view out to the right, and it slides back when the finger stops.
 */
package com.telriren.easyfoto.doodle.shop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.LayoutColorPickBinding
import com.elrovio.camera.support.FloatAnimator
import com.elrovio.camera.support.FloatRange2
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.tools.bitmap.BitmapUtils
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.util.Debug.Debug
import com.telriren.easyfoto.doodle.ColorItemViewHolder
import com.telriren.easyfoto.doodle.ColorPickerLayer
import com.telriren.easyfoto.effect.EffectResult
import com.telriren.easyfoto.function.BaseSubFragment
import com.telriren.easyfoto.layer.BaseScrollLayer
import com.telriren.fotoeditor.widget.CenterScrollLayoutManager

class ColorPickerComponent(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private lateinit var layoutManager: CenterScrollLayoutManager
    private lateinit var builder: AdapterDataBuilder
    private lateinit var color: List<String>
    private lateinit var fragment: BaseSubFragment<out EffectResult>
    private lateinit var colorAdapter: BaseRecyclerViewAdapter
    private var onColorPickMode: ((Boolean) -> Unit)? = null
    private var colorClickAction: ((Int) -> Unit)? = null
    private var colorPickAction: ((Int) -> Unit)? = null
    /**
     * Set by enableColorPick and cleared by disableColorPick and setColorPickAction;
     * dismissColorPick leaves it as it is.
     */
    private var isUseColorPick = false
    /**
     * Holds the swatch's size range, 24dp to 32dp, which the animator and disableColorPick both
     * use.
     */
    private val colorItemSizeValuer = FloatRange2()
    private val animator: FloatAnimator
    private val viewBinding = LayoutColorPickBinding.inflate(LayoutInflater.from(context))
    private val itemMargin = DeviceUtils.dipToPx(3f)
    private var colorPickerLayer: ColorPickerLayer? = null
    /**
     * Number of rows used for the height in onMeasure; the value 7 also chooses the spans used for
     * click scrolling and snapping.
     */
    var displayCount = 7

    init {
        addView(viewBinding.root)
        colorItemSizeValuer.setRange(
            DeviceUtils.dipToPxFloatDefault(24f),
            DeviceUtils.dipToPxFloatDefault(32f)
        )
        // Runs from 0 to 1 over 200 ms; only onProgress acts, sizing the square swatch from the
        // range at each step.
        animator = FloatAnimator.ofFloats(0f, 1f)
            .setDuration(200)
            .setCallback(object : FloatAnimator.Callback2 {
                override fun onStart(animator: FloatAnimator?) {
                }

                override fun onEnd(animator: FloatAnimator?) {
                }

                override fun onCancel(animator: FloatAnimator?) {
                }

                override fun onProgress(pro: Float, v: Float) {
                    ViewUtils.setWidth(
                        viewBinding.civ,
                        colorItemSizeValuer.interpolate(pro).toInt()
                    )
                    ViewUtils.setHeight(
                        viewBinding.civ,
                        colorItemSizeValuer.interpolate(pro).toInt()
                    )
                }
            })
    }

    /**
     * Falls back to black when pick mode has no layer, nothing is selected, or the string fails to
     * parse. An adapter that is not built yet also lands in the catch, because its access error is
     * an Exception.
     */
    fun getCurrentSelectColor(): Int {
        var color = Color.BLACK
        if (isUseColorPick) {
            colorPickerLayer?.run {
                color = currentColor
            }
        } else {
            try {
                colorAdapter.selectedData?.let {
                    return Color.parseColor(it as String)
                }
            } catch (e: Exception) {
                Debug.logException(e)
            }
        }
        return color
    }

    /**
     * When the width is AT_MOST it becomes exactly 32dp. Height is 6dp + 0.75 × width +
     * displayCount × (width + itemMargin); with 96 px width, 9 px margin and 18 px for 6dp, that
     * is 18 + 72 + 7 × 105 = 825.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSpecNew = widthMeasureSpec
        val limitShow = displayCount
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = DeviceUtils.dipToPx(32f)
            widthSpecNew = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
        }

        val spanPadding = DeviceUtils.dipToPx(6f) + (widthSize * 0.75f).toInt()
        val measureHeight =
            spanPadding + (limitShow * (widthSize + itemMargin)).toInt()
        val heightSpecNew =
            MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY)

        setMeasuredDimension(widthSize, measureHeight)
        // super measures the children with the exact specs and records the final size; the call
        // above does not set it.
        super.onMeasure(widthSpecNew, heightSpecNew)
    }

    /**
     * The whole list setup is rebuilt on each size change. The snap step is width + itemMargin,
     * and the third color (index 2) is preselected.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val removeLowBound = (width + itemMargin)
        initColorPickerRv(itemMargin, removeLowBound)
        colorAdapter.updateItemEntities(builder.addEntities(color).build())
        colorAdapter.selectItem(2)
    }


    fun setColorList(color: List<String>) {
        this.color = color
    }

    /**
     * The current bitmap is recycled before the new one is assigned. Without a bound layer, only
     * the recycle step can run.
     */
    fun setImage(bitmap: Bitmap? = null) {
        releaseColorPickerLayer()
        colorPickerLayer?.run {
            this.bitmap = bitmap
        }
    }

    /**
     * selectItem(-1) clears the list highlight, and any running grow animation restarts from zero.
     */
    private fun enableColorPick() {
        isUseColorPick = true
        viewBinding.civ.isSelected = true
        colorAdapter.selectItem(-1)
        if (animator.isRunning) {
            animator.cancel()
        }
        animator.start()
    }

    /**
     * Cancelling first stops a running show animation from fighting this 150 ms slide of 46dp.
     */
    fun hideColorPickView() {
        animate().cancel()
        animate().duration = 150
        animate().translationX(DeviceUtils.dipToPxFloatDefault(46f)).start()
    }

    fun releaseColorPickerLayer() {
        BitmapUtils.recycle(colorPickerLayer?.bitmap)
    }

    fun showColorPickView() {
        animate().cancel()
        animate().duration = 150
        animate().translationX(0f).start()
        ViewUtils2.show(this)
    }

    /**
     * The layer starts disabled; pick mode is only entered through a click on closeIcon.
     */
    private fun initColorPickerLayer(fragment: BaseSubFragment<out EffectResult>) {
        val context = viewBinding.root.context
        val layer = ColorPickerLayer(context, null)
        fragment.addLayer(layer)
        layer.addScrollListener(object : BaseScrollLayer.ScrollListener {
            override fun onSingleFingerTap(x: Float, y: Float, event: MotionEvent) {
                hideColorPickView()
            }

            override fun onStopSingleFinger(
                offsetX: Float,
                offsetY: Float,
                hasMoved: Boolean,
                isRightDirection: Boolean
            ) {
                showColorPickView()
            }

            override fun onSingleFingerMove(x: Float, y: Float, event: MotionEvent) {
            }
        })
        layer.colorChangeListener = (object : ColorPickerLayer.ColorChangeListener {

            val drawable = ColorDrawable()
            // Only the mode callback hears that picking ended; the flag and the layer's enabled
            // state stay as they are.
            override fun onColorConfirmed(color: Int) {
                onColorPickMode?.invoke(false)
                colorClickAction?.invoke(color)
            }

            // For example, RGB (250, 245, 241) gives a black icon, while (250, 245, 240) gives
            // white, because 240 is not above 240.
            override fun onColorChanged(color: Int) {
                drawable.color = color
                viewBinding.civ.setFillColor(color)
                // Near-white colors need a dark icon to stay visible
                if (Color.red(color) > 240
                    && Color.green(color) > 240
                    && Color.blue(color) > 240
                ) {
                    viewBinding.closeIcon.setTextColor(Color.BLACK)
                } else {
                    viewBinding.closeIcon.setTextColor(Color.WHITE)
                }
            }
        })
        colorPickerLayer = layer
        layer.setEnable(false)
        viewBinding.closeIcon.setOnClickListener {
            onColorPickMode?.invoke(true)
            colorPickerLayer?.onAttachToContainer()
            colorPickerLayer?.setEnable(true)
            enableColorPick()
        }
    }

    /**
     * The swatch snaps back to the small size at once, without animating.
     */
    fun disableColorPick() {
        colorPickerLayer?.run {
            setEnable(false)
        }
        onColorPickMode?.invoke(false)
        isUseColorPick = false
        viewBinding.civ.isSelected = false
        ViewUtils.setWidth(viewBinding.civ, colorItemSizeValuer.startValue.toInt())
        ViewUtils.setHeight(viewBinding.civ, colorItemSizeValuer.startValue.toInt())
    }

    fun bindFragment(fragment: BaseSubFragment<out EffectResult>): ColorPickerComponent {
        this.fragment = fragment
        initColorPickerLayer(fragment)
        return this
    }

    /**
     * itemDisplayHeight is the row pitch that SnapRunnable divides offsets by.
     */
    private fun initColorPickerRv(
        decorationSpace: Int,
        itemDisplayHeight: Int
    ) {
        builder = AdapterDataBuilder.create()
        colorAdapter = BaseRecyclerViewAdapter(viewBinding.root.context)
        layoutManager = CenterScrollLayoutManager(viewBinding.root.context, OrientationHelper.VERTICAL, false)
        layoutManager.setScrollOffset(0)
        viewBinding.colorList.layoutManager = layoutManager
        // Every String entry is shown with ColorItemViewHolder.
        builder.register(String::class.java, ColorItemBinder)
        viewBinding.colorList.addItemDecoration(BottomSpaceDecoration(decorationSpace))
        colorAdapter.setItemClickListener(String::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<String> {
            override fun onItemClick(position: Int, item: String?): Boolean {
                val data = colorAdapter.items
                // A click on the final entry selects nothing but still returns true.
                if (position < data.lastIndex) {
                    // colorPickAction fires only when the selection changes; a malformed string
                    // makes parseColor throw here.
                    if (colorAdapter.selectedData != item) {
                        colorPickAction?.invoke(Color.parseColor(item as String))
                    }
                    colorAdapter.setCurrentSelectEntity(item)
                    // With displayCount 7, clicking position 5 of 12 scrolls to position 2.
                    // Position 10 is not below 12 − 3, so nothing scrolls.
                    val spanRemain = if (displayCount == 7) 3 else 2
                    if (colorAdapter.selectedPosition < colorAdapter.itemCount - spanRemain) {
                        val toIdx =
                            if ((colorAdapter.selectedPosition - spanRemain) >= 0) (colorAdapter.selectedPosition - spanRemain) else 0
                        viewBinding.colorList.smoothScrollToPosition(
                            toIdx
                        )
                    }
                    // Any selection from the list leaves pick mode.
                    disableColorPick()
                }
                return true
            }
        })
        viewBinding.colorList.addOnScrollListener(SnapScrollListener(itemDisplayHeight, decorationSpace))
        viewBinding.colorList.adapter = colorAdapter

    }

    fun setOnColorPickMode(onColorPick: (Boolean) -> Unit) {
        this.onColorPickMode = onColorPick
    }

    /**
     * Binds each color string to the same view holder type.
     */
    object ColorItemBinder : AdapterDataBuilder.ItemBinder<String> {
        override fun bind(transferItem: BaseItem<String>?, data: String) {
            transferItem?.setViewHolderClass(ColorItemViewHolder::class.java)
        }
    }

    /**
     * Adds the gap below every item; onMeasure counts this gap with itemMargin.
     */
    class BottomSpaceDecoration(private val bottomSpace: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(0, 0, 0, bottomSpace)
        }
    }

    inner class SnapScrollListener(private val itemDisplayHeight: Int, private val decorationSpace: Int) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The snap runs 20 ms after scrolling goes idle.
                viewBinding.colorList.postDelayed(SnapRunnable(recyclerView), 20)
            }
        }

        // Snaps the list to the nearest whole item once scrolling has stopped
        inner class SnapRunnable(private val recyclerView: RecyclerView) : Runnable {
            override fun run() {
                // With a 105 px pitch, a 9 px gap and an offset of 260, the index is 2 and the
                // remainder is 50. That is above (105 − 9) / 2 = 48, so the index rounds up to 3,
                // but only while 2 < lastIndex − remainSpan.
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                var verticalIndex = verticalOffset / itemDisplayHeight
                val remain = verticalOffset % itemDisplayHeight
                val remainSpan = if (displayCount == 7) 6 else 5
                if (remain > (itemDisplayHeight - decorationSpace) / 2f) {
                    val data = colorAdapter.items
                    if (verticalIndex < data.lastIndex - remainSpan) {
                        verticalIndex += 1
                    }
                }
                viewBinding.colorList.smoothScrollToPosition(verticalIndex)
            }
        }
    }

    /**
     * Acts only on an enabled layer and, unlike disableColorPick, keeps the flag and the swatch
     * size.
     */
    fun dismissColorPick() {
        colorPickerLayer?.takeIf {
            it.isEnable()
        }?.run {
            setEnable(false)
            onColorPickMode?.invoke(false)
        }
    }

    fun setColorClickAction(block: (Int) -> Unit) {
        colorClickAction = block
    }

    /**
     * Replacing the callback while in pick mode resets the swatch to white with a black icon,
     * without disabling the layer.
     */
    fun setColorPickAction(block: (Int) -> Unit) {
        if (isUseColorPick) {
            isUseColorPick = false
            viewBinding.civ.setFillColor(Color.WHITE)
            viewBinding.closeIcon.setTextColor(Color.BLACK)
        }
        colorPickAction = block
    }

}
