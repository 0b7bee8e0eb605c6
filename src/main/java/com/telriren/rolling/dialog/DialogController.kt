/*
 * Defines what each dialog step must provide to ControllerChain: a type id that keys and orders
 * it, a check on whether it may show, whether it is showing now, and how to show it. Type ids come
 * from the mutable ControllerTypeIds object, which starts with the values 1 to 9. The beta and
 * feedback controllers read ids 4 and 6 through DEFAULT_TYPES.
 */
package com.telriren.rolling.dialog

import com.quarerio.cameraselfie.telriren.sweetcamera.ActivityTracker
import com.telriren.rolling.TelriRen11Activity

abstract class DialogController {

    /**
     * Set by ControllerChain.addController. Calling getControllerChain before that throws
     * UninitializedPropertyAccessException, so a controller must join a chain before its dialog
     * can hand on.
     */
    private lateinit var controllerChain: ControllerChain

    fun setControllerChain(chain: ControllerChain) {
        controllerChain = chain
    }

    fun getControllerChain(): ControllerChain {
        return controllerChain
    }

    /**
     * ControllerChain calls this while scanning for a dialog and then calls showTheDialog right
     * away on the first true result. Any side effect here therefore runs once per scan, even if
     * showTheDialog then declines to show.
     */
    abstract fun isCanShow(): Boolean

    /**
     * True only while the tracked current activity is a TelriRen11Activity.
     */
    fun isNewHomeContext(): Boolean {
        return ActivityTracker.getInstance()
            .currentActivity is TelriRen11Activity
    }

    abstract fun getControllerType(): Int

    abstract fun isShowing(): Boolean

    abstract fun showTheDialog()

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ControllerType {
        // The ids are vars with setters. If an id changes after addController, the chain stays
        // keyed by the old value, and lookups by the new id find nothing.
        object ControllerTypeIds {
            private var typeOne = 1
            private var typeTwo = 2
            private var typeThree = 3
            private var betaType = 4
            private var typeFive = 5
            private var feedBackType = 6
            private var typeSeven = 7
            private var typeEight = 8
            private var typeNine = 9


            fun getBetaType(): Int {
                return betaType
            }

            fun getFeedBackType(): Int {
                return feedBackType
            }

            fun getTypeNine(): Int {
                return typeNine
            }

            fun getTypeEight(): Int {
                return typeEight
            }

            fun getTypeFive(): Int {
                return typeFive
            }

            fun getTypeThree(): Int {
                return typeThree
            }

            fun getTypeOne(): Int {
                return typeOne
            }

            fun getTypeTwo(): Int {
                return typeTwo
            }

            fun getTypeSeven(): Int {
                return typeSeven
            }

            fun setBetaType(betaType: Int) {
                this.betaType = betaType
            }

            fun setFeedBackType(feedBackType: Int) {
                this.feedBackType = feedBackType
            }

            fun setTypeNine(typeNine: Int) {
                this.typeNine = typeNine
            }

            fun setTypeEight(typeEight: Int) {
                this.typeEight = typeEight
            }

            fun setTypeFive(typeFive: Int) {
                this.typeFive = typeFive
            }

            fun setTypeThree(typeThree: Int) {
                this.typeThree = typeThree
            }

            fun setTypeOne(typeOne: Int) {
                this.typeOne = typeOne
            }

            fun setTypeTwo(typeTwo: Int) {
                this.typeTwo = typeTwo
            }

            fun setTypeSeven(typeSeven: Int) {
                this.typeSeven = typeSeven
            }
        }

        companion object {
            val DEFAULT_TYPES = ControllerTypeIds
        }
    }
}
