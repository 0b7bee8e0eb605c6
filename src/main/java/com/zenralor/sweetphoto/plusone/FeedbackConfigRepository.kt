package com.zenralor.sweetphoto.plusone

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renvozo.global.billing.util.AppContext
import com.zenralor.sweetphoto.api.FeedbackAPI
import com.zenralor.sweetphoto.api.PagedCallback
import com.zenralor.sweetphoto.bean.ChatListResponse
import com.zenralor.sweetphoto.oauth.OauthStorage
import com.zenralor.sweetphoto.plusone.util.DateUtils

/**
 * State of the feedback chat for the other screens: whether feedback can be reached (the last
 * load of the conversation succeeded), and whether a reply newer than the last one the user
 * read has arrived (the home screen's message entrance).
 */
object FeedbackConfigRepository {
    private const val PREFS = "feedback_config"
    private const val KEY_READ_REPLY_TIME = "read_reply_time"
    private const val KEY_NEWEST_REPLY_TIME = "newest_reply_time"

    val feedbackEnabled = MutableLiveData<Boolean>()
    private val showEntranceEvent = MutableLiveData<Boolean>()

    private fun prefs() = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getShowEntranceEvent(): LiveData<Boolean> = showEntranceEvent

    fun isFeedbackEnabled(): Boolean = feedbackEnabled.value == true

    /**
     * Time (ms) of the newest reply the user has seen in the chat.
     */
    var readReplyTime: Long
        get() = prefs().getLong(KEY_READ_REPLY_TIME, 0L)
        set(value) {
            prefs().edit().putLong(KEY_READ_REPLY_TIME, value).apply()
            showEntranceEvent.postValue(newestReplyTime > value)
        }

    /**
     * Time (ms) of the newest reply of the support team, as of the last load.
     */
    val newestReplyTime: Long
        get() = prefs().getLong(KEY_NEWEST_REPLY_TIME, 0L)

    /**
     * Loads the conversation from the feedback server and updates both states.
     */
    fun loadConfig() {
        val context = AppContext.getContext()
        FeedbackAPI(OauthStorage.loadOauthBean(context)).getFeedbackList(context, -1f,
            object : PagedCallback<ChatListResponse>() {
                override fun onSuccess(statusCode: Int, response: ChatListResponse?) {
                    var newest = newestReplyTime
                    response?.list?.forEach { entry ->
                        val chat = entry.toChat()
                        if (entry.isChat && chat != null && chat.role == 1) {
                            newest = maxOf(newest, DateUtils.toMillis(chat.milesTime))
                        }
                    }
                    prefs().edit().putLong(KEY_NEWEST_REPLY_TIME, newest).apply()
                    feedbackEnabled.postValue(true)
                    showEntranceEvent.postValue(newest > readReplyTime)
                }

                override fun onException(e: com.zenralor.sweetphoto.api.APIException?) {
                    feedbackEnabled.postValue(false)
                }
            })
    }
}
