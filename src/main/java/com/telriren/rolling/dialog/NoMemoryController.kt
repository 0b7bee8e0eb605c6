/*
 * Warns once about low storage with a single-button confirm dialog. isCanShow requires
 * StorageUtils.hasFreeSpaceMb(100) to be false and the AppSettings flag to be unset, and
 * showTheDialog sets that flag right before showing, so later checks return false even after the
 * dialog closes. Dismissal clears mDialog, and showTheDialog rebuilds it on demand.
 */
package com.telriren.rolling.dialog

import androidx.databinding.ViewDataBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.AppTools
import com.elrovio.util.ResourceUtils
import com.elrovio.util.StorageUtils
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.dialog.pager.DismissListener
import dialog.BaseBindingDialog
import app.beauty.prefs.AppSettings

class NoMemoryController(val context: BaseActivity) : DialogController() {
    var mDialog: ConfirmDialog? = buildDialog()
    override fun getControllerType(): Int = ControllerType.DEFAULT_TYPES.getTypeEight()
    override fun isCanShow(): Boolean = StorageUtils.hasFreeSpaceMb(100).not()
            && AppSettings.isAbTestStarted().not()

    override fun isShowing(): Boolean = mDialog?.isVisible == true
    override fun showTheDialog() {
        if (mDialog == null)
            mDialog = buildDialog()
        if (!AppTools.isContextFinishing(context)
            && isNewHomeContext()
        ) {
            if (mDialog?.isVisible != true) {
                // The flag is set before showing, so this dialog appears at most once while the
                // flag stays set.
                AppSettings.enableAbTestStarted()
                mDialog?.showOnTopActivity()
            }
        }
    }

    private fun buildDialog(): ConfirmDialog {
        // The dialog has no title, no cancel text and no click listeners, only a confirm label,
        // and it is cancelable.
        return ConfirmDialog.Builder()
            .setTitle(null)
            .setMessage(ResourceUtils.getString(R.string.not_enough_memory))
            .setConfirmText(ResourceUtils.getString(R.string.dialog_i_konw))
            .setCancelListener(null)
            .setCancelText(null)
            .setConfirmListener(null)
            .setCancelable2(true)
            .setDismissListener(object : DismissListener {
                override fun onDismiss(dialog: BaseBindingDialog<ViewDataBinding>) {
                    // Clearing the reference lets showTheDialog rebuild the dialog if it is asked
                    // to show again.
                    mDialog = null
                }
            })
            .build()
    }
}
