/*
 * Floating bubble that shows a seek bar's value above its thumb during a drag. After bind
 * registers it as a progress listener, the seek bar's callbacks move it sideways and update the
 * number. It fades in when tracking starts and fades out shortly after tracking stops, and it
 * begins fully transparent.
 */
package com.elrovio.widget.part

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.widget.XSeekBar
import com.renvozo.library.device.DeviceUtils

class XSeekBubbleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr), XSeekBar.OnProgressChangeListener {

    val textView: TextView = TextView(context)
    val imageView: ImageView = ImageView(context)

    private var seekBar: XSeekBar? = null

    init {
        imageView.setBackgroundResource(R.drawable.icon_bubble)
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // -1 is RelativeLayout's TRUE value, which switches the centering rule on.
        lp.addRule(CENTER_IN_PARENT, -1)
        addView(imageView, lp)

        textView.setTextColor(Color.BLACK)
        textView.setTextSize(17f)
        textView.gravity = Gravity.CENTER
        val lp2 = LayoutParams(DeviceUtils.dipToPx(50f), LayoutParams.WRAP_CONTENT)
        lp2.addRule(CENTER_IN_PARENT, -1)
        addView(textView, lp2)

        alpha = 0f

    }

    fun bind(seekBar: XSeekBar?) {
        this.seekBar = seekBar
        this.seekBar?.run {
            addOnProgressChangeListener(this@XSeekBubbleView)
        }
    }

    override fun onPositionChange(currentValue: Int, nextPosition: Float) {
        super.onPositionChange(currentValue, nextPosition)
        // Centers the bubble on the thumb: nextPosition 300 with width 100 gives translationX 250.
        translationX = nextPosition - width / 2.0f
        textView.text = currentValue.toString()
    }

    override fun onStartTracking(currentValue: Int, nextPosition: Float) {
        super.onStartTracking(currentValue, nextPosition)
        seekBar?.run {
            // Inside run, top resolves to the bound seek bar's top, so the bubble sits at that top
            // shifted by XSeekBar's bubble offset.
            this@XSeekBubbleView.translationY = (top + XSeekBar.getBubbleOffset()).toFloat()
        }
        translationX = nextPosition - width / 2.0f
        textView.text = currentValue.toString()
        // Cancel stops a pending delayed fade-out. The start delay is reset because the animator
        // keeps the 300 ms set by onStopTracking.
        animate().cancel()
        animate().startDelay = 0
        animate().alpha(1f).duration = 200
        animate().start()
    }

    override fun onStopTracking(currentValue: Int, nextPosition: Float, fromUser: Boolean) {
        super.onStopTracking(currentValue, nextPosition, fromUser)
        translationX = nextPosition - width / 2.0f
        textView.text = currentValue.toString()
        // Forces full opacity before the fade, so a stop that arrives during the fade-in still
        // fades out from fully visible after the 300 ms pause.
        alpha = 1f
        animate().cancel()
        animate().startDelay = 300
        animate().duration = 200
        animate().alpha(0f)
        animate().start()
    }
}
