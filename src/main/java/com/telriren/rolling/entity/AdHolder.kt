/*
 * Holds one ad slot's data and up to three ad ids, and turns each id into a MixAd from
 * HWBusinessSDK on first read, then reuses it. Callers set the enabled and active flags. release
 * drops the data and destroys whichever ads were fetched.
 */
package com.telriren.rolling.entity

import com.renvozo.hwbusinesskit.core.HWBusinessSDK
import com.renvozo.hwbusinesskit.core.ad.MixAd
import com.renvozo.hwbusinesskit.core.bean.AdData
import com.renvozo.library.util.Debug.Debug

class AdHolder {
    var adData: AdData? = null

    var primaryAdId: String? = null
    var secondaryAdId: String? = null
    var nativeAdId: String? = null

    /**
     * Each cache is filled by its getter. A null lookup result leaves it null, so the next read
     * asks the SDK again.
     */
    private var primaryMixAdCache: MixAd? = null
    private var secondaryMixAdCache: MixAd? = null
    private var nativeMixAdCache: MixAd? = null

    //native广告，包括addata，以及id

    /**
     * 是否被使用
     */
    var enabled = true

    /**
     * 是否处于播放或待播放状态
     */
    var active = true

    /**
     * 获取广告主ID对应的MixAd
     */
    val primaryMixAd: MixAd?
        get() {
            if (null != primaryMixAdCache) {
                return primaryMixAdCache
            }
            return HWBusinessSDK.getMixAd(primaryAdId).also { primaryMixAdCache = it }
        }

    /**
     * 获取广告副ID对应的MixAd
     */
    val secondaryMixAd: MixAd?
        get() {
            if (null != secondaryMixAdCache) {
                return secondaryMixAdCache
            }
            return HWBusinessSDK.getMixAd(secondaryAdId).also { secondaryMixAdCache = it }
        }

    /**
     * 获取native广告ID对应的MixAd
     */
    val nativeMixAd: MixAd?
        get() {
            if (null != nativeMixAdCache) {
                return nativeMixAdCache
            }
            Debug.debug("yyp","--adIdForNative-->$nativeAdId")
            return HWBusinessSDK.getMixAd(nativeAdId).also { nativeMixAdCache = it }
        }

    /**
     * Prefers the secondary id, then the native id. The primary id is never returned, and the
     * result is null when both of those ids are null.
     */
    val adId: String?
        get() = if (secondaryAdId != null) secondaryAdId
        else if (nativeAdId != null) nativeAdId
        else null

    fun release() {
        adData = null
        nativeMixAdCache?.destroy()
        primaryMixAdCache?.destroy()
        secondaryMixAdCache?.destroy()
    }
}
