package com.telriren.transition.pro.gms

import app.beauty.prefs.ApplicationConfig
import com.renvozo.global.billing.util.AppContext
import app.common.util.locale.LanguageUtil
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.AppTools
import com.renvozo.global.billing.net.http.NetConstants
import com.renvozo.global.billing.net.http.c_2
import com.renvozo.library.util.Debug.Debug

/**
 * Supplies the ids and the server choice that the billing library reads. An instance is registered
 * in GmsProCore's init.
 */
class GmsNetConfig : c_2() {

    // advertising id
    override fun a(): String {
        return ApplicationConfig.getAdId(AppContext.getContext())
    }

    // app language
    override fun d(): String {
        return LanguageUtil.getLanguage()
    }

    // AppsFlyer id
    override fun e(): String {
        return ApplicationConfig.getAppsFlyerId(AppContext.getContext())
    }

    // Firebase id
    override fun g(): String {
        return ApplicationConfig.getFirebaseId(AppContext.getContext())
    }

    // GID reported to the billing service
    override fun h(): String? {
        // The id may be null. It is logged under the GIDInfo tag so the value sent to billing can
        // be checked.
        val gid = AnalyticsAgent2.getDeviceId()
        Debug.f("GIDInfo", "订阅中台获取的GID = $gid")
        return gid
    }

    /**
     * Legacy mode points the billing client at the DEV server. Every other build uses PRO.
     */
    override fun j(): NetConstants.ServerType {
        return if (AppTools.isLegacyMode()) NetConstants.ServerType.DEV else NetConstants.ServerType.PRO
    }

    // app key at the billing service
    override fun b(): String {
        return "YOUR_APP_KEY"
    }

    // app id at the billing service
    override fun c(): String {
        return "YOUR_APP_ID"
    }
}
