/*
 * Saves an image sent by a web page into the device photo album and reports the outcome back to
 * the page. The image comes either from an http or https url that is downloaded, or from a base64
 * string that is decoded. execute hands an ImageModelCallback to dispatchParams, and that callback
 * passes each Model to downloadImage, which picks saveOnlineImage or saveBase64 by type. Both save
 * paths run on a TaskExecutor.submitFast task, write to a path from
 * WebFileHelper.createPhotoFilePath and request a media scan. They then switch to the main thread
 * to show an optional toast and post either code 0 with the path or result code 110 to the page's
 * handler.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.webkit.URLUtil
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.TaskExecutor
import com.elrovio.util.UrlCache
import com.elrovio.util.thread.AbstractNamedRunnable
import com.google.gson.annotations.SerializedName
import com.renvozo.library.common.bitmap.BitmapUtils
import com.zenralor.browone.core.CommonWebView
import com.zenralor.browone.mtscript.JavaScriptFactory
import com.zenralor.browone.mtscript.MTScript
import com.zenralor.browone.utils.BrowserUtils
import com.zenralor.browone.utils.UnProguard
import com.zenralor.browone.utils.WebFileHelper
import java.io.File
import com.renvozo.global.billing.util.AppContext

/**
 * MTCommand://SaveImage
 */
class MTCommandSaveImageScript(activity: Activity?, webView: CommonWebView?, protocolUri: Uri?) : MTScript(activity, webView, protocolUri) {
    override fun execute(): Boolean {
        // No saving happens here; it starts only when ImageModelCallback receives the Model and
        // forwards it to downloadImage.
        dispatchParams(ImageModelCallback(this, MTCommandSaveImageScript.Model::class.java))
        return true
    }

    override fun isNeedProcessInterval(): Boolean {
        return true
    }

    companion object {
        /**
         * The var is private, so code outside this class can only read it through protocol.
         */
        private var saveImageProtocol = "mtcommand://saveImage"
        val protocol: String
            get() = saveImageProtocol
    }

    private fun saveBase64(model: Model) {
        // A null or empty base64 field skips the save entirely, and no task is submitted.
        if (!TextUtils.isEmpty(model.base64)) {
            TaskExecutor.submitFast(object : AbstractNamedRunnable("SaveImageTask") {
                override fun execute() {
                    try {
                        // Android's Base64.decode throws IllegalArgumentException on malformed
                        // input, which the catch below turns into result code 110.
                        val decode = Base64.decode(model.base64, Base64.NO_WRAP)
                        // decodeByteArray returns null for bytes that are not a decodable image,
                        // so BitmapUtils.isValid guards the save.
                        val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                        if (BitmapUtils.isValid(bitmap)) {
                            var path = WebFileHelper.createPhotoFilePath()
                            BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG)
                            BrowserUtils.scanMediaFile(path)
                            // The toast and loadUrl act on the UI and the WebView, so they are
                            // posted to the main thread after the file work is done in the
                            // background.
                            MainThreadHelper.runOnMain(object : Runnable {
                                override fun run() {
                                    if (model.toast) {
                                        BrowserUtils.showToast(AppContext.getContext().getString(R.string.save_to_album))
                                    }
                                    // The path is placed between single quotes, so a save to
                                    // /a/b.jpg produces data {code:0, path:'/a/b.jpg'}.
                                    loadUrl(JavaScriptFactory.buildPostMessageScript(handler, "{code:" + 0 + ", path:'" + path + "'}"))
                                }
                            })
                        }
                    } catch (e: Exception) {
                        // Any exception from decoding, saving or scanning is reported to the page
                        // as code 110.
                        e.printStackTrace()
                        MainThreadHelper.runOnMain(object : Runnable {
                            override fun run() {
                                loadUrl(JavaScriptFactory.buildResultCodeScript(handler, 110))
                            }
                        })
                    }

                }
            })
        }
    }

    private fun saveOnlineImage(model: Model) {
        if (!TextUtils.isEmpty(model.url)) {
            // Only http and https urls go on to a download, and any other scheme is ignored.
            if (URLUtil.isHttpsUrl(model.url) || URLUtil.isHttpUrl(model.url)) {
                TaskExecutor.submitFast(object : AbstractNamedRunnable("SaveImageTask") {
                    override fun execute() {
                        try {
                            // A null filePath counts as a failed download and is reported below as
                            // code 110, not through the catch.
                            val filePath: String? = UrlCache.downloadToSubdir(model.url, "html")
                            var downloadSuccess = false
                            var path: String? = null
                            if (filePath != null) {
                                downloadSuccess = true
                                path = WebFileHelper.createPhotoFilePath()
                                // Overwrite is true, so an existing file at path is replaced, and
                                // the downloaded copy at filePath is left in place.
                                File(filePath).copyTo(File(path), true)
                                BrowserUtils.scanMediaFile(path)
                            }
                            MainThreadHelper.runOnMain(object : Runnable {
                                override fun run() {
                                    if (downloadSuccess) {
                                        if (model.toast) {
                                            BrowserUtils.showToast(AppContext.getContext().getString(R.string.save_to_album))
                                        }
                                        loadUrl(JavaScriptFactory.buildPostMessageScript(handler, "{code:" + 0 + ", path:'" + path + "'}"))
                                    } else {
                                        loadUrl(JavaScriptFactory.buildResultCodeScript(handler, 110))
                                    }
                                }
                            })
                        } catch (e: Exception) {
                            e.printStackTrace()
                            MainThreadHelper.runOnMain(object : Runnable {
                                override fun run() {
                                    loadUrl(JavaScriptFactory.buildResultCodeScript(handler, 110))
                                }
                            })
                        }

                    }
                })
            }
        }
    }

    // type 0: image from an http(s) url, type 1: base64 encoded image
    private fun downloadImage(model: Model) {
        // Any type value other than 0 or 1 does nothing.
        if (model.type == 0) {
            saveOnlineImage(model)
        } else if (model.type == 1) {
            saveBase64(model)
        }
    }

    /**
     * Gson fills these fields from the JSON keys. A missing type keeps its default of 0, so it is
     * handled as a url save, and a missing toast means no toast.
     */
    class Model : UnProguard {

        @SerializedName("type")
        var type: Int = 0
        @SerializedName("url")
        var url: String? = null
        @SerializedName("base64")
        var base64: String? = null
        @SerializedName("toast")
        var toast: Boolean = false

    }

    /**
     * Holds the script explicitly and forwards every received Model to its private downloadImage.
     */
    inner class ImageModelCallback(private val script: MTCommandSaveImageScript, c: Class<Model>) : MTScript.MTScriptParamsCallback<MTCommandSaveImageScript.Model>(c) {
        public override fun onReceiveValue(model: Model) {
            script.downloadImage(model)
        }
    }


}
