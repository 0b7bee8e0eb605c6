/*
 * Keeps one process-wide manager that owns a Dispatcher, a ConnectionPool and the HttpConfig
 * passed to init. An HttpConfig gathers interceptors, a connect timeout and a response parser, and
 * its build makes an OkHttpClient wired to the manager's dispatcher and pool, so every built
 * client shares one queue, one thread source and one set of connections. getClient, the request
 * factories and the tag lookups all read that config, so a config must be given and built before
 * they are used. Static helpers pick the API host from a system property, the pre-release flag and
 * legacy mode.
 */
package app.http;

import android.annotation.SuppressLint;

import com.elrovio.util.AppTools;
import com.elrovio.util.TaskExecutor;
import com.zenralor.sweetphoto.plusone.util.PreReleaseConfig;

import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Http客户端维护
 * <p>
 * The Dispatcher internally buffers runnable calls and a thread pool to execute them.
 */
public class HttpClientManager {
    private volatile static HttpClientManager instance;
    private HttpConfig config; // 配置

    /**
     * Evaluated once, when the class is initialized, so later changes in what getApiBaseUrl
     * returns are not seen here.
     */
    public static final String DEFAULT_HOST = AppTools.getApiBaseUrl(AppContext.getContext()); // 默认的返回地址
    public static final String PRE_HOST = "https://pre.api.app.example";
    public static final String BETA_PRE_HOST = "https://betapre.api.app.example";
    public static final String BETA_HOST = "https://beta.api.app.example";
    public static final String MR_BETA_HOST = "https://api-beta.mr.example";
    public static final String MR_INTL_HOST = "https://api-intl.mr.example";
    /**
     * The setting "app.api.host" (a system property, e.g. http://127.0.0.1:8765) sends every request
     * of these servers to that host instead, such as a local stand-in of the servers.
     */
    public static String localHost() {
        return System.getProperty("app.api.host");
    }

    /**
     * Every client made by HttpConfig.build gets this dispatcher, so cancelByTag and hasQueuedCall
     * see queued calls from all of them.
     */
    private Dispatcher dispatcher; // 事物
    private ConnectionPool connectionPool; // pool

    /**
     * The system property wins. Otherwise the pre-release flag picks a pre host and legacy mode
     * picks a beta one, e.g. pre-release valid with legacy mode gives BETA_PRE_HOST, and neither
     * gives DEFAULT_HOST.
     */
    public static String getBaseUrl() {
        if (localHost() != null) {
            return localHost();
        }
        if (PreReleaseConfig.isPreReleaseValid()) {
            if (AppTools.isLegacyMode()) {
                return BETA_PRE_HOST;
            } else {
                return PRE_HOST;
            }
        } else {
            if (AppTools.isLegacyMode()) {
                return BETA_HOST;
            } else {
                return DEFAULT_HOST;
            }
        }
    }

    /**
     * These are created once with the singleton and shared by every client that HttpConfig.build
     * builds.
     */
    public HttpClientManager() {
        // 使用 {@link com.elrovio.util.TaskExecutor#getSlowExecutor()} 执行请求
        dispatcher = new Dispatcher(TaskExecutor.getSlowExecutor());
        connectionPool = new ConnectionPool();
    }

    /* 辅助连接 */

    public static String getMrBaseUrl() {
        // Same order as getBaseUrl without the pre-release check: the property first, then legacy
        // mode choosing MR_BETA_HOST over MR_INTL_HOST.
        return localHost() != null ? localHost() : AppTools.isLegacyMode() ? MR_BETA_HOST : MR_INTL_HOST;
    }

    /**
     * 初始化
     */
    @SuppressLint("RestrictedApi")
    public static void init(HttpConfig config) {
        // client is set only by build, so build must run before init or isInitialized stays
        // false.
        HttpUtils.requireNonNull(config);
        // A second init replaces the config for later calls; clients already returned keep their
        // own settings.
        HttpClientManager.getInstance().config = config;
    }

    /**
     * 获取客户端
     */
    public OkHttpClient getClient() {
        // checkInit only calls an empty logWarn and never stops the call; before init, config is
        // null and reading config.client throws NullPointerException.
        checkInit();
        return config.client;
    }

    public OkHttpClient getOkHttpClient() {
        return getClient();
    }

