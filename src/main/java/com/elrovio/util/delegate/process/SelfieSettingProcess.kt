/*
 * Opens OneSweet9Activity marked as launched from the camera and logs a "selfie_setting_set"
 * analytics event. It calls onSelfieSettingResult when a result comes back under its own request
 * code.
 */
package com.elrovio.util.delegate.process

import android.content.Intent
import com.telsatec.fotosweet.sweetselfieplus.screenx.OneSweet9Activity
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.delegate.DelegateFragment
import com.elrovio.util.delegate.DelegateProcess

abstract class SelfieSettingProcess : DelegateProcess() {
    override fun onExecute(delegateFragment: DelegateFragment) {
        val target = Intent(delegateFragment.context, OneSweet9Activity::class.java)
        target.putExtra("FROM_CAMERA", true)
        delegateFragment.startActivityForResult(target, REQUEST_CODE)
        AnalyticsAgent2.logEvent("selfie_setting_set", null)
    }

    /**
     * The resultCode is ignored, so cancelling also triggers the callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == REQUEST_CODE) {
            onSelfieSettingResult()
            return true
        }
        // Unlike the other processes here, this one returns false for request codes that are not
        // its own.
        return false
    }

    abstract fun onSelfieSettingResult()

    companion object {
        private const val REQUEST_CODE = 1138
    }
}
