/*
 * Turns a Kotlin lambda into a View click listener by forwarding every click to it.
 */
package com.telriren.twocamera.onefoto.cover.movieconfirm

import android.view.View

/**
 * 点击响应，具体方法实现由调用方传入
 */
internal class FunctionClickListener(private val callback: (View?) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback(v)
    }
}
