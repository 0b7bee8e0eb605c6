/*
 * Handles nested scrolling from a RecyclerView so that a top spacer collapses as the list is
 * dragged, the container can be over-dragged to turn the page, and it springs back on release.
 * Every drag passes through onNestedPreScroll, which tries three things in order: it scrolls the
 * layout itself to collapse or expand the spacer, then in follow mode scrolls the container to
 * show or hide the footer, then shifts the container's translationY away from its rest value of
 * space.height. onStopNestedScroll then either fires a page callback or animates the container
 * back to rest. onFinishInflate must run before any other method, because it binds the lateinit
 * children.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * 可嵌套滚动的布局：顶部空白区随滑动收起，容器越界拖动到一定距离后触发翻页，松手后回弹。
 */
class NestLayout(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs), NestedScrollingParent3 {

    /**
     * Bound in onFinishInflate; any method that reads these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var promptHeader: View
    private lateinit var promptFooter: View
    private lateinit var space: View
    private lateinit var container: View
    private lateinit var rv: RecyclerView

    /**
     * Set when a drag pushes an over-drag back toward rest; onNestedPreFling then swallows the
     * fling so the list does not keep moving. It is cleared on stop and at the start of a new
     * touch stretch or flip.
     */
    private var isNeedDiscardFling = false
    var nextPageAction: (() -> Unit)? = null
    var lastPageAction: (() -> Unit)? = null
    /**
     * Receives the layout's scrollY after each spacer change, in 0..space.height, where 0 means
     * fully shown.
     */
    var topSpaceStateChangeAction: ((offset: Int) -> Unit)? = null


    /**
     * Resets to the list top with the spacer shown and the container at rest, hidden, and shifted
     * up by one full height so it sits above its normal place.
     */
    fun setAsLastPageState() {
        rv.scrollToPosition(0)
        visibility = View.INVISIBLE
        scrollY = 0
        container.scrollY = 0
        container.translationY = space.height.toFloat()
        translationY = -height.toFloat()
    }

