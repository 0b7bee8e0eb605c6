/*
 * Binds one entry of the doodle colour list to a round swatch whose size marks selection. Each
 * bind shows or hides the swatch, copies the selected flag and sets the fill colour from the
 * item's string. It then sizes the swatch directly, or animates it larger when the bind carries
 * payloads and the item is selected. The 24 dp to 32 dp range in colorItemSizeValuer is used both
 * by direct sizing and by the animator's progress callback.
 */
package com.telriren.easyfoto.doodle

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemDoodleColorBinding
import com.elrovio.camera.support.FloatAnimator
import com.elrovio.camera.support.FloatRange2
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils

class ColorItemViewHolder(context:Context,parent:ViewGroup):BaseViewHolder<String>(
    context,
    parent,R.layout.item_doodle_color
) {

    private var viewBinding = ItemDoodleColorBinding.bind(itemView)


    override fun onBindViewHolder(position: Int, item: BaseItem<String>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)

        viewBinding.colorItemView.let {

            // An item whose data is the literal "end" is hidden and never reaches the colour parse
            // below.
            if(item.data=="end"){
                ViewUtils2.setGone(it)

            }else {
                ViewUtils2.setVisible(it)
            }

            it.isSelected = item.isSelected

            if(item.data!="end") {
                // Color.parseColor throws IllegalArgumentException on text it cannot read, so
                // every item other than "end" must hold a colour string such as "#FF0000".
                it.setFillColor(Color.parseColor(item.data))
            }
            // Only a payload bind of a selected item animates. Full binds and deselected items
            // jump straight to the end size (32 dp) or the start size (24 dp).
            if(payloads!=null&&item.isSelected){
                doScaleAnim()
            }else{
                if(item.isSelected){
                    ViewUtils.setWidth(viewBinding.colorItemView,colorItemSizeValuer.endValue.toInt())
                    ViewUtils.setHeight(viewBinding.colorItemView,colorItemSizeValuer.endValue.toInt())
                }else{
                    ViewUtils.setWidth(viewBinding.colorItemView,colorItemSizeValuer.startValue.toInt())
                    ViewUtils.setHeight(viewBinding.colorItemView,colorItemSizeValuer.startValue.toInt())
                }
            }
        }

    }

    /**
     * Swatch size in pixels, from 24 dp unselected to 32 dp selected, converted with
     * DeviceUtils.dipToPxFloatDefault. It is initialised in the constructor, so it is ready before
     * any bind.
     */
    private val colorItemSizeValuer = FloatRange2().apply {
        setRange(DeviceUtils.dipToPxFloatDefault(24f),DeviceUtils.dipToPxFloatDefault(32f))
    }

    /**
     * Runs progress from 0 to 1 over 200 ms, mapping each value through the size range to both
     * width and height. The cancel, start and end callbacks do nothing.
     */
    private val animator:FloatAnimator = FloatAnimator.ofFloats(0f,1f).setDuration(200).setCallback(object :FloatAnimator.Callback2{
        override fun onProgress(value: Float, value2: Float) {
            ViewUtils.setWidth(viewBinding.colorItemView,colorItemSizeValuer.interpolate(value).toInt())
            ViewUtils.setHeight(viewBinding.colorItemView,colorItemSizeValuer.interpolate(value).toInt())
        }

        override fun onCancel(animation: FloatAnimator?) {

        }

        override fun onStart(animation: FloatAnimator?) {

        }

        override fun onEnd(animation: FloatAnimator?) {

        }

    })

    private fun doScaleAnim(){
        viewBinding.colorItemView.let {
            // If the swatch is already at the end size, for example after a repeated payload bind,
            // the method returns, because restarting at progress 0 would first snap it back to 24
            // dp.
            if(it.width==colorItemSizeValuer.endValue.toInt()){
                return
            }

            // A running animation is cancelled before start, so the new run begins from progress 0
            // instead of overlapping the old one.
            if(animator.isRunning()){
                animator.cancel()
            }
            animator.start()
        }
    }

}
