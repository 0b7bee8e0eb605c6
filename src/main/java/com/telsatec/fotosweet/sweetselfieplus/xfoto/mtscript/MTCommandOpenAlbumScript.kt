/*
 * Handles a web page's request to pick one image from the device and returns it to the page as
 * JavaScript. applyModel copies the parsed request settings into the companion's mutable fields
 * and opens a system image chooser. When the picked image comes back, loadImageFromUri or
 * loadImageAsync starts ImageScriptTask on a background thread. The task scales the image to the
 * stored limits and builds the scripts, then resets the fields and loads the scripts into the
 * WebView. Those companion fields are shared process-wide between the command and the task, so
 * applyModel must run before the task starts.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import android.webkit.WebView
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.google.gson.annotations.SerializedName
import com.renvozo.shortcut.R
import com.zenralor.browone.core.CommonWebView
import com.zenralor.browone.mtscript.BaseCommandScript
import com.zenralor.browone.mtscript.JavaScriptFactory
import com.zenralor.browone.utils.Base64FileUtils
import com.zenralor.browone.utils.BrowserUtils
import com.zenralor.browone.utils.UnProguard

/**
 * [scriptUrl] 一张图片
 *  - data.base64 == true: callback data.img Base64 String
 *  - otherwise: callback data[0].img image path
 */


