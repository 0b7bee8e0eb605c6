package com.telriren.easyfoto

/**
 * Shared contract for gesture-driven objects. Each implementer defines what these calls do.
 */
interface GestureTarget {

    fun isActive(): Boolean

    fun isVisible(): Boolean

    fun update()

    fun clear()

    fun release()
}
