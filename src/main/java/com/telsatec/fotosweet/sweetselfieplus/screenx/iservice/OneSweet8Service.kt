/*
 * Keeps a small circular button floating over other apps while the service runs, and opens
 * OneSweet7Activity when it is tapped. onCreate fills the shared layoutParams and registers a
 * receiver. Each start request then shows the button, creating the view once and attaching it only
 * if it has no parent. Broadcasts with processStatus 0 or 1 show or hide it, dragging moves it
 * through the same layoutParams, and onDestroy removes it and unregisters the receiver.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.iservice

import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.widget.CircleImageView
import com.renvozo.library.device.DeviceUtils
import java.lang.ref.WeakReference

class OneSweet8Service : Service() {

    /**
     * Both the width and the height of the button, also used to place it at its starting position.
     */
    private val size: Int =
        DeviceUtils.dipToPx(40F)

    private val windowManager: WindowManager by
        lazy { getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    private val processStatusChangeBroadcastReceiver: ProcessStatusChangeBroadcastReceiver by
        lazy { ProcessStatusChangeBroadcastReceiver(this) }

    private val layoutParams: WindowManager.LayoutParams by
        lazy { WindowManager.LayoutParams() }

    private var floatingView: CircleImageView? = null

    /**
     * Runs on every start request, so repeated starts reuse the one view instead of adding
     * another.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showFloatingWindow()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showFloatingWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            // Without overlay permission the floating window can't be shown
            return
        }

        // Built only once; later shows just re-attach this same view after a hide.
        if (floatingView == null) {
            floatingView = CircleImageView(applicationContext).apply {
                setFullCircle(true)
                setImageResource(R.drawable.setting_test_func_entry_ic)
                floatingView = this
                // The listener shares the service's layoutParams, so drag offsets change the same
                // object the view was added with.
                setOnTouchListener(
                    FloatingWindowOnTouchListener(windowManager, this@OneSweet8Service.layoutParams)
                )
                setOnClickListener {
                    val intent = Intent(this@OneSweet8Service, OneSweet7Activity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }


        // An attached view has a parent, so this skips adding a view that is already shown.
        if (floatingView?.parent == null) {
            windowManager.addView(floatingView, layoutParams);
        }

    }

    override fun onCreate() {
        super.onCreate()

        layoutParams.apply {
            type =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else WindowManager.LayoutParams.TYPE_PHONE

            format = PixelFormat.RGBA_8888
            gravity = Gravity.START or Gravity.TOP

            // The window takes no key focus, and touches outside its bounds go to the windows
            // behind it.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            this.height = size
            this.width = size

            // With START or TOP gravity, x and y are offsets from the top-left corner. For
            // example, on a 1080x1920 px screen with size 120, x is 960 and y is 1080.
            x = DeviceUtils.getScreenWidth() - size
            y = DeviceUtils.getScreenHeight() / 2 + size
        }

        registerReceiver(
            processStatusChangeBroadcastReceiver, IntentFilter(
                "com.quarerio.cameraselfie.telriren.sweetcamera.PROCESS_STATUS_CHANGE"
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the view before dropping the reference, so the overlay does not outlive the
        // service.
        hideFloatingWindow()
        floatingView = null

        unregisterReceiver(processStatusChangeBroadcastReceiver)
    }

    private fun hideFloatingWindow() {
        if (floatingView?.parent != null) {
            windowManager.removeView(floatingView)
        }
    }

    /**
     * Holds the service weakly; once it is collected, broadcasts are ignored.
     */
    private class ProcessStatusChangeBroadcastReceiver(service: OneSweet8Service) :
        BroadcastReceiver() {
        private val serviceRef: WeakReference<OneSweet8Service> =
            WeakReference(service)

        override fun onReceive(context: Context?, intent: Intent?) {
            serviceRef.get()?.run {
                // A missing extra gives -1 and a null intent gives null; these, and any value
                // besides 0 or 1, leave the button unchanged.
                when (intent?.getIntExtra("processStatus", -1)) {
                    0 -> {
                        showFloatingWindow()
                    }

                    1 -> {
                        hideFloatingWindow()
                    }
                }
            }
        }

    }

    private class FloatingWindowOnTouchListener(
        val windowManager: WindowManager,
        val layoutParams: WindowManager.LayoutParams
    ) : View.OnTouchListener {

        /**
         * Reset on each move, so every step applies only the change since the previous event.
         */
        private var lastRawX = 0
        private var lastRawY = 0

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawX = event.rawX.toInt()
                    lastRawY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val curRawX = event.rawX.toInt()
                    val curRawY = event.rawY.toInt()
                    // Raw coordinates are screen-based, not view-based, so they stay steady while
                    // the view moves. For example, rawX going from 300 to 340 adds 40 to x.
                    val offsetX =
                        curRawX - lastRawX
                    val offsetY =
                        curRawY - lastRawY
                    lastRawX = curRawX
                    lastRawY = curRawY
                    layoutParams.x += offsetX
                    layoutParams.y += offsetY
                    windowManager.updateViewLayout(v, layoutParams)
                }
            }
            // Not consumed, so the click listener still fires
            return false
        }

    }
}
