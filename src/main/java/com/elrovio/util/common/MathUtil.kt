package com.elrovio.util.common

import android.graphics.RectF

/**
 * Geometry of the editor's crop and doodle frames.
 */
object MathUtil {

    /** The largest rect of width:height aspect inside bounds, centred (see [ColorUtils.fitCenterRect]). */
    @JvmStatic
    fun generateInscribeRect(bounds: RectF, width: Int, height: Int): RectF =
        ColorUtils.fitCenterRect(bounds, width, height)
}
