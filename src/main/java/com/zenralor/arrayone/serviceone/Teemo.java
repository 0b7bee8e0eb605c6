/*
 * Static entry point of the SDK. Most methods forward to the SdkController that
 * AbsClient.getInstance() returns, which builder(app).init() installs: a SetupMainClient in the
 * main process, a SetupLightClient elsewhere, handed to the builder's ClientHolder. The queue,
 * record and page helpers wrap their arguments in a CustomEvent and pass it to the controller's
 * setErrorReporter. The typed trackEvent, setAbCode and getSessionCount use the EventStore
 * directly and do nothing, or return 0, when no TeemoContext exists. Static concurrent maps hold
 * extra parameters, plus start times and parameters of events timed between startEvent and
 * endEvent.
 */
package com.zenralor.arrayone.serviceone;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenralor.arrayone.serviceone.control.SdkController;
import com.zenralor.arrayone.serviceone.gid.Identity;
import com.zenralor.arrayone.serviceone.sdk.content.PrivacyControl;
import com.zenralor.arrayone.serviceone.sdk.content.SensitiveData;
import com.zenralor.arrayone.serviceone.sdk.content.SensitiveDataControl;
import com.zenralor.arrayone.serviceone.sdk.content.Switcher;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.ContentValuesWriter;
import com.zenralor.arrayone.serviceone.sdk.device.ConnectivityUtil;
import com.zenralor.arrayone.serviceone.sdk.firebase.FirebaseEventLogger;
import com.zenralor.arrayone.serviceone.sdk.event.Event2.EventParam;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.tracking.DeviceIds;
import com.zenralor.arrayone.serviceone.sdk.tracking.Internal;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Teemo {

    /**
     * Each log flag is its own bit (1, 16 and 256). FLAG_ALL ORs them into 273 and is the
     * builder's default.
     */
    public static final int FLAG_NONE = 0x00;
    public static final int FLAG_BASIC = 0x01;
    public static final int FLAG_MEDIUM = 1 << 4;
    public static final int FLAG_HIGH = 1 << 8;
    public static final int FLAG_ALL = FLAG_BASIC | FLAG_MEDIUM | FLAG_HIGH;
    public static final String EVENT_APP_START = "app_start";
    public static final String EVENT_APP_END = "app_end";
    private static final String TAG = "Teemo";

    /**
     * Single thread that runs the map-based logEvent calls off the caller's thread.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    static {
        // setThreadPriority changes the calling thread, so submitting it as the first task lowers
        // the priority of the executor's own thread for all later tasks.
        executor.execute(new Runnable() {
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            }
        });
    }

    /**
     * Same as updateSwitchers(true, on).
     */
    public static void disableSwitchers(Switcher... on) {
        updateSwitchers(true, on);
    }

    public static int getVersionCode() {
        return getSdkInstance().getVersionCode();
    }

    @Nullable
    public static String getOaid2() {
        return getSdkInstance().getOaid();
    }

    public static void clearTag(String tag) {
        getSdkInstance().clearTag(tag);
    }

    public static void trackEvent(String event) {
        queueEvent(event, null);
    }

    /**
     * True once a TeemoContext instance exists, whatever the controller's state.
     */
    public static boolean isInitialized() {
        return TeemoContext.getInstance() != null;
    }

    /**
     * Refreshes the gid first, then broadcasts a forced A/B code request on the local broadcast
     * manager. Without a TeemoContext it does nothing.
     */
    public static void requestAbTestingRefresh() {
        final TeemoContext core = TeemoContext.getInstance();
        if (core == null) {
            return;
        }

        Identity.refreshGid(core);

        final Intent intent = new Intent("com.renvozo.library.abtesting.ACTION_REQUEST_ABTESTING_CODE");
        intent.putExtra("REQUEST_PARAM_FORCE", true);
        LocalBroadcastManager.getInstance(core.getContext())
                .sendBroadcast(intent);
    }

    public static void startRecording() {
        getSdkInstance().start();
    }

    public static Builder builder(Application application) {
        return new Builder(application);
    }

    /**
     * In the main client, cloud is passed as the config flag of setLocalSwitchers.
     */
    public static void updateSwitchers(boolean cloud, Switcher... on) {
        getSdkInstance().updateSwitchers(cloud, on);
    }

    public static void trackPageView(String name) {
        getSdkInstance().trackPageView(name);
    }

    public static void setUserId(String uid) {
        getSdkInstance().setUserId(uid);
    }

    public static void setLegacyId(String legacyId) {
        getSdkInstance().setLegacyId(legacyId);
    }

    @Nullable
    public static String getDeviceId() {
        return getSdkInstance().getDeviceId();
    }

    public static void recordEvent(String event, EventParam... params) {
        getSdkInstance().recordEvent(event, params);
    }

    public static void logEvent(String event, EventParam... params) {
        getSdkInstance().logEvent(event, params);
    }

    public static boolean isSwitchOn(Switcher switcher) {
        return getSdkInstance().isSwitchOn(switcher);
    }

    public static void setChannel(String channel) {
        getSdkInstance().setChannel(channel);
    }

    public static void setExternalStorageEnabled(Context context, boolean enabled) {
        TeemoContext.setExternalStorageEnabled(context, enabled);
    }

    /**
     * Queued with timestamp 0 and priority 1.
     */
    public static void queueEvent(String event, EventParam... params) {
        CustomEvent customEvent = new CustomEvent(event, 0L, 1, params);
        getSdkInstance().setErrorReporter(customEvent);
    }

    /**
     * Same as setSwitchers(true, on).
     */
    public static void enableSwitchers(Switcher... on) {
        setSwitchers(true, on);
    }

    public static void setSwitchers(boolean on, Switcher... switchers) {
        getSdkInstance().setSwitchers(on, switchers);
    }

    public static void setLocation(double longitude, double latitude) {
        getSdkInstance().setLocation(longitude, latitude);
    }

    public static void reportEvent(String source, String rcsid, String adId, String creativeId) {
        getSdkInstance().reportEvent(source, rcsid, adId, creativeId);
    }

    public static void setLandingUri(Uri uri) {
        getSdkInstance().setLandingUri(uri);
    }

    /**
     * Passes a null params array, not an empty one.
     */
    public static void recordTimedEvent(String event, long timestamp) {
        queueTimedEvent(event, timestamp, null);
    }

    /**
     * Key and value must both be non-empty, or InvalidParameterException is thrown before anything
     * is queued. The event gets timestamp 0 and a single parameter.
     */
    public static void recordSingleParamEvent(String event, String paramKey, String paramValue) {
        if (TextUtils.isEmpty(paramKey) || TextUtils.isEmpty(paramValue)) {
            throw new InvalidParameterException("Call this method paramKey and paramValue can't with null!");
        }
        EventParam param = new EventParam(paramKey, paramValue);
        queueTimedEvent(event, 0L, param);
    }

    /**
     * Same check as recordSingleParamEvent, but uses the caller's timestamp.
     */
    public static void recordTimedSingleParamEvent(String event, long timestamp, String paramKey,
                                                   String paramValue) {
        if (TextUtils.isEmpty(paramKey) || TextUtils.isEmpty(paramValue)) {
            throw new InvalidParameterException("Call this method paramKey and paramValue can't with null!");
        }
        EventParam param = new EventParam(paramKey, paramValue);
        queueTimedEvent(event, timestamp, param);
    }

    /**
     * Priority is fixed at 1.
     */
    public static void queueTimedEvent(String event, long timestamp, EventParam... params) {
        CustomEvent customEvent = new CustomEvent(event, timestamp, 1, params);
        getSdkInstance().setErrorReporter(customEvent);
    }

    public static void queueTimedEventWithPriority(String event, long timestamp, int priority,
                                                   EventParam... params) {
        CustomEvent customEvent = new CustomEvent(event, timestamp, priority, params);
        getSdkInstance().setErrorReporter(customEvent);
    }

    /**
     * Runs on the caller's thread, unlike the map-based logEvent, which is posted to the executor.
     */
    public static void setUserProperty(String name, String value) {
        FirebaseEventLogger.getInstance().setUserProperty(name, value);
    }

    public static void logEvent(final String name, final Map<String, String> params) {
        executor.execute(new Runnable() {
            public void run() {
                FirebaseEventLogger.getInstance().logEvent(name, params);
            }
        });
    }

    /**
     * Category and action form the event's kind. Timestamp is 0 and priority 1. The gid_change and
     * page events use this path.
     */
    public static void queueCustomEvent(int category, int actionEvent, String value,
                                        EventParam... params) {
        CustomEvent customEvent = new CustomEvent(category, actionEvent, value, 0L, 1, params);
        getSdkInstance().setErrorReporter(customEvent);
    }

    public static void queueCustomEventAt(int category, int actionEvent, String value, long timestamp,
                                          EventParam... params) {
        CustomEvent customEvent = new CustomEvent(category, actionEvent, value, timestamp,
                1, params);
        getSdkInstance().setErrorReporter(customEvent);
    }

    public static void queueCustomEventFull(int category, int actionEvent, String value,
                                            long timestamp, int priority, EventParam... params) {
        CustomEvent customEvent =
                new CustomEvent(category, actionEvent, value, timestamp, priority, params);
        getSdkInstance().setErrorReporter(customEvent);
    }

    /**
     * An event another process posted (EventPostReceiver): its type, source and duration are kept
     * as sent; the sender's log flags are not stored.
     */
    public static void trackEvent(int type, int source, String event, long duration, int flags, EventParam... params) {
        // Without a TeemoContext the event is dropped silently.
        TeemoContext core = TeemoContext.getInstance();
        if (core == null) {
            return;
        }
        com.zenralor.arrayone.serviceone.sdk.event.Event2.EventBuilder builder = new com.zenralor.arrayone.serviceone.sdk.event.Event2.EventBuilder()
                .setName(event)
                .setCategory(type)
                .setSource(source)
                .setDuration(duration)
                .setTime(System.currentTimeMillis());
        // A null varargs array adds no parameters.
        if (params != null) {
            builder.addParams(params);
        }
        com.zenralor.arrayone.serviceone.sdk.db.EventStore.insertEvent(core.getContext(), builder.build());
    }

    /** The A/B codes the A/B client reports; they go with every later event. */
    public static void setAbCode(String abCode) {
        TeemoContext core = TeemoContext.getInstance();
        // Without a TeemoContext the code is discarded, not kept for later.
        if (core != null) {
            com.zenralor.arrayone.serviceone.sdk.db.EventStore.updateEventParam(core.getContext(), "ab_codes", abCode);
        }
    }

    /** The log of the SDK writes its tags behind this one. */
    public static void setLogTag(String logTag) {
        Logger2.setTagPrefix(logTag);
    }

    /** The sessions recorded and not yet sent: the stored app_start events. */
    public static int getSessionCount() {
        TeemoContext core = TeemoContext.getInstance();
        if (core == null) {
            return 0;
        }
        // Counts stored rows whose event_id equals app_start; the long count is narrowed to int.
        return (int) com.zenralor.arrayone.serviceone.sdk.db.EventStore.countEvents(core.getContext(), "event_id=?", new String[]{EVENT_APP_START});
    }

    /**
     * Same as logEvent(String, EventParam...).
     */
    public static void dispatchEvent(String event, EventParam... params) {
        getSdkInstance().logEvent(event, params);
    }

    /** Extra parameters sent with the device info; putParam adds one, setExtraParams several. */
    private static final Map<String, String> EXTRA_PARAMS = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * A null map is ignored. Each entry goes through putParam, so null keys are skipped and null
     * values become "".
     */
    public static void setExtraParams(HashMap<String, String> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            putParam(e.getKey(), e.getValue());
        }
    }

    /** Adds one extra parameter; a null value is stored as "". */
    public static void putParam(String key, String value) {
        // ConcurrentHashMap rejects null keys and values, which is why both are filtered here. A
        // repeated key keeps the last value.
        if (key != null) {
            EXTRA_PARAMS.put(key, value == null ? "" : value);
        }
    }

    /** A copy of the extra parameters put so far. */
    public static Map<String, String> getExtraParams() {
        // Callers get a snapshot and can't change the shared map through it.
        return new HashMap<>(EXTRA_PARAMS);
    }

    public static void setValues(String[] values) {
        getSdkInstance().setTags(values);
    }

    public static void setContentValuesWriter(@NonNull ContentValuesWriter writer) {
        getSdkInstance().setDbListener(writer);
    }

    public static void setEnabled(boolean enabled) {
        getSdkInstance().setDebugMode(enabled);
    }

    /**
     * Start time and parameters of each event being timed, keyed by event name. Only one timing
     * per name is pending, so a second startEvent for a name replaces the first.
     */
    private static final Map<String, Long> STARTED_EVENTS = new java.util.concurrent.ConcurrentHashMap<>();
    private static final Map<String, EventParam[]> STARTED_PARAMS = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Returns a new array one element longer, with extra last; null params gives a one-element
     * array. For example, [a, b] plus c gives [a, b, c], and the caller's array is left unchanged.
     */
    private static EventParam[] withParam(EventParam[] params, EventParam extra) {
        EventParam[] all = params == null ? new EventParam[1] : Arrays.copyOf(params, params.length + 1);
        all[all.length - 1] = extra;
        return all;
    }

    /** Records that a page became visible (a page event, category 4). */
    public static void trackPageStart(String page, EventParam... params) {
        // The page name is appended as page_id after the caller's parameters.
        queueCustomEvent(4, 1, "page_start", withParam(params, new EventParam("page_id", page)));
    }

    /** Records that a page was left (a page event, category 4). */
    public static void trackPageStop(String page, EventParam... params) {
        // Mirrors trackPageStart, but with event value page_end.
        queueCustomEvent(4, 1, "page_end", withParam(params, new EventParam("page_id", page)));
    }

    public static void trackEventWithParams(String event, EventParam... params) {
        getSdkInstance().logEventWithParams(event, params);
    }

    /** An event of the given type (1 action, 2 debug, 3 auto, 4 image) and info. */
    public static void trackTypedEvent(int type, int info, String event, EventParam... params) {
        queueCustomEvent(type, info, event, params);
    }

    /** Starts timing an event; endEvent records it with the elapsed time. */
    public static void startEvent(String event, EventParam... params) {
        // Restarting resets the start time, and null params clears parameters left from an earlier
        // start.
        STARTED_EVENTS.put(event, System.currentTimeMillis());
        if (params != null) {
            STARTED_PARAMS.put(event, params);
        } else {
            STARTED_PARAMS.remove(event);
        }
    }

    /**
     * Removes both entries. An event never started, or already ended, queues nothing. Otherwise it
     * is queued with the start time as timestamp and a "duration" parameter in ms; started at 1000
     * and ended at 1750 gives "750".
     */
    public static void endEvent(String event) {
        Long start = STARTED_EVENTS.remove(event);
        EventParam[] startParams = STARTED_PARAMS.remove(event);
        if (start != null) {
            queueTimedEvent(event, start, withParam(startParams, new EventParam("duration", String.valueOf(System.currentTimeMillis() - start))));
        }
    }

    /**
     * Every static forwarder goes through this, so they all depend on init having installed a
     * client.
     */
    static SdkController getSdkInstance() {
        return AbsClient.getInstance();
    }

    /**
     * Collects settings until init. Unset fields keep the defaults below.
     */
    public static class Builder {
        final Application application;

        /**
         * Defaults: console logging at HIGH, file logging at ABOVE_NORMAL, recording and network
         * on, every log flag set.
         */
        Priority consoleLogLevel = Priority.HIGH;
        Priority fileLogLevel = Priority.ABOVE_NORMAL;
        boolean recordEnabled = true;
        int logLevelFlags = FLAG_ALL;

        ClientHolder sdkConfig = null;
        boolean netEnabled = true;
        TagListener sessionCallback = null;

        ValueListener providerOverride;
        DeviceIds.IdCallback customLogger;
        HashMap<String, String> extraParams = null;
        boolean debugMode = false;

        /**
         * One flag per PrivacyControl and one control ordinal per SensitiveData, each indexed by
         * enum ordinal. Sensitive-data entries start at 0.
         */
        boolean[] privacyControls = new boolean[PrivacyControl.values().length];
        int[] sensitiveDataControls = new int[SensitiveData.values().length];

        Builder(Application application) {
            this.application = application;
            // Defaults are applied in the constructor, so any enable or disable call made later
            // overrides them.
            PrivacyControl.setDefaultPrivacyControls(privacyControls);
        }

        public Builder setSdkConfig(ClientHolder sdkConfig) {
            this.sdkConfig = sdkConfig;
            return this;
        }

        public Builder setFileLogLevel(Priority logLevel) {
            this.fileLogLevel = logLevel;
            return this;
        }

        /**
         * Needs the application and both log levels; a failed check throws
         * InvalidParameterException before any client is created.
         */
        public void init() {
            if (application == null) {
                throw new InvalidParameterException("mApplication isn't null.");
            } else if (consoleLogLevel == null || fileLogLevel == null) {
                throw new InvalidParameterException(
                        "LogConsoleLevel and LogFileLevel isn't null.");
            }
            setupSdk(this);
        }

        public Builder setDebugMode(boolean debug) {
            this.debugMode = debug;
            return this;
        }

        public Builder setConsoleLogLevel(Priority logLevel) {
            this.consoleLogLevel = logLevel;
            return this;
        }

        public Builder setRecordEnabled(boolean enabled) {
            this.recordEnabled = enabled;
            return this;
        }

        @Internal
        public Builder setProviderOverride(@Nullable ValueListener provider) {
            providerOverride = provider;
            return this;
        }

        public Builder enableAllPrivacy() {
            Arrays.fill(privacyControls, true);
            return this;
        }

        public Builder setCustomLogger(@Nullable DeviceIds.IdCallback callback) {
            this.customLogger = callback;
            return this;
        }

        public Builder enablePrivacy(PrivacyControl privacy) {
            privacyControls[privacy.ordinal()] = true;
            return this;
        }

        @Internal
        public Builder setSessionCallback(TagListener sessionCallback) {
            this.sessionCallback = sessionCallback;
            return this;
        }

        public Builder setNetEnabled(boolean enabled) {
            this.netEnabled = enabled;
            return this;
        }

        public Builder setLogFlags(int flags) {
            this.logLevelFlags = flags;
            return this;
        }

        /**
         * Pairs with an empty key or value are ignored. The map is created on the first accepted
         * pair, so extraParams stays null if none is added, and a repeated key keeps the last
         * value.
         */
        public Builder putExtraParam(String key, String value) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (extraParams == null) {
                    extraParams = new HashMap<String, String>();
                }
                extraParams.put(key, value);
            }
            return this;
        }

        public Builder disableAllPrivacy() {
            Arrays.fill(privacyControls, false);
            return this;
        }

        public Builder disablePrivacy(PrivacyControl privacy) {
            privacyControls[privacy.ordinal()] = false;
            return this;
        }

        public Builder setSensitiveDataControl(SensitiveData data, SensitiveDataControl control) {
            // Stores the control's ordinal, not the enum itself.
            sensitiveDataControls[data.ordinal()] = control.ordinal();
            return this;
        }

        /**
         * The argument is ignored and nothing changes.
         */
        @Deprecated
        public Builder setLegacyFlag(boolean legacyMode) {
            return this;
        }
    }

    public static int getSdkVersionCode() {
        return 40310;
    }

    public static String getSdkVersionName() {
        return "4.3.1";
    }

    public static void setPrivacyControl(PrivacyControl control, boolean enabled) {
        Teemo.getSdkInstance().setPrivacyControl(control, enabled);
    }

    /**
     * When the builder has no ClientHolder, a default ClientHolderImpl is created. The client is
     * chosen by ConnectivityUtil.isMainProcess and handed to the holder, and the setup time is
     * logged in ms.
     */
    private static void setupSdk(Builder builder) {
        long t = System.currentTimeMillis();
        final boolean isMainProcess = ConnectivityUtil.isMainProcess(builder.application);
        if (builder.sdkConfig == null) {
            builder.sdkConfig = new ClientHolder.ClientHolderImpl();
        }
        AbsClient client = isMainProcess ? new SetupMainClient(builder) : new SetupLightClient(builder);
        builder.sdkConfig.setClient(client);
        Logger2.info(TAG, "TimeElapsed(%s):%sms", "Teemo.setup",
                (System.currentTimeMillis() - t));
    }
}
