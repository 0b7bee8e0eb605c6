/*
 * Main-process client that wires the SDK core together. When the core is prepared, it first stores
 * any missing device identifiers, unless GDPR is enabled. It then registers triggers, collectors,
 * the event cleaner, the uploader and the cloud-control requesters with the core's listener
 * registry. It is also the EventConsumer the EventUploader is built with, and it passes results
 * received in onDataReceived to an EventCallback. Switcher changes go to the core at once when it
 * exists, and are otherwise posted to the TaskExecutor. Session broadcasts reach a TagListener
 * through a receiver registered on first use, and launch sources are written to a content provider
 * on the task executor.
 */
package com.zenralor.arrayone.serviceone;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenralor.arrayone.serviceone.consumer.EventConsumer;
import com.zenralor.arrayone.serviceone.consumer.EventUploader;
import com.zenralor.arrayone.serviceone.control.CloudControlRequester;
import com.zenralor.arrayone.serviceone.control.EmergencyCloudControlRequester;
import com.zenralor.arrayone.serviceone.gid.GidTrigger;
import com.zenralor.arrayone.serviceone.mdid.MdidTrigger;
import com.zenralor.arrayone.serviceone.migrate.AnalyticsMigrationHelper;
import com.zenralor.arrayone.serviceone.migrate.AnalyticsMigrationParamsHelper;
import com.zenralor.arrayone.serviceone.onecore.provider.ActivityTaskContract;
import com.zenralor.arrayone.serviceone.onecore.provider.AppLaunchTracker;
import com.zenralor.arrayone.serviceone.panel.ArPanelTracker;
import com.zenralor.arrayone.serviceone.report.ReportingListener;
import com.zenralor.arrayone.serviceone.sdk.collector.AppsCreator;
import com.zenralor.arrayone.serviceone.sdk.collector.EventCleaner;
import com.zenralor.arrayone.serviceone.sdk.collector.SettingsCollector;
import com.zenralor.arrayone.serviceone.sdk.collector.WifiCollector;
import com.zenralor.arrayone.serviceone.sdk.content.SwitcherManager;
import com.zenralor.arrayone.serviceone.sdk.content.Switcher;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.device.DeviceInfo;
import com.zenralor.arrayone.serviceone.sdk.device.StringUtils;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.Cleanable;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.LifecycleListener;
import com.zenralor.arrayone.serviceone.sdk.event.Event2.EventParam;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.network.NetworkClient;
import com.zenralor.arrayone.serviceone.sdk.storage.KeyValueStore;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;
import com.zenralor.arrayone.serviceone.sdk.tracking.SwitcherState;

final class SetupMainClient extends AbsClient implements EventConsumer {

    private static final String TAG = "SetupMainClient";

    /**
     * Set through setCallback(EventCallback), and read once into a local in onDataReceived so a
     * concurrent replacement can't change it mid-call.
     */
    private EventCallback callback;
    /**
     * Created only for the first non-null TagListener and kept from then on; later setCallback
     * calls swap only its listener.
     */
    private SessionReceiver sessionReceiver = null;

    SetupMainClient(Teemo.Builder builder) {
        super(builder);
    }

    /**
     * The light client returns false here.
     */
    @Override
    protected boolean isInitialized2() {
        return true;
    }

