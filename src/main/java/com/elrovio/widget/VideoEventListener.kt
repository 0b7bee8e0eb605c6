/*
 * Callback contract for typed events with source, flag, progress or touch state.
 */
package com.elrovio.widget

interface VideoEventListener {
    fun onEvent(type: Int, from: Int)

    fun onEventWithFlag(type: Int, from: Int, flag: Boolean)

    fun onEventUpdate(type: Int, progress: Int, touching: Boolean)
}
