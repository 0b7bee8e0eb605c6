/*
 * Passes every pro-status value it observes, unchanged, into the pro view model's subscribe-back
 * event.
 */
package com.telriren.easyfoto

import androidx.lifecycle.Observer

class ProStatusObserver(
    private val model: ImageStudioViewModel
) : Observer<Boolean> {
    override fun onChanged(isPro: Boolean) {
        model.proViewModel.proSubscribeBackEvent.setValue(isPro)
    }
}