    /**
     * Reads each identifier (IMEI, SIM serial, Android ID, UUID) only when its key is empty in the
     * core's key-value store. Existing non-empty values are kept, so calling this again overwrites
     * nothing.
     */
    private void fillDeviceInfo(TeemoContext core) {
        KeyValueStore store = core.getStorage();
        Context context = core.getContext();
        // With GDPR enabled it returns before any identifier is read or stored, and the gid
        // listener below is not seeded either.
        if (core.isGdprEnabled()) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both a missing key and an empty stored
        // value cause a fresh read.
        if (TextUtils.isEmpty(store.get(StorageKeys.IMEI_KEY))) {
            store.put(StorageKeys.IMEI_KEY, DeviceInfo.DeviceIdUtil.getImei(context, null));
        }
        if (TextUtils.isEmpty(store.get(StorageKeys.SIM_SERIAL_KEY))) {
            store.put(StorageKeys.SIM_SERIAL_KEY, DeviceInfo.DeviceIdUtil.getIccid(context, null));
        }
        if (TextUtils.isEmpty(store.get(StorageKeys.ANDROID_ID_KEY))) {
            store.put(StorageKeys.ANDROID_ID_KEY, DeviceInfo.DeviceIdUtil.getAndroidId(context, null));
        }
        if (TextUtils.isEmpty(store.get(StorageKeys.UUID_KEY))) {
            store.put(StorageKeys.UUID_KEY, DeviceInfo.DeviceIdUtil.getUuid(context, null));
        }
        // When the extra id provider is this class's GidChangeListener, its last-known gid and
        // status are seeded from the id provider. A first onState carrying the same values then
        // sends no broadcast and no gid_change event.
        if (core.getExtraIdProvider() instanceof GidChangeListener) {
            SwitcherState.State stateInfo = core.getIdProvider().create(core, false);
            ((GidChangeListener) (core.getExtraIdProvider())).gid = stateInfo.getId();
            ((GidChangeListener) (core.getExtraIdProvider())).gidStatus = stateInfo.getStatus();
        }
    }

    /**
     * Passes START actions to onStart and END actions to onEnd of the current listener; any other
     * action is ignored.
     */
    private static class SessionReceiver extends BroadcastReceiver {
        private TagListener sessionListener;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String sessionId = intent.getStringExtra("EXTRA_SESSION_ID");
            // Broadcasts with no or empty session id are dropped, and so is every broadcast once
            // the listener has been set to null.
            if (TextUtils.isEmpty(sessionId) || sessionListener == null) {
                return;
            }
            if ("com.zenralor.arrayone.serviceone.ACTION_SESSION_START".equals(action)) {
                sessionListener.onStart(sessionId);
            } else if ("com.zenralor.arrayone.serviceone.ACTION_SESSION_END".equals(action)) {
                sessionListener.onEnd(sessionId);
            }
        }

