/*
 * Opens PremiumActivity with a push-up transition and tags the launch with a subscription source.
 * On return it reports whether SubscribePrefs records a purchase. The source depends on filterId,
 * on the module prefix, on a matching deep-link source pair and on the launching screen.
 */
package com.elrovio.util.delegate.process

import android.app.Activity
import android.content.Intent
import app.beauty.prefs.SubscribePrefs
import com.elrovio.util.ActivityTransitions
import com.elrovio.util.delegate.DelegateFragment
import com.elrovio.util.delegate.DelegateProcess
import com.telriren.rolling.HomeDeepLinkAnalyze
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.TelriRen16Activity
import com.fentelio.camera.premium.PremiumActivity

abstract class PaidFilterProcess(
        val filterId: Int = 0,
        val module: ModuleEnum
) : DelegateProcess() {

    /**
     * Sent as "MultipleSources" only when filterId is nonzero and the array is non-empty, so
     * callers must set it before onExecute runs.
     */
    var multipleSources: Array<String>? = null

    override fun onExecute(delegateFragment: DelegateFragment) {
        val target = Intent(delegateFragment.context, PremiumActivity::class.java)
        if (filterId != 0) {
            // Example: module BEAUTY with filterId 12 gives "编辑_filter12".
            var source = module.moduleName + "filter" + filterId
            HomeDeepLinkAnalyze.getInstance().sourcePair?.let {
                // A deep-link pair whose first value equals this filter id replaces the built
                // label with its second value.
                if (it.first == filterId) {
                    source = it.second
                }
            }
            target.putExtra("SubSource", source)
            multipleSources?.let {
                if (it.isNotEmpty()) {
                    target.putExtra("MultipleSources", it)
                }
            }
        } else if (delegateFragment.context is TelriRen16Activity) {
            // With filterId 0, only a launch from TelriRen16Activity gets a fixed source. Any
            // other context sends no SubSource.
            target.putExtra("SubSource", "滤镜商店页")
        }
        delegateFragment.startActivityForResult(target, REQUEST_CODE)
        // The cast requires the fragment's context to be an Activity, or it throws.
        ActivityTransitions.pushUpTransition(delegateFragment.context as Activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The resultCode is ignored. Success is read from stored purchase state, so a purchase
        // completed earlier also reports true.
        if (requestCode == REQUEST_CODE) {
            onSubscribeResult(SubscribePrefs.isPurchaseApp())
        }
        return true
    }

    /**
     * 处理PremiumActivity返回结果
     *
     * @param isSubscribeSuccess 是否付费成功
     */
    abstract fun onSubscribeResult(isSubscribeSuccess: Boolean)

    enum class ModuleEnum(val moduleName: String) {
        CAMERA_TAKE("自拍拍摄_"),

        CAMERA_SAVE_CONFIRM("自拍保存_"),

        BEAUTY("编辑_");
    }

    companion object {
        /**
         * SelfieSubscribeProcess uses the same value, 37.
         */
        private const val REQUEST_CODE = 37
    }
}
