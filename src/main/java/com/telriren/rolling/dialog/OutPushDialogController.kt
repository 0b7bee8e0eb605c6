/*
 * Decides what to do with an incoming push or attribution deep link when the host activity starts,
 * and sends the user to the matching screen. A NotificationBarPush carried in the intent's
 * EXTRA_SCHEME extra takes priority; without one, pending AppsFlyer conversion or open-attribution
 * data is used. Both paths go through handlerUriRequest, which picks the target from query
 * parameters and URI prefix. Photo links first cache an image on a background task, then route on
 * the main thread. Each source is cleared once handled: the extra is removed and the AppsFlyer
 * fields are nulled, so later calls see nothing new.
 */
package com.telriren.rolling.dialog

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebLinkRouter
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.deeplink.EditUriHelper
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.elrovio.materialmanager.DownloadTask
import com.elrovio.push.NotificationBarPush
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.statistics.AppsFlyerController
import com.elrovio.util.AppTools
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.TaskExecutor
import com.elrovio.util.thread.AbstractNamedRunnable
import com.elrovio.widget.ArUtils
import com.elrovio.widget.WebPopupDialog
import com.facebook.applinks.AppLinkData
import com.renvozo.library.common.io.FileUtils
import com.renvozo.library.util.Debug.Debug
import com.telriren.transition.activity.TelriRen2Activity
import com.zenralor.arrayone.serviceone.spm.PageTracker as SpmManager
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap
import app.beauty.prefs.AppSettings
import com.renvozo.global.billing.util.AppContext

class OutPushDialogController(val context: BaseActivity) : DialogController() {

    /**
     * Built once at construction from the push extra; null when the intent carries no
     * NotificationBarPush, and then showOperateDialog does nothing.
     */
    private val dialog: WebPopupDialog?

    override fun getControllerType(): Int {
        return ControllerType.DEFAULT_TYPES.getTypeFive()
    }

    init {
        // Must run at construction, because handleOutPush later removes the EXTRA_SCHEME extra
        // this reads.
        this.dialog = buildOperateAdDialog()
    }

    /**
     * First run of a new version alone makes this true, even when showTheDialog then finds no push
     * or attribution data to act on.
     */
    override fun isCanShow(): Boolean {
        return AppSettings.isNewVersionFirstRun(AppContext.getApplication()) ||
                isOutPush(context) ||
                AppsFlyerController.appOpenAttribution != null ||
                AppsFlyerController.conversionData != null
    }

    override fun isShowing(): Boolean {
        // Covers only the operate dialog; deep-link navigation started by showTheDialog does not
        // count.
        return dialog?.isShowing ?: false
    }

    override fun showTheDialog() {
        // When the activity is finishing nothing is consumed, so the extra and AppsFlyer data stay
        // pending.
        if (!AppTools.isContextFinishing(context)) {
            // A push with a non-empty uri wins; attribution deep links are only checked when there
            // is none.
            if (isOutPush(context)) {
                handleOutPush()
            } else {
                handleOneLinkDeepLink()
                handleFbDeepLink()
            }
        }
    }

