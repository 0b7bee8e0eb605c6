/*
 * Sends an asynchronous GET to the chat endpoint under HttpClientManager.getMrBaseUrl, with an app
 * id, a page limit and an optional cursor. The device is identified by its unified push token or,
 * when that is empty, by the analytics session id, and the parsed list arrives through the
 * caller's listener.
 */
package app.api

import android.text.TextUtils
import com.elrovio.statistics.AnalyticsAgent2
import app.beauty.prefs.AppSettings
import com.renvozo.global.billing.util.AppContext
import app.http.HttpResult
import app.http.ResponseListener
import app.http.HttpClientManager
import com.zenralor.sweetphoto.bean.ChatEntry

class ChatApi {

    fun getChatList(
        idBefore: Int,
        limit: Int = 20,
        responseListener: ResponseListener<HttpResult<List<ChatEntry>>>
    ) {
        val push = AppSettings.getUnifiedPushToken(AppContext.getContext())
        val request = HttpClientManager.getInstance()
            .newGetRequest(HttpClientManager.getMrBaseUrl() + "/v1/chat")
            .addParam("push_token", if (TextUtils.isEmpty(push)) AnalyticsAgent2.getSessionId() else push)
            .addParam("app_id", "YOUR_APP_ID")
        // A negative idBefore, such as -1, omits last_id for a request without a cursor; 0 is
        // still sent.
        if (idBefore >= 0) request.addParam("last_id", idBefore)
        request
            .addParam("limit", limit)
            .build()
            .enqueue(responseListener)
    }

}
