/*
 * TextView that always reports itself as focused, so a marquee ellipsize can scroll even when the
 * view does not actually hold focus.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import kotlin.jvm.JvmOverloads

class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {

    override fun isFocused(): Boolean {
        return true
    }
}
