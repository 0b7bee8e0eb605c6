/*
 * Runnable that smooth-scrolls the child fragment's list to the material findMakeupEntity returns
 * for the group's localIndex, and does nothing if that material is not in the group.
 */
package com.telriren.easyfoto.function.makeup

import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupGroup

class ScrollToItem(val group: MakeupGroup, val fragment: StudioMakeupChildFragment) :
    Runnable {
    override fun run() {
        val makeupEntity = fragment.getViewModel().findMakeupEntity(group.localIndex)
        val indexOf = group.materials.indexOf(makeupEntity)
        if (indexOf >= 0) {
            fragment.binding.recyclerView.smoothScrollToPosition(indexOf)
        }
    }

}
