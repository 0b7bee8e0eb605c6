/*
 * Fetches a subscription configuration from a server and picks the one config, promotional or
 * channel-specific, that currently applies to this install. requestSubsConfigInfo moves the atomic
 * status to in-process and submits GetSubsConfigInfoTask. That task builds a GET URL from
 * language, country, ad id and session, and parses the body into subConfigInfo. It then runs
 * filterValidConfig through getValidConfig and pushes the result to every registered listener.
 * filterValidConfig prefers the promotion config and falls back to a channel config whose link
 * matches the channel recorded in SubscribePrefs, with isConfigValid checking switches, time
 * windows and countdowns.
 */
package com.telriren.transition.pro

import app.beauty.prefs.AppSettings
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.GsonUtil
import com.elrovio.util.LanguageUtils
import com.elrovio.util.LocationUtils
import com.elrovio.util.MeituRequestHelper
import com.elrovio.util.TaskExecutor
import com.elrovio.util.download.TimedTask
import com.renvozo.grace.http.GraceHttpClient
import com.renvozo.grace.http.GraceHttpRequest
import com.renvozo.library.util.Debug.Debug
import com.telriren.transition.SubscriptionUrls
import com.telriren.transition.bean.subsconfig.Config
import com.telriren.transition.bean.subsconfig.SubConfigInfo
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

object SubsConfigManager {
    private const val TAG = "SubsManager"

    private const val RESULT_OK = 200
    /**
     * Server times and countdown durations are in seconds, and multiplying by this turns them into
     * milliseconds for comparison with System.currentTimeMillis.
     */
    private const val UNIT_MILLISECOND = 1000

    /**
     * Only requestSubsConfigInfo moves the status from idle or failure to in-process, and only the
     * task moves it to success or failure. Success is final, so a successful fetch is never
     * repeated.
     */
    const val STATUS_IDLE = 0 //默认状态
    const val STATUS_IN_PROCESS = 1 //请求中状态
    const val STATUS_SUCCESS = 2 //请求成功，但是可能没有有效的配置
    const val STATUS_FAILURE = 3 //请求失败

    private val status by lazy { AtomicInteger(STATUS_IDLE) }
    /**
     * Cached result of the last filterValidConfig run made through getValidConfig; it may be null
     * when nothing qualified.
     */
    private var lastValidConfig: Config? = null

    /**
     * Raw parsed server response, set by the fetch task and read by filterValidConfig. It stays
     * null until a fetch succeeds with a parsable body.
     */
    var subConfigInfo: SubConfigInfo? = null

    /**
     * A valid promotion config wins outright. Otherwise the first channel config whose link
     * matches the recorded channel is returned if it is valid, and null is returned if that first
     * match is invalid, even when a later entry would also match.
     */
    private fun filterValidConfig(): Config? {
        if (subConfigInfo == null) {
            Debug.info(TAG, "已过滤所有订阅配置，无有效订阅配置")
            return null
        }

        Debug.info(TAG, ">>>筛选促销配置<<<")
        if (isConfigValid(subConfigInfo?.dataConfig)) {
            Debug.info(TAG, "使用促销活动配置")
            return subConfigInfo?.dataConfig
        }

        Debug.info(TAG, ">>>筛选渠道配置<<<")
        // The pair's first element is the recorded channel link and its second is the time, in
        // milliseconds, when it was recorded. Without this pair no channel config can match.
        val channelTimeInfo = SubscribePrefs.getChannelTimeInfo()
        if (channelTimeInfo == null) {
            Debug.info(TAG, "无缓存渠道ShortLink，不进行订阅渠道配置匹配")
            Debug.info(TAG, "已过滤所有订阅配置，无有效订阅配置")
            return null
        }

        if (subConfigInfo?.channelConfigs.isNullOrEmpty()) {
            Debug.info(TAG, "订阅渠道配置为空，不进行订阅渠道配置匹配")
            Debug.info(TAG, "已过滤所有订阅配置，无有效订阅配置")
            return null
        }

        Debug.info(TAG, "渠道UA = ${channelTimeInfo.first}")

        // The !! holds because the empty check above has already returned for a null list.
        for (item in subConfigInfo?.channelConfigs!!) {
            val channelLink = item.channelLink
            if (channelLink != null) {
                val matchResult =
                    channelLink.isNotEmpty() && compareOneLink(
                        channelLink,
                        channelTimeInfo.first
                    )
                if (matchResult) {
                    if (isConfigValid(item)) {
                        Debug.info(TAG, "使用渠道配置")
                        return item
                    } else {
                        Debug.info(TAG, "匹配到渠道UA配置，但是配置无效。下发UA = $channelLink")
                        return null
                    }
                }
            }
        }

        Debug.info(TAG, "已过滤所有订阅配置，无有效订阅配置")
        return null
    }

