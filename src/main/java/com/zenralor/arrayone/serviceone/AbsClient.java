/*
 * Base of the SDK client. Its constructor allows only one client per process by claiming a static
 * ClientHolder, reads optional overrides from AnalyticsConfig.xml in the external directory, and
 * wires identity, collectors and lifecycle handlers into a TeemoContext. Subclasses hook in
 * through initBuilder before the context is built and through onCoreReady after it. getInstance
 * returns the registered client and falls back to the content provider's holder. Most public
 * methods store named event params or global params through EventStore, or forward events to the
 * context's page logger or cloud provider, while presetAutoEventParams inserts into a content
 * provider on a background executor.
 */
package com.zenralor.arrayone.serviceone;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.serviceone.control.CrashHandler;
import com.zenralor.arrayone.serviceone.control.SdkController;
import com.zenralor.arrayone.serviceone.gid.Identity;
import com.zenralor.arrayone.serviceone.onecore.provider.ActivityTaskContract;
import com.zenralor.arrayone.serviceone.session.Heartbeat;
import com.zenralor.arrayone.serviceone.session.Lifecycle2;
import com.zenralor.arrayone.serviceone.session.Timer2;
import com.zenralor.arrayone.serviceone.sdk.collector.EventCollector;
import com.zenralor.arrayone.serviceone.sdk.collector.PageCollector;
import com.zenralor.arrayone.serviceone.sdk.content.Paths;
import com.zenralor.arrayone.serviceone.sdk.content.PrivacyControl;
import com.zenralor.arrayone.serviceone.sdk.content.Switcher;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.ContentValuesWriter;
import com.zenralor.arrayone.serviceone.sdk.db.EventContentProvider;
import com.zenralor.arrayone.serviceone.sdk.db.EventStore;
import com.zenralor.arrayone.serviceone.sdk.device.IoUtils;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.location.GeoPoint;
import com.zenralor.arrayone.serviceone.sdk.firebase.FirebaseEventLogger;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;
import com.zenralor.arrayone.serviceone.sdk.tracking.Internal;
import com.zenralor.arrayone.serviceone.sdk.tracking.PageEvents;
import com.zenralor.arrayone.serviceone.sdk.tracking.ResultListener;
import com.zenralor.arrayone.serviceone.sdk.tracking.SwitcherState;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

abstract class AbsClient implements SdkController, TeemoContext.InitListener {
    /**
     * Built once in the constructor; every instance method reads storage, the id provider, the
     * logger and the cloud provider from it.
     */
    final TeemoContext core;
    private static final String INIT_HINT = "Please, initialize Teemo by calling 'Teemo.setup(Application).start()' before this invocation!";
    /**
     * Shared holder whose non-null client marks the SDK as set up; volatile so a holder set on one
     * thread is seen by getInstance on others.
     */
    private static volatile ClientHolder instance;

