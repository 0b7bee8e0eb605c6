/*
 * Opens TelriRen18Activity for a picture path, but only after a free-space check. When space is
 * short, it shows SpaceWarningRunnable instead. Both outcomes go through
 * MainThreadHelper.runOnMain, while the check itself runs wherever execute is called.
 */
package com.telriren.easyfoto

import android.app.Activity
import android.content.Intent
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.StorageUtils
import com.elrovio.util.thread.AbstractNamedRunnable

class StartActivityTask(
    private val activity: Activity,
    private val path: String,
    private val from: Int,
    private val entity: WebEntity?,
    private val reselect: Boolean,
    name: String
) : AbstractNamedRunnable(name) {

    override fun execute() {
        // The check is made with 200. When it fails, no activity is started at all.
        if (!StorageUtils.hasFreeSpaceMb(200)) {
            MainThreadHelper.runOnMain(SpaceWarningRunnable)
            return
        }

        MainThreadHelper.runOnMain {
            val intent = Intent(activity, TelriRen18Activity::class.java)
            intent.putExtra("extra_path", path)
            intent.putExtra("EXTRA_FROM", from)
            // A null entity leaves KEY_WEB_ENTITY out of the intent instead of storing a null
            // extra.
            entity?.let {
                intent.putExtra("KEY_WEB_ENTITY", it)
            }
            // If TelriRen18Activity is already in the task, the activities above it are finished.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra(
                "EXTRA_OTITE_RESELECT",
                reselect
            )
            activity.startActivity(intent)
        }
    }
}
