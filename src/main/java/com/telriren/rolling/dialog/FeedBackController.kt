/*
 * Offers crash feedback as a step of the dialog chain after AppSettings records a crash. isCanShow
 * reads the crash flags and then clears them, and showTheDialog marks today as shown before
 * presenting a ConfirmDialog on the top activity. The dialog is built once in init and rebuilt on
 * demand after its dismiss listener sets the field to null.
 */
package com.telriren.rolling.dialog

import android.content.Intent
import app.beauty.prefs.AppSettings
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.ActivityNavigator
import com.elrovio.util.AppTools
import com.elrovio.util.ResourceUtils
import com.elrovio.util.TimeFormatUtils
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.dialog.pager.DismissListener
import com.elrovio.widget.dialog.pager.PrimaryClickListener
import com.elrovio.widget.dialog.pager.SecondaryClickListener
import com.renvozo.library.k.g.FileUtils
import com.zenralor.sweetphoto.plusone.OnePlusctivity

class FeedBackController(context: BaseActivity) : DialogController() {
    val activity: BaseActivity = context
    var feedBackDialog: ConfirmDialog? = null

    init {
        feedBackDialog = buildDialog()
    }

    /**
     * The cancel button dismisses the dialog and then opens OnePlusctivity, and the confirm button
     * goes to ActivityNavigator.openCrashFeedback. Any dismissal clears the field, so the next use
     * builds a fresh dialog.
     */
    private fun buildDialog(): ConfirmDialog {
        return ConfirmDialog.Builder()
            .setMessage(ResourceUtils.getString(R.string.feed_back_prompt_crash_occur))
            .setConfirmText(ResourceUtils.getString(R.string.feed_back))
            .setCancelListener(SecondaryClickListener { dialog ->
                dialog?.dismiss()
                val it = Intent(activity, OnePlusctivity::class.java)
                activity.startActivity(it)

            })
            .setDismissListener(DismissListener { feedBackDialog = null })
            .setCancelable2(false)
            .setCancelText(ResourceUtils.getString(R.string.feed_back_complaint))
            .setConfirmListener(PrimaryClickListener { ActivityNavigator.openCrashFeedback(activity) })
            .setBackKeyAllowed(true)
            .build()
    }

    override fun getControllerType(): Int {
        return ControllerType.DEFAULT_TYPES.getFeedBackType()
    }

    override fun isCanShow(): Boolean {
        // Shown when a crash was recorded and nothing was shown today, and the feedback type is 1,
        // or is 2 with FileUtils.exists false for the resume video path. && binds tighter than ||.
        val canShowFeedBackDialog = AppSettings.isCrashOccur() && !AppSettings.isTodayShowed() && (
                AppSettings.getCrashFeedbackType() == 1 || AppSettings.getCrashFeedbackType() == 2 && !FileUtils.exists(
                    AppSettings.getNeedResumeVideoPath()
                ))
        // Checking consumes the recorded crash state
        AppSettings.setCrashOccur(false, false)
        // Because the flags are reset on every call, a second isCanShow returns false. With the
        // type now 0, a crash flag set again later still fails until a type of 1 or 2 is also
        // stored.
        AppSettings.setCrashFeedbackType(0)
        return canShowFeedBackDialog
    }

    override fun isShowing(): Boolean {
        if (feedBackDialog == null) {
            feedBackDialog = buildDialog()
        }
        // After a dismissal this builds a new dialog and returns false, because the new dialog is
        // not yet visible.
        return feedBackDialog != null && feedBackDialog!!.isVisible
    }

    override fun showTheDialog() {
        if (feedBackDialog == null) {
            feedBackDialog = buildDialog()
        }
        // Returns without showing when finishing or outside TelriRen11Activity. No listener here
        // calls showNextAfter, so this controller never starts later steps.
        if (AppTools.isContextFinishing(activity) || !isNewHomeContext()) {
            return
        }
        // The date is stored before the visibility check, so it is written even when the dialog is
        // already visible.
        AppSettings.setTodayShowed(TimeFormatUtils.getCurrentDate())
        if (feedBackDialog != null && !feedBackDialog!!.isVisible) {
            feedBackDialog!!.showOnTopActivity()
        }
    }
}