    /**
     * Returns the status after the attempt. A caller sees 1 when a fetch was just started or is
     * still running, and 2 after a success, in which case nothing is resubmitted.
     */
    fun requestSubsConfigInfo(): Int {
        // compareAndSet lets only one caller win the transition, so concurrent calls submit at
        // most one task. A failure state is retried, but a success state is not.
        if (status.compareAndSet(
                STATUS_IDLE,
                STATUS_IN_PROCESS
            ) || status.compareAndSet(STATUS_FAILURE, STATUS_IN_PROCESS)
        ) {
            TaskExecutor.submitSlow(GetSubsConfigInfoTask("GetSubsConfigInfoTask"))
        }

        return status.get()
    }

    class GetSubsConfigInfoTask(name: String) : TimedTask(name) {
        override fun execute() {
            // Query parameters are appended without URL encoding, so each value is sent exactly as
            // its helper returns it.
            val sb = StringBuilder()
            sb.append(SubscriptionUrls.getSubsUrl())
            sb.append("?app_id=").append("YOUR_APP_ID")
            sb.append("&lang=").append(LanguageUtils.getLanguage(AppContext.getApplication(), true))
            sb.append("&country_code=").append(LocationUtils.getLocationInfo(AppContext.getApplication()).country_code)
            sb.append("&advert_id=").append(AppSettings.getAdid(AppContext.getApplication()))
            sb.append("&gid=").append(AnalyticsAgent2.getSessionId())
            sb.append("&phrase=").append(SubscribePrefs.getPreReleaseSubsConfig())
            Debug.verbose(TAG, "SubsConfig Url : $sb")

            try {
                val request = GraceHttpRequest(
                    "GET", "$sb",
                    MeituRequestHelper.getHeadersWithAuth()
                )

                val response = GraceHttpClient.getInstance().execute(request)
                if (response != null && response.code == RESULT_OK) {
                    val responseBody = response.body
                    Debug.verbose(TAG, "SubsConfig result : $responseBody")

                    // An empty body still counts as success: listeners get null and the status
                    // becomes final.
                    if (responseBody.isNullOrEmpty()) {
                        listenerWrapper.onGetConfig(null)
                        status.set(STATUS_SUCCESS)
                    } else {
                        // A body that fails to parse leaves subConfigInfo null, so getValidConfig
                        // below yields null while the status still becomes success.
                        subConfigInfo =  GsonUtil.fromJson2(responseBody, SubConfigInfo::class.java)
                        if (subConfigInfo == null) {
                            Debug.verbose(TAG, "SubsConfig result解析失败")
                        }
                        // Listeners are notified before the status leaves in-process, so a
                        // listener that calls requestSubsConfigInfo from its callback gets 1 back
                        // and starts no second fetch.
                        listenerWrapper.onGetConfig(getValidConfig())
                        status.set(STATUS_SUCCESS)
                    }
                } else {//返回码非200
                    if (response != null) {
                        Debug.verbose(
                            TAG,
                            "SubsConfig result not ok : code = ${response.code}, body = ${response.body}"
                        )
                    } else {
                        Debug.verbose(TAG, "SubsConfig result not ok : response is null")
                    }
                    // Non-200 codes and exceptions both set failure, which lets the next
                    // requestSubsConfigInfo call retry.
                    listenerWrapper.onGetConfig(null)
                    status.set(STATUS_FAILURE)
                }
            } catch (e: Exception) {
                Debug.error(TAG, "SubsConfig exception : $e")
                listenerWrapper.onGetConfig(null)
                status.set(STATUS_FAILURE)
            }
        }
    }


    private val listenerWrapper by lazy { SubsConfigManagerListenerWrapper() }

