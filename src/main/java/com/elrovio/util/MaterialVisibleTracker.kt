package com.elrovio.util

import android.util.SparseIntArray

/**
 * Exposure tracking of a material list: the [ItemExposureScrollListener] whose reporting while
 * scrolling is allowed by [isScrollCheck].
 */
abstract class MaterialVisibleTracker(array: SparseIntArray = SparseIntArray()) : ItemExposureScrollListener(array) {

    /** Whether scrolling reports the visible items now (e.g. only while the page is shown). */
    abstract fun isScrollCheck(): Boolean

    override fun shouldReport(): Boolean = isScrollCheck()
}
