/*
 * Collects crash feedback, meaning a contact email, a message of up to 500 trimmed characters and
 * a rating from a CustomSeekbar, and passes them to CrashFeedBackViewModel.sendMessage. A send
 * only happens when the network is available, the click is not a rapid repeat and the contact
 * passes validation. The activity observes the view model's sendStatusEvent and closes itself on
 * success. A global layout listener on the layout root compares the visible window frame with the
 * root height to detect the soft keyboard. It then slides the form up just enough to keep the
 * character counter above the keyboard.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.renvozo.global.billing.util.AppContext
import app.toast.ToastUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityCrashFeedBackBinding
import com.elrovio.camera.montage.CustomSeekbar
import com.elrovio.util.ActivityTransitions
import com.elrovio.util.ResourceUtils
import com.elrovio.util.common.ClickUtils

class CrashFeedBackActivity : BaseActivity() {
    private lateinit var mViewModel: CrashFeedBackViewModel
    private lateinit var mViewBinding: ActivityCrashFeedBackBinding

    /**
     * An empty contact and one that the view model's isEmail rejects each show their own centered
     * toast and return false, so only a non-empty accepted address lets the send go ahead.
     */
    private fun checkContact(contact: String): Boolean {
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showCentered(getString(R.string.alert_empty_contact))
            return false
        }
        if (!mViewModel.isEmail(contact)) {
            ToastUtils.showCentered(getString(R.string.email_error))
            return false
        }
        return true
    }

    private lateinit var mChildOfContent: View
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            var contentDiff = 0.0f
            val offset = 0.0f
            val windowRect = Rect()
            mChildOfContent.getWindowVisibleDisplayFrame(windowRect)
            val showHeight = windowRect.bottom - windowRect.top
            val rootHeight = mChildOfContent.rootView.height
            val keyboardHeight = rootHeight - showHeight
            // The keyboard counts as shown when the hidden strip is more than a quarter of the
            // root height; for example, a root of 2000 px with 1200 px visible gives 800 > 500.
            val keyboardShow = keyboardHeight > rootHeight / 4
            val contentHeight = mViewBinding.mCrashFeedRoot.height // 这个 content 是 xml里面的 content
            // This is the free space below the character counter inside the form, plus 20 dp. For
            // example, a root of 1800 px with the counter bottom at 1300 px and 20 dp = 60 px
            // gives 560; an 800 px keyboard then lifts the content by 240 px.
            val contentMargin = (contentHeight - mViewBinding.textCount.bottom + com.renvozo.library.device.DeviceUtils.dipToPxFloat(20f)).toFloat()
            if (keyboardShow) {
                // Shift the content up by the part of the keyboard that covers it
                contentDiff = (keyboardHeight - contentMargin)
                // The content only ever moves up; when the keyboard fits into the free margin, the
                // translation stays at zero.
                mViewBinding.mCrashFeedContent.translationY = if (contentDiff > 0) {
                    -contentDiff
                } else offset
            } else {
                mViewBinding.mCrashFeedContent.translationY = offset
            }
        }
    }

    /**
     * Places the rating label over the thumb. progress * width / range is integer arithmetic, so
     * the result is truncated before the float conversion; for example, progress 3, width 700 and
     * range 10 give 210. Subtracting half the width makes the value relative to the bar's centre,
     * so with width 600 and progress 5 of 10 the label gets translationX 0.
     */
    private fun updateSbProgressPopup(progress: Int) {
        mViewBinding.tvSeekbarProgress.text = progress.toString()
        var offset = progress * mViewBinding.feedBackBar.width / mViewBinding.feedBackBar.progressRange.y * 1.0f
        // At the two ends the label is pulled inward by half the thumb size, so it stays over the
        // thumb rather than over the bar's edge.
        if (progress == 0) {
            offset += mViewBinding.feedBackBar.thumbSize / 2.0f
        } else if (progress == mViewBinding.feedBackBar.progressRange.y) {
            offset -= mViewBinding.feedBackBar.thumbSize / 2.0f
        }
        mViewBinding.tvSeekbarProgress.translationX = offset - mViewBinding.feedBackBar.width / 2.0f
    }

    private fun initView() {
        mViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_crash_feed_back)
        // The first child of the content frame is the root of the inflated layout, and the
        // keyboard listener measures the window frame through it.
        val content = findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        mViewBinding.feedBackBar.setOnProgressChangeListener(object : CustomSeekbar.OnProgressChangeListener {
            override fun onProgressChanged(progress: Int, byUser: Boolean) {
                updateSbProgressPopup(progress)
            }

            override fun onStopTrackingTouch(progress: Int, byUser: Boolean) {}
            override fun onStartTrackingTouch(progress: Int) {
                mViewBinding.title.setText(R.string.feed_back_bar_prompt2)
            }
        })
        mViewBinding.submitView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val council = mViewBinding.feedEmailAddressContent.text.toString();
                val content = mViewBinding.feedEmailContentContent.text.toString();
                // The checks run in order: network first, then the fast-click guard, then contact
                // validation, and only after all three does the current rating go to sendMessage.
                if (!com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                    ToastUtils.showCenteredRes(R.string.error_network)
                } else if (!ClickUtils.isFastClick()) {
                    if (checkContact(council)) {
                        val starG = mViewBinding.feedBackBar.progress
                        mViewModel.sendMessage(content, council, starG, supportFragmentManager)
                    }
                }
            }
        })
        mViewBinding.iconView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        mViewBinding.feedBackBar.progress = 5
        mViewBinding.feedEmailContentContent.addTextChangedListener(object : TextWatcher {
            // A snapshot is taken before every edit, so an edit that goes over the limit can be
            // rolled back to it.
            var lastText: String? = null
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastText = mViewBinding.feedEmailContentContent.text.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val enEdit = s.toString()
                val noSpace = enEdit.trim()
                val start = mViewBinding.feedEmailContentContent.selectionStart
                val end = mViewBinding.feedEmailContentContent.selectionEnd
                // The limit applies to the trimmed text. With a selection, that range and the
                // character before it are deleted; otherwise the text reverts to the snapshot. In
                // both cases the cursor then moves to the end and a toast appears.
                if (noSpace.length > 500) {
                    if (start != end) {
                        s!!.delete(start - 1, end)
                        mViewBinding.feedEmailContentContent.setText(s.toString())
                    } else {
                        mViewBinding.feedEmailContentContent.setText(lastText)
                    }
                    mViewBinding.feedEmailContentContent.setSelection(mViewBinding.feedEmailContentContent.length())
                    ToastUtils.showCentered(ResourceUtils.getString(R.string.alert_words_limit))
                }
                // The counter shows the raw length, including the leading and trailing spaces that
                // the limit check trims away.
                mViewBinding.textCount.text = mViewBinding.feedEmailContentContent.text.length.toString() + "/500"
            }
        })
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(CrashFeedBackViewModel::class.java)
        mViewModel.sendStatusEvent.observe(this, object : Observer<Boolean?> {
            override fun onChanged(success: Boolean?) {
                // Only a true value closes the screen, and the finish call is posted through
                // runOnUiThread.
                if (success!!) {
                    runOnUiThread { finish() }
                }
            }
        })
    }

    /**
     * Every way of closing the screen, including the back icon and a successful send, runs the
     * push-down transition after the normal finish.
     */
    override fun finish() {
        super.finish()
        ActivityTransitions.pushDownTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the keyboard listener so that layout passes after destruction no longer
        // reach the binding.
        mChildOfContent.viewTreeObserver.removeGlobalOnLayoutListener(layoutListener)
    }
}
