package com.zenralor.onesweet.plusfoto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenralor.onesweet.GlobalContext;
import com.zenralor.onesweet.PushKitUtil;
import com.zenralor.onesweet.plusfoto.info.PushChannel;
import com.zenralor.onesweet.plusfoto.info.PushInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's push receiver: reads what PushKitUtil sends (key_action 10000 a message,
 * clicked or arrived; 10001 a channel token) and hands it to the hooks below.
 */
public abstract class MeituPushReceiver extends BroadcastReceiver {

    static final int ACTION_MESSAGE = 10000;
    static final int ACTION_TOKEN = 10001;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (GlobalContext.appContext == null) {
            GlobalContext.appContext = context.getApplicationContext();
        }
        PushChannel channel = PushChannel.getPushChannel(intent.getIntExtra("key_channel", 0));
        int action = intent.getIntExtra("key_action", 0);
        if (action == ACTION_MESSAGE) {
            PushInfo pushInfo = parsePushInfo(intent.getStringExtra("key_payload"));
            if (pushInfo == null) {
                return;
            }
            if (intent.getBooleanExtra("key_clicked", false)) {
                onClickedPush(context, pushInfo, channel);
            } else {
                onPush(context, pushInfo, channel);
            }
        } else if (action == ACTION_TOKEN) {
            onReceiveToken(context, intent.getStringExtra("key_token"), channel);
        } else {
            PushKitUtil.getLogger().d("push receiver: action " + action + " result " + intent.getBooleanExtra("key_result", false));
        }
    }

    /** The message JSON as the push server sends it; null when it is not JSON. */
    static PushInfo parsePushInfo(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(payload);
            PushInfo info = new PushInfo();
            info.id = json.optString("id");
            info.taskType = json.optInt("taskType");
            info.title = json.optString("title");
            info.desc = json.optString("desc");
            info.url = json.optString("url");
            info.uri = json.optString("uri");
            info.attachment = json.optString("attachment");
            info.extra = json.optString("extra");
            info.payload = payload;
            return info;
        } catch (JSONException e) {
            PushKitUtil.getLogger().b("parse push payload error", e);
            return null;
        }
    }

    protected void onClickedPush(Context context, PushInfo pushInfo, PushChannel pushChannel) {
    }

    protected void onPush(Context context, PushInfo pushInfo, PushChannel pushChannel) {
    }

    protected void onReceiveToken(Context context, String token, PushChannel pushChannel) {
    }
}
