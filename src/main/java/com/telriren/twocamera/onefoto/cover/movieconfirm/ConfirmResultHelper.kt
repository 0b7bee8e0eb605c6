package com.telriren.twocamera.onefoto.cover.movieconfirm

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import java.io.FileInputStream

/**
 * Hands a confirmed photo back to whoever opened the camera for it (a capture request of another
 * page or app, or a web page's share), then closes the camera.
 */
object ConfirmResultHelper {

    /** Returns the saved photo's path (as the result's data and its "path" extra). */
    @JvmStatic
    fun returnImagePath(activity: Activity?, path: String?) {
        activity ?: return
        val result = Intent().putExtra("path", path)
        if (!path.isNullOrEmpty()) result.data = Uri.fromFile(File(path))
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

    /**
     * Writes the saved photo into the uri the caller gave (when it gave one) and returns it with the
     * crop value the caller asked for; a failed copy returns RESULT_CANCELED.
     */
    @JvmStatic
    fun returnSavedImage(activity: Activity?, saveUri: Uri?, cropValue: String?, path: String?) {
        activity ?: return
        var ok = !path.isNullOrEmpty() && File(path).exists()
        if (ok && saveUri != null) {
            ok = try {
                activity.contentResolver.openOutputStream(saveUri)?.use { out ->
                    FileInputStream(path).use { it.copyTo(out) }
                } != null
            } catch (e: Exception) {
                false
            }
        }
        val result = Intent().putExtra("path", path).putExtra("cropValue", cropValue)
        result.data = saveUri ?: path?.let { Uri.fromFile(File(it)) }
        activity.setResult(if (ok) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
        activity.finish()
    }
}
