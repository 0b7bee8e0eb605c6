/*
 * Builds a dialog that explains four permission items and shows it when the permission tip setting
 * is on and at least one permission is still denied. The dialog is built once, when the controller
 * is constructed, and the same instance is reused. It is not shown while the activity is
 * finishing. The confirm button only dismisses the dialog. The dismiss listener clears both
 * permission-tip flags and then asks the controller chain to show the next dialog after this
 * controller's type.
 */
package com.telriren.rolling.dialog

import android.content.DialogInterface
import app.beauty.prefs.AppSettings
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.permission.PermissionAlertDialog
import com.quarerio.cameraselfie.telriren.sweetcamera.permission.PermissionBean
import com.elrovio.util.AppTools
import com.elrovio.util.PermissionUtil
import com.elrovio.util.ResourceUtils

class PermissionController(val activity: BaseActivity) : DialogController() {

    /**
     * Built eagerly during construction, so the resource strings are read here and isShowing can
     * read the dialog without a null check.
     */
    private val permissionAlertDialog = buildDialog()

    override fun getControllerType(): Int =
        ControllerType.DEFAULT_TYPES.getTypeOne()

    override fun isCanShow(): Boolean {
        // Both conditions must hold: if the tip setting is off, the dialog is suppressed even when
        // permissions are denied, and if every permission is granted, the dialog is not offered.
        return AppSettings.isPermissionTipEnabled(AppContext.getContext()) && PermissionUtil.hasAnyDeniedPermission()
    }

    override fun showTheDialog() {
        if (!AppTools.isContextFinishing(activity)) {
            permissionAlertDialog.show()
        }
    }

    override fun isShowing(): Boolean = permissionAlertDialog.isShowing

    private fun buildDialog(): PermissionAlertDialog {

        // The order of the adds below is the order in which the list is handed to setPermissions.
        val permissionBeans = ArrayList<PermissionBean>()

        permissionBeans.add(
                PermissionBean(
                        R.drawable.permission_sdcard_ic,
                        ResourceUtils.getString(R.string.permission_item1_title),
                        ResourceUtils.getString(R.string.permission_item1_msg)
                )
        )

        permissionBeans.add(
                PermissionBean(
                        R.drawable.permission_read_ic,
                        ResourceUtils.getString(R.string.permission_item2_title),
                        ResourceUtils.getString(R.string.permission_item2_msg)
                )
        )

        permissionBeans.add(
                PermissionBean(
                        R.drawable.permission_camera_ic,
                        ResourceUtils.getString(R.string.permission_item3_title),
                        ResourceUtils.getString(R.string.permission_item3_msg)
                )
        )

        permissionBeans.add(
                PermissionBean(
                        R.drawable.permission_audio_ic,
                        ResourceUtils.getString(R.string.permission_item4_title),
                        ResourceUtils.getString(R.string.permission_item4_msg)
                )
        )

        return PermissionAlertDialog.Builder(activity).apply {

            setTitle(R.string.tips)
            setSubtitle(R.string.permission_alert_subtitle)
            setCancelable(false)
            setPermissions(permissionBeans)
            setBackKeyAllowed(true)

            // An OnDismissListener fires on any dismissal, so the flags are cleared whether the
            // confirm button or another path closed the dialog.
            setDismissListener(
                    DialogInterface.OnDismissListener {
                        AppSettings.setPermissionTipInterrupted(AppContext.getContext(), false)
                        AppSettings.setPermissionTip(AppContext.getContext(), false)
                        // Runs after both flags are written, so whatever the chain shows next
                        // already sees the tip turned off.
                        getControllerChain().showNextAfter(getControllerType())
                    }
            )

            setConfirmButton(R.string.permission_btn_text, DismissClickListener)

        }.build()

    }

    /**
     * A stateless singleton is enough here because onClick receives the dialog to close as its
     * argument.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

}
