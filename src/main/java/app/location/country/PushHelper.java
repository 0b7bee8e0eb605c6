/*
 * Static helpers around the push SDK. Each call is wrapped so that exceptions are logged rather
 * than thrown to the caller. initPush loads a native library chosen by the app's debuggable flag,
 * then builds init options from the channel, the saved country code and the device language. It
 * then starts asynchronous initialisation and binds the analytics session id. getPushChannel,
 * onMessageClick and bindCountry do nothing when the region is blocked; getPushChannel returns
 * null in that case.
 */
package app.location.country;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.AppTools;
import com.elrovio.util.LocationUtils;
import com.elrovio.widget.ArUtils;
import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.countrylocation.LocationBean;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.onesweet.plusfoto.InitOptions;
import com.zenralor.onesweet.plusfoto.MeituPush;
import com.zenralor.onesweet.plusfoto.info.PushChannel;
import com.zenralor.onesweet.plusfoto.info.PushInfo;

import java.util.Locale;

public class PushHelper {
    
    
    /**
     * Callers must handle null, which is returned whenever the region is blocked.
     */
    public static PushChannel getPushChannel(Context context) {
        if (ArUtils.isRegionBlocked(context)) {
            return null;
        }
        return MeituPush.getPushChannel();
    }
    
    public static void initPush(Context context) {
        try {
            try {
                // A failure to load the library is logged on its own, so the option setup and init
                // still run.
                ReLinker.loadLibrary(context, isDebuggable(context) ? "debug_sig" : "release_sig");
            } catch (Throwable t) {
                Debug.logThrowable(t);
            }
        
            InitOptions options = new InitOptions();
            String channel = AppTools.getChannel(context);
            LocationBean bean = LocationUtils.getLocationBean(context);
            options.setFlavor(channel);
            // The country comes from the location bean that CountryLocator saved earlier.
            options.setCountry(bean.getCountry_code());
            options.setShowLog(true);
            Locale locale = Locale.getDefault();
            String arabic = new Locale("ar").getLanguage();
            String persian = new Locale("fa").getLanguage();
            String lang = locale.getLanguage();
            // A device language of Arabic or Persian makes the push content English; any other
            // language leaves the app language unset.
            if (!TextUtils.isEmpty(lang) && (lang.equals(arabic) || lang.equals(persian))) {
                options.setAppLang(Locale.ENGLISH.getLanguage());
            }
            MeituPush.initAsync(options, AppTools.isLegacyMode());
        
            String gid = AnalyticsAgent2.getSessionId();
            // The session id is bound only when it is non-empty, so init does not depend on
            // analytics being ready.
            if (!TextUtils.isEmpty(gid)) {
                MeituPush.bindGID(gid);
            }
        
        } catch (Exception e) {
            Debug.logThrowable(e);
        }
    }
    
    /**
     * Unlike the other entry points, this one does not check the region block; it returns only
     * when the context is null.
     */
    public static void initSmallIcon(Context context) {
        if (context == null) {
            return;
        }
        try {
            MeituPush.initContextAndSmallIcon(context, R.drawable.push);
        } catch (Exception e) {
            Debug.logThrowable(e);
        }
    }
    
    /**
     * Tests the FLAG_DEBUGGABLE bit. Any exception while reading the application info counts as
     * not debuggable, which selects the release library.
     */
    private static boolean isDebuggable(Context context) {
        try {
            int flags = context.getApplicationInfo().flags;
            return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignore) {
        }
        return false;
    }
    
    
    public static void onMessageClick(Context context, PushInfo info, PushChannel channel) {
        if (ArUtils.isRegionBlocked(context)) {
            return;
        }
        try {
            MeituPush.requestMsgClick(info, channel);
        } catch (Exception e) {
            Debug.logThrowable(e);
        }
    }
    
    public static void bindCountry(Context context, String country) {
        // When the region is blocked the country is never sent, which matches the region check in
        // CountryLocator's success handler.
        if (ArUtils.isRegionBlocked(context)) {
            return;
        }
        try {
            MeituPush.bindCountry(country);
        } catch (Exception e) {
            Debug.logThrowable(e);
        }
    }
}
