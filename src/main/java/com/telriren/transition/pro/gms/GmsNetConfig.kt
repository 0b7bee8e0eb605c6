package com.telriren.transition.pro.gms

import app.beauty.prefs.AppSettings as ApplicationConfig
import com.renvozo.global.billing.util.AppContext
import app.common.util.locale.LanguageUtil
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.AppTools
import com.renvozo.global.billing.net.http.NetConstants
import com.renvozo.global.billing.net.http.DefaultCommonParams
import com.renvozo.library.util.Debug.Debug

/**
 * Supplies the ids and the server choice that the billing library reads. An instance is registered
 * in GmsProCore's init.
 */
class GmsNetConfig : DefaultCommonParams() {

    // advertising id
    override fun fetchDeviceId(): String {
        return ApplicationConfig.getAdId(AppContext.getContext())
    }

    // app language
    override fun fetchLanguage(): String {
        return LanguageUtil.getLanguage()
    }

    // AppsFlyer id
    fun e(): String {
        return ApplicationConfig.getAppsFlyerId(AppContext.getContext())
    }

    // Firebase id
    fun g(): String {
        return ApplicationConfig.getFirebaseId(AppContext.getContext())
    }

    // GID reported to the billing service
    override fun fetchGid(): String? {
        // The id may be null. It is logged under the GIDInfo tag so the value sent to billing can
        // be checked.
        val gid = AnalyticsAgent2.getDeviceId()
        Debug.info("GIDInfo", "订阅中台获取的GID = $gid")
        return gid
    }

    /**
     * Legacy mode points the billing client at the DEV server. Every other build uses PRO.
     */
    override fun fetchServerType(): NetConstants.ServerType {
        return if (AppTools.isLegacyMode()) NetConstants.ServerType.DEV else NetConstants.ServerType.PRO
    }

    // app key at the billing service
    override fun fetchAppName(): String {
        return "YOUR_APP_KEY"
    }

    // app id at the billing service
    override fun fetchAppId(): String {
        return "YOUR_APP_ID"
    }

    // app version name, as the package manager reports it
    override fun fetchAppVersionName(): String {
        return com.zenralor.arrayone.lines.base.AppUtil.getVersionName(AppContext.getContext())
    }

    // Android release of the device
    override fun fetchOsVersion(): String {
        return android.os.Build.VERSION.RELEASE
    }
}