    fun registerListener(listener: SubsConfigManagerListener?) {
        listenerWrapper.register(listener)
    }

    fun unregisterListener(listener: SubsConfigManagerListener?) {
        listenerWrapper.unregister(listener)
    }

    /**
     * Reuses the cached config while it still passes isConfigValid. Otherwise it filters again,
     * but it does not store the new result in lastValidConfig.
     */
    fun getMainTitlePic(): String? {
        val config = if (lastValidConfig == null || !isConfigValid(lastValidConfig)) {
            filterValidConfig()
        } else {
            lastValidConfig
        }
        return config?.mainTitlePic
    }

    /**
     * A config with an empty channel link counts as a promotion and is checked against its start
     * and end window. A config with a link counts as a channel config: it must match the recorded
     * channel and, if it has a countdown, still be inside it.
     */
    fun isConfigValid(config: Config?): Boolean {
        if (config == null) {
            Debug.error(TAG, "配置为空，无法检查配置有效性")
            return false
        }

        val validTag = if (config.channelLink.isNullOrEmpty()) "促销" else "渠道"

        Debug.error(TAG, "检查${validTag}配置有效性：")

        // Both the annual and monthly entries must exist and be switched on, and so must the
        // config itself.
        if (config.status == 0
            || config.annually == null
            || config.monthly == null
            || config.annually?.status == 0
            || config.monthly?.status == 0
        ) {
            Debug.error(TAG, ">>> 无效配置，原因：配置状态关闭，或年/月配置缺失或其配置处于关闭状态")
            return false
        }

        val isPromotion = config.channelLink.isNullOrEmpty()

        if (isPromotion) {
            Debug.error(TAG, ">>> 促销配置，检查有效性：")
            val currentTimeInMillis = System.currentTimeMillis()

            try {
                //是否在生效期间内
                val startedAt = config.startedAt
                if (!startedAt.isNullOrEmpty()) {
                    // Example: startedAt "1000" becomes 1,000,000 ms, and the config stays invalid
                    // until the clock passes that value. A blank start or end means no bound on
                    // that side.
                    if (startedAt.toLong() * UNIT_MILLISECOND > currentTimeInMillis) {
                        Debug.error(TAG, ">>> 无效配置，原因：配置未到生效时间")
                        return false
                    }
                }

                //是否过期
                val endedAt = config.endedAt
                if (!endedAt.isNullOrEmpty()) {
                    if (endedAt.toLong() * UNIT_MILLISECOND < currentTimeInMillis) {
                        Debug.error(TAG, ">>> 无效配置，原因：配置过期")
                        return false
                    }
                }
            } catch (e: Exception) {
                // A non-numeric start or end string makes toLong throw, which lands here and
                // rejects the config.
                Debug.error(TAG, ">>> 无效配置，原因：配置起始/终止时间转换错误，请检查后台时间配置是否正确")
                return false
            }
        } else {
            Debug.error(TAG, ">>> 渠道配置，检查有效性，下发渠道链接：${config.channelLink ?: "无"}")

            val channelTimeInfo = SubscribePrefs.getChannelTimeInfo()
            if (channelTimeInfo == null) {
                Debug.error(TAG, ">>> 无效配置，原因：无记录渠道，无法匹配渠道配置")
                return false
            }

            if (config.channelLink.isNullOrEmpty()) {
                Debug.error(TAG, ">>> 无效配置，原因：渠道配置信息中的渠道链接为空，请检查后台配置")
                return false
            }

            val matchResult = compareOneLink(config.channelLink!!, channelTimeInfo.first)
            if (!matchResult) {
                Debug.error(
                    TAG,
                    ">>> 无效配置，原因：与记录渠道不匹配，记录渠道为：${channelTimeInfo.first}"
                )
                return false
            }

            // Without a countdown, a matching channel config stays valid for as long as the
            // recorded channel matches.
            if (config.hasCountdown == 1) {//若有倒计时
                val countdownDuration = config.countdownDuration//倒计时时长
                if (countdownDuration <= 0) {
                    Debug.error(
                        TAG,
                        ">>> 无效配置，原因：倒计时时间无效，或渠道配置过期"
                    )
                    return false
                }

                val currentTimeInMillis = System.currentTimeMillis()
                // Example: countdownDuration 3600 gives 3,600,000 ms. If the channel was recorded
                // 1,000,000 ms ago the config is valid; at 3,600,000 ms or later it is not.
                val duration = currentTimeInMillis - channelTimeInfo.second
                val durationInMillis = countdownDuration * UNIT_MILLISECOND
                if (duration >= durationInMillis) {
                    Debug.error(
                        TAG,
                        ">>> 无效配置，原因：倒计时时间无效，或渠道配置过期"
                    )
                    return false
                }
            }
        }

        Debug.error(TAG, ">>> 配置有效")
        return true
    }

