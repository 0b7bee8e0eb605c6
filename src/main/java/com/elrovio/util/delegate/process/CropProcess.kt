/*
 * Launches TelriRen3Activity through the delegate fragment with the crop-event flag set. When the
 * activity returns RESULT_OK under request code 4000, it passes the "RETURN_IMG_PATH" extra to
 * onCropResult, and that value is null if data or the extra is missing.
 */
package com.elrovio.util.delegate.process

import android.app.Activity
import android.content.Intent
import com.elrovio.util.delegate.DelegateFragment
import com.elrovio.util.delegate.DelegateProcess
import com.telriren.overlay.TelriRen3Activity

abstract class CropProcess : DelegateProcess() {
    val requestCode = 4000

    override fun onExecute(delegateFragment: DelegateFragment) {
        val target = Intent(delegateFragment.context, TelriRen3Activity::class.java)
        target.putExtra("IS_CROP_EVENT", true)
        delegateFragment.startActivityForResult(target, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            onCropResult(data?.getStringExtra("RETURN_IMG_PATH"))
        }
        // Reports true for every result, including cancelled ones and other request codes.
        return true
    }

    abstract fun onCropResult(imgPath: String?)
}