    /**
     * Same reset as setAsLastPageState, but with the spacer collapsed and the layout shifted down
     * by one height.
     */
    fun setAsNextPageState() {
        rv.scrollToPosition(0)
        visibility = View.INVISIBLE
        scrollY = space.height
        container.scrollY = 0
        container.translationY = space.height.toFloat()
        translationY = height.toFloat()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        isFinishInflate = true
        //子视图顺序：header、space、container（内含 rv 和 footer）
        promptHeader = getChildAt(0)
        space = getChildAt(1)
        container = getChildAt(2)
        // Needs the container to be a ViewGroup whose first child is the RecyclerView and whose
        // second is the footer; any other order fails these casts.
        rv = (container as ViewGroup).getChildAt(0) as RecyclerView
        promptFooter = (container as ViewGroup).getChildAt(1)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Below API 21, reports the fling as not handled.
        if (Build.VERSION.SDK_INT < 21) {
            return false
        }
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        if (isNeedDiscardFling) {
            // Consuming the pre-fling stops the child from flinging after a pull-back.
            return true
        }
        if (Build.VERSION.SDK_INT < 21) {
            return false
        }
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts every nested scroll, on any axis and of any type.
        return true
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // These two tests only decide whether a fresh touch drag clears the discard flag; they do
        // not move anything.
        val stretch = dy > 0 && scrollY <= space.height && container.translationY <= space.height
        val flip = dy < 0 && scrollY >= (if (isFollowMode) {
            space.height + promptFooter.height
        } else {
            space.height
        }) && !rv.canScrollVertically(1)

        if ((flip || stretch) && type == ViewCompat.TYPE_TOUCH) {
            isNeedDiscardFling = false
        }

        // dFlip is a finger moving up (dy > 0) while the spacer is not fully collapsed and the
        // container is not dragged below rest. uFlip is a finger moving down while the list is at
        // its top, the spacer is partly collapsed, and the container lies between 0 and rest.
        val dFlip = dy > 0 && scrollY < space.height && container.translationY <= space.height
        val uFlip = dy < 0 && scrollY > 0 && !rv.canScrollVertically(-1) && container.translationY >= 0 && container.translationY <= space.height
        if (dFlip || uFlip) {
            //先由自身滚动收起或展开顶部空白区
            val tShouldScrollY = scrollY + dy
            // Clamps to 0..space.height. With height 100, scrollY 60 and dy 50, the target is 110,
            // so 40 is consumed and the remaining 10 goes to the list.
            if (tShouldScrollY > space.height) {
                consumed[1] = space.height - scrollY
                scrollTo(0, space.height)
            } else if (tShouldScrollY < 0) {
                consumed[1] = -scrollY
                scrollTo(0, 0)
            } else {
                consumed[1] = dy
                scrollBy(0, dy)
            }
            topSpaceStateChangeAction?.invoke(scrollY)
            return
        }

        // In follow mode the footer hangs below the container through a negative bottom margin, so
        // a container scrollY of 0..footer height reveals it.
        if (isFollowMode) {
            //跟随模式下先滚动容器，把底部提示推出来或收回去
            val dUp = dy > 0 && scrollY > 0 && container.scrollY < promptFooter.height &&
                    !rv.canScrollVertically(1) && container.translationY >= space.height
            val uUp = dy < 0 && container.scrollY > 0 && container.translationY >= space.height
            if (dUp || uUp) {

                val tShouldScrollY = container.scrollY + dy
                // Same clamp as the spacer, but bounded by the footer height.
                if (tShouldScrollY > promptFooter.height) {
                    consumed[1] = promptFooter.height - container.scrollY
                    container.scrollTo(0, promptFooter.height)
                } else if (tShouldScrollY < 0) {
                    consumed[1] = -container.scrollY
                    container.scrollTo(0, 0)
                } else {
                    consumed[1] = dy
                    container.scrollBy(0, dy)
                }
                return
            }
        }

        // Fires only once the spacer and list can give no more. Subtracting a negative dy raises
        // translationY, so with rest 100 and dy -20 the container moves to 120.
        if (dy < 0 && scrollY <= 0 && !rv.canScrollVertically(-1) && type == ViewCompat.TYPE_TOUCH) {
            //到顶后继续下拉，整体平移容器
            container.translationY = container.translationY - dy
            consumed[1] = dy
        } else if (dy > 0 && scrollY.let { if (isFollowMode) container.scrollY >= promptFooter.height else it >= space.height } && !rv.canScrollVertically(1) && type == ViewCompat.TYPE_TOUCH) {
            //到底后继续上拉，整体平移容器
            container.translationY = container.translationY - dy
            // The upward case above uses container.scrollY against the footer height in follow
            // mode, and the layout's scrollY against the spacer height otherwise.
            consumed[1] = dy
        } else if (dy > 0 && scrollY == 0 && container.translationY > space.height) {
            //下拉越界后往回推，不超过原位
            isNeedDiscardFling = true
            // Never goes past rest. With translation 130, dy 50 and rest 100, the value 80 is
            // raised to 100, yet the whole dy is still reported as consumed.
            val ttt = container.translationY - dy
            if (ttt < space.height) {
                container.translationY = space.height.toFloat()
            } else {
                container.translationY = ttt
            }
            consumed[1] = dy
        } else if (dy < 0 && scrollY == space.height && container.translationY < space.height) {
            //上拉越界后往回拉，不超过原位
            isNeedDiscardFling = true
            // Mirror of the branch above for an upward over-drag that is pulled back down.
            if (container.translationY - dy > space.height) {
                container.translationY = space.height.toFloat()
            } else {
                container.translationY = container.translationY - dy
            }
            consumed[1] = dy
        }
    }

