/*
 * When invoked, sets the skipExposure flag of the observer's owner to false.
 */
package com.telriren.easyfoto.sub

internal class ResetSkipExposureAction(private val observer: DetailVisibilityObserver) :
    (() -> Unit) {
    override fun invoke() {
        observer.owner.filterViewModel.skipExposure.value =
            false
    }

}
