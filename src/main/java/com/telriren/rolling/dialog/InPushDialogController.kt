/*
 * Shows one in-app push item either as an image web popup or as a two-button confirm dialog, and
 * routes the user's choice to an external browser, an in-app web page or an in-app deep link while
 * logging analytics events. The web popup is built once at construction and, when present,
 * showTheDialog uses it in place of the confirm dialog. The confirm dialog's dismiss listener
 * clears normalDialog, so showTheDialog builds a fresh one on the next call. isCanShow gates
 * showing on PushUtil and AppSettings checks, and showing records the item through
 * PushUtil.markPushShown.
 */
package com.telriren.rolling.dialog

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebLinkRouter
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.push.bean.PushItem as InnerPushBean
import com.elrovio.push.util.PushUtil
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.AppTools
import com.elrovio.widget.WebPopupDialog
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.dialog.pager.DismissListener
import com.elrovio.widget.dialog.pager.PrimaryClickListener
import com.elrovio.widget.dialog.pager.SecondaryClickListener
import com.telriren.transition.activity.TelriRen2Activity
import com.zenralor.arrayone.serviceone.EventType
import com.zenralor.arrayone.serviceone.spm.PageTracker as SpmManager
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap
import dialog.BaseBindingDialog
import app.beauty.prefs.AppSettings
import com.renvozo.global.billing.util.AppContext
import app.toast.ToastUtils

