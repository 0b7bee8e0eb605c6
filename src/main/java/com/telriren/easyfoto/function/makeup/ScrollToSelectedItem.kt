/*
 * Runnable that smooth-scrolls the child fragment's list to the entity entityRef holds at run
 * time, searched in the fragment's selected group, which must be non-null.
 */
package com.telriren.easyfoto.function.makeup

import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupGroup
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupWrapper
import kotlin.jvm.internal.Ref

class ScrollToSelectedItem(
    private val entityRef: Ref.ObjectRef<MakeupWrapper>,
    private val position: Int,
    private val fragment: StudioMakeupChildFragment
) : Runnable {


    override fun run() {
        val group: MakeupGroup = fragment.getSelectedGroup()!!

        val makeupEntity = entityRef.element
        // An entity missing from materials gives -1, so no scroll happens.
        val indexOf = group.materials.indexOf<MakeupWrapper?>(makeupEntity)
        if (indexOf >= 0) {
            fragment.binding.recyclerView.smoothScrollToPosition(indexOf)
        }
    }
}
