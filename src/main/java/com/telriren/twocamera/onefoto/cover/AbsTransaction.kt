package com.telriren.twocamera.onefoto.cover

/**
 * A logic-only part of the camera screen: no view, just the container's activity and its
 * protocol, key and back events.
 */
abstract class AbsTransaction : IAttachTransaction {

    lateinit var container: CoverContainer

    abstract fun onAttachTransaction()

    abstract fun onDetachTransaction()

    override fun onAttach(container: CoverContainer) {
        this.container = container
        onAttachTransaction()
    }

    override fun onDetach(container: CoverContainer) {
        onDetachTransaction()
    }
}
