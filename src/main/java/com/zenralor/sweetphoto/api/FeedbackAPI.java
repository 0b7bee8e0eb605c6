/*
 * Sends user feedback and pages through the feedback conversation on the feedback service. Both
 * calls take their URL from a string resource, using the test variant in legacy mode. Both fill a
 * push_token that falls back from the unified push token to the analytics session id and then to
 * "0". They go through BaseAPI.request, as a POST for submitting and a GET for listing. Submission
 * copies the device and app fields from a FeedbackInfo, which populateDeviceInfo fills.
 */
package com.zenralor.sweetphoto.api;

import android.content.Context;
import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.AppTools;
import com.elrovio.util.LocaleUtils;
import com.elrovio.util.LocationUtils;
import com.zenralor.onesweet.plusfoto.info.PushChannel;
import com.zenralor.sweetphoto.bean.ChatResponse;
import com.zenralor.sweetphoto.bean.ChatListResponse;
import com.zenralor.sweetphoto.oauth.OauthBean;
import e.i.v.locale.LanguageCodeMapper;
import app.beauty.prefs.AppSettings;
import app.location.country.PushHelper;

public class FeedbackAPI extends BaseAPI {
    public static final String BASE_URL = "https://api.data.service.example";

    public FeedbackAPI(OauthBean oauth) {
        super(oauth);
    }



    public void submitFeedback(Context context, FeedbackInfo feedbackInfo, ApiCallback<ChatResponse> callback) {
        String url = context.getString(AppTools.isLegacyMode() ? R.string.feedback_up_test : R.string.feedback_up);


        RequestParams params = new RequestParams();
        // Fallback chain: the stored push token, else the analytics session id, else "0".
        String push_token = AppSettings.getUnifiedPushToken(context);
        if(TextUtils.isEmpty(push_token)){
            if(TextUtils.isEmpty(AnalyticsAgent2.getSessionId())){
                push_token = "0";
            } else {
                push_token = AnalyticsAgent2.getSessionId();
            }
        }
        params.put("push_token", push_token);
        params.put("app_id", feedbackInfo.getAppId());
        params.put("version", feedbackInfo.getVersion());
        params.put("device", feedbackInfo.getDevice());
        params.put("equipment", feedbackInfo.getEquipment());
        params.put("os_version", feedbackInfo.getOsVersion());
        params.put("contact", feedbackInfo.getContact());
        params.put("channel", feedbackInfo.getChannel());
        params.put("subs_status",feedbackInfo.getSubsStatus());
        // Image content wins: when imageContent is set, the text is not sent at all.
        if (feedbackInfo.getImageContent() == null) {
            params.put("content_type", "text");
            params.put("content", feedbackInfo.getText());
        } else {
            params.put("content_type", "image");
            params.put("content", feedbackInfo.getImageContent());
        }
        // When no push channel is known, the numeric fallback 4 is sent in its place.
        PushChannel pushChannel = PushHelper.getPushChannel(context);
        if (pushChannel != null) {
            params.put("push_channel", pushChannel.getPushChannelId());
        } else {
            params.put("push_channel", 4);
        }
        params.put("lang", LanguageCodeMapper.normalizeLanguage(LocaleUtils.getLanguage(context)));
        // Legacy mode marks the feedback with "2" and normal mode with "1", matching the URL
        // choice above.
        params.put("is_test", AppTools.isLegacyMode() ? "2" : "1");
        params.put("country_code", LocationUtils.getCountryInfo(context).getCountry_code());
        String gid = AnalyticsAgent2.getSessionId();
        // The session id is sent again here, with "0" when it is empty.
        params.put("gid", TextUtils.isEmpty(gid) ? "0" : gid);
        request(url, params, METHOD_POST, callback);
    }


    /**
     * A negative last_id, for example -1, leaves last_id out of the request entirely. app_id 104
     * and the page size of 20 are fixed here and do not come from a FeedbackInfo.
     */
    public void getFeedbackList(Context context, float last_id,ApiCallback<ChatListResponse> callback) {
        String url = AppTools.isLegacyMode() ? context.getString(R.string.feedback_list_test) : context.getString(R.string.feedback_list);


        RequestParams params = new RequestParams();
        String push_token = AppSettings.getUnifiedPushToken(context);
        if(push_token == null || push_token.isEmpty()){
            push_token = AnalyticsAgent2.getSessionId();
            if(TextUtils.isEmpty(push_token)){
                push_token = "0";
            }
        }

        params.put("push_token", push_token);
        params.put("app_id", 104);
        if(last_id >= 0){
            params.put("last_id", last_id);
        }
        params.put("limit", 20);
        request(url, params, METHOD_GET, callback);
    }
}
