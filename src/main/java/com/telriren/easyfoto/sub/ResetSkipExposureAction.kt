package com.telriren.easyfoto.sub

internal class ResetSkipExposureAction(private val observer: DetailVisibilityObserver) :
    (() -> Unit) {
    override fun invoke() {
        // Set as the manager's back-button action; clears the skipExposure flag.
        StudioBeautyFilterFragment.getFilterViewModelOf(observer.owner).skipExposure.value =
            false
    }

}
