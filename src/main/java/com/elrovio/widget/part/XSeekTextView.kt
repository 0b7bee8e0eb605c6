/*
 * Plain value label that follows a seek bar's thumb, hidden until tracking starts. It shows white
 * 14sp text with a dark shadow in a 50 by 20 dp box. bind registers it as a progress listener, and
 * the callbacks reposition it, refresh the number and fade it in or out.
 */
package com.elrovio.widget.part

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.elrovio.widget.XSeekBar
import com.renvozo.library.device.DeviceUtils

class XSeekTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), XSeekBar.OnProgressChangeListener {

    /**
     * The property is lazy, but the init block touches it, so the TextView is created during
     * construction.
     */
    val textView by lazy { TextView(context) }

    init {
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(14f)
        textView.gravity = Gravity.CENTER
        textView.setShadowLayer(2f, 1f, 1f, Color.parseColor("#88000000"))
        val lp = LayoutParams(DeviceUtils.dipToPx(50f), DeviceUtils.dipToPx(20f))
        lp.addRule(CENTER_IN_PARENT, -1)
        addView(textView, lp)
        alpha = 0f
    }

    private var seekBar: XSeekBar? = null

    fun bind(seekBar: XSeekBar?) {
        this.seekBar = seekBar
        seekBar?.run {
            addOnProgressChangeListener(this@XSeekTextView)
        }
    }

    override fun onPositionChange(currentValue: Int, nextPosition: Float) {
        super.onPositionChange(currentValue, nextPosition)
        textView?.text = currentValue.toString()
        // Subtracting half the width centers the label on nextPosition, for example 300 - 50 = 250
        // for a 100 px label.
        translationX = nextPosition - width / 2.0f

    }

    override fun onStartTracking(currentValue: Int, nextPosition: Float) {
        super.onStartTracking(currentValue, nextPosition)
        textView?.text = currentValue.toString()
        seekBar?.run {
            // Within run, the unqualified translationY is the seek bar's, so the label copies its
            // vertical offset.
            this@XSeekTextView.translationY = translationY
        }
        translationX = nextPosition - width / 2.0f
        animate().cancel()
        animate().startDelay = 0
        animate().alpha(1f).duration = 200
        animate().start()
    }

    override fun onStopTracking(currentValue: Int, nextPosition: Float, fromUser: Boolean) {
        super.onStopTracking(currentValue, nextPosition, fromUser)
        textView.text = currentValue.toString()
        translationX = nextPosition - width / 2.0f
        alpha = 1f
        // Cancel drops any running fade-in, then a 200 ms fade-out begins after 300 ms.
        animate().cancel()
        animate().startDelay = 300
        animate().duration = 200
        animate().alpha(0f)
        animate().start()
    }
}
