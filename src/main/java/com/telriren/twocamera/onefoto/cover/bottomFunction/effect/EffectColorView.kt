/*
 * Adapter subclass that holds two selection flags and a fixed palette of ARGB colours. Callers set
 * the flags through the setters and read them back, and they read the colours through Int getters.
 * Only updateHighlighted also asks the adapter to redraw its items.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect

import android.content.Context
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter

class EffectColorView(context: Context?) : BaseRecyclerViewAdapter(context) {


    private var active = false //是否选中该滤镜
    private var highlighted = true //是否显示滤镜选中效果

    /**
     * These are Long literals because values such as 0xFFF5F5F5 do not fit in a signed Int. Each
     * getter calls toInt(), which keeps the low 32 bits, so opaque colours come out as negative
     * ARGB Ints.
     */
    private val colorOverlay = 0x30FFFFFFL
    private val colorSurface = 0xFFF5F5F5L
    private val colorWhite = 0xFFFFFFFF
    private val colorDark = 0xFF0088E7
    private val colorLight = 0xFFE5E5E5
    private val colorMuted = 0xCC333333

    fun setActive(active: Boolean) {
        this.active = active
    }

    /**
     * This only stores the flag. Use updateHighlighted when the bound items must redraw.
     */
    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    fun updateHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
        notifyAllItemsChanged()
    }

    fun isActive(): Boolean {
        return active
    }

    fun getColorOverlay() = colorOverlay.toInt()

    fun getColorSurface() = colorSurface.toInt()

    fun getColorWhite() = colorWhite.toInt()

    fun getColorDark() = colorDark.toInt()

    fun getColorLight() = colorLight.toInt()

    fun getColorMuted() = colorMuted.toInt()

    fun isHighlighted() = highlighted
}