    private fun goWebActivityFromUrl(url: String?) {
        // A null or empty url opens nothing.
        if (url == null || url.isEmpty()) return
        val intent = Intent(context, OneSweet4Activity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("from", "out_push")
        context.startActivity(intent)
    }

    /**
     * Makes sure the image at photo_url is cached before routing. Routing always runs on the main
     * thread: right away if the file exists, after the download finishes, or after the timeout.
     */
    private inner class DlImageTask : AbstractNamedRunnable {
        private val url: String
        private val pushBean: NotificationBarPush?
        private val uri: Uri
        private val uriString: String

        constructor(url: String, pushBean: NotificationBarPush?, uriString: String, uri: Uri) : super("dlDownloadImage") {
            this.url = url
            this.pushBean = pushBean
            this.uriString = uriString
            this.uri = uri
        }

        override fun execute() {
            // The cache path is the dl_image files directory plus a name derived from the url, and
            // any existing file at that path counts as already downloaded.
            val cacheDir = PathUtil.getFilesPath(context, "dl_image")
            val fileName = EditUriHelper.getFileNameFromUrl(url)
            if (!FileUtils.isFileExist("$cacheDir/$fileName")) {
                FileUtils.createDir(cacheDir)
                val downloadTask = DownloadTask.create(url, "$cacheDir/$fileName")
                // Set only on the main thread by succeedTask, so failedTask can tell that routing
                // already happened and the link is not opened twice.
                var complete = false
                val succeedTask = Runnable {
                    complete = true
                    // Navigation happens only when the activity is at least RESUMED; otherwise the
                    // open is logged with is_interrupt set to 1 and the link is dropped.
                    if (context.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                        logDeepLinkOpen(pushBean, uriString, false)
                        WebLinkRouter.openUri(context, uri)
                    } else {
                        logDeepLinkOpen(pushBean, uriString, true)
                    }
                }
                // Fallback: cancel the download, delete any partial file and still route to the
                // link without the image.
                val failedTask = Runnable {
                    if (!complete) {
                        Debug.log("OutPush", "DL模特图下载失败: " + cacheDir + "/" + fileName)
                        downloadTask.cancel()
                        FileUtils.deleteFile("$cacheDir/$fileName")
                        if (context.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                            logDeepLinkOpen(pushBean, uriString, false)
                            WebLinkRouter.openUri(context, uri)
                        } else {
                            logDeepLinkOpen(pushBean, uriString, true)
                        }
                    }
                }
                downloadTask.setFinishListener(object : DownloadTask.FinishListener {
                    override fun onFinish(downloadTask: DownloadTask, s: String) {
                        Debug.log("OutPush", "DL模特图下载成功: " + cacheDir + "/" + fileName)
                        MainThreadHelper.removeFromMain(failedTask)
                        MainThreadHelper.runOnMain(succeedTask)
                    }
                })
                downloadTask.start()
                // Give up waiting for the image after 2 seconds and open the link anyway.
                MainThreadHelper.postDelayedToMain(object : Runnable {
                    override fun run() {
                        // Removing a queued succeedTask keeps it from routing a second time after
                        // the fallback has done so.
                        MainThreadHelper.removeFromMain(succeedTask)
                        failedTask.run()
                    }
                }, 2000)
            } else {
                // Cached image: route at once with no download.
                MainThreadHelper.runOnMain(object : Runnable {
                    override fun run() {
                        logDeepLinkOpen(pushBean, uriString, false)
                        WebLinkRouter.openUri(context, uri)
                    }
                })
            }
        }
    }

    /**
     * The dialog shows push.url for the push's taskId. Its action logs an event with the taskId
     * and tags the top tracked page with "HPP" plus the taskId.
     */
    private fun buildOperateAdDialog(): WebPopupDialog? {
        val intent = context.intent
        if (intent != null) {
            val serializable = intent.getSerializableExtra("EXTRA_SCHEME")
            if (serializable is NotificationBarPush) {
                return WebPopupDialog(context, serializable.url, false, serializable.taskId, object : WebPopupDialog.DialogActionListener {
                    override fun onAction() {
                        AnalyticsAgent2.logEventWithParam("appimagetrans", "机外pushAPP首页图片弹窗跳转", serializable.taskId)
                        val position = SpmManager.getInstance().getTopModel()
                        position?.setContent("HPP" + serializable.taskId)
                    }

                    override fun onDismiss() {}
                })
            }
        }
        return null
    }

    // Facebook deferred deep links are not handled.
    private fun handleFbDeepLink() {

    }

    private class DeepLinkFetchCallback(private val controller: OutPushDialogController) {

        fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        }

        private class DeepLinkFetchRunnable(private val callback: DeepLinkFetchCallback, appLinkData: AppLinkData) : Runnable {

            override fun run() {
            }
        }
    }

    private fun handleOneLinkDeepLink() {
        // Returning here consumes nothing, so the data stays pending for a later call.
        if (ArUtils.shouldIntercept(context)) return
        val conversionData = AppsFlyerController.conversionData
        if (conversionData != null && conversionData["is_first_launch"] == true) {
            AppsFlyerController.trackConversionData(AppsFlyerController.conversionData)
            AppsFlyerController.conversionData["is_first_launch"] = false
            // A missing or non-string af_dp returns before the logging and clearing below.
            val dpValue = AppsFlyerController.conversionData["af_dp"] as? String ?: return
            if (dpValue.isNotEmpty()) handlerUriRequest(null, dpValue)
            val params = HashMap<String, String>(4)
            params["deeplink"] = dpValue
            AnalyticsAgent2.logEvent("af_deffered_link", params)
            AppsFlyerController.conversionData = null
        } else {
            val mapData = AppsFlyerController.appOpenAttribution
            if (mapData != null) {
                AppsFlyerController.trackAttributionData(mapData)
                val dpValue = AppsFlyerController.appOpenAttribution["af_dp"] as? String ?: return
                // An empty af_dp skips routing but is still logged and cleared.
                if (dpValue.isNotEmpty()) handlerUriRequest(null, dpValue)
                val params = HashMap<String, String>(4)
                params["deeplink"] = dpValue
                AnalyticsAgent2.logEvent("af_open_link", params)
                AppsFlyerController.appOpenAttribution = null
            }
        }
    }

