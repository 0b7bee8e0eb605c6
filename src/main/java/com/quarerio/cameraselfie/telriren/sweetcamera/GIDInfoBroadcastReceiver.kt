/*
 * Handles the broadcast whose action is the GID change event: it reads a JSON string extra stored
 * under that same event key, parses it into a GidInfo and saves its id as the oversea GID in
 * AppSettings.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elrovio.statistics.AnalyticsAgent2
import com.renvozo.library.util.Debug.Debug
import com.zenralor.arrayone.lines.gid.GidEvents
import com.zenralor.arrayone.lines.gid.GidInfo
import com.zenralor.arrayone.lines.util.GsonUtils

class GIDInfoBroadcastReceiver : BroadcastReceiver() {

    private val tag = "GIDInfo"

    override fun onReceive(context: Context, intent: Intent) {
        Debug.info(tag, "GIDInfoBroadcastReceiver onReceive")
        if (intent.action == GidEvents.GID_INFO_CHANGED_EVENT) {
            intent.getStringExtra(GidEvents.GID_INFO_CHANGED_EVENT)?.let {
                // A malformed extra throws inside runCatching and is only logged, so setOverseaGid
                // is not reached; a missing extra skips the whole block.
                runCatching {
                    val gidInfo = GsonUtils.fromJson3(it, GidInfo::class.java)
                    Debug.info(
                        tag,
                        "GIDInfo 旧id = ${AnalyticsAgent2.getSessionId()}, 新id = ${gidInfo.id}, status = ${gidInfo.status}, updateDiff = ${System.currentTimeMillis() - gidInfo.updateTime}"
                    )
                    app.beauty.prefs.AppSettings.setOverseaGid(context, gidInfo.id)
                }.onFailure {
                    Debug.debug(it)
                }
            }
        }
    }
}
