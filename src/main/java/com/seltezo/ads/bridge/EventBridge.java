package com.seltezo.ads.bridge;

import com.seltezo.ads.SpotXRequest;
import com.seltezo.sdk.AppEnvironment;
import com.seltezo.v4.ads.AdGroup;
import com.seltezo.v4.exceptions.SPXException;
import com.seltezo.v4.exceptions.SPXNoAdsException;
import com.seltezo.v4.model.AdResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's side of the ad: fetches the ad group for a request and sends the player's commands
 * to the ad page as "CommandMessage"s. The video ad server is not part of this app, so a request
 * is answered with no ads (the players then report SPXNoAdsException, as on a real no-fill).
 */
public class EventBridge {
    private final AppEnvironment engine;
    private WebViewContainer display;
    private AdResponse lastResponse;

    public EventBridge(AppEnvironment engine, WebViewContainer display) {
        this.engine = engine;
        this.display = display;
    }

    public AdResponse fetchAdResponse(SpotXRequest request) {
        lastResponse = new AdResponse(request, null);
        return lastResponse;
    }

    public AdGroup fetchAdGroup(SpotXRequest request) throws SPXException {
        AdResponse response = lastResponse != null && lastResponse.getRequest() == request ? lastResponse : fetchAdResponse(request);
        JSONObject group = response.getAdGroup();
        if (group == null) {
            throw new SPXNoAdsException();
        }
        try {
            return new AdGroup(group);
        } catch (RuntimeException e) {
            throw new SPXException(e);
        }
    }

    public void sendEvent(String name, String value) {
        command("event", "name", name, value);
    }

    public void setHidden(boolean hidden) {
        command("setHidden", "value", hidden, null);
    }

    public void start() {
        command("start", null, null, null);
    }

    public void stop() {
        command("stop", null, null, null);
    }

    public void playAd() {
        command("playAd", null, null, null);
    }

    public void replay() {
        command("replay", null, null, null);
    }

    public void setPaused(boolean paused) {
        command("setPaused", "value", paused, null);
    }

    public void setClosed(boolean closed) {
        command("setClosed", "value", closed, null);
    }

    public void setMuted(boolean muted) {
        command("setMuted", "value", muted, null);
    }

    public void dispose() {
        display = null;
        lastResponse = null;
    }

    private void command(String command, String key, Object value, String data) {
        if (display == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("command", command);
            if (key != null) {
                body.put(key, value);
            }
            if (data != null) {
                body.put("data", data);
            }
            body.put("app", engine.getContext().getPackageName());
        } catch (JSONException ignored) {
            // plain values
        }
        display.sendMessage(new Message2("CommandMessage", body));
    }
}
