/*
 * Tracks which RecyclerView item is current while the list scrolls and reports changes through the
 * ItemScrollCallback methods. Each item's visibility is measured from global screen rectangles and
 * scored by the injected strategy, and the highest score wins. Without snap mode the current item
 * is re-evaluated on every scroll event; with snap mode it is released during drags and chosen
 * again only once scrolling goes idle. The RecyclerView must already have a LinearLayoutManager
 * when this listener is constructed.
 */
package com.elrovio.util.scroll

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import visibility.VisibilityStrategy

abstract class VisibleItemScrollListener(
    mRv: RecyclerView,
    private val strategy: VisibilityStrategy,
    private val snapMode: Boolean
) :
    RecyclerView.OnScrollListener(), ItemScrollCallback {

    /**
     * Previous scroll state; it starts at 0, which is SCROLL_STATE_IDLE.
     */
    private var scrollState: Int = 0
    private var dragging: Boolean = false
    private val recyclerView: RecyclerView
    /**
     * Adapter position of the current item, or -1 when no item is current.
     */
    private var currentPosition: Int = -1

    /**
     * Time the current item became current, used to report how long it stayed.
     */
    private var lastChangeTime: Long = System.currentTimeMillis()

    private val layoutManager: LinearLayoutManager?
    private val viewRect: Rect = Rect()
    /**
     * Reused buffers for getVisibleFraction; both hold global screen coordinates.
     */
    private val parentRect: Rect = Rect()


    init {
        this.recyclerView = mRv
        // The cast throws for other layout manager types, and a null here makes the later !! calls
        // throw.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager?
    }

    private fun checkCurrentItem() {
        val fp = layoutManager!!.findFirstVisibleItemPosition()
        val lp = layoutManager.findLastVisibleItemPosition()
        val len = lp - fp
        // len is 0 when one item is visible, and also when nothing is visible (both positions are
        // -1), in which case the current item is released and no item is activated.
        if (len == 0) {
            if (currentPosition != fp) {
                if (currentPosition != -1) {
                    onItemReleased(currentPosition)
                    onItemStayed(currentPosition, System.currentTimeMillis() - lastChangeTime)
                }
                currentPosition = fp
                if (currentPosition != -1) {
                    onItemActivated(currentPosition, dragging)
                    lastChangeTime = System.currentTimeMillis()
                }
            }
        } else {
            // For example, first 3 and last 5 give len 2, so positions 3, 4 and 5 are scored.
            scanVisibleRange(fp, lp, len)
        }
    }

    private fun releaseIdleItem() {
        if (currentPosition != -1) {
            val v: View? = getItemView(currentPosition)
            val rate = getVisibleFraction(v)
            // This runs only on the snap-mode switch into settling, so an item that has mostly
            // left the view by then is released before the fling ends.
            if (rate < 0.2f || rate == 0f) {
                onItemReleased(currentPosition)
                currentPosition = -1
            }
        }
    }

    fun isDragging(): Boolean {
        return dragging
    }

    fun settleCurrent() {
        if (currentPosition != -1) {
            onItemReleased(currentPosition)
            currentPosition = -1
        }
        // The current item is cleared first so that checkCurrentItem activates a position again
        // even if it is the same one.
        checkCurrentItem()
    }

    fun releaseCurrent() {
        if (currentPosition != -1) {
            onItemReleased(currentPosition)
            currentPosition = -1
        }
    }

    fun isIdle(): Boolean {
        return scrollState == RecyclerView.SCROLL_STATE_IDLE
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            dragging = true
        }
        // scrollState still holds the old state here, so the reactions below fire only when
        // leaving a drag or settle; it is updated at the end.
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            if (snapMode) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    releaseIdleItem()
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The item to select is chosen from the final resting layout, then reported
                    // together with whether a user drag led here.
                    checkCurrentItem()
                    onItemSelected(currentPosition, dragging)
                    if (dragging) {
                        dragging = false
                    }
                }
            } else {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Without snap mode the current item was already tracked in onScrolled, so
                    // going idle only reports it.
                    onItemSelected(currentPosition, dragging)
                    if (dragging) {
                        dragging = false
                    }
                }
            }
        }
        scrollState = newState
    }


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (snapMode) {
            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                onFirstVisibleChanged(layoutManager!!.findFirstVisibleItemPosition())
                onLastVisibleChanged(layoutManager.findLastVisibleItemPosition())
                // While dragging in snap mode no item stays current; one is chosen again when
                // scrolling settles to idle.
                releaseCurrent()
            }
        } else {
            checkCurrentItem()
        }
    }

    private fun scanVisibleRange(first: Int, last: Int, len: Int) {
        var mostRate = 0f
        // Defaults to the first visible position, so if every item scores 0 the first one becomes
        // current.
        var targetCenter = first
        for (ix in 0..len) {
            val v: View? = getItemView(first + ix)
            val rate: Float = getVisibleFraction(v)
            onItemVisibilityChanged(first + ix, rate)
            if (rate > mostRate) {
                mostRate = rate
                targetCenter = first + ix
            }
        }
        switchItem(targetCenter, first, last)
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
    }

    fun onFirstVisibleChanged(position: Int) {

    }

    fun onLastVisibleChanged(position: Int) {

    }

    open fun onItemVisibilityChanged(position: Int, fraction: Float) {

    }

    open fun onItemSelected(position: Int, dragging: Boolean) {

    }

    private fun getVisibleFraction(view: View?): Float {
        if (view == null) return 0f
        // The return value is ignored; viewRect is read as filled.
        view.getGlobalVisibleRect(viewRect)
        if (viewRect.bottom < 0) {
            return 0f
        } else {
            recyclerView.getGlobalVisibleRect(parentRect)
            // Items whose top is at or below the list's bottom edge are not yet on screen and
            // score 0.
            if (viewRect.top < parentRect.bottom) {
                //当前item已经进入可见区域
                if (view.height == 0) {
                    // A zero view or list height returns 999, which outranks CenterOffsetStrategy
                    // scores because those never exceed 1.
                    return 999f
                }
                if (parentRect.height() == 0) {
                    return 999f
                }

                if (viewRect.centerY() < 0) {
                    return 0f
                }
                return strategy.calculateVisibility(viewRect, parentRect)
            } else {
                return 0f
            }

        }
    }


    /**
     * The old item is released and its stay time reported before the new one is activated, and the
     * stay timer restarts; passing the current position again does nothing.
     */
    protected fun switchItem(newPosition: Int, firstPosition: Int, lastPosition: Int) {
        if (currentPosition != newPosition) {
            if (currentPosition != -1) {
                onItemReleased(currentPosition)
                onItemStayed(currentPosition, System.currentTimeMillis() - lastChangeTime)
            }

            currentPosition = newPosition
            onItemActivated(currentPosition, dragging)

            lastChangeTime = System.currentTimeMillis()
        }

    }
}
