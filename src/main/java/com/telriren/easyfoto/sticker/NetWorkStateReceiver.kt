/*
 * Pulls the sticker and doodle data once connectivity returns, if the app started offline. It
 * observes a lifecycle owner. On create it registers itself for connectivity broadcasts, but only
 * when no network is available. On destroy it unregisters, if it registered. Each broadcast checks
 * the active network, and pulls only for a manager whose data is not yet pulled.
 */
package com.telriren.easyfoto.sticker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.telriren.easyfoto.doodle.DoodleManager
import com.renvozo.global.billing.util.AppContext

class NetWorkStateReceiver constructor(private val ctx: Context) : BroadcastReceiver(),
    LifecycleObserver {

    /**
     * Set only when registerReceiver runs, so onActivityDes never unregisters a receiver that was
     * not registered; unregisterReceiver throws in that case.
     */
    private var isRegistered: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onActivityCreate() {
        // Only listen for connectivity changes while offline at creation time
        if (!com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getApplication())) {
            isRegistered = true
            ctx.registerReceiver(this, IntentFilter().also {
                it.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDes() {
        if (isRegistered) {
            ctx.unregisterReceiver(this)
        }
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
            val connectMgr =
                AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network the result is null, so nothing is pulled and the receiver
            // waits for the next broadcast.
            connectMgr.getActiveNetworkInfo()?.let {
                if (it.isAvailable) {
                    // The isPulledData checks stop later broadcasts from pulling again once data
                    // has arrived.
                    if (!StickerManager.isPulledData()) {
                        StickerManager.pullStickerData()
                    }
                    if (!DoodleManager.isPulledData()) DoodleManager
                        .pullDoodleData()
                }
            }
        }
    }
}
