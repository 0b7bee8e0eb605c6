/*
 * Shows a data-privacy dialog as a fragment when the setting asks for it and the app channel is
 * "googleplay". Before building a new instance, it looks up an existing fragment by TAG. It does
 * nothing if that fragment is already added, visible or past its saved state. The secondary
 * (cancel) button clears the show flag, records agreement, dismisses the dialog and passes control
 * to the next controller. The primary (confirm) button ends the app.
 */
package com.telriren.rolling.dialog

import android.os.Process
import androidx.databinding.ViewDataBinding
import dialog.BaseBindingDialog
import app.beauty.prefs.AppSettings
import com.quarerio.cameraselfie.telriren.sweetcamera.ActivityTracker
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.AppTools
import com.elrovio.util.ResourceUtils
import com.elrovio.widget.dialog.pager.ImageDialog
import com.elrovio.widget.dialog.pager.PrimaryClickListener
import com.elrovio.widget.dialog.pager.SecondaryClickListener

class UserDataPrivacyController(val activity: BaseActivity) : DialogController() {

    companion object {
        const val TAG = "UserDataPrivacyDialog"
    }

    /**
     * Assigned only in showTheDialog, so isShowing reports false until the first show attempt.
     */
    private var dialog: ImageDialog? = null

    override fun getControllerType(): Int =
        ControllerType.DEFAULT_TYPES.getTypeTwo()

    override fun isCanShow(): Boolean {
        return AppSettings.shouldShowUserDataPrivacy()
                && "googleplay" == AppTools.getChannel(activity)
    }

    override fun showTheDialog() {
        if (!AppTools.isContextFinishing(activity)) {
            // Reusing a fragment found by tag avoids adding a second copy when one is already
            // registered with the FragmentManager.
            dialog = activity.supportFragmentManager.findFragmentByTag(TAG) as ImageDialog?
                    ?: buildDialog()
            // Showing a DialogFragment after the state has been saved makes the commit throw, and
            // showing an already added one would duplicate it, so either case returns early.
            if (dialog!!.isAdded
                    || dialog!!.isVisible
                    || dialog!!.isStateSaved) {
                return
            }

            dialog!!.show(activity.supportFragmentManager, TAG)
        }
    }

    override fun isShowing(): Boolean {
        // Either the fragment being visible or its underlying Dialog window showing counts. A null
        // field or a null inner dialog gives false.
        return (dialog?.isVisible == true) || dialog?.dialog?.isShowing == true
    }

    private fun buildDialog(): ImageDialog {
        return ImageDialog.Builder()
                .setTitle(null)
                .setContent(ResourceUtils.getString(R.string.user_data_privacy_dailog_content))
                .setConfirmText(ResourceUtils.getString(R.string.user_data_privacy_dailog_agree))
                .setCancelListener(object : SecondaryClickListener {
                    override fun onClick(dialog: BaseBindingDialog<ViewDataBinding>) {
                        AppSettings.setShowUserDataPrivacy(false)
                        AppSettings.setUserDataPrivacyAgreed(true)
                        dialog.dismiss()

                        // Called only after both settings are written, so the next controller sees
                        // the updated privacy state.
                        getControllerChain().showNextAfter(getControllerType())

                    }
                }).setCancelText(ResourceUtils.getString(R.string.user_data_privacy_dailog_disagree))
                .setConfirmListener(ExitClickListener)
                .setCancelable3(false)
                .setFullscreen(false)
                .build()
    }

    // Declining closes every activity and ends the process.
    private object ExitClickListener : PrimaryClickListener {
        override fun onClick(dialog: BaseBindingDialog<ViewDataBinding>) {
            dialog.dismiss()

            ActivityTracker.getInstance().finishAllActivities()
            // Activities are finished first, and then the process is killed, so nothing after this
            // line runs.
            Process.killProcess(Process.myPid())

        }
    }

}
