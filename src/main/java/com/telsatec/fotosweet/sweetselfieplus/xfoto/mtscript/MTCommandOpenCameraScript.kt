/*
 * Handles an openCamera command from a web page. execute parses the command parameters into Model,
 * and launchCamera stores the size limits, handler code and base64 flag in companion fields, then
 * starts the system capture intent aimed at a newly created file. postImageInfoToH5 later runs
 * PostImageInfoTask, which builds scripts from the image path off the main thread and loads them
 * into the web view. The companion fields are the only link between these two steps, so
 * launchCamera must run first, and onPostExecute resets them.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.WebView
import com.google.gson.annotations.SerializedName
import com.renvozo.library.k.g.StorageUtils
import com.zenralor.browone.core.CommonWebView
import com.zenralor.browone.mtscript.BaseCommandScript
import com.zenralor.browone.mtscript.MTScript
import com.zenralor.browone.utils.BrowserUtils
import com.zenralor.browone.utils.UnProguard
import com.zenralor.browone.utils.WebFileHelper
import java.io.File
import java.util.HashMap

class MTCommandOpenCameraScript(
    activity: Activity, webView: CommonWebView,
    protocolUri: Uri
) :
    MTScript(activity, webView, protocolUri) {

    override fun execute(): Boolean {
        val callback = OpenCameraModelCallback(Model::class.java)
        // launchCamera runs only through onParsed, once the parameters have been parsed into a
        // Model.
        dispatchParams(callback)

        // Returns true even when the camera never opens.
        return true
    }

    private inner class OpenCameraModelCallback(c: Class<Model>) :
        BaseCommandScript.ModelCallback<Model>(c) {
        override fun onParsed(model: Model) {
            launchCamera(model)
        }
    }

    /**
     * @param model 解析的参数
     */
    private fun launchCamera(model: Model) {
        maxHeight = model.height
        maxWidth = model.width
        val mHandlerCode = handler
        sHandlerCode = mHandlerCode
        val dataMap = model.data
        if (dataMap != null) {
            if (dataMap["base64"] != null) {
                // The value must be a JSON boolean, because any other type makes this cast throw.
                sBase64 = dataMap["base64"] as Boolean
            }
        }
        val mActivity = activity ?: return
        val mBridge = scriptHandler
        // The camera starts only when there is no scriptHandler or its hasPermission returns
        // false.
        if (mBridge == null || !mBridge.hasPermission(mActivity, toJson2(model.data))) {
            if (StorageUtils.isExternalStorageMounted() && StorageUtils.isExternalStorageWritable()) {
                try {
                    // Kept in the companion so PostImageInfoTask can fall back to it when it is
                    // given an empty path.
                    imagePath = WebFileHelper.createPhotoFilePath()
                    val filePath = WebFileHelper.getUriForFile(webView, File(imagePath))
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, filePath)
                    // Lets the camera app read and write the content Uri it saves the photo to.
                    intent.flags =Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    // The activity's result handling can tell this capture apart by request code
                    // 680.
                    mActivity.startActivityForResult(intent, REQUEST_CODE)
                } catch (ex: Exception) {
                    // Errors are only printed, and the page gets no reply.
                    ex.printStackTrace()
                }

            } else {
                BrowserUtils.e("MTScript", "无法读写存储卡, 不能启动相机")
            }

        }
    }

    override fun isNeedProcessInterval(): Boolean {
        return true
    }

    /**
     * 解析参数Model
     */
    class Model : UnProguard {
        @SerializedName("data")
        var data: HashMap<String, *>? = null
        @SerializedName("height")
        var height: Int = 0
        @SerializedName("width")
        var width: Int = 0

    }

    companion object {

        private var maxWidth = 0
        private var maxHeight = 0
        const val REQUEST_CODE = 680
        val MT_SCRIPT: String
            get() = "mtcommand://openCamera"

        private var imagePath: String? = null

        /**
         * When true, the task uses buildImageScriptSized; when false, it uses
         * buildCameraDataScripts.
         */
        var sBase64 = false

        /**
         * Holds the handler from the last launchCamera call, and is reset to "0" after each post.
         */
        var sHandlerCode = "0"

        private class PostImageInfoTask internal constructor(
            val path: String,
            val webView: WebView?
        ) : AsyncTask<Void, Void, Array<String>>() {
            override fun doInBackground(vararg params: Void): Array<String> {
                var path: String? = path
                if (TextUtils.isEmpty(path)) {
                    // The stored path is used up here, so a second call with an empty path returns
                    // an empty array.
                    path = imagePath
                    imagePath = null
                }
                if (TextUtils.isEmpty(path)) {
                    // An empty array makes onPostExecute load nothing.
                    return arrayOf()
                }
                return if (sBase64) {
                    MTCommandOpenAlbumScript.ImageScriptUtils.buildImageScriptSized(sHandlerCode, path!!, maxWidth, maxHeight)
                } else MTCommandOpenAlbumScript.ImageScriptUtils.buildCameraDataScripts(
                    sHandlerCode,
                    path!!,maxWidth, maxHeight
                )

            }

            override fun onPostExecute(results: Array<String>) {
                // These resets stop the next command from getting this one's limits, handler code
                // or base64 choice.
                maxWidth = 0
                maxHeight = maxWidth
                sHandlerCode = "0"
                sBase64 = false
                if (webView != null) {
                    var url: String

                    // Only the first two results are loaded, each only if it is non-empty, and any
                    // further entries are ignored.
                    if (results.isNotEmpty() && !TextUtils.isEmpty(results[0])) {
                        url = results[0]
                        webView.loadUrl(url)
                    }
                    if (results.size > 1 && !TextUtils.isEmpty(results[1])) {
                        url = results[1]
                        webView.loadUrl(url)
                    }
                }
            }
        }


        fun postImageInfoToH5(webView: WebView, path: String) {
            // Uses the thread pool so the task does not queue behind other AsyncTasks on the
            // serial executor.
            PostImageInfoTask(path, webView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

}