    /**
     * 在使用前必须调用
     */
    private void checkInit() {
        if (!isInitialized()) HttpUtils.logWarn("check has init before use it!");
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null)
                    instance = new HttpClientManager();
            }
        }
        return instance;
    }

    /**
     * 构建Get
     */
    public GetRequest newGetRequest(String url) {
        checkInit();
        return new GetRequest(url);
    }

    /**
     * Like getMrBaseUrl, but the caller chooses beta instead of legacy mode; the system property
     * still wins.
     */
    public static String selectMrBaseUrl(boolean useBeta) {
        return localHost() != null ? localHost() : useBeta ? MR_BETA_HOST : MR_INTL_HOST;
    }

    /**
     * 构建json请求
     */
    public JsonPostRequest newJsonRequest(String url) {
        checkInit();
        return new JsonPostRequest(url);
    }

    /**
     * 进行上传请求
     */
    @Deprecated
    public MultipartRequest newUploadRequest(String url) {
        checkInit();
        return new MultipartRequest(url);
    }

    /**
     * 由外直接设置连接池以作复用
     */
    public void setConnectionPool(ConnectionPool connectionPool) {
        // Affects only clients built afterwards, because build reads the pool at build time.
        this.connectionPool = connectionPool;
    }

    /**
     * 默认使用
     */
    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    /**
     * 获取配置
     */
    public HttpConfig getConfig() {
        checkInit();
        return config;
    }

    /**
     * 提供下载
     */
    @Deprecated
    public DownloadRequest newDownloadRequest(String url) {
        checkInit();
        return new DownloadRequest(url);
    }

    /**
     * 取消某些tag的任务
     *
     * @param tag 任务类型
     */
    public void cancelByTag(Object tag) {
        // A null tag returns at once. Only queued calls are checked, so a call already running is
        // not cancelled, and tags match by equals on Request.tag().
        if (tag == null) {
            return;
        }
        for (Call call : getClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 是否含有排队中的任务
     *
     * @param tag {@link okhttp3.Request#tag()}
     */
    public boolean hasQueuedCall(String tag) {
        if (tag == null) {
            return false;
        }
        // Same scan as cancelByTag over queued calls only, so a call that is already running with
        // this tag gives false.
        for (Call call : getClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 已经初始化了
     */
    public boolean isInitialized() {
        // True only once init has stored a config whose build has run, because build is what sets
        // client.
        return config != null && config.client != null;
    }

    public static <T> T getService(Class<T> clazz) {
        return ServiceCache.getInstance().getService(clazz);
    }

    /**
     * 具体网络连接参数的配置,默认使用非缓存
     */
    public static class HttpConfig {
        /**
         * Added in build as network interceptors, so they run for each network request, redirects
         * included.
         */
        private ArrayList<Interceptor> interceptors; // 拦截器
        /**
         * One builder per config; setConnectTimeout writes to it at once, while interceptors wait
         * in the list until build.
         */
        private OkHttpClient.Builder builder; //  构建
        private OkHttpClient client; // 客户端
        private HttpRequest.ResponseParser parser; // 解析器

        public HttpConfig() {
            builder = new OkHttpClient.Builder();
        }

        public HttpRequest.ResponseParser getParser() {
            return parser;
        }

        /**
         * 依据默认地址获取Base Url
         */
        public String getBaseUrl() {
            return HttpClientManager.getBaseUrl();
        }

        public HttpConfig setParser(HttpRequest.ResponseParser parser) {
            this.parser = parser;
            return this;
        }

        /**
         * 添加拦截器
         */
        public HttpConfig addInterceptor(Interceptor interceptor) {
            // A null interceptor is ignored, and the list is created on the first add.
            if (interceptor != null) {
                if (interceptors == null) {
                    interceptors = new ArrayList<>();
                }
                interceptors.add(interceptor);
            }
            return this;
        }

        /**
         * 连接超时（秒）
         */
        public HttpConfig setConnectTimeout(long seconds) {
            builder.connectTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        /**
         * 完成客户端的构建
         */
        public HttpConfig build() {
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    HttpUtils.logDebug("add interceptor -> " + interceptor.getClass().getSimpleName());
                    builder.addNetworkInterceptor(interceptor);
                }
            }
            // getInstance creates the manager if needed, so build may run before init; cache(null)
            // below leaves the client with no HTTP response cache.
            builder.dispatcher(getInstance().dispatcher);
            builder.connectionPool(HttpClientManager.getInstance().connectionPool);
            //构造Http客户端
            client = builder
                    .cache(null)
                    .build();
            return this;
        }

    }
}
