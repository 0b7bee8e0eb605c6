/*
 * Saves a video from a url given by the web page into the device media store and tells the page
 * whether it worked. When VideoModelCallback gets a non-null Model and the script handler is a
 * WebPresenter.WebBridge, it closes the web page and submits a VideoSaveTask with
 * TaskExecutor.submitSlow. That task downloads the url, copies the file to a new video output
 * path, reads its duration and size to insert it into MediaStore, and scans the file. It then
 * posts a VideoToastRunnable to the main thread, which updates the bridge's loading state and
 * posts code 0 with the path, or code 110.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript

import android.app.Activity
import android.net.Uri
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebPresenter
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.MediaStoreUtil
import com.elrovio.util.TaskExecutor
import com.elrovio.util.UrlCache
import com.elrovio.util.thread.AbstractNamedRunnable
import com.google.gson.annotations.SerializedName
import com.renvozo.library.util.Debug.Debug
import com.renvozo.media.tools.editor.VideoEditorFactory
import com.zenralor.browone.core.CommonWebView
import com.zenralor.browone.mtscript.JavaScriptFactory
import com.zenralor.browone.mtscript.MTScript
import com.zenralor.browone.utils.UnProguard
import com.renvozo.global.billing.util.AppContext
import java.io.File
import java.io.IOException

/**
 * MTCommand://SaveVideo
 */
class MTCommandSaveVideoScript(activity: Activity, webView: CommonWebView, protocolUri: Uri) : MTScript(activity, webView, protocolUri) {
    override fun execute(): Boolean {
        // Parameters from the page reach VideoModelCallback.onReceiveValue as a Model, and all the
        // work starts there.
        dispatchParams(VideoModelCallback(this, MTCommandSaveVideoScript.Model::class.java))
        return true
    }

    override fun isNeedProcessInterval(): Boolean {
        // Returns false, whereas the image script returns true.
        return false
    }

    companion object {

        private var saveVideoProtocol = "mtcommand://saveVideo"

        val protocol: String
            get() = saveVideoProtocol
    }

    /**
     * Gson fills these fields from the JSON keys, and toast stays false when the key is absent.
     */
    class Model : UnProguard {

        @SerializedName("url")
        var url: String? = null
        @SerializedName("toast")
        var toast: Boolean = false
    }

    inner class VideoModelCallback(private val script: MTCommandSaveVideoScript, c: Class<Model>) : MTScript.MTScriptParamsCallback<Model>(c) {
        override fun onReceiveValue(result: Model?) {
            val bridge = script.scriptHandler
            // Only acts when the script handler is WebPresenter.WebBridge.
            // Otherwise nothing happens. The web page is closed before the save starts.
            if (result != null && bridge is WebPresenter.WebBridge) {
                bridge.onWebClose()
                TaskExecutor.submitSlow(VideoSaveTask(this, result, bridge, "saveVideoTask"))
            }
        }

        inner class VideoSaveTask(private val callback: VideoModelCallback, private val model: Model, private val bridge: WebPresenter.WebBridge, name: String) : AbstractNamedRunnable(name) {
            override fun execute() {
                // Runs on the slow executor thread. A null httpFile skips all file work and leaves
                // downloadSuccess false.
                val httpFile = UrlCache.downloadToSubdir(model.url, "html")
                var downloadSuccess = false
                var outputPath: String? = null
                if (httpFile != null) {
                    outputPath = PathUtil.createVideoOutputPath()
                    try {
                        File(httpFile.toString()).copyTo(File(outputPath!!), true)
                        val editor = VideoEditorFactory.create(AppContext.getContext())
                        // The MediaStore insert happens only if the editor opens the file. The
                        // duration is truncated with toInt, and the size is passed as width then
                        // height.
                        if (editor.open(outputPath)) {
                            MediaStoreUtil.insertVideo(outputPath, editor.videoDuration.toInt(), intArrayOf(editor.getVideoWidth(), editor.videoHeight), AppContext.getContext())
                        }
                        editor.close()
                        MediaStoreUtil.scanFile(outputPath, AppContext.getContext())
                        // Set only after the copy, the optional insert and the scan all finish
                        // without an IOException, which is logged and reported as a failure.
                        downloadSuccess = true
                    } catch (e: IOException) {
                        Debug.error(e)
                    }
                }
                MainThreadHelper.runOnMain(VideoToastRunnable(this@VideoSaveTask, downloadSuccess, outputPath))
            }

            inner class VideoToastRunnable(private val task: VideoSaveTask, private val success: Boolean, private val path: String?) : Runnable {
                override fun run() {
                    val script = task.callback.script
                    // Passes true only when the page asked for a toast and the save succeeded.
                    task.bridge.onLoadingChanged(task.model.toast && success)
                    if (success) {
                        val handler = script.handler
                        // The script is built inline here, with the path in double quotes, so a
                        // save to /v/a.mp4 posts data {code:0,path:"/v/a.mp4"}.
                        val result = "{code:" + 0 + ",path:\"" + path + "\"}"
                        script.loadUrl("javascript:MTJs.postMessage({handler: $handler, data:$result});")
                    } else {
                        script.loadUrl(JavaScriptFactory.buildResultCodeScript(script.handler, 110))
                    }
                }
            }
        }
    }
}
