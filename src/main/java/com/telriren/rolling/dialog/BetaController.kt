/*
 * Wraps a BetaTipsDialog as one step of the dialog chain. The step may show when
 * AppSettings.shouldShowBetaTip allows it, and closing the tip hands control to the next step
 * after the beta type.
 */
package com.telriren.rolling.dialog

import android.content.DialogInterface
import app.beauty.prefs.AppSettings
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.util.BetaTipsDialog
import com.elrovio.util.AppTools

/**
 * 公测版提示控制
 */
class BetaController(context: BaseActivity) : DialogController() {
    val activity: BaseActivity = context

    val dialog = BetaTipsDialog(activity)

    override fun getControllerType(): Int {
        return ControllerType.DEFAULT_TYPES.getBetaType()
    }

    override fun isCanShow(): Boolean {
        return AppSettings.shouldShowBetaTip(AppContext.getContext())
    }

    override fun isShowing(): Boolean {
        return dialog != null && dialog.isShowing()
    }

    override fun showTheDialog() {
        if (AppTools.isContextFinishing(activity) || dialog.isShowing()) {
            return
        } else {
            // The listener is set right before each show, so any dismissal, not only a button
            // press, asks the chain for the next controller after this type (4 by default).
            dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(di: DialogInterface?) {
                    getControllerChain().showNextAfter(getControllerType())
                }
            })
            dialog.show()
        }
    }
}
