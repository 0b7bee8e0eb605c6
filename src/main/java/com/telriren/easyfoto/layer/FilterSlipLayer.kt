/*
 * Turns horizontal flings into filter switches: a left-to-right or right-to-left fling calls the
 * matching slip method on filterViewModel. Its view is a blank View that only serves as a gesture
 * surface. Long press, long press release and major scroll return true and do nothing else.
 * onInitOwner just passes the owners on to the superclass.
 */
package com.telriren.easyfoto.layer

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.telriren.easyfoto.BpGestureDetector
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.CameraFilterViewModel

class FilterSlipLayer(context: Context, val filterViewModel: CameraFilterViewModel) : ComponentLayer(context) {
    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        super.onInitOwner(storeOwner, lifecycleOwner)
    }

    override fun onCreateView(): View {
        return View(context)
    }

    /**
     * A fresh listener object is built on every call.
     */
    override fun onCreateGestureListener(): BpGestureDetector.NestOnGestureListener = object : BpGestureDetector.NestOnGestureListener() {

        override fun onFlingFromLeftToRight(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            filterViewModel.slipFilterLeftToRight()
            return true
        }

        override fun onFlingFromRightToLeft(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            filterViewModel.slipFilterRightToLeft()
            return true
        }

        // These return true only to report the gesture as handled; nothing else happens.
        override fun onLongPress(e: MotionEvent?): Boolean = true

        override fun onLongPressUp(e: MotionEvent?): Boolean = true

        override fun onMajorScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean = true

    }

}
