/*
 * Hides the beauty tips view and its view stub, and stops its animation, when the view is clicked
 * while showing.
 */
package com.telriren.easyfoto

import android.view.View
import com.elrovio.camera.mvp.helper.ViewStubUtils
import com.elrovio.util.ViewUtils2
import com.telriren.filters.widget.BeautyTipsAnimatorView

class TipsClickListener(private var tipsView: BeautyTipsAnimatorView, private var activity: TelriRen18Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Clicks while the tips are hidden do nothing.
        if (ViewUtils2.isShowing(tipsView)) {
            ViewStubUtils.setStubGone(activity.binding.tipsStub)
            ViewUtils2.hide(tipsView)
            tipsView.stopAnimation()
        }
    }

}