class InPushDialogController(val context: BaseActivity, val data: InnerPushBean) :
    DialogController() {
    /**
     * Null unless the push is type 1 with a non-empty link, and it is never cleared afterwards.
     */
    private var operateAdDialog: WebPopupDialog? = buildOperateAdDialog(data)//运营图片弹窗
    private var normalDialog: ConfirmDialog? = buildNormalPushDialog(data)//普通PUSH弹窗

    /**
     * Hands the link to whichever activity handles a VIEW intent; if parsing or launching throws,
     * the user sees an open-failed toast and nothing else happens.
     */
    private fun goBrowser() {
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(data.link)
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showLongRes(R.string.open_failed)
        }
    }

    //跳转Webpage
    private fun goWebView() {
        val intent = Intent()
        if (!TextUtils.isEmpty(data.link) && data.link.startsWith("beautyplus://")) {
            val positionModel = SpmManager.getInstance().topModel
            if (positionModel != null) {
                // Tags the page tracker's top model with the push id, e.g. pushId 42 gives
                // "HPP42".
                positionModel.setContent("HPP" + data.pushId)
            }
            if (data.link.startsWith("beautyplus://subscribe") || data.link.startsWith(
                    "beautyplus://8"
                )
            ) {
                // Stored before launching so the source is already set when TelriRen2Activity
                // starts.
                SharedStringMap.put("source_click_position", "点击入口")
                TelriRen2Activity.launch(context, "首页弹窗_" + data.pushId)
            } else {
                WebLinkRouter.openUri(context, Uri.parse(data.link))
            }
            return
        }
        // Every other link, including an empty one, is passed as the "url" extra to
        // OneSweet4Activity.
        intent.setClass(context, OneSweet4Activity::class.java)
        intent.putExtra("url", data.link)
        context.startActivity(intent)
        AnalyticsAgent2.logEventWithParam(
            "inpushyes",
            "WebView",
            data.pushId.toString()
        )
    }

    override fun isShowing(): Boolean {
        // Unwrapped, this is operateAdDialog showing OR normalDialog visible; a null dialog counts
        // as not showing.
        return ((operateAdDialog?.isShowing != true) && (normalDialog?.isVisible != true)).not()
    }

    override fun showTheDialog() {
        // Nothing is shown while the activity is finishing or when the inherited isNewHomeContext
        // check fails.
        if (AppTools.isContextFinishing(context).not() && isNewHomeContext()) {
            if (operateAdDialog != null) {
                operateAdDialog?.show()
                PushUtil.markPushShown(AppContext.getContext(), data)
            } else {
                if (normalDialog == null) {
                    normalDialog = buildNormalPushDialog(data)
                }
                // Skips an already visible dialog, so repeated calls neither show it twice nor log
                // a second impression.
                if (normalDialog?.isVisible != true) {
                    normalDialog?.showOnTopActivity()
                    PushUtil.markPushShown(AppContext.getContext(), data)
                    val params = HashMap<String, String>(2)
                    params["ad_id"] = data.pushId.toString()
                    AnalyticsAgent2.logTypedEvent(
                        "inapp_push_imp",
                        EventType.AUTO,
                        params
                    )
                }
            }
        }
    }

    override fun getControllerType(): Int {
        return ControllerType.DEFAULT_TYPES.getTypeNine()
    }

    override fun isCanShow(): Boolean {
        // Requires all three: not the first run of a new version, PushUtil.needPush true, and
        // PushUtil not reporting this item as already shown.
        return AppSettings.isNewVersionFirstRun(AppContext.getContext())
            .not() && PushUtil.needPush(AppContext.getContext()) && PushUtil.isPushShown(
            AppContext.getContext(),
            data
        ).not()
    }

    private fun buildOperateAdDialog(pushItem: InnerPushBean): WebPopupDialog? {
        // Any other type, or an empty link, yields null and sends showTheDialog down the
        // confirm-dialog path.
        return if (pushItem.type == 1 && TextUtils.isEmpty(pushItem.link).not()) {
            WebPopupDialog(context, pushItem.link, true, pushItem.pushId.toString(),
                object : WebPopupDialog.DialogActionListener {
                    override fun onAction() {
                        AnalyticsAgent2.logEventWithParam(
                            "inpushyes",
                            "APP首页图片弹窗",
                            pushItem.pushId.toString()
                        )
                        val positionModel = SpmManager.getInstance().topModel
                        positionModel?.let {
                            it.setContent("HPP" + pushItem.pushId)
                        }
                    }

                    override fun onDismiss() {
                        AnalyticsAgent2.logEventWithParam(
                            "inpushno",
                            "APP首页图片弹窗",
                            pushItem.pushId.toString()
                        )
                    }
                })
        } else null
    }

    private fun buildNormalPushDialog(pushItem: InnerPushBean): ConfirmDialog {
        val buttons: List<String>? = pushItem.buttons
        // The last button becomes the confirm text, and the first becomes the cancel text only
        // when there are at least two; ["Later","Open"] gives cancel "Later" and confirm "Open",
        // while ["OK"] gives confirm "OK" and no cancel text.
        val confirmText = if (buttons != null && buttons.size >= 1) {
            buttons[buttons.size - 1]
        } else null
        val cancelText = if (buttons != null && buttons.size >= 2) {
            buttons[0]
        } else null
        return ConfirmDialog.Builder()
            .setCancelable2(true)
            .setConfirmText(confirmText)
            .setCancelText(cancelText)
            .setTitle(pushItem.title)
            .setDismissListener(object : DismissListener {
                override fun onDismiss(dialog: BaseBindingDialog<ViewDataBinding>) {
                    // Dropping the reference makes showTheDialog build a new dialog next time.
                    normalDialog = null
                }
            })
            .setMessage(pushItem.content)
            .setCancelListener(object : SecondaryClickListener {
                // The secondary button carries the push's action: type 4 always opens the browser,
                // otherwise linkTarget 1 opens the web view, 2 the browser, and any other value
                // only logs the event.
                override fun onClick(dialog: BaseBindingDialog<ViewDataBinding>) {
                    val type = pushItem.type
                    if (type == 4) {
                        goBrowser()
                        AnalyticsAgent2.logEventWithParam(
                            "inpushyes",
                            "启动下载",
                            pushItem.pushId.toString()
                        )
                    } else {
                        val linkTarget = pushItem.linkTarget
                        when (linkTarget) {
                            1 -> {
                                goWebView()
                                AnalyticsAgent2.logEventWithParam(
                                    "inpushyes",
                                    "WebView",
                                    pushItem.pushId.toString()
                                )
                            }
                            2 -> {
                                goBrowser()
                            }
                            else -> AnalyticsAgent2.logEventWithParam(
                                "inpushyes",
                                "消息通知",
                                pushItem.pushId.toString()
                            )
                        }
                    }
                    // Dismissing here fires the dismiss listener above, which clears normalDialog.
                    dialog.dismiss()
                }
            })
            .setConfirmListener(object : PrimaryClickListener {
                override fun onClick(dialog: BaseBindingDialog<ViewDataBinding>) {
                    // push对话框消失统计
                    staticPushCancel(pushItem)
                    dialog.dismiss()
                }
            })
            .build()
    }

    /**
     * Chooses the decline event label from linkTarget: 1 or 2 map to "WebView", 3 to "启动下载", and
     * anything else to "消息通知".
     */
    private fun staticPushCancel(pushItem: InnerPushBean) {
        val linkTarget = pushItem.linkTarget
        when (linkTarget) {
            1, 2 -> AnalyticsAgent2.logEventWithParam(
                "inpushno",
                "WebView",
                pushItem.pushId.toString()
            )
            3 -> AnalyticsAgent2.logEventWithParam(
                "inpushno",
                "启动下载",
                pushItem.pushId.toString()
            )
            else -> AnalyticsAgent2.logEventWithParam(
                "inpushno",
                "消息通知",
                pushItem.pushId.toString()
            )
        }
    }
}
