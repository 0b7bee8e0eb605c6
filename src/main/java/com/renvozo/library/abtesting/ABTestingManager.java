package com.renvozo.library.abtesting;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvozo.library.abtesting.broadcast.ABTestingBroadcastReceiver;
import com.renvozo.library.abtesting.broadcast.ABTestingNetworkBroadcastReceiver;
import com.renvozo.library.abtesting.broadcast.BroadcastSender;
import com.renvozo.library.abtesting.lifecycle.AppLifecycleMonitor;
import com.renvozo.library.abtesting.util.ByteUtils;
import com.renvozo.library.abtesting.util.NetworkChecker;
import com.renvozo.library.abtesting.util.ThreadPoster;
import com.zenralor.arrayone.serviceone.sdk.content.PrivacyControl;
import com.zenralor.arrayone.serviceone.sdk.content.Switcher;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.EventStore;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskDispatcher;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Manager for AB testing codes.
 *
 * <p>负责向AB测试服务器请求AB测试码，在本地缓存并持久化，并汇报AB加群情况。
 *
 * @see #init(INIT_MODES, TestGroup[])
 * @see #requestCode(Context, boolean)
 * @see #isInABTesting(Context, int)
 * @see #checkCodes(Context, List)
 * @see #getCodeString(Context)
 * @see #selectCode(Context, int[], int)
 * @see #setBroadcastEnabled(boolean)
 * @see #refresh(Context)
 * @see #setListener(ABTestingListener)
 * @see #updateJoinedCodes(Context, SparseBooleanArray)
 * @see #setRetryCount(int)
 * @see #clear(Context)
 * @see #selectCodeWithReport(Context, int[], int, boolean)
 */
public final class ABTestingManager {

    private static final String TAG = "ABTestingManager";
    private static final String SP_NAME = "sp_ab_testing";
    private static final String CACHE_FILE_NAME = "teemo_ab.dat";

    private static final String KEY_LAST_REQUEST_TIME = "last_request_time";
    private static final String EMPTY_STRING = "";

    /**
     * Guards loadedCodes and is the monitor that readers wait on until the disk load finishes.
     * cachedCodes uses the class monitor instead, through its synchronized getter and setter.
     */
    private static final Object lock = new Object();

    private static final int DEFAULT_RETRY_COUNT = 1;
    private static final int MAX_RETRY_COUNT = 5;

    public enum INIT_MODES {
        BLOCK_IN_MAIN,
        BLOCK_IN_BG,
        NON_BLOCK
    }
    private static INIT_MODES initMode = INIT_MODES.BLOCK_IN_MAIN;

    @Nullable
    private static ABTestingListener listener;
    /**
     * Tri-state: null until the first requestCode that passes the throttle, then true while a
     * request chain runs and false otherwise.
     */
    private static Boolean requesting;
    private static int retryCount = DEFAULT_RETRY_COUNT;
    private static long lastRequestTime;
    private static BroadcastReceiver networkReceiver;

    private static boolean broadcastEnabled;

    private static LocalCodeCache cachedCodes = null;
    private static TestGroup[] pendingLoaders;
    private static boolean reportFlag = false;
    private static AppLifecycleMonitor appMonitor;

    private static SessionCodeCache loadedCodes;
    private static volatile boolean loaded = false;
    private static boolean initialized = false;