    private fun handleOutPush() {
        val intent = context.intent
        if (intent != null) {
            val any = intent.getSerializableExtra("EXTRA_SCHEME")
            // The extra is removed before acting, so later isOutPush checks and calls here see no
            // push.
            intent.removeExtra("EXTRA_SCHEME")
            if (any is NotificationBarPush) {
                if (!TextUtils.isEmpty(any.uri)) {
                    handlerUriRequest(any, any.uri)
                }
            }
        }
    }

    private fun showOperateDialog() {
        dialog?.show()
    }

    /**
     * Uses the same test handleOutPush applies: a push object whose uri is non-empty.
     */
    private fun isOutPush(activity: BaseActivity): Boolean {
        val intent = activity.intent
        if (intent != null) {
            val any = intent.getSerializableExtra("EXTRA_SCHEME")
            if (any is NotificationBarPush) {
                return !TextUtils.isEmpty(any.uri)
            }
        }
        return false
    }

    private fun goWebActivityFromUri(uriStr: String?) {
        // Only the url query parameter is opened. A null uri, a parse failure or a missing
        // parameter does nothing.
        if (uriStr == null || uriStr.isEmpty()) return
        var url: String? = null
        try {
            url = Uri.parse(uriStr).getQueryParameter("url")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (url == null || url.isEmpty()) return
        val intent = Intent(context, OneSweet4Activity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("from", "out_push")
        context.startActivity(intent)
    }

    /**
     * Picks the route. When photo_type equals "photo_url" and photo_url is non-empty, DlImageTask
     * handles it. Otherwise the open is logged and the prefix decides: the webview and 16 prefixes
     * open the web screen, the picturelink prefix shows the operate dialog, and the subscribe and
     * 8 prefixes launch TelriRen2Activity for pushes only. Anything else goes to WebLinkRouter.
     */
    private fun handlerUriRequest(pushBean: NotificationBarPush?, uriStr: String) {
        // Recorded before parsing, so it is set even when the uri proves unusable.
        SharedStringMap.put("source_click_position", "点击入口")
        var uri: Uri? = null
        try {
            uri = Uri.parse(uriStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (uri == null) return
        val photoType = EditUriHelper.getQueryParameter(uri, "photo_type")
        val photoUrl = EditUriHelper.getQueryParameter(uri, "photo_url")

        val bPhotoUrl = "photo_url" == photoType
        if (!bPhotoUrl || photoUrl == null || photoUrl.isEmpty()) {
            logDeepLinkOpen(pushBean, uriStr, false)

            if (!uriStr.startsWith("beautyplus://webview") && !uriStr.startsWith("beautyplus://16")) {
                if (uriStr.startsWith("beautyplus://picturelink")) {
                    showOperateDialog()
                } else if (uriStr.startsWith("beautyplus://subscribe") || uriStr.startsWith("beautyplus://8")) {
                    if (pushBean != null) {
                        TelriRen2Activity.launch(context, "Push_" + pushBean.taskId)
                    }
                } else {
                    WebLinkRouter.openUri(context, uri)
                }
            } else {
                if (pushBean != null) {
                    val paramUrl = pushBean.url
                    if (!paramUrl.isNullOrEmpty()) {
                        goWebActivityFromUrl(paramUrl)
                        return
                    }
                }
                goWebActivityFromUri(uriStr)
            }
        } else {
            // DlImageTask logs the open itself, so nothing is logged here.
            TaskExecutor.submitFast(DlImageTask(photoUrl, pushBean, uriStr, uri))
        }
    }

    /**
     * page_id comes from the top tracked page. campaign_id comes from the uri's campaign_id
     * parameter, or else from the push: with no parameter and taskId "42" it becomes "ph_42".
     */
    private fun logDeepLinkOpen(pushBean: NotificationBarPush?, uriStr: String, interrupt: Boolean) {
        val params = HashMap<String?, String?>(4)
        val position = SpmManager.getInstance().getTopModel()
        val pageId = position?.page
        var campaignId: String? = null
        try {
            val uri = Uri.parse(uriStr)
            campaignId = EditUriHelper.getQueryParameter(uri, "campaign_id")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(campaignId) && pushBean != null && !TextUtils.isEmpty(pushBean.taskId)) {
            campaignId = "ph_" + pushBean.taskId
        }
        if (!TextUtils.isEmpty(pageId)) {
            params["page_id"] = pageId
        }
        if (!TextUtils.isEmpty(campaignId)) {
            params["campaign_id"] = campaignId
        }
        params["is_interrupt"] = if (interrupt) "1" else "0"
        // is_interrupt is always set just above, so the map is never empty and the event is always
        // logged.
        if (!params.isEmpty()) {
            AnalyticsAgent2.logEventMap("deeplink_open", params)
        }
    }
}
