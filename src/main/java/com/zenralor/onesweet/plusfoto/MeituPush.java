package com.zenralor.onesweet.plusfoto;

import android.content.Context;
import android.os.Handler;

import com.zenralor.onesweet.GlobalContext;
import com.zenralor.onesweet.PushKitUtil;
import com.zenralor.onesweet.PushSettings;
import com.zenralor.onesweet.plusfoto.info.PushChannel;
import com.zenralor.onesweet.plusfoto.info.PushInfo;

/**
 * Entry of the push SDK. The push servers and the vendor channels cannot be had here, so this
 * stands in for them: it keeps what the app tells it in PushSettings and logs what it would send.
 * Messages reach the app through PushKitUtil and MeituPushReceiver.
 */
public final class MeituPush {

    private MeituPush() {
    }

    /** The icon is for the SDK's own notifications, which the stand-in never shows (the app posts its own). */
    public static void initContextAndSmallIcon(Context context, int iconRes) {
        GlobalContext.appContext = context.getApplicationContext();
    }

    /** Stores the options on the push thread. */
    public static void initAsync(final InitOptions options, final boolean legacyMode) {
        if (GlobalContext.appContext == null || options == null) {
            return;
        }
        new Handler(PushKitUtil.getHandlerThread().getLooper()).post(new Runnable() {
            @Override
            public void run() {
                PushSettings settings = PushSettings.getInstance();
                settings.setFlavor(options.getFlavor()).setCountry(options.getCountry()).setDebug(options.isShowLog());
                if (options.getAppLang() != null) {
                    settings.setAppLang(options.getAppLang());
                }
                PushKitUtil.enableLogIfConfigured(GlobalContext.appContext);
                PushKitUtil.getLogger().d("push init: " + options.getFlavor() + " " + options.getCountry() + (legacyMode ? " legacy" : ""));
            }
        });
    }

    public static void bindGID(String gid) {
        if (GlobalContext.appContext != null) {
            PushSettings.getInstance().setGid(gid);
        }
    }

    public static void bindCountry(String country) {
        if (GlobalContext.appContext != null) {
            PushSettings.getInstance().setCountry(country);
        }
    }

    /** The first channel in use, or NONE before any is set. */
    public static PushChannel getPushChannel() {
        PushChannel[] channels = GlobalContext.appContext == null ? null : PushSettings.getPushChannels();
        return channels == null || channels.length == 0 ? PushChannel.NONE : channels[0];
    }

    /** Reports a click on a message; with no push server it is only logged. */
    public static void requestMsgClick(PushInfo info, PushChannel channel) {
        if (info != null) {
            PushKitUtil.getLogger().d("push clicked: " + info.id + " via " + channel);
        }
    }
}
