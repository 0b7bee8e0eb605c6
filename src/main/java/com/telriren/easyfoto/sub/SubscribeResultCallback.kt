/*
 * Applies the owner's current effectResult only when the subscription answer is true; false does
 * nothing.
 */
package com.telriren.easyfoto.sub

internal class SubscribeResultCallback(private val parent: EffectConfirmCallback) :
    (Boolean) -> Unit {
    override fun invoke(isSubscribe: Boolean) {
        if (isSubscribe) {
            parent.owner.confirmEffect(parent.owner.effectResult)
        }
    }
}
