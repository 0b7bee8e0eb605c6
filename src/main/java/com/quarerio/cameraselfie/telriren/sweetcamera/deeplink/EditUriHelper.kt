/*
 * Reads and strips query parameters of edit deep links, and maps feature keys from EditKeys to
 * sub-module ids.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.deeplink

import android.net.Uri
import android.webkit.URLUtil
import com.telriren.easyfoto.sub.SubModuleEnum

object EditUriHelper {
    /**
     * Android's Uri throws for opaque URIs such as mailto links. Any exception is logged and
     * turned into null, which is also what a missing key returns.
     */
    fun getQueryParameter(
        uri: Uri,
        keyStr: String
    ) = try {
        uri.getQueryParameter(keyStr)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }


    /**
     * Rebuilds the query without key. Each remaining name is appended once with its first value,
     * so a=1&a=2&b=3 minus b becomes a=1.
     */
    fun removeQueryParameter(uri: Uri, key: String): Uri {
        val queryParameterNames = uri.queryParameterNames
        val builder = uri.buildUpon().clearQuery()
        for (p in queryParameterNames) {
            if (p != key) {
                builder.appendQueryParameter(p, uri.getQueryParameter(p))
            }
        }
        return builder.build()
    }

    fun getFileNameFromUrl(url: String): String = URLUtil.guessFileName(url, null, null)

    fun removeQueryParameterFromUrl(uriStr: String, key: String): String {
        val uri = Uri.parse(uriStr)
        return removeQueryParameter(uri, key).toString()
    }

    /**
     * Matching ignores case, so F_FILTER yields the Filter id, while null or unknown keys give -1.
     */
    fun getSubModuleIdByKey(key: String?): Int = when {
        EditKeys.bokehAutoKey.equals(key, true) -> SubModuleEnum.DeFocus.id
        EditKeys.removerSelectKey.equals(key, true) -> SubModuleEnum.EliminationPen.id
        EditKeys.doodlePenSelectKey.equals(key, true) -> SubModuleEnum.Doodle.id
        EditKeys.beautifyAutoKey.equals(key, true) -> SubModuleEnum.OneKeyBeauty.id
        EditKeys.slimAutoKey.equals(key, true) -> SubModuleEnum.Slim.id
        EditKeys.filterKey.equals(key, true) -> SubModuleEnum.Filter.id
        else -> -1
    }
}
