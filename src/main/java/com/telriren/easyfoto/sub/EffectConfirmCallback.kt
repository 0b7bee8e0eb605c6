/*
 * Sends a confirmed effect result into the pro flow, which reports back through
 * SubscribeResultCallback.
 */
package com.telriren.easyfoto.sub

import com.telriren.easyfoto.effect.EffectResult

internal class EffectConfirmCallback(val owner: StudioBeautyFilterFragment) : (EffectResult) -> Unit {
    override fun invoke(er: EffectResult) {
        owner.proViewModel.toPro(owner.requireActivity(), er, SubscribeResultCallback(this))
    }

}
