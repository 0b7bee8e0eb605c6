/*
 * Detects likely screenshots by watching the internal and external image stores, and while the
 * lifecycle owner is resumed, logs a page_screenshot event for the page on top of PageTracker. run
 * registers one MediaContentObserver per store and subscribes this manager to the owner's
 * lifecycle. The resume, pause and destroy callbacks toggle each observer's isLogging flag, and
 * destroy also unregisters both. Each change notification queues a background task that reads the
 * newest image path, filters it, and logs the event with a subscription-based user label.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar

import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.TaskExecutor
import com.elrovio.util.download.TimedTask
import com.zenralor.arrayone.serviceone.spm.PageTracker
import java.io.File
import java.util.HashMap
import java.util.Locale

class ScreenShotManager constructor(val lifecycleOwner: LifecycleOwner) :
    LifecycleObserver {
    /**
     * The no-argument Handler binds to the calling thread's Looper, so the manager must be
     * constructed on a thread that has one; onChange is delivered there.
     */
    private val handler = Handler()

    private var internalObserver: MediaContentObserver? = null
    private var externalObserver: MediaContentObserver? = null
    /**
     * If the owner is already resumed when this is added, the lifecycle replays ON_RESUME at once,
     * so logging starts immediately. Returns this for chaining.
     */
    fun run(): ScreenShotManager {
        internalObserver = MediaContentObserver(
            MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler
        ).apply {
            AppContext.getContext().contentResolver.registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >=  Build.VERSION_CODES.Q, this
            )
            pageId = pageId
        }

        externalObserver = MediaContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler
        ).apply {
            AppContext.getContext().contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,Build.VERSION.SDK_INT >=  Build.VERSION_CODES.Q,this
            )
            pageId = pageId
        }
        lifecycleOwner.lifecycle.addObserver(this)
        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Turned off before unregistering so tasks already queued by onChange skip their query
        // when they run.
        internalObserver?.isLogging = false
        externalObserver?.isLogging = false
        internalObserver?.let {
            AppContext.getContext().contentResolver.unregisterContentObserver(it)
        }
        externalObserver?.let {
            AppContext.getContext().contentResolver.unregisterContentObserver(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Changes seen while paused still queue a task, but it returns without querying.
        internalObserver?.isLogging = false
        externalObserver?.isLogging = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        internalObserver?.isLogging = true
        externalObserver?.isLogging = true
    }

    val screenShotEvent = MutableLiveData<String>()

    private class MediaContentObserver constructor(
        private val contentUri: Uri,
        handler: Handler?
    ) : ContentObserver(handler) {
        var isResumed = false

        var pageId: String? = null
        var isLogging = false
        // Picks a label by checking current purchase, then past subscription, then neither. If the
        // user has paid, the past-subscription label gets a paid suffix and the others get a paid
        // prefix. For example, no current purchase, a past subscription and a payment give
        // "订阅过,付费过".
        private val userLabel: String
            private get() {
                var userlable: String = if (SubscribePrefs.isPurchaseApp()) {
                    "已订阅"
                } else if (SubscribePrefs.hasHistorySubscribed()) {
                    "订阅过"
                } else {
                    "未订阅"
                }
                if (SubscribePrefs.hasPaid()) {
                    userlable = if ("订阅过" == userlable) {
                        "订阅过,付费过"
                    } else {
                        "付费过,$userlable"
                    }
                }
                return userlable
            }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            handleMediaContentChange(contentUri)
        }

        private fun handleMediaContentChange(contentUri: Uri) {
            // isLogging is read when the task executes, not when the change arrived.
            TaskExecutor.submitFast(object : TimedTask("") {
                override fun execute() {
                    if (isLogging) {
                        //查询截屏对应的uri
                        var cursor: Cursor? = null
                        try {
                            cursor = AppContext.getContext().contentResolver.query(
                                contentUri, arrayOf(MediaStore.Images.Media.DATA),
                                null, null, MediaStore.Images.Media.DATE_ADDED + " desc"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // The cursor was never assigned, so there is nothing to close.
                            return
                        }
                        if (cursor == null) return
                        try {
                            // Rows are sorted newest first, so this is the most recently added
                            // image. On an empty result the read below throws, is caught, and
                            // nothing is logged.
                            cursor.moveToFirst()
                            val data = cursor.getString(
                                cursor.getColumnIndex(
                                    MediaStore.Images.Media.DATA
                                )
                            )
                            // Only existing files whose path contains "screen" in any letter case
                            // count. For example, .../Screenshots/Screenshot_1.png matches, while
                            // .../DCIM/Camera/IMG_1.jpg does not.
                            if (data != null && File(data).exists() && data.lowercase(Locale.ROOT).contains(
                                    "screen"
                                )
                            ) {
                                val spmImpl = PageTracker.getInstance()
                                val topModel = spmImpl.topModel
                                if (topModel != null) {
                                    val page = topModel.page
                                    if (page != null) {
                                        val map = HashMap<String, String>(4)
                                        map["page"] = page
                                        map["user_label"] = userLabel
                                        AnalyticsAgent2.logEvent(
                                            "page_screenshot",
                                            map
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // Runs after any successful query, including when reading the row
                            // throws.
                            cursor.close()
                        }
                    }
                }
            })
        }
    }
}