    /**
     * Throws UnsupportedOperationException if a client is already registered. The holder is
     * claimed before the context is built, so a second construction fails even if this one later
     * throws.
     */
    AbsClient(Teemo.Builder builder) {
        if(instance != null && instance.getClient() != null) {
            throw new UnsupportedOperationException("Teemo should be initialized for once only.");
        } else {
            instance = builder.sdkConfig;
            builder.sdkConfig.setClient(this);
        }

        Logger2.setLogLevels(builder.consoleLogLevel.value, builder.fileLogLevel.value);
        // Null when there is no external directory, no config file or a parse error; it is passed
        // on as the context's extra params.
        Map<String, String> overrideConfig = readAnalyticsConfig(builder);
        FirebaseEventLogger.getInstance().init(builder.application);
        TeemoContext.Builder contextBuilder = (new TeemoContext.Builder(builder.application, builder.sdkConfig))
                .setExtraParams(overrideConfig)
                .setReportingEnabled(builder.recordEnabled)
                .setInitListener(this)
                .setIdProvider(Identity.getInstance())
                .setExtraIdProvider(this.getConfigValue(builder.providerOverride))
                .setNetworkProvider(builder.customLogger)
                .setCloudProvider(new EventCollector())
                .setLogger(new PageCollector())
                .setStartHandler((new Lifecycle2(builder.logLevelFlags)))
                .setStopHandler(new Heartbeat())
                .setActivityRecorder(new Timer2())
                .setCloudEnabled(builder.netEnabled)
                .setPrivacyControls(builder.privacyControls)
                .setSensitiveDataLevels(builder.sensitiveDataControls)
                .setOfflineMode(builder.debugMode);
        // Runs before build so the subclass can change any setting chosen above.
        this.initBuilder(contextBuilder);
        this.core = contextBuilder.build();
        // Gets the finished context before extras, activity callbacks and the crash handler are
        // set up.
        this.onCoreReady(this.core);
        // Builder extras are stored only when the subclass already reports initialization;
        // otherwise they are not stored here.
        if(builder.extraParams != null && this.isInitialized2()) {
            this.setExtras(builder.extraParams);
        }

        // Callbacks come from the context and cover every activity the application starts after
        // this point.
        builder.application.registerActivityLifecycleCallbacks(this.core.getActivityLifecycleCallbacks());
        this.setCallback(builder.sessionCallback);
        // Installs a CrashHandler as the process-wide default uncaught exception handler,
        // replacing whatever was set before.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        if(!TextUtils.isEmpty(Identity.getInstance().create(this.core, false).getId()) && this.isInitialized2()) {
            ;
        }

    }

    /**
     * Returns the holder's client, adopting the provider's registry as the holder when none is
     * set; throws UnsupportedOperationException when neither yields a client.
     */
    static SdkController getInstance() {
        // The provider process may hold the holder before this process has set one up.
        if(instance == null && EventContentProvider.instance != null) {
            instance = (ClientHolder) EventContentProvider.instance.contentRegistry;
        }

        if(instance != null && instance.getClient() != null) {
            return instance.getClient();
        } else {
            throw new UnsupportedOperationException("Please, initialize Teemo by calling 'Teemo.setup(Application).start()' before this invocation!");
        }
    }

    /**
     * Hook for subclasses to adjust the context builder before build.
     */
    abstract void initBuilder(TeemoContext.Builder contextBuilder);

    @Override
    public void onPrepared(TeemoContext core) {
    }

    @Override
    public boolean isSwitchOn(Switcher switcher) {
        return this.core.isSwitcherEnabled(switcher);
    }

    @Override
    public int getVersionCode() {
        // Asks the id provider for an identity, passing the subclass's initialization state, and
        // returns that identity's status code.
        return this.core.getIdProvider().create(this.core, this.isInitialized2()).getStatus();
    }

    @Override
    public void start() {
        // Passes the context with a null throwable to CrashHandler.reportCrash.
        CrashHandler.reportCrash(this.core, null);
    }

    @Override
    public void setUserId(String userId) {
        // Stores the user id under the "package_digits" event param.
        EventStore.updateEventParam(this.core.getContext(), "package_digits", userId);
    }

    @Override
    public String getOaid() {
        // Read from context storage under StorageKeys.OAID; nothing is computed here.
        return this.core.getStorage().get(StorageKeys.OAID);
    }

    @Override
    public String getDeviceId() {
        // Same identity lookup as getVersionCode, but returns the id instead of the status.
        return this.core.getIdProvider().create(this.core, this.isInitialized2()).getId();
    }

    @Override
    public void clearTag(String tag) {
        // Writes the tag as the "uid" event param rather than removing anything.
        EventStore.updateEventParam(this.core.getContext(), "uid", tag);
    }

    @Override
    public void trackPageView(String page) {
        // Stores the page name as the "channel" event param.
        EventStore.updateEventParam(this.core.getContext(), "channel", page);
    }

    @Override
    public void setChannel(String channel) {
        // Stored as the "ads" event param and also passed to Identity.updateAds.
        EventStore.updateEventParam(this.core.getContext(), "ads", channel);
        Identity.updateAds(channel);
    }

    @Override
    public void setLandingUri(Uri uri) {
    }

    @Override
    public void logEvent(String event, Event2.EventParam... params) {
        // The logger is the PageCollector set in the constructor unless initBuilder replaced it;
        // with a null logger the event is dropped.
        PageEvents pageEvents = this.core.getLogger();
        if(pageEvents == null) {
        } else {
            pageEvents.pageEnd(event, params);
        }
    }

    void setCallback(TagListener callback) {
    }

    /**
     * Returns null when there is no external directory, when the file is missing, or when reading
     * or parsing throws. A tag with attributes that contains child elements makes nextText throw,
     * so the whole file then yields null.
     */
    private static Map<String, String> readAnalyticsConfig(Teemo.Builder builder) {
        String path = Paths.PathUtils.getExternalDir();
        if(path == null) {
            return  null;
        } else {
            path = path + File.separator + "AnalyticsConfig.xml";
            File file = new File(path);
            if(!file.exists()) {
                return  null;
            } else {
                // Set as soon as the file exists, even if parsing then fails.
                Paths.debugMode = true;
                BufferedInputStream bufferedInputStream = null;
                try {
                    bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(bufferedInputStream, "UTF-8");
                    HashMap<String, String> map = new HashMap<>(16);
                    // Each tag with attributes maps its first attribute value to its text.
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        if (event == XmlPullParser.START_TAG && parser.getAttributeCount() > 0) {
                            // For example, <item name="k">v</item> puts k→v; a later tag with the
                            // same first attribute value overwrites the earlier entry.
                            map.put(parser.getAttributeValue(0), parser.nextText());
                        }
                    }
                    // Empty when no tag in the file has attributes.
                    return map;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return null;
                } finally {
                    IoUtils.closeQuietly(bufferedInputStream);
                }
            }
        }
    }

    @Override
    public void recordEvent(String event, Event2.EventParam... params) {
        // Counterpart of logEvent: starts a page through the same logger and drops the call when
        // the logger is null.
        PageEvents pageEvents = this.core.getLogger();
        if(pageEvents == null) {
        } else {
            pageEvents.pageStart(event, params);
        }
    }

    /**
     * Called once with the built context, before builder extras are applied.
     */
    abstract void onCoreReady(TeemoContext core);

    /** An event of the app, stored through the event collector as a custom event. */
    @Override
    public void logEventWithParams(String event, Event2.EventParam... params) {
        // Wraps the call in a CustomEvent with type 1, info 0, the current time and session id 1,
        // then hands it to the cloud provider through setErrorReporter.
        setErrorReporter(new CustomEvent(event, System.currentTimeMillis(), 1, params));
    }

    /**
     * Acts only on "app_start" or "app_end" with a non-empty params array; any other name, or null
     * or empty params, is ignored.
     */
    public void presetAutoEventParams(final String name, final Event2.EventParam... params) {
        if(params != null && params.length != 0) {
            if(!"app_start".equals(name) && !"app_end".equals(name)) {
            } else {
                // Posted so the content-provider insert runs off the caller's thread.
                TaskExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // The params go to the content provider keyed by this process id.
                        Uri uri = Uri.parse(ActivityTaskContract.buildContentUri(TeemoContext.getInstance().getContext(), "setAutoEventParams")).buildUpon().appendQueryParameter("key", android.os.Process.myPid() + ":" + 0).appendQueryParameter("event", name).build();
                        ContentValues contentValues = new ContentValues();
                        Event2.EventParam[] paramArray = params;
                        int count = paramArray.length;

                        for(int index = 0; index < count; ++index) {
                            Event2.EventParam param = paramArray[index];
                            // Params with a null or empty key or value are skipped, so an array of
                            // only such params inserts empty ContentValues.
                            if(param != null && !TextUtils.isEmpty(param.key) && !TextUtils.isEmpty(param.value)) {
                                contentValues.put(param.key, param.value);
                            }
                        }

                        ContentResolver contentResolver = TeemoContext.getInstance().getContext().getContentResolver();
                        Uri result = null;

                        // A thrown insert is printed and then logged as failed, the same as a null
                        // result.
                        try {
                            result = contentResolver.insert(uri, contentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(result == null) {
                            Logger2.log("AbsClient", "presetAutoEventParams failed:" + name);
                        }

                    }
                });
            }
        } else {
        }
    }

    @Override
    public void setLocation(double longitude, double latitude) {
        // The coordinates are formatted into one string and stored as the "location" event param.
        String location = GeoPoint.format(longitude, latitude);
        EventStore.updateEventParam(this.core.getContext(), "location", location);
    }

    @Override
    @Deprecated
    public void setLegacyId(String id) {
        // Stores the id under the "ab" event param.
        EventStore.updateEventParam(this.core.getContext(), "ab", id);
    }

    @Override
    @Internal
    public void reportEvent(String name, String primaryClientI, String secondaryClientId, String messageType) {
    }

    @Override
    @Internal
    public void setSwitchers(boolean preference, Switcher... switches) {
    }

    @Override
    @Internal
    public void updateSwitchers(boolean preference, Switcher... switches) {
    }

    /**
     * Gates storing the builder extras and is passed to identity creation.
     */
    protected abstract boolean isInitialized2();

    /**
     * The params map must not be null. For example, {"a": null, "": "x"} stores only a→"" as app
     * global params.
     */
    @Override
    public void setExtras(HashMap<String, String> params) {
        ContentValues contentValues = new ContentValues();
        Iterator<Map.Entry<String, String>> entryIterator = params.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry<String, String> entry = entryIterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // Null values become empty strings so the key is still stored.
            value = value == null?"":value;
            // Null or empty keys are dropped.
            if(!TextUtils.isEmpty(key)) {
                contentValues.put(key, value);
            }
        }

        EventStore.updateAppGlobalParams(this.core.getContext(), contentValues);
    }

    @Override
    public void setTags(String[] script) {
        // Removes the app global params whose names are in the array.
        EventStore.deleteAppGlobalParams(this.core.getContext(), script);
    }

    @Override
    public void setDbListener(ContentValuesWriter listener) {
        // Passes the writer to EventStore.updateGeoLocation along with the app context.
        EventStore.updateGeoLocation(this.core.getContext(), listener);
    }

    @Override
    public void setDebugMode(boolean report) {
        // Sets every privacy control to the same flag in one call.
        this.core.setAllPrivacyControls(report);
    }

    @Override
    public void setPrivacyControl(PrivacyControl control, boolean newValue) {
        // Changes only the one control given.
        this.core.setPrivacyControl(control, newValue);
    }

    @Override
    public void setErrorReporter(CustomEvent newEvent) {
        // The cloud provider is the EventCollector set in the constructor unless initBuilder
        // replaced it; with a null provider the event is dropped.
        ResultListener resultCallback = this.core.getCloudProvider();
        if(resultCallback == null) {
        } else {
            resultCallback.onResult(newEvent);
        }
    }

    @Internal
    SwitcherState.StateCallback getConfigValue(@Nullable ValueListener provider) {
        return null;
    }
}
