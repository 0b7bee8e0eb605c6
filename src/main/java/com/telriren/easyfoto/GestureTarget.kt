/*
 * Contract for an object that reports whether it is active and visible, and that can update, clear
 * and release.
 */
package com.telriren.easyfoto

interface GestureTarget {

    val isActive: Boolean

    val isVisible: Boolean

    fun update()

    fun clear()

    fun release()
}