        private SessionReceiver(TagListener sessionListener) {
            this.sessionListener = sessionListener;
        }
    }

    /**
     * Keeps the last gid and status it saw. When either changes, it asks the A/B testing library
     * for fresh codes, logs a gid_change event only if the id itself changed, stores the new
     * values and forwards them to the host listener.
     */
    private static class GidChangeListener implements SwitcherState.StateCallback {
        private final @Nullable
        ValueListener host;
        /**
         * Last known gid and status, written by fillDeviceInfo and by onState; a fresh listener
         * starts at null and 0.
         */
        private String gid;
        private int gidStatus;

        GidChangeListener(@Nullable ValueListener listener) {
            this.host = listener;
        }

        @Override
        public void onState(SwitcherState.State idInfo) {
            // A null state counts as gid null with status 0.
            String newId = idInfo == null ? null : idInfo.getId();
            int newGidStatus = idInfo == null ? 0 : idInfo.getStatus();
            // When both gid and status are unchanged, nothing is broadcast, stored or forwarded.
            if (StringUtils.isEqual(gid, newId) && gidStatus == newGidStatus) {
                return;
            }
            // The broadcast and the event both need a live core. Without one, the new values are
            // still stored and passed to the host.
            TeemoContext core = TeemoContext.getInstance();
            if (core != null) {//通知 ABTesting 更新代码
                Intent intent = new Intent("com.renvozo.library.abtesting.ACTION_REQUEST_ABTESTING_CODE");
                intent.putExtra("REQUEST_PARAM_FORCE", true);
                LocalBroadcastManager.getInstance(core.getContext()).sendBroadcast(intent);

                // A change of status alone refreshes A/B codes but logs no event. For example, gid
                // "a" with status 1 then "a" with status 2 only broadcasts. Null ids are logged as
                // "".
                if (!TextUtils.equals(gid, newId)) {
                    Teemo.queueCustomEvent(3, 1, "gid_change",
                            new EventParam[]{new EventParam("old_gid", gid == null ? "" : gid),
                                    new EventParam("new_gid", newId != null ? newId : "")});
                }
            }
            // Stored before the host is called, so a nested onState with the same values returns
            // early.
            gid = newId;
            gidStatus = newGidStatus;
            if (host != null) {
                host.onValue(newId, newGidStatus);
            }
        }
    }

    /**
     * fillDeviceInfo runs before super.onPrepared, so identifiers are already in storage when the
     * base preparation runs. Each component is then registered with the registry; the order below
     * is the order of registration.
     */
    @Override
    public void onPrepared(TeemoContext core) {
        fillDeviceInfo(core);
        super.onPrepared(core);
        Context context = core.getContext();

        TeemoContext.ListenerRegistry registry = core.getListenerRegistry();
        //设置相关
        SettingsCollector settings = new SettingsCollector();

        //---------------------------------------------监听-----------------------------------------------
        MdidTrigger mdidTrigger = new MdidTrigger();
        // Registers the MDID trigger and the analytics migration parameters helper.
        registry.register(mdidTrigger);

        AnalyticsMigrationParamsHelper analyticsMigrationParamsHelper = new AnalyticsMigrationParamsHelper();
        registry.register(analyticsMigrationParamsHelper);

        //数据库迁移工具
        AnalyticsMigrationHelper analyticsMigrationHelper = new AnalyticsMigrationHelper();

        //获取gid
        GidTrigger gidTrigger = new GidTrigger();
        // GidTrigger, WifiCollector and both cloud-control requesters implement more than one
        // registry interface. Each cast selects one register overload, so each role needs its own
        // call.
        registry.register((Cleanable) gidTrigger);
        registry.register((LifecycleListener) gidTrigger);
        // The database migration helper is registered after the gid trigger's two roles.
        registry.register(analyticsMigrationHelper);

        //清理过期事件
        registry.register(new EventCleaner());

        //数据库上报调度
        registry.register(new EventUploader(this));

        //APP列表
        registry.register(new AppsCreator());

        // The AR panel tracker is attached as a stop listener, and its inner listener is
        // registered separately. The cloud provider and the logger are also attached as stop
        // listeners.
        ArPanelTracker arPanelTracker = new ArPanelTracker(core.getContext());
        registry.attachStopListener(arPanelTracker);
        registry.register(arPanelTracker.getListener());
        registry.attachStopListener(core.getCloudProvider());

        registry.attachStopListener(core.getLogger());
        //wifi信息
        WifiCollector wifiCollector = new WifiCollector(context);
        registry.register((Cleanable) wifiCollector);
        registry.register((SwitcherManager.Listener) wifiCollector);
        // Normal and emergency cloud-control requesters are each registered as Cleanable and as
        // LifecycleListener.
        CloudControlRequester controlRequester = new CloudControlRequester();
        registry.register((Cleanable) controlRequester);
        registry.register((LifecycleListener) controlRequester);
        EmergencyCloudControlRequester emergencyRequester = new EmergencyCloudControlRequester();
        registry.register((Cleanable) emergencyRequester);
        registry.register((LifecycleListener) emergencyRequester);
        // The settings collector is registered both for switcher changes and for lifecycle events.
        registry.register((SwitcherManager.Listener) settings);
        //生命周期监听
        registry.register((LifecycleListener) settings);
        // ReportingListener is registered only when the core runs in offline mode.
        if (core.isOfflineMode()) {
            registry.register(new ReportingListener());
        }
        Logger2.info(TAG, "On initialized done!");
    }

    /**
     * The main process builds the core with test mode on; the light client turns it off.
     */
    @Override
    void initBuilder(TeemoContext.Builder builder) {
        builder.setTestMode(true);
    }

    /**
     * Each call wraps the given listener, which may be null, in a new GidChangeListener that
     * starts with no known gid.
     */
    @Override
    SwitcherState.StateCallback getConfigValue(@Nullable ValueListener listener) {
        return new GidChangeListener(listener);
    }

    /**
     * Turns the response body into a String using the platform default charset, or null when there
     * is no body. It passes code, body, elapsed ms, success flag and attempt to the callback, and
     * does nothing when no callback is set.
     */
    @Override
    public void onDataReceived(long costMs, @NonNull NetworkClient.HttpResponse response) {
        EventCallback eventCallback = callback;
        if (eventCallback != null) {
            eventCallback.onEvent(
                    response.getCode(),
                    response.getBody() == null ? null : new String(response.getBody()),
                    costMs,
                    response.isSuccess(),
                    response.getAttempt());
        }
    }

    /**
     * Replaces any earlier callback; null stops forwarding.
     */
    void setCallback(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    void onCoreReady(TeemoContext core) {

    }

    /**
     * Applies local switchers on the core. When the core field is still null, the call is posted
     * to the TaskExecutor, and the field is read again when the task runs.
     */
    @Override
    public void updateSwitchers(final boolean config, final Switcher... switchers) {
        TeemoContext current = core;
        if (current == null) {
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    core.setLocalSwitchers(config, switchers);
                }
            });
        } else {
            current.setLocalSwitchers(config, switchers);
        }
    }

    /**
     * Same pattern as updateSwitchers, but sets cloud switchers with the enable flag.
     */
    @Override
    public void setSwitchers(final boolean enable, final Switcher... switchers) {
        TeemoContext current = core;
        if (current == null) {
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    core.setCloudSwitchers(enable, switchers);
                }
            });
        } else {
            current.setCloudSwitchers(enable, switchers);
        }
    }

    /**
     * Joins channel, rcsid, ad id and creative id into one launch-source string and stores it
     * asynchronously.
     */
    @Override
    public void reportEvent(String channel, String rcsid, String adId, String creativeId) {
        saveStartSource(com.zenralor.arrayone.serviceone.onecore.provider.AppLaunchTracker.LaunchSource.joinSourceFields(channel, rcsid, adId, creativeId));
    }

    @Override
    public void setLandingUri(Uri uri) {
        // The launch source is built from the landing URI instead of separate fields.
        saveStartSource(com.zenralor.arrayone.serviceone.onecore.provider.AppLaunchTracker.LaunchSource.fromUri(uri));
    }

    /**
     * The first non-null listener creates the receiver and registers it for both session actions
     * with the local broadcast manager, which needs the core's context. Later calls only replace
     * the listener. Null then makes the receiver drop broadcasts while it stays registered, and
     * null before any receiver exists does nothing.
     */
    @Override
    void setCallback(TagListener callback) {
        if (sessionReceiver == null && callback != null) {
            this.sessionReceiver = new SessionReceiver(callback);
            final IntentFilter filter = new IntentFilter();
            filter.addAction("com.zenralor.arrayone.serviceone.ACTION_SESSION_START");
            filter.addAction("com.zenralor.arrayone.serviceone.ACTION_SESSION_END");
            LocalBroadcastManager.getInstance(this.core.getContext())
                    .registerReceiver(sessionReceiver, filter);
        } else if (sessionReceiver != null) {
            this.sessionReceiver.sessionListener = callback;
        }
    }

    /**
     * On the task executor thread, inserts the source under "startSource" at the provider's
     * setStartSource URI. The URI gets a "key" query parameter of this process's pid plus ":0", so
     * pid 1234 gives "1234:0". An insert that throws or returns null is logged as an error and is
     * not retried.
     */
    private void saveStartSource(final String startSource) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // TeemoContext.getInstance() is read when the task runs, not when saveStartSource
                // is called.
                final Uri uri = Uri.parse(com.zenralor.arrayone.serviceone.onecore.provider.ActivityTaskContract.buildContentUri(TeemoContext.getInstance().getContext(),
                        "setStartSource")).buildUpon()
                        .appendQueryParameter("key", Process.myPid() + ":0")
                        .build();

                ContentValues values = new ContentValues();
                values.put("startSource", startSource);

                Uri result = null;
                ContentResolver resolver = TeemoContext.getInstance().getContext()
                        .getContentResolver();
                try {
                    result = resolver.insert(uri, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result == null) {
                    Logger2.error(TAG, "setStartSource failed:" + startSource);
                }
            }
        });
    }
}
