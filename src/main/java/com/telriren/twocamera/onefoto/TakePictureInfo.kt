package com.telriren.twocamera.onefoto

/**
 * How a picture was asked for: which control took it (0 shutter button, 1 volume key, 2 screen
 * touch), the delay chosen (0 none, 1 three seconds, 2 six seconds) and whether the flash fired.
 */
class TakePictureInfo(
    val takePictureBtn: Int = 0,
    val delayMode: Int = 0,
    private val flashCapture: Boolean = false
) {
    fun isFlashCapture(): Boolean = flashCapture
}
