package com.elrovio.util.scroll

import android.view.View

/**
 * What a list that tracks its current item tells its owner, and the item views it asks for.
 */
interface ItemScrollCallback {

    fun getItemView(position: Int): View?

    fun onItemActivated(position: Int, dragging: Boolean)

    fun onItemReleased(position: Int)

    fun onItemStayed(position: Int, stayTime: Long)
}
