package com.telriren.twocamera.onefoto.cover.movieconfirm

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder

/**
 * One flare style of the movie confirm page (2 round, 3 triangle, 4 hexagon, 7 heart); the
 * adapter extra IS_FULL_SCREEN switches the text to white over the full-screen photo.
 */
class FlareViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<Int>(context, parent, R.layout.item_movie_flare) {

    override fun onBindViewHolder(position: Int, item: BaseItem<Int>, payloads: MutableList<Any>?) {
        val name = itemView.findViewById<TextView>(R.id.tv_flare_name)
        name.setText(
            when (item.data) {
                3 -> R.string.triangle
                4 -> R.string.hexagon
                7 -> R.string.heart
                else -> R.string.round
            }
        )
        name.isSelected = item.isSelected
        val fullScreen = getAdapter().getExtra("IS_FULL_SCREEN") == true
        name.setTextColor(
            when {
                item.isSelected -> Color.parseColor("#FF4F81")
                fullScreen -> Color.WHITE
                else -> Color.BLACK
            }
        )
    }
}
