package com.telriren.easyfoto.doodle

import androidx.lifecycle.Observer

internal class PenSizeObserver<T>(private val fragment: DoodleFragment) : Observer<Float> {
    override fun onChanged(value: Float) {
        // The doodle panel has no pen modes (single/multi) to record the size against; only the
        // pen size is applied.
        fragment.runOnGlThread {
            // Assumes the emitted value is never null; a null would throw here.
            fragment.doodleProcessor?.setPenSize(value!!)
        }
    }
}
