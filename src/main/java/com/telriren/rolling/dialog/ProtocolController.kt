/*
 * Shows the user protocol dialog while the protocol is not agreed, and logs an impression each
 * time the dialog is actually displayed. The decision listener opens a separate activity and
 * passes it the listener's boolean. Agreeing does several things: it starts the async SDKs with a
 * region flag, runs the startup task with the push scheme from the launch intent, writes the
 * agreement flags, initializes image-classify statistics and logs the event. When the agree
 * listener's value is false, it also records the non-Europe choice. The dialog is dismissed and
 * the chain moves on only in a later main-thread message.
 */
package com.telriren.rolling.dialog

import android.content.Intent
import app.beauty.prefs.AppSettings
import com.renvozo.global.billing.util.AppContext
import com.telsatec.fotosweet.sweetselfieplus.fotos.launch.StartupTask
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet6Activity
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCaseExecutor
import com.elrovio.push.NotificationBarPush
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.statistics.ImageClassifyStatistic
import com.elrovio.util.AppTools
import com.elrovio.util.MainThreadHelper
import com.elrovio.widget.ArUtils
import com.elrovio.widget.ProtocolDialog

class ProtocolController(val activity: BaseActivity) : DialogController() {

    /**
     * Built once at construction and reused for every show.
     */
    private val protocolDialog = buildDialog()

    override fun getControllerType(): Int =
        ControllerType.DEFAULT_TYPES.getTypeThree()

    override fun isCanShow(): Boolean {
        return AppSettings.isUserProtocolNotAgreed(AppContext.getContext())
    }

    override fun showTheDialog() {
        if (!AppTools.isContextFinishing(activity)) {
            protocolDialog.show()
            // Logged only on the branch that really shows the dialog, so a finishing activity
            // produces no impression event.
            AnalyticsAgent2.logEventSimple("privacy_imp")
        }
    }

    override fun isShowing(): Boolean = protocolDialog.isShowing

    private fun buildDialog(): ProtocolDialog {
        return ProtocolDialog.Builder()
                .setDecisionListener {
                    activity.startActivity(Intent(activity, OneSweet6Activity::class.java).apply {
                        // The listener's boolean is passed through unchanged under this key.
                        putExtra("IS_TERMS_OF_SERVICE_OR_USER_PROTOCOL", it)
                    })
                }.setAgreeListener {

                    AppInitializer.initAsyncSdks(AppContext.getApplication(), ArUtils.isEuropeanRegion(AppContext.getContext()))
                    // The cast to a nullable type turns a missing extra into null instead of an
                    // exception. An extra of another type would still throw ClassCastException.
                    val startupParams = StartupTask.StartupParams(activity.intent.getSerializableExtra(
                            "EXTRA_SCHEME"
                    ) as NotificationBarPush?, true, false)
                    UseCaseExecutor.getInstance().execute(StartupTask(), startupParams, null)

                    AppSettings.setGdprAgreed(AppContext.getContext(), true)
                    AppSettings.setUserProtocolAgreed(AppContext.getContext(), true)
                    ImageClassifyStatistic.getInstance().init(AppContext.getContext())
                    AnalyticsAgent2.logEventSimple("privacy_yes")

                    // The event parameter records whether a SIM card is present at the moment of
                    // agreeing.
                    if (!it) {
                        /* 非欧洲地区用户勾选保存用户选择 */
                        AnalyticsAgent2.logEventWithParam("confim_eu_region_user",
                                "sim卡状态",
                                if (ArUtils.hasSimCard(AppContext.getContext())) "有" else "无"
                        )
                        AppSettings.setBooleanSettingIfValid(AppContext.getContext(), "USER_SELECT_NO_EURO_AREA", true)
                    }

                    // Dismissal and the chain hand-off run in a later main-thread message, after
                    // all the agree work above has been issued. The !! throws if no handler is
                    // returned.
                    MainThreadHelper.getMainHandler() !!.post(object : Runnable {
                        override fun run() {
                            protocolDialog.dismiss()
                            getControllerChain().showNextAfter(getControllerType())
                        }
                    })

                }.build(activity)
    }

}
