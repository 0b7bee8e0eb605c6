/*
 * Requests camera, storage and, while a first-open flag is set, audio permissions. It then turns
 * the system's answer into an Int code posted on permissionState and logs analytics per
 * permission. requestCameraPermissions drops what is already granted and asks with request code 1;
 * onRequestPermissionsResult must then be fed the activity's callback arguments. Codes 6 and 7
 * mark camera or storage denied with no rationale to show. Codes 5, 3 and 4 mark the
 * denied-but-rationale cases, and 8 replaces any of them when Play is unavailable below API 23.
 */
package com.telriren.twocamera.onefoto

import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import app.beauty.prefs.CameraConfig2 as AppPrefs
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.GooglePlayChecker
import com.elrovio.util.PermissionUtil

class PermissionHelper(val activity: Activity) {
    var permissionState: MutableLiveData<Int> = MutableLiveData()

    fun requestCameraPermissions() {
        val permissions = ArrayList<String>()
        permissions.add("android.permission.CAMERA")
        // Audio is asked for only while the flag is set, and the flag is cleared at once, so later
        // calls never ask for audio, whatever the user answered.
        if (AppPrefs.isFirstOpenAudioPermission(activity)) {
            permissions.add("android.permission.RECORD_AUDIO")
            AppPrefs.setFirstOpenAudioPermission(activity, false)
        }
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")

        if (permissions.size < 1) return
        // Walking backwards keeps removeAt from shifting entries not yet visited; with [CAMERA,
        // WRITE] and camera granted, i=1 keeps WRITE, then i=0 removes CAMERA.
        for (i in permissions.indices.reversed()) {
            if (PermissionUtil.checkSelfPermission(activity, permissions[i]) == 0) {
                permissions.removeAt(i)
            }
        }
        if (permissions.size > 0) {
            // onRequestPermissionsResult does not check requestCode, so only this request's result
            // should be routed to it.
            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 1)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // This is true on API 23 and above; with Play availability it chooses between the specific
        // code and 8.
        val disabled = Build.VERSION.SDK_INT >= 23
        var hasCamera = false
        var hasAlbum = false

        for (i in permissions.indices) {
            // Index i pairs permissions with grantResults, so the arrays must match in length. The
            // first camera or storage denial with no rationale to show posts its code and returns,
            // which skips analytics for later entries and the summary below.
            if (grantResults[i] == -1 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                if ("android.permission.CAMERA" == permissions[i] && grantResults[i] != 0) {
                    if (GooglePlayChecker.isGooglePlayAvailable(activity) || disabled) {
                        permissionState.value = 6
                    } else {
                        permissionState.value = 8
                    }
                    return
                } else if ("android.permission.WRITE_EXTERNAL_STORAGE" == permissions[i] && grantResults[i] != 0) {
                    if (GooglePlayChecker.isGooglePlayAvailable(activity) || disabled) {
                        permissionState.value = 7
                    } else {
                        permissionState.value = 8
                    }
                    return
                }
            } else {
                // Granted results and rationale-showable denials land here, but only a non-zero
                // result sets a flag, so hasCamera and hasAlbum mean not granted.
                if ("android.permission.CAMERA" == permissions[i] && grantResults[i] != 0) {
                    hasCamera = true
                } else if ("android.permission.WRITE_EXTERNAL_STORAGE" == permissions[i] && grantResults[i] != 0) {
                    hasAlbum = true
                }
            }

            when {
                "android.permission.RECORD_AUDIO" == permissions[i] -> {
                    AnalyticsAgent2.logEvent("microphone_auth_appr", null)
                    if (grantResults[i] == 0) AnalyticsAgent2.logEvent("microphone_auth_yes", null)
                }
                "android.permission.CAMERA" == permissions[i] -> {
                    AnalyticsAgent2.logEvent("camera_auth_appr", null)
                    if (grantResults[i] == 0) AnalyticsAgent2.logEvent("camera_auth_yes", null)
                }
                "android.permission.WRITE_EXTERNAL_STORAGE" == permissions[i] -> {
                    AnalyticsAgent2.logEvent("album_auth_appr", null)
                    if (grantResults[i] == 0) AnalyticsAgent2.logEvent("album_auth_yes", null)
                }
            }
        }

        when {
            // Example: camera and storage both denied with rationale available on API 23 gives 5;
            // when both are granted no branch matches and permissionState is left unchanged.
            hasCamera && hasAlbum -> {
                permissionState.value = if (GooglePlayChecker.isGooglePlayAvailable(activity) || disabled) 5 else 8
            }
            hasCamera && !hasAlbum -> {
                permissionState.value = if (GooglePlayChecker.isGooglePlayAvailable(activity) || disabled) 3 else 8
            }
            !hasCamera && hasAlbum -> {
                permissionState.value = if (GooglePlayChecker.isGooglePlayAvailable(activity) || disabled) 4 else 8
            }
        }
    }
}
