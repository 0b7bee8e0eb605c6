/*
 * Routes app analytics through a Teemo-based SDK and mirrors most events to StatisticsReporter.
 * init must run first: until it sets initialized, logEvent and the other methods that check that
 * flag return without effect. After init, events logged while ArUtils reports it is not
 * initialized are parked in pendingEvents and replayed once by flushPending; the rest go straight
 * out. Maps sent by the untyped logEvent family get a session_id from PageTracker through
 * addSessionId. The event name is recorded in CrashInfoCollector, and unless the name starts with
 * "ad_", a copy goes to StatisticsReporter, usually under the name plus "_bd". All state is static
 * and shared by every caller.
 */
package com.elrovio.statistics;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quarerio.cameraselfie.telriren.sweetcamera.CrashInfoCollector;
import com.quarerio.cameraselfie.telriren.sweetcamera.GIDInfoBroadcastReceiver;
import com.elrovio.util.AppTools;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.ArUtils;
import com.renvozo.library.abtesting.ABTestingManager;
import com.renvozo.library.camera.statistics.event.ApmEventReporter;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.arrayone.serviceone.EventType;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;

import app.beauty.prefs.AppSettings;

import com.renvozo.global.billing.util.AppContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

public class AnalyticsAgent2 {

    public static final String TAG = "MTAnalyticsAgent";
    public static final String OL_STATE = "OL";
    public static final String NT_STATE = "NT";
    private static final String AD_PREFIX = "ad_";

    /**
     * Holds the Teemo device id returned by getSessionId; while it is empty, each call fetches it
     * again, so an empty result is retried rather than kept.
     */
    private static String cachedSessionId = null;

    /**
     * Set only at the end of init, after every step has succeeded; an exception leaves it false,
     * and the methods that check it then keep doing nothing.
     */
    private static boolean initialized = false;

    private static StatisticsHelper mapFilter = new StatisticsHelper();

    // Events logged before the SDK is ready; replayed by flushPending
    private static List<EventRecord> pendingEvents = new CopyOnWriteArrayList<>();

