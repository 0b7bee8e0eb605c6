/*
 * Asks the server for this session's manual-unlock status, keyed by the analytics session id. The
 * returned expiry is stored in SubscribePrefs before the caller is told the result. The caller
 * receives SubscribePrefs.isPurchaseApp after that write, and completion and errors are passed
 * through unchanged.
 */
package app.api

import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.SubscriptionUtils
import com.elrovio.util.ViewUtils2
import com.telriren.transition.bean.ManualUnlockStatusInfo
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import app.http.Callback2
import app.http.ResponseListener
import app.http.HttpClientManager

class SubscribeApi {


    fun requestManualUnlock(responseListener: Callback2<Boolean>?) {
        HttpClientManager.getInstance()
            .newGetRequest(HttpClientManager.getMrBaseUrl().toString() + "/v1/manual_unlock")
            .addParam("app_id", "YOUR_APP_ID")
            .addParam("gid", AnalyticsAgent2.getSessionId())
            .enqueue(object : ResponseListener<ManualUnlockStatusInfo> {
                override fun onComplete() {
                    responseListener?.onComplete()
                }

                override fun onError(throwable: Throwable) {
                    responseListener?.onError(throwable)
                }

                override fun onSuccess(vipInfo: ManualUnlockStatusInfo?) {
                    // The expiry is multiplied by 1000, so the server value is read as seconds and
                    // stored as milliseconds; for example, 1000 is stored as 1000000. A null
                    // response or an expiry of 0 stores -1.
                    if (vipInfo != null && vipInfo.vip_expires_date != 0L) {
                        SubscribePrefs.setSubExpiryTime(AppContext.getContext(), vipInfo.vip_expires_date * 1000)
                        ViewUtils2.log("manualUnlock, 手动解锁：success", SubscriptionUtils.TAG)
                    } else {
                        SubscribePrefs.setSubExpiryTime(AppContext.getContext(), -1L)
                        ViewUtils2.log("manualUnlock, 手动解锁：failed", SubscriptionUtils.TAG)
                    }
                    // Reports the purchase state read back from preferences after the write, not a
                    // flag taken from the response itself.
                    responseListener?.onSuccess(SubscribePrefs.isPurchaseApp())

                }

            })

    }
}
