package app.http;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.zenralor.browone.utils.GsonUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request of the app's HTTP client: parameters are gathered with addParam, the subclass turns
 * them into an OkHttp request (buildRequest), and enqueue sends it through
 * HttpClientManager's client. A callback's onResponse may take the raw response; otherwise the body
 * is parsed with Gson into the callback's type argument and handed to onSuccess, then onComplete.
 * After prepare() the call runs on the calling thread, so the callback has run when enqueue
 * returns.
 */
public abstract class HttpRequest {

    /**
     * Adds to a request what every request carries (headers, common parameters).
     */
    public interface ResponseParser {
        void parse(Request.Builder builder, Map<String, Object> params);
    }

    /**
     * Bodies of cacheable requests, by URL, served when a later call of the same URL fails.
     */
    private static final Map<String, String> responseCache = new ConcurrentHashMap<>();

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Object tag;
    private Callback2 callback;
    private Request request;
    private boolean synchronous;
    private boolean cacheable;
    private Type resultType;

    public HttpRequest(String url) {
        HttpUtils.requireNonEmpty(url);
        this.url = url;
    }

    protected abstract Request buildRequest(Request.Builder builder, String url, Map<String, Object> params);

    protected abstract String httpMethod();

    public HttpRequest addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public HttpRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public HttpRequest setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    /**
     * Builds the OkHttp request: the configured parser first adds its headers and parameters.
     */
    public HttpRequest build() {
        Request.Builder builder = new Request.Builder();
        HttpClientManager.HttpConfig config = HttpClientManager.getInstance().getConfig();
        if (config != null && config.getParser() != null) {
            config.getParser().parse(builder, params);
        }
        if (tag != null) {
            builder.tag(tag);
        }
        request = buildRequest(builder, url, params);
        HttpUtils.logDebug(httpMethod() + " " + request.url());
        return this;
    }

    /**
     * Makes the next enqueue run the call on the calling thread.
     */
    public HttpRequest prepare() {
        synchronous = true;
        return this;
    }

    /**
     * Sends the request with the callback set by setCallback.
     */
    public void enqueue() {
        enqueue(callback);
    }

    public void enqueue(final Callback2 callback) {
        enqueue(callback, callback == null ? null : typeArgument(callback.getClass(), Callback2.class));
    }

    /**
     * Sends the request; a successful body is parsed into resultType (a String when null).
     */
    public void enqueue(final Callback2 callback, Type resultType) {
        this.resultType = resultType;
        if (request == null) {
            build();
        }
        Call call = HttpClientManager.getInstance().getClient().newCall(request);
        if (synchronous) {
            try {
                deliver(callback, call.execute());
            } catch (IOException e) {
                fail(callback, e);
            }
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliver(callback, response);
            }
        });
    }

    private void deliver(Callback2 callback, Response response) {
        try {
            if (callback != null && callback.onResponse(response)) {
                return;
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            String body = response.body() == null ? "" : response.body().string();
            if (cacheable) {
                responseCache.put(request.url().toString(), body);
            }
            success(callback, body);
        } catch (Exception e) {
            fail(callback, e);
        } finally {
            response.close();
        }
    }

    private void fail(Callback2 callback, Throwable error) {
        String cached = cacheable ? responseCache.get(request.url().toString()) : null;
        if (cached != null) {
            try {
                success(callback, cached);
                return;
            } catch (Exception ignored) {
                // the cached body no longer parses: report the original error
            }
        }
        if (callback != null) {
            callback.onError(error);
        }
    }

    @SuppressWarnings("unchecked")
    private void success(Callback2 callback, String body) {
        if (callback == null) {
            return;
        }
        Object result = resultType == null || resultType == String.class ? body : GsonUtils.getGson().fromJson(body, resultType);
        callback.onSuccess(result);
        callback.onComplete();
    }

    /**
     * The type argument that cls (or a superclass of it) gives the one-parameter type generic,
     * e.g. X for a class implementing Callback2&lt;X&gt;; null when it gives none.
     */
    public static Type typeArgument(Class<?> cls, Class<?> generic) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type found = typeArgumentOf(c.getGenericInterfaces(), generic);
            if (found == null) {
                found = typeArgumentOf(new Type[]{c.getGenericSuperclass()}, generic);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Type typeArgumentOf(Type[] types, Class<?> generic) {
        for (Type t : types) {
            if (t instanceof ParameterizedType) {
                Type raw = ((ParameterizedType) t).getRawType();
                if (raw == generic) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
                if (raw instanceof Class && generic.isAssignableFrom((Class<?>) raw)) {
                    // a sub-interface such as ResponseListener<X>: its argument is the one passed on
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            } else if (t instanceof Class && t != generic && generic.isAssignableFrom((Class<?>) t)) {
                Type inner = typeArgumentOf(((Class<?>) t).getGenericInterfaces(), generic);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
