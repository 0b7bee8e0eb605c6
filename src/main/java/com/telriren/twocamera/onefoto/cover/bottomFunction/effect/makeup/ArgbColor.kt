/*
 * Holds one color as four integer channels and gives each channel as a fraction of 255.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

class ArgbColor(
        val red: Int,
        val green: Int,
        val blue: Int,
        val alpha: Int
) {

    /**
     * Dividing by 255 maps 51 to 0.2; nothing is clamped, so channels outside 0..255 give
     * fractions outside 0..1.
     */
    val redFraction: Float
        get() = red / 255.0f
    val greenFraction: Float
        get() = green / 255.0f
    val blueFraction: Float
        get() = blue / 255.0f
    val alphaFraction: Float
        get() = alpha / 255.0f

    override fun toString(): String = "Color(r=$red, g=$green, b=$blue, a=$alpha)"

}