    /**
     * With the default true, the config is recomputed on each call. Passing false returns the
     * cached config without rechecking it, and filters again only when nothing is cached.
     */
    fun getValidConfig(isRefreshConfig: Boolean = true): Config? {
        if (isRefreshConfig || lastValidConfig == null) {
            lastValidConfig = filterValidConfig()
        }
        return lastValidConfig
    }

    /**
     * Matches when the configured link contains the recorded one, or when the recorded link
     * contains the configured link minus everything up to and including its first "/". Example:
     * "host/abc" and "x.host/abc?q" match through "abc". With no "/", indexOf gives -1, so the
     * whole keyLink is used.
     */
    private fun compareOneLink(keyLink: String, targetLink: String): Boolean {
        try {
            if (keyLink.contains(targetLink)) {
                return true
            }

            if (targetLink.contains(keyLink.substring(keyLink.indexOf("/") + 1))) {
                return true
            }
            return false
        } catch (e: Throwable) {
            Debug.debug(e)
        }

        return false
    }

    /**
     * Returns the remaining countdown in milliseconds. It returns 0 when the config has no
     * countdown, when the countdown has not started, or when it has run out.
     */
    fun getCountDownLeftTime(config: Config): Long {
        if (config.hasCountdown == 1) {
            val countNowTime = System.currentTimeMillis()
            if (config.channelLink.isNullOrEmpty()) {//促销
                val countDownStartTime = config.countdownStartedAt * 1000
                if (countDownStartTime <= System.currentTimeMillis()) {
                    val countdownDuration = config.countdownDuration//倒计时时长
                    //获取倒计时结束时间
                    val countdownEndTime = (config.countdownStartedAt + countdownDuration) * 1000
                    if (countDownStartTime > 0 && countdownDuration > 0 && countdownEndTime > countNowTime) {
                        return countdownEndTime - countNowTime
                    }
                }
            } else {//渠道
                // Channel countdowns run from the moment the channel was recorded, not from a
                // server time, so the same config gives different remaining times on different
                // installs.
                val channelTimeInfo = SubscribePrefs.getChannelTimeInfo()
                if (channelTimeInfo != null) {
                    val duration = countNowTime - channelTimeInfo.second
                    // Example: a duration of 3600 s, with the channel recorded 1,000,000 ms ago,
                    // leaves 2,600,000 ms.
                    val durationInMillis = config.countdownDuration * 1000
                    if (duration < durationInMillis) {
                        return durationInMillis - duration
                    }
                }
            }
        }
        return 0
    }

    interface SubsConfigManagerListener {
        fun onGetConfig(data: Config?)
    }

    /**
     * The copy-on-write list lets listeners register or unregister from another thread, or from
     * inside a callback, while onGetConfig iterates. The loop sees the list as it was when
     * iteration began.
     */
    private class SubsConfigManagerListenerWrapper : SubsConfigManagerListener {

        private val listeners by lazy {
            CopyOnWriteArrayList<SubsConfigManagerListener>()
        }

        internal fun register(listener: SubsConfigManagerListener?) {
            // Duplicate registrations are ignored, so each listener is called at most once per
            // result.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
        }

        internal fun unregister(listener: SubsConfigManagerListener?) {
            if (listener != null) {
                listeners.remove(listener)
            }
        }

        /**
         * Called from the fetch task's execute, so listeners run on whatever thread executes that
         * task.
         */
        override fun onGetConfig(config: Config?) {
            if (listeners.isNotEmpty()) {
                for (listener in listeners) {
                    listener.onGetConfig(config)
                }
            }
        }
    }
}
