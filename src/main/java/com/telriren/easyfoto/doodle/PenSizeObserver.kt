package com.telriren.easyfoto.doodle

import androidx.lifecycle.Observer

internal class PenSizeObserver<T>(private val fragment: DoodleFragment) : Observer<Float> {
    override fun onChanged(value: Float) {
        // Re-applies the current pen mode id in whichever mode is active, so the size change is
        // recorded against that mode.
        if (fragment.alphaViewModel.isSingleMode()) {
            fragment.alphaViewModel.setSingleMode(fragment.viewBinding.colorPanel.viewBinding.penPanel.getCurrentUsePenMode().modeId)
        } else {
            fragment.alphaViewModel.setMultiMode(fragment.viewBinding.colorPanel.viewBinding.penPanel.getCurrentUsePenMode().modeId)
        }
        fragment.runWhenAvailable {
            // Assumes the emitted value is never null; a null would throw here.
            fragment.doodleProcessor?.setPenSize(value!!)
        }
    }
}
