package com.telriren.easyfoto.sticker.shop

import android.app.Activity
import android.content.Intent
import com.elrovio.util.ActivityTransitions
import com.elrovio.util.delegate.DelegateFragment
import com.elrovio.util.delegate.DelegateProcess

/**
 * Opens the sticker shop; when the user picks a sticker pack there, execute gets its group id.
 */
abstract class StickerShopProcess : DelegateProcess() {

    abstract fun execute(position: Int)

    override fun onExecute(delegateFragment: DelegateFragment) {
        delegateFragment.startActivityForResult(Intent(delegateFragment.context, StickerShopActivity::class.java), REQUEST_CODE)
        ActivityTransitions.pushUpTransition(delegateFragment.activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_CODE) {
            return false
        }
        val groupId = data?.getIntExtra(StickerShopActivity.EXTRA_GROUP_ID, -1) ?: -1
        if (resultCode == Activity.RESULT_OK && groupId != -1) {
            execute(groupId)
        }
        return true
    }

    companion object {
        const val REQUEST_CODE = 1202
    }
}
