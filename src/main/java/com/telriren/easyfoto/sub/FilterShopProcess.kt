package com.telriren.easyfoto.sub

import android.app.Activity
import android.content.Intent
import com.elrovio.util.delegate.DelegateFragment
import com.elrovio.util.delegate.DelegateProcess
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.TelriRen16Activity

/**
 * Opens the filter shop. When the user applies a filter there, onResult gets that filter's id (0 or
 * less when none was applied) and whether the list should scroll to it.
 */
abstract class FilterShopProcess : DelegateProcess() {

    abstract fun onResult(count: Int, changed: Boolean)

    override fun onExecute(delegateFragment: DelegateFragment) {
        TelriRen16Activity.start(delegateFragment, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_CODE) {
            return false
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            onResult(
                data.getIntExtra(TelriRen16Activity.TO_SHOW_FILTER_KEY, 0),
                data.getBooleanExtra(TelriRen16Activity.IS_SCROLL_EVENT_KEY, false)
            )
        }
        return true
    }

    companion object {
        const val REQUEST_CODE = 1203
    }
}
