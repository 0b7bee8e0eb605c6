package com.telriren.easyfoto.doodle.shop

import android.app.Activity
import android.content.Intent
import com.elrovio.util.ActivityTransitions
import com.elrovio.util.delegate.DelegateFragment
import com.elrovio.util.delegate.DelegateProcess

/**
 * Opens the doodle shop; when the user picks a pen there, onProcess gets its doodle id.
 */
abstract class DoodleShopProcess : DelegateProcess() {

    abstract fun onProcess(processId: Int)

    override fun onExecute(delegateFragment: DelegateFragment) {
        delegateFragment.startActivityForResult(Intent(delegateFragment.context, DoodleShopActivity::class.java), REQUEST_CODE)
        ActivityTransitions.pushUpTransition(delegateFragment.activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_CODE) {
            return false
        }
        val doodleId = data?.getIntExtra(DoodleShopActivity.EXTRA_DOODLE_ID, -1) ?: -1
        if (resultCode == Activity.RESULT_OK && doodleId != -1) {
            onProcess(doodleId)
        }
        return true
    }

    companion object {
        const val REQUEST_CODE = 1201
    }
}
