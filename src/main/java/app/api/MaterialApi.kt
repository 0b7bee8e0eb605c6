/*
 * Requests material lists and material info from the server. material sends an untagged
 * asynchronous request whose result goes straight to the caller's listener. materialSyn tags the
 * request, skips it if one with the same tag is already queued, adds an optional phrase and marks
 * it cacheable. The doodle, filter and sticker methods return whatever their listener captured by
 * the time materialSyn returns. getMaterialApiEnvironment picks the base URL for both paths.
 */
package app.api

import android.text.TextUtils
import com.elrovio.beautyfilter.NewFilterConfig
import com.elrovio.beautyfilter.NewFilterConfig.FilterOnlineInfo
import com.elrovio.util.AppTools
import com.elrovio.util.LanguageUtils
import com.elrovio.util.BPLocationUtils
import com.telriren.easyfoto.doodle.DoodleConfig
import com.telriren.easyfoto.doodle.DoodleConfig.DoodleOnlineInfo
import com.telriren.easyfoto.sticker.StickerConfig
import com.telriren.easyfoto.sticker.StickerConfig.StickerOnlineInfo
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupGroup
import com.zenralor.sweetphoto.bean.LookMaterial
import app.beauty.prefs.AppSettings
import com.renvozo.global.billing.util.AppContext
import app.http.HttpResult
import app.http.ResponseListener
import app.http.HttpClientManager

class MaterialApi {
    /**
     * Request tags that materialSyn uses to find and skip duplicate queued calls of each kind.
     */
    companion object {
        const val FILTER_REQUEST_TAG = "FILTER_REQUEST_TAG"
        const val STICKER_REQUEST_TAG = "STICKER_REQUEST_TAG"
        const val DOODLE_REQUEST_TAG = "DOODLE_REQUEST_TAG"
    }

    /**
     * True only in legacy mode when the product-center material format is off; selectMrBaseUrl
     * uses it to choose the base URL.
     */
    private fun getMaterialApiEnvironment(): Boolean {
        return AppTools.isLegacyMode() && !AppSettings.isProductCenterMaterialFormat()
    }

    /**
     * 请求单妆列表
     */
    fun singleMakeupTag(
        update: String,
        responseListener: ResponseListener<HttpResult<List<MakeupGroup>>>
    ) {
        material("beauty_plus_single_makeup_tag", update, responseListener)
    }

    /**
     * 请求风格列表
     */
    fun materialStyle(update: String, responseListener: ResponseListener<HttpResult<List<LookMaterial>>>) {

        material("beauty_plus_style", update, responseListener)
    }

    /**
     * 请求涂鸦信息
     */
    fun materialDoodle(update: String): DoodleOnlineInfo? {
        // Filled only from onSuccess. The value is returned right after materialSyn, so it is
        // non-null only if the listener ran before materialSyn returned; a skipped duplicate
        // request returns null.
        var info: DoodleConfig.DoodleOnlineInfo? = null
        materialSyn(
            "doodle_pen_tag",
            update,
            DOODLE_REQUEST_TAG,
            DoodleConfig.getPreReleaseKey(),
            object : ResponseListener<DoodleOnlineInfo> {
                override fun onSuccess(doodleOnlineInfo: DoodleOnlineInfo?) {
                    info = doodleOnlineInfo
                }
            }, "/v1/material_v3"
        )

        return info
    }

    /**
     * 请求滤镜信息
     */
    fun materialFilter(update: String): FilterOnlineInfo? {
        var info: FilterOnlineInfo? = null
        // Unlike doodle and sticker, the filter request uses the default /v1/material path.
        materialSyn(
            "beauty_plus_filter_tag",
            update,
            FILTER_REQUEST_TAG,
            NewFilterConfig.getPreReleaseKey(),
            object : ResponseListener<FilterOnlineInfo> {
                override fun onSuccess(filterOnlineInfo: FilterOnlineInfo?) {
                    info = filterOnlineInfo
                }
            })

        return info
    }

    /**
     * 请求贴纸信息
     */
    fun materialSticker(update: String): StickerOnlineInfo? {
        var info: StickerOnlineInfo? = null
        materialSyn(
            "sticker_tag",
            update,
            STICKER_REQUEST_TAG,
            StickerConfig.getPreReleaseKey(),
            object : ResponseListener<StickerOnlineInfo> {
                override fun onSuccess(stickerOnlineInfo: StickerOnlineInfo?) {
                    info = stickerOnlineInfo
                }
            }, "/v1/material_v3"
        )

        return info
    }

    /**
     * No tag, duplicate check, phrase or caching here, so repeated calls each send a request.
     */
    private fun <T> material(
        type: String,
        update: String,
        responseListener: ResponseListener<HttpResult<T>>
    ) {
        val request = HttpClientManager.getInstance()
            .newGetRequest(HttpClientManager.selectMrBaseUrl(getMaterialApiEnvironment()) + "/v1/material")
            .addParam("type", type)
            .addParam("app_id", "YOUR_APP_ID")
        val location = BPLocationUtils.getLocationBean(AppContext.getContext())
        // The country code comes from the stored location bean; language comes from LanguageUtils.
        request.addParam("country_code", location.country_code)
            .addParam("version", "7.2.031")
            .addParam("language", LanguageUtils.getLanguage(AppContext.getContext(), true))
            .addParam("update", update)
            .build()
            .enqueue(responseListener)
    }

    private fun <T> materialSyn(
        type: String,
        update: String,
        requestTag: String,
        preReleaseKey: String,
        responseListener: ResponseListener<T>,
        version: String = "/v1/material"
    ) {
        // Returns without sending anything if a call with the same tag is already queued, so the
        // listener never fires for this call.
        if (HttpClientManager.getInstance().hasQueuedCall(requestTag)) return

        val request = HttpClientManager.getInstance()
            .newGetRequest(HttpClientManager.selectMrBaseUrl(getMaterialApiEnvironment()) + version)
            .setTag(requestTag)
            .addParam("type", type)
            .addParam("app_id", "YOUR_APP_ID")
        val location = BPLocationUtils.getLocationBean(AppContext.getContext())
        request
            .addParam("country_code", location.country_code)
            .addParam("version", "7.2.031")
            .addParam("language", LanguageUtils.getLanguage(AppContext.getContext(), true))
            .addParam("update", update)
            .apply {
                // phrase is sent only for a non-empty pre-release key.
                if (!TextUtils.isEmpty(preReleaseKey)) {
                    addParam("phrase", preReleaseKey)
                }
            }
            .build()
            .prepare()
            .setCacheable(true)
            .enqueue(responseListener)
    }
}
