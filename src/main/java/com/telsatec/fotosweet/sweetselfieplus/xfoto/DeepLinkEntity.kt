/*
 * Holds a URL both as a string and as a parsed Uri. Only the string survives serialization,
 * because the Uri is transient. The host, query and path readers reparse the Uri from the string
 * when it is null. The integer readers return -1 when a value is absent or not a number.
 * removeParameter edits both forms so that they stay in step.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto

import android.net.Uri
import android.text.TextUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.deeplink.EditUriHelper
import com.renvozo.library.util.Debug.Debug
import java.io.Serializable

class DeepLinkEntity : Serializable {

    /**
     * The string is the copy that is serialized. After deserialization, uri is null and is rebuilt
     * from this string the first time a reader needs it.
     */
    var uriString: String? = null
    @Transient
    var uri: Uri? = null

    /**
     * If parsing throws, the error is logged and uriString keeps the raw url. The readers then try
     * to parse it again later.
     */
    constructor(url: String) {
        try {
            uriString = url
            uri = Uri.parse(url)
        } catch (e: Exception) {
            Debug.error(e)
        }

    }

    constructor(uri: Uri) {
        this.uri = uri
        uriString = uri.toString()
    }

    /**
     * Each reader repeats this null check because uri is transient and is lost on deserialization.
     */
    val host: String?
        get() {
            if (uri == null) {
                uri = Uri.parse(uriString)
            }
            return if (uri != null) {
                uri!!.host
            } else {
                null
            }
        }

    /**
     * For example, a host of "12" gives 12, while a host of "abc" or no host gives -1. Because of
     * this, -1 cannot be told apart from a missing host.
     */
    val hostInt: Int
        get() {
            val host = host
            var ret = -1
            if (host != null) {
                try {
                    ret = Integer.parseInt(host)
                } catch (ignore: Exception) {
                    //do nothing
                }

            }
            return ret
        }

    fun getParameter(key: String): String? {
        if (uri == null) {
            uri = Uri.parse(uriString)
        }
        return if (uri != null) {
            uri!!.getQueryParameter(key)
        } else {
            null
        }
    }

    /**
     * This uses the same -1 convention as hostInt. For example, "?id=7" gives 7, and "?id=x" or no
     * id gives -1.
     */
    fun getParameterInt(key: String): Int {
        val str = getParameter(key)
        var ret = -1
        if (str != null) {
            try {
                ret = Integer.parseInt(str)
            } catch (ignore: Exception) {
                //do nothing
            }

        }
        return ret
    }

    fun lastPathSegment(): String? {
        if (uri == null) {
            uri = Uri.parse(uriString)
        }
        return if (uri != null) {
            uri!!.lastPathSegment
        } else {
            null
        }
    }

    /**
     * Both forms are edited. If only uri changed, a later reparse from uriString after
     * serialization would bring the removed key back.
     */
    fun removeParameter(key: String) {
        if (uri != null) {
            uri = EditUriHelper.removeQueryParameter(uri!!, key)
        }
        if (!TextUtils.isEmpty(uriString)) {
            uriString = EditUriHelper.removeQueryParameterFromUrl(uriString!!, key)
        }
    }
}
