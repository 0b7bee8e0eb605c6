/*
 * Wraps an existing bitmap, holds it by weak reference, and always reports no effect.
 */
package com.telriren.easyfoto.effect

import android.graphics.Bitmap
import java.lang.ref.WeakReference

class BitmapResult(var bitmap: Bitmap) : EffectResult() {
    init {
        imageWeakReference = WeakReference<Bitmap>(bitmap)
    }

    override fun hasEffect(): Boolean {
        return false
    }
}
