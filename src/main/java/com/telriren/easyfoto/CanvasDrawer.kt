/*
 * A single-method callback that draws onto a supplied Android Canvas.
 */
package com.telriren.easyfoto

import android.graphics.Canvas

fun interface CanvasDrawer {
    fun drawOn(canvas: Canvas)
}
