/*
 * Entry activity for push notifications and deep links. On its first resume it stores a
 * subscription channel from the intent data and handles the serialized push payload. It then goes
 * straight to OneSweet2Activity, or first shows a confirm dialog when AppSettings records unsaved
 * edits. The main-screen intent carries, under EXTRA_SCHEME, either the push payload or one built
 * from a matching deep link, and this activity finishes after starting it or when the dialog is
 * cancelled.
 */
package com.telsatec.fotosweet.sweetselfieplus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.telsatec.fotosweet.sweetselfieplus.fotos.OneSweet2Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.LaunchMainEvent;
import com.elrovio.push.NotificationBarPush;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.LanguageUtils;
import com.elrovio.util.SubscriptionUtils;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.onesweet.plusfoto.info.PushChannel;
import com.zenralor.onesweet.plusfoto.info.PushInfo;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.SubscribePrefs;
import app.location.country.PushHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class OneSweet20Activity extends BaseActivity {

    /**
     * Limits handlePushIntent to the first onResume; later resumes, including those after
     * onNewIntent, do not handle the new intent.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees the flag during its own
        // onCreate.
        setAutoSetupEnabled(false);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //getIntent()返回上一个activity的intent，所以需要更新一下，不然就会一直收到最初的intent
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            handlePushIntent(getIntent());
            isFirstResume = false;
        }
    }

    protected void initViews() {
    }




    private void handlePushIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String pushData=intent.getDataString();
        Debug.info("zdf","Push Data : "+pushData);
        try {
            // A non-empty data string is parsed as a short link code and stored with the current
            // time; parse or save errors are only logged and handling goes on.
            if (!TextUtils.isEmpty(pushData)){
                String condition = SubscriptionUtils.parseOneLinkShortCode(pushData);
                SubscribePrefs.recordSubsChannel(condition,System.currentTimeMillis());
            }
        }catch (Exception e){
            Debug.debug(e);
        }

        NotificationBarPush pushNotification = null;
        // Guarded so that a malformed or wrong-typed extra just leaves pushNotification null.
        try {
            pushNotification = (NotificationBarPush) intent.getSerializableExtra("PUSH_NOTIFICATION");
        } catch (Throwable throwable) {
            Debug.error(throwable);
        }

        if (pushNotification != null) {
            // For type 0, a click goes to the push channel only when both the channel and
            // PUSH_INFO exist, while the entry with its task id is always reported.
            if (pushNotification.getPushType() == 0) {
                Debug.verbose("MLog","onClick:"+pushNotification.getTaskId()+","+pushNotification.getTitle());
                PushChannel pushChannel=PushHelper.getPushChannel(this);
                PushInfo pushInfo=(PushInfo)intent.getSerializableExtra("PUSH_INFO");
                if(pushChannel!=null&&pushInfo!=null){
                    PushHelper.onMessageClick(this,pushInfo,pushChannel);
                }
                reportPushEnter(this, pushNotification.getTaskId());
            }

            // With a pending feedback edit and a push that points to the feedback URI, the
            // activity is finished here; the code below still runs with the same intent.
            if (AppSettings.hasFeedbackEdit(this)) {
                if (pushNotification.getUri()!= null && pushNotification.getUri().startsWith("beautyplus://feedback")) {
                    finish();
                }
            }
        }

        // A count of 0 with no pending feedback edit goes straight to the main screen. Otherwise
        // count 2 uses the image-edit back title, any other count (0 with feedback included) uses
        // the discard text, and a pending feedback edit overrides both.
        int count = AppSettings.getImageEditCount(this);
        if (count == 0 && !AppSettings.hasFeedbackEdit(this)) {
            launchMainActivity(intent);
        } else {
            String msg = null;
            if (count == 2) {
                msg = getString(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.alert_dialog_img_edit_back_title);
            } else {
                msg = getString(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.sure_want_to_discard_video);
            }

            if (AppSettings.hasFeedbackEdit(this)) {
                msg = getString(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.alert_dialog_edit_back_tips);
            }

            // Confirming clears the edit count and the feedback flag before launching, so the next
            // entry skips the dialog; cancelling only finishes this activity.
            ConfirmDialog.show6(
                    msg,
                    getString(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.exit),
                    dialog -> {
                        dialog.dismiss();
                        if (AppSettings.getImageEditCount(this) != 0) {
                            AppSettings.setImageEditCount(this, 0);
                        }
                        if (AppSettings.hasFeedbackEdit(this)) {
                            AppSettings.setHasFeedbackEdit(this, false);
                        }
                        launchMainActivity(intent);
                    },
                    getString(com.renvozo.shortcut.R.string.cancel),
                    dialog -> finish());
        }
    }



    /**
     * Logs the ad_id query parameter, e.g. a link ending in '?ad_id=42' logs '42'; empty input,
     * links without the parameter and parse errors log nothing.
     */
    private void trackDeepLinkAdId(String deepLinkUrl) {
        if (TextUtils.isEmpty(deepLinkUrl)) {
            return;
        }
        try {
            Uri uri = Uri.parse(deepLinkUrl);
            String adId = uri.getQueryParameter("ad_id");
            if (!TextUtils.isEmpty(adId)) {
                AnalyticsAgent2.logEventWithParam("deeplink_ad_id", "ad_id", adId);
            }
        } catch (Throwable throwable) {
            Debug.error(throwable);
        }
    }

    private void launchMainActivity(Intent intent) {
        Intent mainIntent = new Intent(this, OneSweet2Activity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing main activity instance instead of
        // stacking a new one.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationBarPush pushNotification = null;
        try {
            pushNotification = (NotificationBarPush) intent.getSerializableExtra("PUSH_NOTIFICATION");
        } catch (Throwable throwable) {
            Debug.error(throwable);
        }
        //没有获取到跳转的uri，并且是通过deeplink方式进入App要做的行为
        if (pushNotification == null && !TextUtils.isEmpty(intent.getDataString()) && intent.getDataString().startsWith("beautyplus://")) {
                // Without a push extra, a data string with the app's own scheme becomes a new
                // payload that holds the whole link as uri and its url query parameter as url.
                pushNotification = new NotificationBarPush();
                pushNotification.setUri(intent.getDataString());
                Uri uri = intent.getData();
                if (uri != null) {
                    try {
                        pushNotification.setUrl(uri.getQueryParameter("url"));
                    } catch (Exception e) {
                        Debug.error(e);
                    }
                }
        }
        trackDeepLinkAdId(intent.getDataString());
        // The event is posted before the main activity is started and this one finishes.
        EventBus.getDefault().post(new LaunchMainEvent());
        mainIntent.putExtra("EXTRA_SCHEME", pushNotification);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Sends an outpushenter event whose value is the push task id, together with the current
     * language.
     */
    private static void reportPushEnter(Context context, String pushInfo) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("event_key", "进入量");
        params.put("event_value", pushInfo);
        params.put("language", LanguageUtils.getLanguage(context));
        StatisticsReporter.logEventWithMap(context, "outpushenter", params);
    }
}