class MTCommandOpenAlbumScript(activity: Activity, webView: CommonWebView, protocolUri: Uri)
    : BaseCommandScript(activity, webView, protocolUri) {

    /**
     * Hands a ModelCallback to dispatchParams, whose onParsed leads to applyModel, and reports the
     * command as available in every case.
     */
    override fun isAvailable(): Boolean {
        dispatchParams(ModelCallback(Model::class.java))
        return true
    }

    override fun needsUiThread(): Boolean {
        return true
    }

    /**
     * Stores width, height, handler and the base64 flag in the companion fields that
     * ImageScriptTask reads later. A limit of 0 means that side is unconstrained.
     */
    private fun applyModel(model: Model) {
        maxWidth = model.width
        maxHeight = model.height
        handlerCode = handler
        val data = model.data
        data?.let {
            // The flag changes only when the key exists. A non-Boolean value makes the cast throw
            // a ClassCastException.
            if (it["base64"] != null) base64Enabled = it["base64"] as Boolean
        }
        activity?.let { activity ->
            scriptHandler?.let {
                // If scriptHandler reports support, the method returns before the chooser opens,
                // but the fields set above stay changed.
                if (it.isSupported(activity, toJson2(model.data))) return
            }
            // GET_CONTENT with CATEGORY_OPENABLE limits the picker to image content that can be
            // opened as a stream. The result returns to the activity with requestCode.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            val title = activity.getString(R.string.meitu_webview_choose_file)
            val chooser = Intent.createChooser(intent, title)
            activity.startActivityForResult(chooser, requestCode)
        }
    }

    /**
     * Connects the generic parsing in the base class to this script's applyModel.
     */
    private inner class ModelCallback(clazz: Class<Model>) : BaseCommandScript.ModelCallback<Model>(clazz) {
        override fun onParsed(model: Model) {
            applyModel(model)
        }
    }

    companion object ImageScriptUtils {
        /**
         * Both limits are positive, so the longer side decides the scale. A 3200x1200 image scales
         * by 1600/3200 = 0.5 to 1600x600.
         */
        fun buildImageScript(handlerCode: String, path: String): Array<String> {
            return buildImageScriptSized(handlerCode, path, 1600, 1200)
        }

        /**
         * Only one limit set uses that side's ratio, e.g. maxWidth 800 on 1600x1200 gives 0.5.
         * Both set uses width for landscape or square images and height for portrait ones. Neither
         * set keeps 1.0. Because ratios above 1 are allowed, smaller images are enlarged.
         */
        fun buildCameraDataScripts(handleCode: String, path: String, maxWidth: Int, maxHeight: Int): Array<String> {
            var path = path
            val size = com.renvozo.library.k.e.BitmapUtils.getImageSize(path)
            val ratio = if (maxWidth > 0 && maxHeight == 0) {
                maxWidth.toFloat() / size[0]
            } else if (maxHeight > 0 && maxWidth == 0) {
                maxHeight.toFloat() / size[1]
            } else if (maxHeight > 0 && maxWidth > 0) {
                if (size[0] >= size[1]) {
                    maxWidth.toFloat() / size[0]
                } else {
                    maxHeight.toFloat() / size[1]
                }
            } else {
                1.0f
            }
            val newPath: String = PathUtil.getDefaultCacheDir()

            // An exact 1.0 skips decoding. If scale returns null, the original path and size are
            // reported instead.
            if (ratio != 1.0f) {
                val originBitmap = com.renvozo.library.k.e.BitmapUtils.loadBitmap(path)
                val scaledBitmap = com.renvozo.library.k.e.BitmapUtils.scale(originBitmap, ratio, true)
                if (scaledBitmap != null) {
                    BrowserUtils.log("MTJavaScriptFactory", "scale image from " + size[0] + "x" + size[1])
                    size[0] = scaledBitmap.width
                    size[1] = scaledBitmap.height

                    val newSize: String = "" + size[0] + "x" + size[1]
                    com.renvozo.library.k.e.BitmapUtils.save(scaledBitmap, newPath, Bitmap.CompressFormat.JPEG)
                    // Recycled right after saving, since only the file and the new dimensions are
                    // needed from here on.
                    scaledBitmap.recycle()

                    BrowserUtils.log("MTJavaScriptFactory", "scale image to $newSize")
                    path = newPath
                }
            }

            return arrayOf<String>("", "").apply {
                // the path is placed inside a single-quoted JS literal
                val data = "[{width:" + size[0] + ",height:" + size[1] + ",img:'" + path.replace("\\", "\\\\").replace("'", "\\'") + "'}]"
                // Backslashes are escaped before quotes so the backslashes added for quotes are
                // not doubled. The same one-element array goes both to a _getCameraData_ event and
                // to a postMessage script for handleCode.
                this[0] = "javascript:MTJs.dispatchEvent('_getCameraData_'," + data + ");"
                this[1] = JavaScriptFactory.buildPostMessageScript(handleCode, data + "")
            }
        }

        /**
         * Uses the same scaling rules as buildCameraDataScripts, but returns a single script whose
         * img is the file's Base64 content instead of its path.
         */
        fun buildImageScriptSized(handlerCode: String, path: String, maxWidth: Int, maxHeight: Int): Array<String> {
            var path = path
            val size = com.renvozo.library.k.e.BitmapUtils.getImageSize(path)
            val ratio = if (maxWidth > 0 && maxHeight == 0) {
                maxWidth.toFloat() / size[0]
            } else if (maxHeight > 0 && maxWidth == 0) {
                maxHeight.toFloat() / size[1]
            } else if (maxHeight > 0 && maxWidth > 0) {
                if (size[0] >= size[1]) {
                    maxWidth.toFloat() / size[0]
                } else {
                    maxHeight.toFloat() / size[1]
                }
            } else {
                1.0f
            }
            val newPath: String = PathUtil.getDefaultCacheDir()

            if (ratio != 1.0f) {
                val originBitmap = com.renvozo.library.k.e.BitmapUtils.loadBitmap(path)
                val scaledBitmap = com.renvozo.library.k.e.BitmapUtils.scale(originBitmap, ratio, true)
                if (scaledBitmap != null) {
                    BrowserUtils.log("MTJavaScriptFactory", "scale image from " + size[0] + "x" + size[1])
                    size[0] = scaledBitmap.width
                    size[1] = scaledBitmap.height

                    val newSize: String = "" + size[0] + "x" + size[1]
                    com.renvozo.library.k.e.BitmapUtils.save(scaledBitmap, newPath, Bitmap.CompressFormat.JPEG)
                    scaledBitmap.recycle()

                    BrowserUtils.log("MTJavaScriptFactory", "scale image to $newSize")
                    path = newPath
                }
            }

            return arrayOf<String>(
                ""
            ).apply {
                // The file is read after scaling, so the Base64 content matches the reported width
                // and height.
                val data = Base64FileUtils.readFileAsBase64(path)
                val json: String = "{width:" + size[0] + ",height:" + size[1] + ",img:'" + data + "'}"

                this[0] = JavaScriptFactory.buildPostMessageScript(handlerCode, json)
            }
        }

        /**
         * Resolves the picked content Uri to a file path, then follows the same asynchronous path
         * as a direct file.
         */
        fun loadImageFromUri(webView: WebView, data: Uri) {
            val path = com.renvozo.library.k.g.UriUtils.getPath(webView.context, data)
            loadImageAsync(webView, path)
        }

        fun loadImageAsync(webView: WebView, path: String) {
            // Runs on the parallel pool instead of AsyncTask's default serial executor.
            ImageScriptTask(path, webView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }

        val scriptUrl: String = "mtcommand://openPhotoLibrary"
        val requestCode = 0x2A9
        /**
         * These defaults are restored by every ImageScriptTask once it finishes.
         */
        var handlerCode = "0"
        var base64Enabled = false
        var maxWidth = 0
        var maxHeight = 0

        private class ImageScriptTask(private val path: String, private val webView: WebView?) : AsyncTask<Void?, Void?, Array<String>>() {
            /**
             * Reads the companion fields at run time on a background thread. It chooses the Base64
             * builder or the path-based builder by base64Enabled.
             */
            override fun doInBackground(vararg params: Void?): Array<String> {
                return if (base64Enabled) {
                    buildImageScriptSized(handlerCode, path, maxWidth, maxHeight)
                } else {
                    buildCameraDataScripts(handlerCode, path, maxWidth, maxHeight)
                }
            }

            override fun onPostExecute(s: Array<String>) {
                // The fields are reset before the scripts load, so the next request starts from
                // the defaults.
                maxWidth = 0
                maxHeight = 0
                handlerCode = "0"
                base64Enabled = false
                webView?.let {
                    // Each index is checked, because the Base64 builder returns one script and the
                    // path builder returns two.
                    if (s.size > 0 && !TextUtils.isEmpty(s[0])) {
                        it.loadUrl(s[0])
                    }
                    if (s.size > 1 && !TextUtils.isEmpty(s[1])) {
                        it.loadUrl(s[1])
                    }
                }
            }
        }
    }

    /**
     * Gson fills these fields. A missing width or height stays 0, which means no limit.
     */
    class Model : UnProguard {
        @SerializedName("data")
        var data: Map<String, Any?>? = null

        @SerializedName("width")
        var width = 0

        @SerializedName("height")
        var height = 0
    }
}
