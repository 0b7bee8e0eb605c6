/*
 * Exposes execute, whose only step is calling an empty private function.
 */
package com.telriren.twocamera.onefoto

object NoopHelper {
    fun execute() {
        noop()
    }

    private fun noop() {}
}
