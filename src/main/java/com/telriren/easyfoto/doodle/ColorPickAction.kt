/*
 * Logs a colour-click analytics event, then splits the picked packed colour int into red, green
 * and blue and sends them to the doodle processor on the GL thread.
 */
package com.telriren.easyfoto.doodle

import android.graphics.Color
import com.elrovio.statistics.AnalyticsAgent2

internal class ColorPickAction(private val fragment: DoodleFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val param = HashMap<kotlin.String, kotlin.String>()
        val doodle = fragment.getCurrentDoodle()
        // With no current doodle, the event is still logged, just without the two id entries.
        if (doodle != null) {
            param["涂鸦笔分类ID"] = doodle.categoryId.toString()
            param["涂鸦笔素材ID"] = doodle.doodleId.toString()
        }
        AnalyticsAgent2.logEvent("beau_clk_doodle_colour", param)

        fragment.runOnGlThread {
            // Alpha is dropped. For example, 0x80FF0000 gives red 255, green 0 and blue 0.
            fragment.doodleProcessor?.applyPenColor(
                Color.red(p1),
                Color.green(p1),
                Color.blue(
                    p1
                )
            )
        }
    }
}