    /**
     * Assigning this directly skips the footer margin update that updateFollowMode and
     * onSizeChanged perform.
     */
    var isFollowMode = true

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, so only fling leftovers arrive here. Leftover
        // downward motion expands the spacer, and leftover upward motion in follow mode reveals
        // the footer.
        if (type == 1) {
            if (scrollY > 0 && scrollY <= space.height
                && dyUnconsumed < 0) {
                val tShouldScrollY = scrollY + dyUnconsumed
                if (tShouldScrollY > space.height) {
                    consumed[1] = space.height - scrollY
                    scrollTo(0, space.height)
                } else if (tShouldScrollY < 0) {
                    consumed[1] = -scrollY
                    scrollTo(0, 0)
                } else {
                    consumed[1] = dyUnconsumed
                    scrollBy(0, dyUnconsumed)
                }
                topSpaceStateChangeAction?.invoke(scrollY)
            } else if (container.scrollY >= 0 && container.scrollY <= promptFooter.height
                && dyUnconsumed > 0 && isFollowMode) {

                val tShouldScrollY = container.scrollY + dyUnconsumed
                if (tShouldScrollY > promptFooter.height) {
                    consumed[1] = promptFooter.height - container.scrollY
                    container.scrollTo(0, promptFooter.height)
                } else if (tShouldScrollY < 0) {
                    consumed[1] = -container.scrollY
                    container.scrollTo(0, 0)
                } else {
                    consumed[1] = dyUnconsumed
                    container.scrollBy(0, dyUnconsumed)
                }
            }
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so that the footer has been measured; a negative margin equal to its height tucks
        // it below the container.
        promptFooter.post {
            if (isFollowMode) {
                val params = promptFooter.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = -promptFooter.height
            } else {
                val params = promptFooter.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = 0
            }
        }
    }

    /**
     * A single animator is reused, and any running rebound is cancelled before a new one starts.
     */
    private val reboundAnimator = ValueAnimator()

    override fun onStopNestedScroll(target: View, type: Int) {
        isNeedDiscardFling = false
        //拖动超过三倍空白区高度时翻页，否则回弹到原位
        if (container.translationY <= -3 * space.height) {
            nextPageAction?.invoke()
            container.translationY = space.height.toFloat()
        } else if (container.translationY >= 3 * space.height) {
            lastPageAction?.invoke()
            container.translationY = space.height.toFloat()
        } else {
            if (container.translationY != space.height.toFloat()) {
                when {
                    reboundAnimator.isRunning -> reboundAnimator.cancel()
                }
                val s = container.translationY
                val e = space.height.toFloat()
                // The duration is distance/5 ms, capped at 200. A translation of 400 is 300 from
                // rest and gives 60 ms; a distance of 1500 would give 300, capped to 200.
                val duration = (abs(space.height - container.translationY).toInt() / 5).toLong()
                reboundAnimator.setFloatValues(s, e)
                reboundAnimator.interpolator = AccelerateDecelerateInterpolator()
                reboundAnimator.duration = min(200L, duration)
                reboundAnimator.addUpdateListener { animation: ValueAnimator ->
                    val v = (animation.animatedValue as Float)
                    container.translationY = v
                }
                reboundAnimator.start()
            }
        }
    }

    fun setTopSpaceState(isShow: Boolean) {
        // Shows or collapses the spacer instantly and puts the container back at rest with the
        // footer hidden.
        scrollY = if (isShow) 0 else space.height
        container.scrollY = 0
        container.translationY = space.height.toFloat()
    }

    fun updateFollowMode(isFollow: Boolean) {
        isFollowMode = isFollow
        // Before inflation only the flag is stored; onSizeChanged applies the margin later.
        if (isFinishInflate) {
            if (isFollowMode) {
                val layoutParams = promptFooter.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = -promptFooter.height
            } else {
                val layoutParams = promptFooter.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = 0
            }
        }
    }

    /**
     * Guards updateFollowMode against touching promptFooter before onFinishInflate has bound it.
     */
    private var isFinishInflate = false

}
