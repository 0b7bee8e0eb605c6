/*
 * Shows dialog controllers one at a time, keyed by type id and ordered by when they were added.
 * showFirstAvailable starts at the head of that order. A controller moves the walk forward by
 * calling showNextAfter with its own type when its dialog closes.
 */
package com.telriren.rolling.dialog

import android.util.SparseArray

class ControllerChain {
    private val controllers = SparseArray<DialogController>()
    private val controllerOrder = ArrayList<Int>()

    private val isAnyShowing: Boolean
        get() {
            for (ii in controllerOrder) {
                val theController = controllers.get(ii)
                if (theController != null && theController.isShowing()) {
                    return true
                }
            }
            return false
        }

    fun addController(dialogController: DialogController): ControllerChain {
        dialogController.setControllerChain(this)
        // A second controller with the same type replaces the first in the map but keeps that
        // type's original place in the order.
        controllers.put(dialogController.getControllerType(), dialogController)
        if (!controllerOrder.contains(dialogController.getControllerType())) {
            controllerOrder.add(dialogController.getControllerType())
        }
        return this
    }

    fun showFirstAvailable() {
        // Returns early so a second dialog never opens on top of one that any registered
        // controller reports as showing.
        if (isAnyShowing) {
            return
        }
        for (ii in controllerOrder) {
            val theController = controllers.get(ii)
            if (theController != null && theController.isCanShow()) {
                theController.showTheDialog()
                break
            }
        }
    }

    fun showNextAfter(i: Int) {
        val nowIndex = controllerOrder.indexOf(i)
        // Also returns when the type was never added or is last in the order. For example, with
        // order [4, 6] and i = 6, nowIndex is 1 and 2 >= 2 stops the call.
        if (nowIndex == -1 || nowIndex + 1 >= controllerOrder.size) {
            return
        }

        val size = controllerOrder.size
        for (ii in nowIndex + 1 until size) {
            val temp = controllers.get(controllerOrder[ii])
            if (temp != null && temp.isCanShow()) {
                temp.showTheDialog()
                break
            }
        }
    }
}
