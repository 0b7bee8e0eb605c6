/*
 * Guide dialog that masks the screen around a target view and shows a tip about searching online
 * filters. It clips the mask to the target, then places and reveals the tip once the mask reports
 * its clip. It closes on a tap or after 5 seconds, both through one dismiss Runnable.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogFilterShopBinding
import com.elrovio.BaseDialog
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils
import com.elrovio.util.visible
import com.elrovio.widget.GuideMaskView
import com.elrovio.widget.NotchDetector
import com.renvozo.library.device.DeviceUtils

class FilterShopGuideDialog(val target: View ,
                            val isBeauty:Boolean=true): BaseDialog<DialogFilterShopBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_filter_shop
    }

    /**
     * Kept as a single instance so the tap handler can remove this same Runnable from the main
     * queue.
     */
    val dismiss = Runnable {
        dismissAllowingStateLoss()
    }

    override fun bindView() {
        mBinding.tvTips.text = getString(R.string.search_online_filter)
        var needCut = true
        if (DeviceUtils.isTallScreen() && NotchDetector.hasNotch()) {
            needCut = false
        }
        mBinding.guideMask.clip(target, needCut)
        mBinding.guideMask.onClipListener = (object : GuideMaskView.OnClipListener {
            override fun onClip(clipRect: RectF, lineEndPoint: PointF) {
                // The margin is the distance from the line end's y to the screen's longer side,
                // e.g. 2340 - 1800 = 540 px.
                val bottomMaigin = DeviceUtils.getScreenMaxSide() - lineEndPoint.y
                ViewUtils.setBottomMargin(mBinding.tvTips, bottomMaigin.toInt())
                mBinding.tvTips.visible()
            }
        })
        // Beauty mode uses a non-oval mask offset 35dp on x; otherwise the offset is 25dp on both
        // axes.
        if(isBeauty){
            mBinding.guideMask.isOval = false
            mBinding.guideMask.offsetX = DeviceUtils.dipToPxFloatDefault(35f)
        }else{
            mBinding.guideMask.offsetX = DeviceUtils.dipToPxFloatDefault(25f)
            mBinding.guideMask.offsetY = DeviceUtils.dipToPxFloatDefault(25f)
        }
        mBinding.guideMask.setOnClickListener{
            // Cancel the pending auto-dismiss first so that it doesn't run a second time.
            MainThreadHelper.removeFromMain(dismiss)
            dismiss.run()
        }
        MainThreadHelper.postDelayedToMain(dismiss, 5000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getAnimations(): Int {
        return R.style.guideDialogAnimations
    }

    override fun getDialogStyle(): Int {
        return R.style.guideDialog
    }
}
