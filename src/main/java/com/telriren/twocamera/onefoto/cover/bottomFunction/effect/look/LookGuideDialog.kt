/*
 * Shows a guide dialog whose list pages through five look preview images on its own, with a dot
 * indicator that tracks the page. bindView wires the layout manager, adapter, touch handling,
 * items, indicator styling and clicks, then starts a timer that moves to the next page every 2000
 * ms. While a finger is down the timer is cancelled and isTouch is set; lifting the finger clears
 * isTouch and starts the timer again. Both dismiss paths cancel the timer. The action view passes
 * its click to onClickListener and then dismisses, while the image view only dismisses.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogLookGuideBinding
import com.elrovio.BaseDialog
import com.elrovio.camera.support.DelayedTasks as XTimerTools
import com.elrovio.util.common.ValueCallback2
import com.elrovio.widget.infiniteview.InfinitePagerLayoutManager
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils

/**
 * 引导弹窗
 */
class LookGuideDialog : BaseDialog<DialogLookGuideBinding>() {

    var isTouch: Boolean = false
    var onClickListener: View.OnClickListener? = null

    val adapter: BaseRecyclerViewAdapter by lazy {
        BaseRecyclerViewAdapter(this.context)
    }

    val layoutManager: InfinitePagerLayoutManager by lazy {
        InfinitePagerLayoutManager(true)
    }

    val timer by lazy {
        XTimerTools.repeating({
            // A second guard: a tick that still fires during a touch is skipped instead of moving
            // the page.
            if (isTouch) {
                return@repeating
            } else {
                var nextIndex = layoutManager.getCurrentPosition()
                // Wraps at the last of the five items: position 4 goes to 0, and position 2 goes
                // to 3. The limit 4 has to change with the item list and setCount(5).
                nextIndex =
                    if (nextIndex >= 4) 0
                    else nextIndex + 1
                layoutManager.smoothScrollToPosition(mBinding.rv, null, nextIndex)
            }
        }, 2000)
    }

    override fun dismiss() {
        super.dismiss()
        timer.cancel()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        timer.cancel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindView() {
        layoutManager.setPositionCallback(object : ValueCallback2<Int> {
            override fun onResult(t: Int?) {
                // Null positions are ignored, so the indicator keeps its last selection.
                t?.let {
                    mBinding.indicator.setSelectIndex(it)
                }
            }
        })
        layoutManager.setOrientation(1) //方向
        mBinding.rv.layoutManager = layoutManager
        mBinding.rv.adapter = adapter
        mBinding.rv.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    // Down or move pauses paging and stops parent views from taking over the
                    // gesture, so the list keeps the swipe.
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        timer.cancel()
                        isTouch = true
                        mBinding.rv.requestDisallowInterceptTouchEvent(true)
                    }
                    else -> {
                        isTouch = false
                        timer.start()
                        mBinding.rv.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false leaves the event unconsumed, so the list still scrolls under the
                // finger.
                return false
            }
        })
        adapter.setItems(
            AdapterDataBuilder.create()
                .add(
                    listOf(
                        R.drawable.icon_look_blink,
                        R.drawable.icon_look_film,
                        R.drawable.icon_look_honey,
                        R.drawable.icon_look_gray,
                        R.drawable.icon_look_black
                    ),
                    LookGuideViewHolder::class.java
                ).build()
        )

        mBinding.indicator.setPointRadius(DeviceUtils.dipToPxFloatDefault(3.5f))
        mBinding.indicator.setPointMargin(DeviceUtils.dipToPx(9f))
        mBinding.indicator.setSelectColor(0xFF_000000.toInt())
        mBinding.indicator.setNormalColor(0x30_000000)
        // The dot count matches the five drawables above.
        mBinding.indicator.setCount(5)

        mBinding.actionView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The caller's listener runs before the dialog closes, and it sees the clicked
                // view.
                onClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })

        mBinding.imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        // Started last, after the adapter has its items and the indicator is set up, so the first
        // tick has pages to scroll to.
        timer.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_look_guide
    }
}
