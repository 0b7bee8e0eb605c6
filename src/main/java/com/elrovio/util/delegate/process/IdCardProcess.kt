/*
 * Opens TelriRen15Activity from the delegate fragment's activity. When a result arrives under its
 * private request code, it passes the "saveUri" extra to onSaveResult.
 */
package com.elrovio.util.delegate.process

import android.content.Intent
import com.elrovio.util.delegate.DelegateFragment
import com.elrovio.util.delegate.DelegateProcess
import com.telriren.twocamera.onefoto.idcard.TelriRen15Activity

/**
 * @description 证件照
 */
abstract class IdCardProcess : DelegateProcess() {
    override fun onExecute(delegateFragment: DelegateFragment) {
        val target = Intent(delegateFragment.activity, TelriRen15Activity::class.java)
        delegateFragment.startActivityForResult(target, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The result code is not checked, so onSaveResult runs for any outcome. The path is null
        // when data or the extra is absent.
        if (requestCode == REQUEST_CODE) {
            onSaveResult(data?.getStringExtra("saveUri"))
        }
        // Returns true whatever the request code.
        return true
    }

    abstract fun onSaveResult(path: String?)

    companion object {
        private const val REQUEST_CODE = 0x132
    }
}
