/*
 * Launches the TelriRen17Activity recording screen with the output path, size, AR video info,
 * multi-record flag and optional origin, using request code 1234. Its result goes to one of two
 * subclass callbacks: RESULT_OK goes to onEditSuccess, and any other result for 1234 goes to
 * onSubscribeResult. That second callback receives the multiRecord value given to the constructor,
 * not anything read from the returned data.
 */
package com.elrovio.util.delegate.process

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.elrovio.camera.beauty.ArAnalyAgent
import com.elrovio.util.delegate.DelegateFragment
import com.elrovio.util.delegate.DelegateProcess
import com.telriren.twocamera.TelriRen17Activity

abstract class VideoRecordProcess(val path: String,
                                  val width: Int,
                                  val height: Int,
                                  val multiRecord: Boolean,
                                  val arVideoInfo: ArAnalyAgent.ArVideoInfo, val from: String) : DelegateProcess() {

    override fun onExecute(delegateFragment: DelegateFragment) {
        // With no context, nothing is started.
        delegateFragment.context?.let {
            val intent = Intent(it, TelriRen17Activity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("width", width)
            intent.putExtra("height", height)
            intent.putExtra("AR_VIDEO_INFO", arVideoInfo)
            intent.putExtra("VIDEO_MULTI_RECORD", multiRecord)
            // OTHER_PAGE_JUMP is left out for an empty origin string.
            if (!TextUtils.isEmpty(from)) {
                intent.putExtra("OTHER_PAGE_JUMP", from)
            }
            delegateFragment.startActivityForResult(intent, 1234)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            onEditSuccess()
        } else if (requestCode == 1234) {
            onSubscribeResult(multiRecord)
        }
        // Returns false for every request code.
        return false
    }

    abstract fun onEditSuccess()

    abstract fun onSubscribeResult(multiRecord: Boolean)
}
