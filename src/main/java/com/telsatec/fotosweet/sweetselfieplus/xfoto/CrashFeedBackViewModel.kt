/*
 * Collects user feedback with a score and an optional contact and submits it through FeedbackAPI
 * using the stored OAuth credentials. sendMessage builds a FeedbackInfo and passes it to
 * submitFeedback with a PagedCallback tied to the given FragmentManager. On a response, the
 * callback sets sendStatusEvent to true and queues the returned chat for storage. Failures show a
 * toast instead, and sendStatusEvent is never set to false in this code. isEmail is separate from
 * the sending path.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto

import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.ResourceUtils
import com.elrovio.util.TaskExecutor
import com.elrovio.util.download.TimedTask
import com.renvozo.library.util.Debug.Debug
import com.zenralor.sweetphoto.api.APIException
import com.zenralor.sweetphoto.api.FeedbackAPI
import com.zenralor.sweetphoto.api.FeedbackInfo
import com.zenralor.sweetphoto.api.PagedCallback
import com.zenralor.sweetphoto.bean.Chat
import com.zenralor.sweetphoto.bean.ChatResponse
import com.zenralor.sweetphoto.bean.ErrorBean
import com.zenralor.sweetphoto.oauth.OauthStorage
import com.renvozo.global.billing.util.AppContext
import app.toast.ToastUtils
import app.cache.store.ChatStore
import java.util.regex.Pattern

class CrashFeedBackViewModel : ViewModel() {
    val sendStatusEvent = MutableLiveData<Boolean>()

    fun isEmail(email: String): Boolean {
        if (!TextUtils.isEmpty(email)) {
            val regex =
                "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"
            val p = Pattern.compile(regex)
            val m = p.matcher(email)
            return m.matches()
        }
        return false
    }

    fun sendMessage(
        editContent: String,
        contact: String,
        score: Int,
        supportFragmentManager: FragmentManager
    )
    {
        var feedbackInfo = FeedbackInfo()
            feedbackInfo.populateDeviceInfo()
        // The text is "#", the complaint label, the score and the content, so score 4 with "crash"
        // becomes "#<label> 4 crash".
        feedbackInfo.setText(
            "#" + ResourceUtils.getString(R.string.feed_back_complaint) + " $score $editContent")
        // TextUtils.isEmpty only rejects null or zero length, so a contact of spaces is still
        // attached.
        if(!TextUtils.isEmpty(contact)) {
            feedbackInfo.setContact(contact)
        }
        val oauthBean = OauthStorage.loadOauthBean(AppContext.getContext())
            FeedbackAPI(
            oauthBean
        ).submitFeedback(
            AppContext.getContext(),
            feedbackInfo,
            object: PagedCallback<ChatResponse>
        (ResourceUtils.getString(R.string.sending), supportFragmentManager)
            {
                override fun onResponse( code: Int, bean: ChatResponse) {
                    // This is set before the chat is read, so observers see success even if
                    // getChat throws below.
                    sendStatusEvent.value = true
                    try {
                        val chat: Chat = bean.getChat()
                        // Store the sent chat in the background
                        TaskExecutor.submitFast(object: TimedTask(""){
                            override fun execute() {
                                ChatStore(AppContext.getContext()).insertChat(chat)
                            }
                        })
                    }catch (e: Exception){
                        // Failures while reading or queuing the chat are only logged, and the
                        // success event already sent stays true.
                        Debug.error(e)
                    }
                }

                override fun onFailure(error: ErrorBean) {
                    super.onFailure(error)
                    ToastUtils.showCenteredRes(R.string.check_network)
                }

                override fun onFailure(apiE: APIException) {
                    super.onFailure(apiE)
                    // The toast appears only when errorType has text. Otherwise only the base
                    // class handling runs.
                    if(!TextUtils.isEmpty(apiE.errorType)){
                        ToastUtils.showCentered(apiE.errorType)
                    }
                }
            })
    }


}