    /**
     * Reads the cached codes from disk once, either on the thread that called init or on a posted
     * thread. It also releases threads waiting in getLoadedCodes.
     */
    private static final Runnable loadFromDiskTask = new Runnable() {

        @Override
        public void run() {
            final TeemoContext tx = TeemoContext.getInstance();
            SessionCodeCache localCodes = null;
            if (tx == null) {
                Logger2.info(TAG, "loadFromDiskTask: failed, context is empty");
            } else {
                long startTime = SystemClock.elapsedRealtime();

                localCodes = SessionCodeCache.fromBytes(ByteUtils.readFile(tx.getContext().getFileStreamPath(CACHE_FILE_NAME)));
                synchronized (lock) {
                    loadedCodes = localCodes;
                }

                Log.i(TAG, "loading data cost: " + (SystemClock.elapsedRealtime() - startTime) + "ms");
            }

            // The preallocated groups become the fallback only when the disk read gave nothing.
            // pendingLoaders is dropped either way, so it is used at most once.
            if (localCodes == null) {
                // nothing was read from disk, fall back to the preallocated groups
                if (pendingLoaders != null) {
                    setCachedCodes(new LocalCodeCache(tx, pendingLoaders));
                }
            }
            pendingLoaders = null;

            final LocalCodeCache cached = getCachedCodes();

            String[] res = null;
            if (localCodes != null) {
                final SessionCodeCache codes = localCodes;
                // Codes read from disk are reset when they carry no timeout or their timeout has
                // passed. The result is written back right away so the file matches memory.
                if (!codes.hasTimeout() || codes.isExpired()) {
                    codes.resetAll();
                }
                res = codes.getJsonPair();

                TaskExecutor.getInstance().post(writeToDiskTask);

                applyCodes(tx.getContext(), res);

            } else if (cached != null) {
                res = cached.getJsonPair();
                applyCodes(tx.getContext(), res);
            }

            // loaded must be set before notifyAll, so that woken readers and the check inside
            // getLoadedCodes see a finished load. Threads wait only in the two blocking modes,
            // hence the mode check.
            loaded = true;
            if (initMode == INIT_MODES.BLOCK_IN_BG || initMode == INIT_MODES.BLOCK_IN_MAIN) {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        }

    };

    private static final Runnable writeToDiskTask = new Runnable() {

        @Override
        public void run() {
            final TeemoContext tx = TeemoContext.getInstance();
            if (tx == null) {
                Logger2.info(TAG, "writeToDiskTask: failed, context is empty");

                return;
            }

            final SessionCodeCache codes = getLoadedCodes();
            if (codes != null) {
                // When no codes are loaded, nothing is written and the file keeps its last
                // content.
                ByteUtils.writeFile(codes.toEncryptedBytes(), tx.getContext().getFileStreamPath(CACHE_FILE_NAME));
            }

        }

    };

    private static synchronized LocalCodeCache getCachedCodes() {
        return cachedCodes;
    }

    private static SessionCodeCache getLoadedCodes() {
        if (loaded) {
            return loadedCodes;
        }

        if (!initialized) {
            Log.e(TAG, "ABSDK is not initialized");

            return null;
        }

        // Only here can a read block. BLOCK_IN_BG waits on any thread. BLOCK_IN_MAIN waits only
        // off the main thread, because in that mode init ran the load on its own thread before
        // returning. NON_BLOCK never waits and may return null while loading is still under way.
        if (initMode == INIT_MODES.BLOCK_IN_BG || (initMode == INIT_MODES.BLOCK_IN_MAIN && !isOnMainThread())) {
            synchronized (lock) {
                // Re-checked under the lock because loadFromDiskTask sets loaded before it takes
                // the lock to notify. Without this check, a reader arriving between those two
                // steps would wait for a notifyAll that has already happened.
                if (loaded) {
                    return loadedCodes;
                }

                try {
                    // After an interrupt the current value of loadedCodes is returned, which may
                    // still be null.
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return loadedCodes;
    }

    /**
     * check user privacy and status before send request
     * 判断是否允许从服务器刷新获取AB code
     *
     * @return true 允许
     */
    public static boolean isRefreshAllowed() {
        TeemoContext tx = TeemoContext.getInstance();

        if (tx == null) {
            Logger2.debug(TAG, "ABTesting teemoContext=null");

            return false;
        }

        if(tx.isGdprEnabled()){
            return false;
        }

        if (!tx.isSwitcherEnabled(Switcher.NETWORK)) {
            Logger2.debug(TAG,
                    "ABTesting cancelled refreshing since current NETWORK switcher is Off");

            return false;
        }
        // appKey must be exactly 16 characters and the AES key exactly 32, while init checks them
        // only for emptiness.
        if (TextUtils.isEmpty(tx.getAppKey()) || tx.getAppKey().length() != 16) {
            Logger2.debug(TAG, "ABTesting appKey is invalid");

            return false;
        }

        if (TextUtils.isEmpty(tx.getAbAesKey()) || tx.getAbAesKey().length() != 32) {

            Logger2.debug(TAG, "ABTesting encryptKey is invalid");

            return false;
        }

        if (tx.getAesVersion() < 1) {
            Logger2.debug(TAG, "ABTesting appKeyVersion input error");

            return false;
        }

        // A refresh needs both the gid privacy control enabled and a non-empty id from the
        // provider.
        if (tx.isPrivacyControlEnabled(PrivacyControl.C_GID) && !TextUtils
                .isEmpty(tx.getIdProvider().create(tx, false).getId())) {

            return true;
        }

        Logger2.debug(TAG, "ABTesting gid is not allowed or empty");

        return false;
    }

    private static final boolean isOnMainThread() {
        // Compares the current thread's id with that of the main looper's thread.
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    /**
     * Request server for new ABTesting codes.
     * <br/><br/>
     * The response handling is based on the provided <code>listener</code>.
     *
     * <p>申请向服务器端请求AB测试码。
     * <p>本接口为异步调用，不会阻塞调用线程。
     * <p>正在请求或距上次请求不足10秒时，本次调用被忽略。
     *
     * @param context A Context instance to access necessary resources.
     * @param force   passed on to the request
     *
     * @see #setListener(ABTestingListener)
     */
    public static void requestCode(@NonNull Context context, boolean force) {
        if (context == null) {
            Logger2.error(TAG, "requestABTestingCode context == null");

            return;
        }

        if (!isRefreshAllowed()) {

            return;
        }

        // Only one request chain runs at a time. requesting stays true until notifyComplete or
        // until the retry chain runs out.
        if (requesting != null && requesting) {

            return;
        }

        // Throttle: a call within 10000 ms of the previous accepted call is ignored. For example,
        // calls at 0 s and 9.5 s start one request, and a call at 10.2 s starts another. The time
        // is recorded before the connectivity check below, so a first call dropped for lack of
        // connection still starts the window.
        if ((System.currentTimeMillis() - lastRequestTime) < 10000) {
            return;
        }

        lastRequestTime = System.currentTimeMillis();

        // The first request of the process is skipped when there is no connection. Later ones go
        // ahead and rely on the retry chain.
        if (requesting == null) {
            requesting = false;
            if (!NetworkChecker.isConnected(context)) {
                Logger2.info(TAG, "requestABTestingCode: no connection & first startup");

                return;
            }
        }

        requestWithRetry(new ABTestingApi(), context.getApplicationContext(), force, retryCount);
    }

    /**
     * Enable this SDK to send broadcasts with the applied AB codes.
     */
    public static void setBroadcastEnabled(boolean enabled) {
        broadcastEnabled = enabled;
    }

    /**
     * Request server for new ABTesting codes.
     * <br/><br/>
     * It behaves the same as calling <code>requestCode(context, false)</code>.
     *
     * <p>向服务器端申请最新的AB测试码。
     * <p>本接口为异步调用，不会阻塞调用线程。
     *
     * @param context 向服务器发送请求时使用的Context，用于获取必要的系统配置信息
     *
     * @see #requestCode
     */
    public static void refresh(@NonNull Context context) {
        requestCode(context, false);
    }

    /**
     * Attempt to refresh the ABTesting codes from cloud, ignoring the 10s limit.
     *
     * @param context A Context instance to access necessary resources.
     * @return true if a request was started
     *
     * @see #requestCode
     */
    public static boolean tryRefresh(@NonNull Context context) {
        // Bypasses the requesting flag and the 10 s window of requestCode, and does not move
        // lastRequestTime. It always sends with force false and one retry, so up to two attempts.
        if (NetworkChecker.isConnected(context) && isRefreshAllowed()) {
            requestWithRetry(new ABTestingApi(), context.getApplicationContext(), false, 1);

            return true;
        }

        return false;
    }

    /**
     * 获取上次成功保存服务器数据的时间戳。
     *
     * @param context 用于获取SharedPreferences的Context
     * @return 时间戳。如果无此记录返回0
     */
    public static long getLastRequestTime(@NonNull Context context) {

        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS)
                .getLong(KEY_LAST_REQUEST_TIME, 0);
    }

    /**
     * 设置是否汇报ab加群
     *
     * @param flag 是否汇报加入事件，默认不汇报
     *
     */
    public static void setReportFlag(boolean flag) {
        reportFlag = flag;
    }

    /**
     * Initialize the SDK and load the local cache according to <var>mode</var>.
     *
     * <p>初始化AB测试SDK。
     * <p>本地没有缓存数据时，使用提供的列表作为初始数据。
     *
     * <p>BLOCK_IN_MAIN 在调用线程上载入文件
     *
     * <p>BLOCK_IN_BG 在其他线程载入文件，读取数据的调用会等待载入结束
     *
     * <p>NON_BLOCK 在其他线程载入文件，在主线程读取数据时不等待载入结束
     *
     * @param mode the file loading strategy
     * @param loaders local cache preallocation list
     */
    public synchronized static void init(@NonNull INIT_MODES mode, @Nullable TestGroup[] loaders) {

        final TeemoContext tx = TeemoContext.getInstance();

        if (tx == null || TextUtils.isEmpty(tx.getAppKey()) || TextUtils.isEmpty(tx.getAbAesKey())) {

            Logger2.info(TAG, "init: failed, context or appKey is empty or aesKey is empty");

            return;
        }

        final Context context = tx.getContext().getApplicationContext();

        // Only the first call that passes the key check does anything. Later calls, including ones
        // with another mode or loader list, are ignored. If the check above fails, initialized
        // stays false and every read returns null or the empty string.
        if (!initialized) {
            // file loading starts here
            initMode = mode;
            pendingLoaders = loaders;
            if (mode == INIT_MODES.BLOCK_IN_MAIN) {
                loadFromDiskTask.run();
            } else {
                ThreadPoster.post(loadFromDiskTask);
            }

            // Set after the load is started. In BLOCK_IN_MAIN the load has already finished here;
            // in the other modes, reads made before this line return null.
            initialized = true;

            // From Android 7.0, manifest-declared receivers no longer get CONNECTIVITY_ACTION, so
            // the receiver is registered at run time. Registration is posted to the main looper,
            // and the check inside the runnable keeps a second post from registering twice.
            if (Build.VERSION.SDK_INT >= 24 && networkReceiver == null) {

                // Register network-change-monitor on Android 7.0 and above
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        if (networkReceiver != null) {
                            return;
                        }

                        Logger2.info(TAG, "run: register connectivity receiver on API 24+");
                        networkReceiver = new ABTestingNetworkBroadcastReceiver();

                        try {
                            context.registerReceiver(networkReceiver, new IntentFilter(
                                    ConnectivityManager.CONNECTIVITY_ACTION));
                        } catch (Exception e) {
                            Logger2.debug(TAG, "unable to register network-state-changed receiver");
                        }

                    }

                });

            }

            // Register cooperation interfaces
            AbTestingProvider provider = new AbTestingProvider();
            tx.registerBundleHandler("absdk_getAbInfo", provider);
            tx.registerBundleHandler("absdk_enterResult", provider);

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.renvozo.library.abtesting.ACTION_GET_ABTESTING_CODE");
            filter.addAction("com.renvozo.library.abtesting.ACTION_REQUEST_ABTESTING_CODE");

            LocalBroadcastManager.getInstance(context).registerReceiver(new ABTestingBroadcastReceiver(),
                    filter);
        }
    }

    private static void requestWithRetry(final ABTestingApi api, final Context context, final boolean force,
                                         final int retry) {
        // retry counts the attempts left after this one, so retryCount 1 gives up to two sends and
        // 0 gives one. A negative value ends the chain without a send.
        if (retry < 0) {
            requesting = false;

            return;
        }

        requesting = true;
        api.sendRequest(new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.error(TAG, e.toString());
                // Only failures reported through onFailure are retried. A non-200 reply ends the
                // chain at once.
                if (retry > 0) {
                    requestWithRetry(api, context,force,retry-1);
                    Logger2.info(TAG, "handleException: retry : " + retry);
                } else {
                    notifyComplete(false);
                    Logger2.info(TAG, "handleException: retry failed");
                }
            }

            @Override
            public void onSuccess(ApiCallback.ApiResult result) {
                final int code = result.getCode();
                if (code == 200) {
                    // The body is parsed on the callback thread, but saving and the completion
                    // callback run on TaskExecutor, so onComplete sees the saved codes. An empty
                    // result still reports success and leaves the codes as they were.
                    final String codeJson = api.parseResponse(result.getBody()).getContent();

                    TaskExecutor.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(codeJson)) {
                                Logger2.info(TAG, "server response ab_codes: " + codeJson);
                                saveCodes(context, codeJson);
                            }

                            notifyComplete(true);
                        }
                    });

                } else {
                    notifyComplete(false);

                    Logger2.error(TAG, "httpResponse.code()=" + code);
                }

            }

            private void notifyComplete(boolean succ) {
                requesting = false;

                // The listener always gets the first string of the pair, whatever the outcome.
                String result = getCodeString(context, false);
                if (listener != null) {
                    listener.onComplete(succ, result);
                }
            }
        }, force);
    }

    /**
     * Retrieve existing AB tag strings of user.
     *
     * @param context A Context instance to access necessary system resources
     *
     * @return the AB code string, or an empty string if none is available
     */
    public static String getCodeString(@NonNull Context context) {
        return getCodeString(context, false);
    }

    /**
     * The AB info handed to cooperating SDKs: the code string without temporary codes, the same
     * one stored as the "ab_info" event parameter.
     */
    public static String getAbInfo(@NonNull Context context) {
        return getCodeString(context, true);
    }

    /**
     * The stored codes as JSON ({"ab_codes":[...]}), the loaded ones first, else the preallocated
     * ones; "" when there are none.
     */
    public static String getCodesJson(@NonNull Context context) {
        AbCodeCache codes = getLoadedCodes();
        if (codes == null) {
            codes = getCachedCodes();
        }
        String[] pair = codes == null ? null : codes.getJsonPair();
        return pair == null || pair[0] == null ? "" : pair[0];
    }

    private static void saveCodes(Context context, String json) {
        if (context == null) {
            Logger2.error(TAG, "setABTestingCodes context == null");
            return;
        }
        SessionCodeCache data = getLoadedCodes();
        // With nothing loaded, a new session cache is seeded from the preallocated groups, so the
        // server result is merged on top of them rather than replacing them.
        if (data == null) {
            data = new SessionCodeCache();
            LocalCodeCache cached = getCachedCodes();
            if (cached != null ) {
                data.loadFromLocal(cached);
            }
        }

        try {
            JSONObject temp = new JSONObject(json);
            // A malformed response is only logged. The cache is still published, written and
            // applied with its previous content.
            data.mergeJson(temp, System.currentTimeMillis());

        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
        }

        synchronized (lock) {
            loadedCodes = data;
        }

        final String[] results = data.getJsonPair();

        TaskExecutor.getInstance().post(writeToDiskTask);
        applyCodes(context, results);
        // Once server codes are stored, reads go to loadedCodes, so the preallocated fallback is
        // dropped.
        setCachedCodes((LocalCodeCache) null);

        // This is the value getLastRequestTime returns; clear resets it to 0.
        context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putLong(KEY_LAST_REQUEST_TIME, System.currentTimeMillis())
                .apply();

    }

    /**
     * Creates the lifecycle monitor for <var>application</var> once.
     *
     * @param application The Application instance to monitor.
     *
     */
    public static void setApplication(@Nullable Application application) {
        if (application == null) {
            return;
        }
        synchronized (lock) {
            // The monitor is created once. Later calls, even with another Application, are
            // ignored.
            if (appMonitor == null) {
                appMonitor = new AppLifecycleMonitor(application);
            }
        }
    }

    /**
     * Stores the AB info as an event parameter, notifies the listener and,
     * if enabled, broadcasts the codes.
     */
    private static void applyCodes(Context context, String[] results) {
        // results must hold at least two strings. The second is stored as the "ab_info" event
        // parameter; the first goes to the listener and the broadcast.
        EventStore.updateEventParam(context, "ab_info", results[1]);
        if (listener != null) {
            listener.onSuccess(results[0]);
        }

        if (broadcastEnabled) {
            BroadcastSender.sendCodes(context, results[0]);
        }
    }

    /**
     * Returns one string of the current AB code pair.
     *
     * @param context  A Context instance to access necessary system resources
     * @param joinFilter true for the second string of the pair, false for the first
     *
     * @return the selected string, or an empty string if none is available
     */
    public static String getCodeString(@NonNull Context context, boolean joinFilter) {
        return getCodeString(context, joinFilter, false);
    }

    /**
     * 获取用户有效AB码。
     *
     * @param context  A Context instance to access necessary system resources
     * @param joinFilter true for the second string of the pair, false for the first
     * @param joinEnabled 为true时先更新已加载的数据并写入磁盘
     *
     * @see #getCodeString(Context)
     * @return the selected string, or an empty string if none is available
     */
    public static String getCodeString(@NonNull Context context, boolean joinFilter, boolean joinEnabled) {
        if (context == null) {
            Logger2.error(TAG, "getABTestingCodeString context == null");
            return EMPTY_STRING;
        }
        SessionCodeCache data = getLoadedCodes();
        if (data == null) {
            LocalCodeCache cache = getCachedCodes();
            if (cache != null) {
                // Before loading finishes, or when nothing was on disk, the preallocated groups
                // answer. With neither available, the empty string is returned.
                return cache.getJsonPair()[joinFilter ? 1 : 0];
            }
            return EMPTY_STRING;
        }
        final String[] pair;
        if (joinEnabled) {
            // touch changes the loaded cache, so the cache is written back to disk afterwards. The
            // pair is read after touch so the returned string includes the change.
            data.touch();
            pair = data.getJsonPair();
            TaskExecutor.getInstance().post(writeToDiskTask);

        } else {
            pair = data.getJsonPair();
        }

        return pair[joinFilter ? 1 : 0];
    }

    private static synchronized void setCachedCodes(LocalCodeCache data) {
        cachedCodes = data;
    }

    /**
     * 报告并缓存ab加群
     * <br/><br/>
     * 使用该接口前需确保已调用过“init”方法初始化
     *
     * @param context a Context instance to access necessary system resources
     * @param codes the group that will be reported
     *
     *@see #init(INIT_MODES, TestGroup[])
     */
    public static void updateJoinedCodes(@NonNull Context context, @NonNull SparseBooleanArray codes) {
        if (codes == null) {
            return;
        }

        ArrayList<Integer> candidateCodes = new ArrayList<>();
        ArrayList<Integer> hourlyCodes = new ArrayList<>();

        SessionCodeCache sCodes = getLoadedCodes();
        AbCodeCache cache = getCachedCodes();
        AbCodeCache target = null;
        if (sCodes != null) {
            // Hits are matched against the loaded cache when there is one, otherwise against the
            // preallocated groups. Only the loaded cache is written to disk afterwards; the
            // preallocated groups are never persisted.
            target = (sCodes.matchHits(codes, candidateCodes, hourlyCodes)) ? sCodes : null;
        } else if (cache != null) {
            target = cache.matchHits(codes, candidateCodes, hourlyCodes) ? cache : null;
        }

        if (target != null) {
            TaskDispatcher disp = TaskExecutor.getInstance();
            CodeApplyTask taskApply = new CodeApplyTask(context, target,
                    candidateCodes.toArray(new Integer[candidateCodes.size()]),
                    hourlyCodes.toArray(new Integer[hourlyCodes.size()]),
                    true, reportFlag, (target == sCodes) ? writeToDiskTask : null);
            disp.post(taskApply);
        }
    }

    /**
     * 从候选测试码中选择用户所在的测试组，若都不在，则返回<var>defaultGroupId</var>。
     * <br/><br/>
     * 该方法会汇报AB加群。
     *
     * @param context a Context instance used to report AB Joins
     * @param candidateTestGroupIds candidate test group ids
     * @param defaultGroupId default group id
     *
     * @return the selected test group, or {@code defaultGroupId}
     */
    public static int selectCode(@NonNull Context context,
                                 @Nullable int[] candidateTestGroupIds, int defaultGroupId) {
        return selectCodeWithReport(context, candidateTestGroupIds, defaultGroupId, false);
    }

    /**
     * 从候选测试码中选择用户所在的测试组，若都不在，则返回<var>defaultGroupId</var>。
     * <br/><br/>
     * 当skipReport=false时，该方法会汇报AB加群；当skipReport=true时不汇报。
     *
     * @param context a Context instance used to report AB Joins
     * @param candidateTestGroupIds candidate test group ids
     * @param defaultGroupId default group id
     * @param skipReport true to skip reporting the join
     *
     * @return the selected test group, or {@code defaultGroupId}
     */
    public static int selectCodeWithReport(@NonNull Context context,
                                 @Nullable int[] candidateTestGroupIds, int defaultGroupId, boolean skipReport) {
        // Null or empty candidates return the default without touching any cache or reporting.
        if (candidateTestGroupIds == null || candidateTestGroupIds.length == 0) {
            return defaultGroupId;
        }

        // Flag layout as used below: [0] the result for single lookups, [1] a new join to
        // broadcast, [2] whether a task is posted, [3] a new join for this hour. With no cache,
        // the flags stay false, so the default id is returned and nothing is posted.
        boolean[] results = new boolean[4];
        int[] outGroup = new int[]{defaultGroupId};

        SessionCodeCache data = getLoadedCodes();
        AbCodeCache inner = getCachedCodes();
        AbCodeCache target = null;
        if (data != null) {
            results = data.checkCodes(candidateTestGroupIds, defaultGroupId, outGroup, skipReport);
            target = data;
        } else if (inner != null) {
            results = inner.checkCodes(candidateTestGroupIds, defaultGroupId, outGroup, skipReport);
            target = inner;
        }

        if (!skipReport && target != null && results[2]) {
            TaskDispatcher disp = TaskExecutor.getInstance();
            CodeApplyTask taskApply = new CodeApplyTask(context, target,
                    results[1] ?
                            new Integer[]{Integer.valueOf(outGroup[0])} : null,
                    results[3] ?
                            new Integer[]{Integer.valueOf(outGroup[0])} : null,
                    results[2], reportFlag, (target == data) ? writeToDiskTask : null);
            disp.post(taskApply);
        }

        return outGroup[0];
    }

    /**
     * 测试组是否启用。
     *
     * @param context a Context instance used to report AB Joins
     * @param code test code
     * @return Return true if the user belongs to the group of <var>code</var>, otherwise false
     *
     * @see ABTestingManager#isInABTesting(Context, int)
     */
    public static boolean isCodeEnabled(@NonNull Context context, @Nullable final CodeItem code) {
        if (code == null) {
            return false;
        }

        // Internal test builds look up the internal id; all others use the production id.
        return isInABTesting(context, TeemoContext.getInstance().isInternalTest() ? code.getInternalId() : code.getProdId());
    }

    /**
     * 获取多个分组匹配结果。
     * <br/><br/>
     * 该方法会汇报AB加群。
     *
     * @param context a Context instance used to report AB Joins
     * @param codes code set
     * @return the match result of each code
     */
    @NonNull
    public static Map<CodeItem, Boolean> checkCodes(@NonNull Context context, @NonNull List<CodeItem> codes) {
        final Map<CodeItem, Boolean> positive = new HashMap<>();
        final int length = codes.size();
        boolean[] joinCodes = new boolean[length];
        boolean[] reportCodes = new boolean[length];
        boolean[] update = new boolean[1];

        boolean internal = TeemoContext.getInstance().isInternalTest();

        SessionCodeCache data = getLoadedCodes();
        AbCodeCache inner = getCachedCodes();
        AbCodeCache target = null;
        if (data != null) {
            data.matchCodeList(codes, internal, joinCodes, reportCodes, update, positive);
            target = data;
        } else if (inner != null) {
            inner.matchCodeList(codes, internal, joinCodes, reportCodes, update, positive);
            target = inner;
        }

        // Entries flagged in joinCodes become the task's per-code join ids, and entries flagged in
        // reportCodes become its hourly ids. Which id is taken depends on whether this is an
        // internal test.
        if (update[0] && target != null) {
            ArrayList<Integer> report = new ArrayList<>();
            for (int n = 0; n < length; n++) {
                if (joinCodes[n]) {
                    report.add(internal ? codes.get(n).getInternalId() : codes.get(n).getProdId());
                }
            }

            ArrayList<Integer> join = new ArrayList<>();
            for (int n = 0; n < length; n++) {
                if (reportCodes[n]) {
                    join.add(internal ? codes.get(n).getInternalId() : codes.get(n).getProdId());
                }
            }

            TaskDispatcher disp = TaskExecutor.getInstance();
            CodeApplyTask taskApply = new CodeApplyTask(context, target,
                    report.toArray(new Integer[report.size()]),
                    join.toArray(new Integer[join.size()]),
                    true, reportFlag, writeToDiskTask);
            disp.post(taskApply);
        }

        return positive;
    }

    /**
     * 测试组是否启用。
     *
     * <p>给出一个<var>testGroupId</var>的判断结果，仅当用户在对应测试组中时才判定为阳性。
     * <br/><br/>
     * 该方法会汇报AB加群。
     *
     * @param context a Context instance used to report AB Joins
     * @param testGroupId test group id
     * @return Return positive result if user belongs to {@code testGroupId}
     *
     * @see #selectCode(Context, int[], int)
     */
    public static boolean isInABTesting(@NonNull Context context, int testGroupId) {
        return isInABTestingAndReport(context, testGroupId, false);
    }


    /**
     * 测试组是否启用。
     *
     * <p>给出一个<var>testGroupId</var>的判断结果，仅当用户在对应测试组中时才判定为阳性。
     * <br/><br/>
     * 当skipReport=false时，该方法会汇报AB加群；当skipReport=true时不汇报。
     *
     * @param context a Context instance used to report AB Joins
     * @param testGroupId test group id
     * @param skipReport true to skip reporting the join
     * @return Return positive result if user belongs to {@code testGroupId}
     *
     * @see #selectCode(Context, int[], int)
     */
    public static boolean isInABTestingAndReport(@NonNull Context context, int testGroupId, boolean skipReport) {
        boolean res = false;

        if (context == null) {
            Log.e(TAG, "isInABTesting context == null");

            return res;
        }

        // Ids of zero or below are never in a group. 0 is also passed below as the default group.
        if (testGroupId <= 0) {

            return res;
        }

        // Exactly one of inner or outer is filled by the lookup and the other stays all false.
        // OR-ing them therefore reads the result of whichever cache answered.
        int[] codes = new int[]{testGroupId};
        int[] out = new int[1];
        boolean[] inner = new boolean[4];
        boolean[] outer = new boolean[4];

        SessionCodeCache data = getLoadedCodes();
        AbCodeCache cache = getCachedCodes();
        AbCodeCache target = null;
        if (data != null) {
            outer = data.checkCodes(codes, 0, out, skipReport);
            target = data;
        } else if (cache != null) {
            inner = cache.checkCodes(codes, 0, out, skipReport);
            target = cache;
        }

        if (!skipReport && target != null && (inner[2] || outer[2])) {
            TaskDispatcher disp = TaskExecutor.getInstance();
            CodeApplyTask taskApply = new CodeApplyTask(context, target,
                    (inner[1] || outer[1]) ?
                            new Integer[]{Integer.valueOf(out[0])} : null,
                    (inner[3] || outer[3]) ?
                            new Integer[]{Integer.valueOf(out[0])} : null,
                    true, reportFlag, writeToDiskTask);
            disp.post(taskApply);
        }

        res = inner[0] || outer[0];
        return res;
    }

    @Deprecated
    private static void ignoreFlag(boolean flag) {
    }


    /**
     * Clear a user's ABTesting codes from memory and disk, and reset the last request time.
     *
     * @param context A Context instance to access relative system resource
     *
     * */
    public static void clear(@NonNull Context context) {
        Logger2.info(TAG, "clear ABTestingCode from SharedPreferences == ");
        // Called for its side effect. In the blocking modes it waits for the disk load, so the
        // load cannot publish codes after they are cleared here.
        getLoadedCodes();
        if (loadedCodes != null) {

            synchronized (lock) {
                loadedCodes = null;
            }

            final Context appContext = context.getApplicationContext();
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    appContext.deleteFile(CACHE_FILE_NAME);
                }
            });
        }

        context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putLong(KEY_LAST_REQUEST_TIME, 0)
                .apply();

        // Listeners, the broadcast and the event parameter are updated to the preallocated pair,
        // or to two empty strings when there is none.
        final LocalCodeCache cached = getCachedCodes();
        if (cached == null) {
            String[] pair = new String[] {EMPTY_STRING, EMPTY_STRING};
            applyCodes(context, pair);
        } else {
            applyCodes(context, cached.getJsonPair());
        }

    }

    /**
     * Register <var>listener</var>.
     * <br/><br/>
     * Only one single listener is supported. {@link ABTestingListener#onSuccess(String)} is called
     * whenever codes are applied, {@link ABTestingListener#onComplete(boolean, String)} when a request finishes.
     *
     * @param newListener a single ABTestingListener instance, can be null
     * @see #requestCode(Context, boolean)
     */
    public static void setListener(@Nullable ABTestingListener newListener) {
        listener = newListener;
    }

    /**
     * 设置ABTesting获取代码最大重试次数。最小为0，最大限制为{@value #MAX_RETRY_COUNT}
     *
     * <p>取值范围:0~{@value #MAX_RETRY_COUNT}。默认设为{@value #DEFAULT_RETRY_COUNT}
     *
     * <p>当<var>count</var>大于{@value #MAX_RETRY_COUNT}或小于0时，会被处理为边界值。
     *
     * @param count 在请求ABTesting代码时，最大重试次数
     */
    public static void setRetryCount(int count) {

        // Clamped to 0..MAX_RETRY_COUNT; for example, -3 becomes 0 and 9 becomes 5. The value is
        // the number of extra attempts after the first send.
        if (count < 0) {
            count = 0;
        }

        retryCount = (count > MAX_RETRY_COUNT)
                ? MAX_RETRY_COUNT
                : count;
    }

    /**
     * Applies the current codes and broadcasts the given join events.
     */
    private static class CodeApplyTask implements Runnable {

        private Context context;
        private AbCodeCache codes;
        private Integer[] joinedCodeIds;
        private Integer[] joinedHourlyIds;
        /**
         * Controls only whether the codes are applied again before the joins are broadcast.
         */
        private boolean saveToPrefs;
        private boolean reportJoinEnabled;
        private Runnable onFinished;

        public CodeApplyTask(Context context, AbCodeCache codes, Integer[] joinedCodeIds, Integer[] joinedHourlyIds,
                             boolean saveToPrefs, boolean reportJoinEnabled, Runnable runnable) {
            this.context = context;
            this.codes = codes;
            this.joinedCodeIds = joinedCodeIds;
            this.joinedHourlyIds = joinedHourlyIds;
            this.saveToPrefs = saveToPrefs;
            this.reportJoinEnabled = reportJoinEnabled;
            this.onFinished = runnable;
        }

        @Override
        public void run() {
            // The pair is read once, so every broadcast in this run carries the same codes.
            String[] current = codes.getJsonPair();
            if (saveToPrefs)
            applyCodes(context, current);

            if (joinedCodeIds != null) {
                final int size = joinedCodeIds.length;
                for (int i = 0; i < size; i++) {
                    Logger2.info(TAG, "====== new joining: " + joinedCodeIds[i]);
                    BroadcastSender.sendJoin(context, current[0],
                            joinedCodeIds[i].intValue(), true, false);
                }
            }

            if (joinedHourlyIds != null) {
                final int size = joinedHourlyIds.length;
                for (int i = 0; i < size; i++) {
                    Logger2.info(TAG, "====== new joining in this hour: " + joinedHourlyIds[i]);
                    // Only hourly joins carry reportJoinEnabled, which was taken from reportFlag
                    // when the task was posted.
                    BroadcastSender.sendJoin(context, current[0], joinedHourlyIds[i].intValue(),
                            false, reportJoinEnabled);
                }
            }

            // Runs after all broadcasts. When it is writeToDiskTask, the write happens on the same
            // executor thread after the codes were applied.
            if (onFinished != null) {
                onFinished.run();
            }
        }

    }

}
