/*
 * Logs the colour-click event with the current doodle's category and doodle ids when a doodle
 * exists, then applies the colour's RGB channels as the pen colour on the GL thread.
 */
package com.telriren.easyfoto.doodle

import android.graphics.Color
import com.elrovio.statistics.AnalyticsAgent2

internal class ColorPickAction2(private val fragment: DoodleFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val param = HashMap<kotlin.String, kotlin.String>()
        val doodle = fragment.getCurrentDoodle()
        if (doodle != null) {
            param["涂鸦笔分类ID"] = doodle.categoryId.toString()
            param["涂鸦笔素材ID"] = doodle.doodleId.toString()
        }
        AnalyticsAgent2.logEvent("beau_clk_doodle_colour", param)
        fragment.runOnGlThread {
            // The alpha byte of p1 is never passed on.
            fragment.doodleProcessor?.applyPenColor(Color.red(p1),Color.green(p1),Color.blue(p1))
        }
    }
}
