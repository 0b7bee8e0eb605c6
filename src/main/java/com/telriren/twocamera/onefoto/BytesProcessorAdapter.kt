/*
 * Wraps a Kotlin function taking bytes, width, height, rotation and an optional rect as a
 * BytesProcessor, returning its Int result unchanged.
 */
package com.telriren.twocamera.onefoto

import android.graphics.RectF

internal class BytesProcessorAdapter(
    private val processor: (ByteArray, Int, Int, Int, RectF?) -> Int,
) : com.renvozo.library.camera.m.FaceFocusListener.BytesProcessor {

    override fun process(bytes: ByteArray, width: Int, height: Int, rotation: Int, rect: RectF?): Int {
        return processor(bytes, width, height, rotation, rect)
    }
}
