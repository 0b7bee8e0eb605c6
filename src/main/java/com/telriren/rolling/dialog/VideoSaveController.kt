/*
 * Offers to save a pending video after a crash, provided the feedback type is 2 and the file at
 * the stored path still exists. The dialog captures the path when it is built. Showing clears the
 * stored path, so the conditions in isCanShow fail on the next check. The cancel-side listener
 * copies the file to a new output path and deletes the original only if the copy succeeds. The
 * confirm side only dismisses. Dismissal sets the field to null, so the next show or isShowing
 * call rebuilds the dialog from the current settings.
 */
package com.telriren.rolling.dialog

import androidx.databinding.ViewDataBinding
import dialog.BaseBindingDialog
import app.beauty.prefs.AppSettings
import app.toast.ToastUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.elrovio.util.AppTools
import com.elrovio.util.ResourceUtils
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.dialog.pager.DismissListener
import com.elrovio.widget.dialog.pager.PrimaryClickListener
import com.elrovio.widget.dialog.pager.SecondaryClickListener
import com.renvozo.library.util.io.FileUtils
import com.renvozo.shortcut.R

class VideoSaveController(val activity: BaseActivity) : DialogController() {
    /**
     * Null after any dismissal, because the dismiss listener resets it.
     */
    private var dialog: ConfirmDialog? = null

    init {
        dialog = buildDialog()
    }

    override fun getControllerType(): Int =
        ControllerType.DEFAULT_TYPES.getTypeSeven()

    override fun isCanShow(): Boolean {
        return AppSettings.isCrashOccur() && AppSettings.getCrashFeedbackType() == 2 && FileUtils.fileExists(AppSettings.getNeedResumeVideoPath())
    }

    override fun isShowing(): Boolean {
        // A rebuild here reads the stored path at this moment. If showTheDialog has already
        // cleared the path, the rebuilt listener holds null.
        if (dialog == null) {
            dialog = buildDialog()
        }

        // Only fragment visibility is checked, so a dialog that has been built but never shown
        // reports false.
        return dialog?.isVisible == true
    }

    override fun showTheDialog() {
        if (dialog == null) {
            dialog = buildDialog()
        }

        if (!AppTools.isContextFinishing(activity) && isNewHomeContext()) {
            // Cleared before showing. The existing dialog's listener already holds the path
            // captured at build time, so the save still has a source.
            AppSettings.setNeedResumeVideoPath(null)
            dialog?.showOnTopActivity()
        }
    }

    private fun buildDialog(): ConfirmDialog {
        // Read once per build: later changes to the setting do not reach this dialog instance.
        val needSaveFilePath = AppSettings.getNeedResumeVideoPath()
        return ConfirmDialog.Builder()
                .setMessage(ResourceUtils.getString(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.feed_back_prompt_save_video))
                .setConfirmText(ResourceUtils.getString(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.confirm_save))
                .setCancelListener(SaveVideoListener(needSaveFilePath))
                .setDismissListener(object : DismissListener {
                    override fun onDismiss(dialog: BaseBindingDialog<ViewDataBinding>) {
                        // The qualified this is needed because the dismiss parameter is also named
                        // dialog and would shadow the field.
                        this@VideoSaveController.dialog = null
                    }
                })
                .setCancelable2(false)
                .setCancelText(ResourceUtils.getString(R.string.cancel))
                .setConfirmListener(DismissClickListener)
                .build()
    }

    // Copies the pending video to a new output path, then deletes the pending file.
    private class SaveVideoListener(private val path: String?) : SecondaryClickListener {

        override fun onClick(dialog: BaseBindingDialog<ViewDataBinding>) {
            // The pending file is deleted only once the copy has completed; a failed copy keeps it
            // and says the save failed.
            if (FileUtils.copyFile(path,
                        PathUtil.createVideoOutputPath()
                )) {
                FileUtils.deleteFile(path)
            } else {
                ToastUtils.showLongRes(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.save_share_save_fail)
            }
            // Dismisses on both outcomes, so a failed copy shows its toast and still closes the
            // dialog.
            dialog.dismiss()

        }

    }

    /**
     * Like the other listener, it holds no state and acts only on the dialog passed to onClick.
     */
    private object DismissClickListener : PrimaryClickListener {
        override fun onClick(obj: BaseBindingDialog<*>) {
            obj.dismiss()
        }

    }

}
