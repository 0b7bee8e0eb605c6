/*
 * Holds colours and two flags that BeautyViewHolder reads on each bind to style items.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty

import android.content.Context

import com.elrovio.widget.recycler.BaseRecyclerViewAdapter

class BeautyAdapter(context: Context) : BaseRecyclerViewAdapter(context) {
    val colorDim = 0x2a333333
    val colorNormal = -0xcccccd
    val colorHighlight = -0x19000001
    val colorWhite = -0x1
    val colorAccent = -0x5cd8c
    /**
     * True makes some beauty types show their progress instead of their name.
     */
    var isShowProgress = false
    var isHighlighted = false
}