    /**
     * Runs the setup steps in order: listen for GID changes, build the Lines config, store its id
     * as the oversea GID, start Teemo, then set the ad id and legacy id. Once a run has succeeded,
     * later calls do nothing; exceptions are logged, not thrown.
     */
    public static void init(final Application app) {
        try {
            if (!initialized) {

                LocalBroadcastManager.getInstance(app).registerReceiver(new GIDInfoBroadcastReceiver(), new IntentFilter(com.zenralor.arrayone.lines.gid.GidEvents.GID_INFO_CHANGED_EVENT));

                com.zenralor.arrayone.lines.LinesSdkImpl.getInstance().createConfig(app)
                        .setAppInfo(com.zenralor.arrayone.lines.util.RegionConfig.OVERSEAS_CONFIG)
                        .setCloudEnabled(true)
                        .setIdMode(com.zenralor.arrayone.lines.util.Priority.PRIORITY_6)
                        .build();

                // Stored in AppSettings here; getDeviceId returns this saved value rather than
                // asking the SDK again.
                AppSettings.setOverseaGid(app, com.zenralor.arrayone.lines.LinesSdkImpl.getInstance().getConfigProvider().getStatusInfo(true).getId());

                com.zenralor.arrayone.serviceone.Teemo.builder(app)
                        .setRecordEnabled(true)
                        .setConsoleLogLevel(com.zenralor.arrayone.serviceone.Priority.HIGH)
                        .setFileLogLevel(com.zenralor.arrayone.serviceone.Priority.ABOVE_NORMAL)
                        .setProviderOverride((path, version) -> {
                        })
                        .setSessionCallback(new com.zenralor.arrayone.serviceone.TagListener() {
                            @Override
                            public void onStart(String tag) {
                                // Each session start tag from Teemo becomes ApmEventReporter's
                                // custom tag; session ends are ignored.
                                ApmEventReporter.setCustomTag(tag);
                            }

                            @Override
                            public void onEnd(String tag) {
                            }
                        })
                        .setLogFlags(17)
                        .init();

                // Runs as a worker task, so init can finish and set initialized while Teemo's
                // channel is still unset.
                initAdId(app);

                initDeviceId(app);

                initialized = true;
            }
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * Passes the channel read by ChannelReader to Teemo as its legacy id; an invalid context is
     * skipped and any failure is logged.
     */
    public static void initDeviceId(Context context) {
        if (ArUtils.isContextInvalid(context)) return;
        try {
            com.zenralor.arrayone.serviceone.Teemo.setLegacyId(com.renvozo.library.eva.ChannelReader.getChannel(context));
        }catch (Exception e){
            Debug.error(e);
        }
    }

    /**
     * Needs init to have run and a non-empty event name. With props, it adds session_id, calls
     * trackEventMap and, unless the name starts with "ad_", mirrors to StatisticsReporter under
     * name + "_bd": "save" is mirrored as "save_bd", and "ad_show" is not mirrored.
     */
    public static void logEvent(String event, Map<String, String> props) {
        if (initialized && !TextUtils.isEmpty(event)) {
            if (!ArUtils.isInitialized()) {
                // The caller's props reference is queued, not a copy, so changes the caller makes
                // before flushPending runs are what gets replayed.
                addPending(pendingEvents, new EventRecord(event, props));
                return;
            }

            // With an invalid app context the event is dropped, not queued.
            if(ArUtils.isContextInvalid(AppContext.getContext())) return;

            try {
                CrashInfoCollector.getInstance().addLogEvent(event);
                if (props != null) {
                    // addSessionId writes into the caller's own map; an unmodifiable map throws
                    // here, and the Throwable is only logged, so the event is lost.
                    props = addSessionId(props);
                    com.zenralor.arrayone.serviceone.AnalyticsApi.trackEventMap(event, props);
                    if (AppTools.isLegacyMode()) {
                        logDebug(event, props);
                    }
                    if (!event.startsWith(AD_PREFIX)) {
                        StatisticsReporter.logEventWithMap(AppContext.getContext(), event + "_bd", props);
                    }
                } else {
                    // logEventSimple repeats the init and ArUtils checks and sends a map holding
                    // only session_id.
                    logEventSimple(event);
                }

            } catch (Throwable e) {
                Debug.error(e);
            }
        }
    }

    /**
     * On the main thread the call is run later as a TaskExecutor task named event + "LogTask"; on
     * any other thread it runs inline. The map is read when the task runs, so the caller should
     * not change it after this call.
     */
    public static void logEventAsync(final String event, final Map<String, String> props) {
        if (MainThreadHelper.isMainThread()) {
            TaskExecutor.submitFast(new TimedTask(event + "LogTask") {
                @Override
                public void execute() {
                    AnalyticsAgent2.logEvent(event, props);
                }
            });
        } else {
            logEvent(event, props);
        }
    }

    /**
     * Writes one verbose line, for example "save:{k=v}", or just the event name when props is
     * null.
     */
    public static void logDebug(String event, Map<String, String> props) {
        if(ArUtils.isContextInvalid(AppContext.getContext())) return;
        if (props != null) {
            Debug.verbose(TAG, event + ":" + props.toString());
        } else {
            Debug.verbose(TAG, event);
        }
    }

    /**
     * Returns null before init or with an invalid context; otherwise returns Teemo's device id,
     * cached in cachedSessionId once it is non-empty.
     */
    public static String getSessionId() {
        if(ArUtils.isContextInvalid(AppContext.getContext())) return null;
        if (!initialized) return null;
        if (TextUtils.isEmpty(cachedSessionId)) {
            cachedSessionId = com.zenralor.arrayone.serviceone.Teemo.getDeviceId();
        }
        return cachedSessionId;
    }

    /**
     * Sends the id through StatisticsReporter.trackScreen only when getSessionId returns a
     * non-empty value.
     */
    public static void reportSessionId() {
        if(ArUtils.isContextInvalid(AppContext.getContext())) return;
        String sessionId = getSessionId();
        if (!TextUtils.isEmpty(sessionId)) {
            StatisticsReporter.trackScreen(AppContext.getContext(), sessionId);
        }
    }

    /**
     * Both branches report the page start with PageTracker's session id. Legacy mode also writes a
     * debug line such as "page:home start" with a map holding only session_id.
     */
    public static void pageStart(String page) {
        if(ArUtils.isContextInvalid(AppContext.getContext())) return;


        if (initialized) {
            try {
                if (AppTools.isLegacyMode()) {
                    com.zenralor.arrayone.serviceone.Teemo.trackPageStart(page, new Event2.EventParam("session_id", com.zenralor.arrayone.serviceone.spm.PageTracker.getInstance().getSessionId()));
                    logDebug("page:" + page + " start", addSessionId(null));
                } else {
                    com.zenralor.arrayone.serviceone.Teemo.trackPageStart(page, new Event2.EventParam("session_id", com.zenralor.arrayone.serviceone.spm.PageTracker.getInstance().getSessionId()));
                }

            } catch (Throwable e) {
                Debug.error(e);
            }
        }
    }

    /**
     * Mirrors pageStart for the stop side, with debug text such as "page:home stop" in legacy
     * mode.
     */
    public static void pageStop(String page) {
        if(ArUtils.isContextInvalid(AppContext.getContext())) return;


        if (initialized) {
            try {
                if (AppTools.isLegacyMode()) {
                    com.zenralor.arrayone.serviceone.Teemo.trackPageStop(page, new Event2.EventParam("session_id", com.zenralor.arrayone.serviceone.spm.PageTracker.getInstance().getSessionId()));
                    logDebug("page:" + page + " stop", addSessionId(null));
                } else {
                    com.zenralor.arrayone.serviceone.Teemo.trackPageStop(page, new Event2.EventParam("session_id", com.zenralor.arrayone.serviceone.spm.PageTracker.getInstance().getSessionId()));
                }

            } catch (Throwable e) {
                Debug.error(e);
            }
        }
    }

    public static void logEventNoop(Context context, String key, String value) {

    }

    public static void logEventNoop2(String key, String value) {

    }

    /**
     * Copies props into a fresh map, so addSessionId never writes into the caller's HashMap. Null
     * or empty props give an empty map, and the event still goes out with session_id.
     */
    public static void logEventWithContextMap(Context context, String event, HashMap<String, String> props) {
        if(ArUtils.isContextInvalid(context)) return;
        Map<String, String> param = new HashMap<>(4);
        if (props != null && !props.isEmpty()) {
            param.putAll(props);
        }
        logEventWithContext(context, event, param);
    }

    /**
     * Same as passing null props: the event is sent with only session_id.
     */
    public static void logEventWithContextOnly(Context context, String event) {
        if(ArUtils.isContextInvalid(context)) return;

        logEventWithContextMap(context, event, null);
    }

    /**
     * Drops the call on an invalid or null context, null params, before init, or on an empty name.
     * addSessionId puts session_id into params itself, so p is the same map and every branch sends
     * it with session_id.
     */
    public static void logEventWithContext(Context context, String event, Map<String, String> params) {
        if(ArUtils.isContextInvalid(context)) return;

        if (context == null || params == null || !initialized
                || TextUtils.isEmpty(event)) return;

        Map<String, String> p = addSessionId(params);

        if (AppSettings.isCameraStartupTestUser(context)) {
            logEvent(event, params);
        } else if (params.isEmpty()) {
            logEvent(event, p);
        } else {
            logEvent(event, p);
        }
    }

    /**
     * Maps themeType 1 to 6 to a fixed label, sent under the key 主题类型 through logEventWithParam.
     * Any other value leaves theme null, and nothing is logged.
     */
    public static void logThemeType(String eventID, int themeType) {
        if(ArUtils.isContextInvalid(AppContext.getContext())) return;

        String theme = null;
        switch (themeType) {
            case 1:
                theme = "宠物";
                break;
            case 2:
                theme = "建筑风景";
                break;
            case 3:
                theme = "食物";
                break;
            case 4:
                theme = "自然风景";
                break;
            case 5:
                theme = "人像";
                break;
            case 6:
                theme = "其他静物";
                break;
        }
        if (!TextUtils.isEmpty(theme)) {
            logEventWithParam(eventID, "主题类型", theme);
        }
    }


    /**
     * Returns the oversea GID saved during init rather than calling the SDK; it is null before
     * init or with an invalid context.
     */
    @Nullable
    public static String getDeviceId() {
        if(ArUtils.isContextInvalid(AppContext.getContext())) return null;
        if (!initialized) return null;
        return AppSettings.getOverseaGid();
    }

    /**
     * Clears the user id in Teemo; no local field changes.
     */
    public static void resetUser() {
        if(ArUtils.isContextInvalid(AppContext.getContext())) return;

        com.zenralor.arrayone.serviceone.Teemo.setUserId(null);
    }

    /**
     * Goes through logItemEvent, so payType is sent under the "Item" key.
     */
    public static void logIapSuccess(String productId, String payType, String source) {
        logItemEvent("iap_success", productId, payType, source);
    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and must not run on the main thread, so the
     * lookup runs as a TaskExecutor task. A non-empty id becomes Teemo's channel and is saved to
     * AppSettings; any failure is only logged.
     */
    private static void initAdId(final Context context) {
        TaskExecutor.submitFast(new TimedTask("setAdId") {
            @Override
            public void execute() {
                try {
                    com.google.android.gms.ads.identifier.AdvertisingIdClient.Info location = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (!TextUtils.isEmpty(location.getId())) {
                        com.zenralor.arrayone.serviceone.Teemo.setChannel(location.getId());
                        AppSettings.setAdid(context, location.getId());
                        Debug.debug("AdId", location.getId());
                    }
                } catch (Exception e) {
                    Debug.error(e);
                }
            }
        });
    }


    /**
     * Sends an event with no params. While ArUtils is not initialized, it queues the event with
     * null params. Otherwise it sends a map holding only session_id and mirrors it as name + "_bd"
     * unless the name starts with "ad_". Exceptions from these calls reach the caller, since
     * nothing here catches them.
     */
    public static void logEventSimple(String event) {
        if (initialized && !TextUtils.isEmpty(event)) {
            if (!ArUtils.isInitialized()) {
                addPending(pendingEvents, new EventRecord(event, null));
                return;
            }

            if(ArUtils.isContextInvalid(AppContext.getContext())) return;


            CrashInfoCollector.getInstance().addLogEvent(event);
            Map<String, String> props = null;
            props = addSessionId(props);
            com.zenralor.arrayone.serviceone.AnalyticsApi.trackEventMap(event, props);
            if (AppTools.isLegacyMode()) {
                logDebug(event, props);
            }
            if (!event.startsWith(AD_PREFIX)) {
                StatisticsReporter.logEventWithMap(AppContext.getContext(), event + "_bd", props);
            }
        }
    }

    /**
     * Needs init and a non-empty event, key and value; if any is missing, nothing happens. While
     * ArUtils is not initialized, it queues a one-entry map. When sent, the map is session_id plus
     * key=value, and the debug line is written in every mode, not only legacy mode.
     */
    public static void logEventWithParam(String event, String key, String value) {
        if (initialized && !TextUtils.isEmpty(event) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (!ArUtils.isInitialized()) {
                Map<String, String> props = new HashMap<>(4);
                props.put(key, value);
                addPending(pendingEvents, new EventRecord(event, props));
                return;
            }

            if(ArUtils.isContextInvalid(AppContext.getContext())) return;

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                CrashInfoCollector.getInstance().addLogEvent(event);
                Map<String, String> props = addSessionId(null);
                props.put(key, value);
                com.zenralor.arrayone.serviceone.AnalyticsApi.trackEventMap(event, props);
                logDebug(event, props);

                if (!event.startsWith(AD_PREFIX)) {
                    StatisticsReporter.logEventWithMap(AppContext.getContext(), event + "_bd", props);
                }
            }
        }
    }

    /**
     * Does not check initialized. Queues the custom event in Teemo with category and type as
     * given; then, unless the name starts with "ad_", it mirrors the params as a map under name +
     * "_bd". Called with no params, it gets an empty varargs array and mirrors an empty map. A
     * null event throws inside the try and is logged.
     */
    public static void logRawEvent(int category, int type, String event, Event2.EventParam... params) {
        try {
            if(ArUtils.isContextInvalid(AppContext.getContext())) return;

            com.zenralor.arrayone.serviceone.Teemo.queueCustomEvent(category, type, event, params);
            if (!event.startsWith(AD_PREFIX)) {
                Map<String, String> props = new HashMap<>(4);
                if(params!=null){
                    // A repeated key keeps the value of the last param carrying it.
                    for(Event2.EventParam param:params){
                        props.put(param.key, param.value);
                    }
                }

                StatisticsReporter.logEventWithMap(AppContext.getContext(), event + "_bd", props);
            }
        } catch (Exception e) {
            Debug.error(e);
        }
    }


    /**
     * Writes one verbose line per value: key "k" with values {"a","b"} gives "evt:k-a" and
     * "evt:k-b". Nothing is sent to any SDK.
     */
    public static void logDebugValues(String event, String key, String[] values) {
        if(ArUtils.isContextInvalid(AppContext.getContext())) return;

        if (initialized && !TextUtils.isEmpty(event) && !TextUtils.isEmpty(key) && values != null
                && values.length != 0) {
            for (String value : values) {
                Debug.verbose(TAG, event + ":" + key + "-" + value);
            }
        }
    }

    /**
     * Works like logEvent, with two differences: null props still reach trackEventMap with only
     * session_id, and the StatisticsReporter copy keeps the plain name without "_bd". flushPending
     * uses it for its prefixed events.
     */
    public static void logEventMap(String event, Map<String, String> props) {
        if (initialized && !TextUtils.isEmpty(event)) {
            if (!ArUtils.isInitialized()) {
                addPending(pendingEvents, new EventRecord(event, props));
                return;
            }

            if(ArUtils.isContextInvalid(AppContext.getContext())) return;

            try {
                CrashInfoCollector.getInstance().addLogEvent(event);
                props = addSessionId(props);
                com.zenralor.arrayone.serviceone.AnalyticsApi.trackEventMap(event, props);
                if (AppTools.isLegacyMode()) {
                    logDebug(event, props);
                }
                if (!event.startsWith(AD_PREFIX)) {
                    StatisticsReporter.logEventWithMap(AppContext.getContext(), event, props);
                }
            } catch (Throwable e) {
                Debug.error(e);
            }
        }
    }

    private static void mergeParams(HashMap<String, String> params, String event, Map<String, String> props) {
        if (mapFilter.isSaveEvent(event)) {
            if ("selfiesave".equals(event)) {
                mapFilter.addAllValues(params, props);
            } else if ("selfietakepic".equals(event)) {
                mapFilter.addAllExtras(params, props);
            } else if ("beautifysave".equals(event)) {
                mapFilter.addAllParams(params, props);
            }
        } else {
            Iterator<Map.Entry<String, String>> it = props.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                params.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Sends through trackTypedEventWithProps with the given EventType. It records nothing in
     * CrashInfoCollector and sends no StatisticsReporter copy. The queued record keeps no
     * EventType, so flushPending replays it through logEvent or logEventSimple as an untyped
     * event.
     */
    public static void logTypedEvent(String event, EventType type, Map<String, String> props) {
        if (initialized) {
            if (!TextUtils.isEmpty(event)) {
                if (!ArUtils.isInitialized()) {
                    addPending(pendingEvents, new EventRecord(event, props));
                } else {
                    if(ArUtils.isContextInvalid(AppContext.getContext())) return;
                    try {
                        props = addSessionId(props);
                        if (props != null) {
                            com.zenralor.arrayone.serviceone.AnalyticsApi.trackTypedEventWithProps(event, type, props);
                        } else {
                            com.zenralor.arrayone.serviceone.AnalyticsApi.trackTypedEventWithProps(event, type, props);
                        }

                        if (AppTools.isLegacyMode()) {
                            logDebug(event, props);
                        }
                    } catch (Throwable e) {
                        Debug.error(e);
                    }
                }
            }
        }
    }

    /**
     * Returns at once for the beauty plug. from 0 to 3 maps to a fixed tab name, and any other
     * value is sent as its number, so from=7 gives "7". The event is beauty_ar_groupshow when
     * isBeauty is true, else ar_groupshow.
     */
    public static void logArGroupShow(int from, boolean isBeauty, boolean isBeautyPlug) {
        if (isBeautyPlug) return;
        String param;
        switch (from) {
            case 0:
                param = "ar_search";
                break;

            case 1:
                param = "hot";
                break;

            case 2:
                param = "new";
                break;

            case 3:
                param = "my";
                break;

            default:
                param = String.valueOf(from);
                break;
        }
        logEventWithParam(isBeauty ? "beauty_ar_groupshow" : "ar_groupshow", "ar_group", param);
    }


    /**
     * An AR group's purchase: bought now (true) or found already bought on restore (false), with
     * the panel's source tag. Nothing in the tree names its event or keys, so they follow the
     * method's name and logArGroupShow's "ar_group".
     */
    public static void logArPurchase(int groupNumber, boolean bought, String source) {
        Map<String, String> props = new HashMap<>(4);
        props.put("ar_group", String.valueOf(groupNumber));
        props.put("type", bought ? "buy" : "restore");
        props.put("Source", source);
        // props is non-null here, so this takes logEvent's map path and is mirrored as
        // ar_purchase_bd.
        logEvent("ar_purchase", props);
    }

    /**
     * Sends the three values under ID, Item and Source; a null value stays in the map as null.
     */
    public static void logItemEvent(String eventId, String id, String item_name, String source) {
        Map<String, String> props = new HashMap<>(8);
        props.put("ID", id);
        props.put("Item", item_name);
        props.put("Source", source);
        logEvent(eventId, props);
    }

    /**
     * Ignores a null list, which is what pendingEvents holds after flushPending, so later attempts
     * to queue drop the record.
     */
    public static void addPending(List<EventRecord> events, EventRecord record) {
        if (events != null) {
            events.add(record);
        }
    }

    /**
     * Replays the queue once, and only when crashed is false; when it is true, the queue is left
     * as is. The field is nulled before the loop, so a second call does nothing. Each replay
     * re-runs the full checks, so an event whose ArUtils check still fails is dropped.
     */
    public static void flushPending(boolean crashed) {
        if (!crashed) {
            List<EventRecord> events = pendingEvents;
            if (events != null) {
                pendingEvents = null;
                for (EventRecord record : events) {
                    String event = record.getEvent();
                    // Names with these four prefixes go through logEventMap, so their
                    // StatisticsReporter copy keeps the plain name; the rest get the "_bd" suffix
                    // through logEvent or logEventSimple.
                    if (event.startsWith("page_event") || event.startsWith("subscription_try_suc")
                            || event.startsWith("subscription_clk_try") || event.startsWith("deeplink_open")) {
                        logEventMap(record.getEvent(), record.getParams());
                        continue;
                    }
                    if (record.getParams() != null) {
                        logEvent(record.getEvent(), record.getParams());
                    } else {
                        logEventSimple(record.getEvent());
                    }
                }
            }
        }
    }

    /**
     * Puts PageTracker's current session id under session_id and returns the map. Null input gets
     * a new HashMap; otherwise the caller's own map is changed in place, overwriting any existing
     * session_id.
     */
    public static Map<String, String> addSessionId(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>(4);
            params.put("session_id", com.zenralor.arrayone.serviceone.spm.PageTracker.getInstance().getSessionId());
            return params;
        }
        params.put("session_id", com.zenralor.arrayone.serviceone.spm.PageTracker.getInstance().getSessionId());
        return params;
    }

    /**
     * Starts the extend SDK's event receiver before calling its init; errors are logged, not
     * thrown.
     */
    public static void initAbTesting() {
        try {
            com.zenralor.arrayone.serviceone.extend.ExtendSdk.startEventReceiver();
            com.zenralor.arrayone.serviceone.extend.ExtendSdk.init(ABTestingManager.INIT_MODES.BLOCK_IN_MAIN, true, null);
        } catch (Exception e) {
            Debug.error(e);
        }

    }

}
