/*
 * Singleton confirm callback that takes the subscribe flag and takes no action.
 */
package com.telriren.easyfoto.function.makeup

object StudioMakeupFragmentOnClickConfirm : (Boolean) -> Unit {
    override fun invoke(isSubscribe: Boolean) {
    }
}
