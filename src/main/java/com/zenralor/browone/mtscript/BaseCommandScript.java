/*
 * Base for commands that a web page triggers through a script URI. Each instance holds the
 * Activity and the CommonWebView through weak references, plus the URI itself, and reads the URI's
 * query parameters as strings, ints, booleans or a map of JSON-decoded values. Subclasses supply
 * isAvailable and needsUiThread, and execute just returns isAvailable. Results reach the page
 * through loadUrl, which posts onto the Activity's UI thread, or through dispatchParams, which
 * gets parameters either from the page's MTJs object by handler id or from the query string, then
 * gives a Gson-built model to a ModelCallback.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.core.JsResultCallback;
import com.zenralor.browone.listener.MiniProgramOpener;
import com.zenralor.browone.listener.WebBridge;
import com.zenralor.browone.utils.BrowserUtils;
import com.zenralor.browone.utils.DataUtils;
import com.zenralor.browone.utils.GsonUtils;
import com.zenralor.browone.utils.UnProguard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseCommandScript
{
    /**
     * Query key whose value names the page-side callback; getHandler, hasHandler and both script
     * builders depend on it.
     */
    public static final String HANDLER_KEY = "handler";
    protected static final String TAG = "MTScript";
    /**
     * Weak so that a pending command does not keep a finished Activity alive; every read must
     * allow for null.
     */
    private final WeakReference<Activity> activityRef;
    protected WebBridge scriptHandler;
    private final Uri uri;

    private final WeakReference<CommonWebView> webViewRef;

    public BaseCommandScript(final Activity activity, final CommonWebView webView, final Uri uri) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.webViewRef = new WeakReference<CommonWebView>(webView);
        this.uri = uri;
    }

    private String unescapeHash(final String s) {
        // The pattern holds no regex metacharacters, so replaceAll here swaps the text literally.
        return s.replaceAll("@_@", "#");
    }

    public Activity getActivity() {
        return this.activityRef.get();
    }

    /**
     * The handler is spliced in unquoted: handler "7" gives "javascript:MTJs.postMessage({handler:
     * 7});", and no handler gives "{handler: 0}".
     */
    public String buildPostMessageScript() {
        return "javascript:MTJs.postMessage({handler: " + this.getHandler() + "});";
    }

    /**
     * Runs the command: isAvailable reads the page's parameters and does the command's work.
     */
    public boolean execute() {
        return isAvailable();
    }

    public abstract boolean isAvailable();

    public synchronized void loadUrl(final String s) {
        // Empty or null scripts are dropped before anything is posted.
        if (!TextUtils.isEmpty((CharSequence)s)) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view is read inside the runnable, on the UI thread, so a WebView
                    // collected while the post was queued is skipped.
                    final CommonWebView commonWebView = BaseCommandScript.this.webViewRef.get();
                    if (commonWebView != null) {
                        commonWebView.loadUrl(s);
                    }
                }
            });
        }
    }

    public abstract boolean needsUiThread();

    /**
     * 获取js脚本参数, 参数中有"#"的, 请用"@_@"表示,
     * 取值时会解码成"#"
     *
     * @param key: 参数 key
     * @return 对应的 value, 没有值时返回 null
     */
    public String getParam(String key) {
        if (this.uri != null) {
            String url = escapeHash(uri.toString());
            Uri realUri = Uri.parse(url);
            String param = null;

            // Opaque URIs such as "x:abc" have no query to read, so they yield null after logging.
            if (realUri.isHierarchical()) {
                String value = realUri.getQueryParameter(key);
                // An empty value is returned as null, the same as a missing key.
                if (!TextUtils.isEmpty(value)) {
                    param = unescapeHash(value);
                }
            } else {
                BrowserUtils.e(TAG, String.format("uri[%s] isHierarchical == False when getParam!", url));
                BrowserUtils.b(TAG, String.format("uri[%s] isHierarchical == False when getParam!", url));
            }

            return param;
        }

        return null;
    }

    public HashMap<String, Object> getParamMap() {
        if (this.uri != null) {
            String url = escapeHash(uri.toString());
            HashMap<String, Object> paramMap = null;
            Uri realUri = Uri.parse(url);

            Set<String> nameSet = realUri.getQueryParameterNames();

            // With no query parameters the result is null, not an empty map.
            if (nameSet != null && nameSet.size() > 0) {
                paramMap = new HashMap<>(nameSet.size());

                for (String key : nameSet) {
                    // getParam parses the URI again for each key and returns the value already
                    // unescaped.
                    String value = getParam(key);
                    if (TextUtils.isEmpty(value)) {
                        // getParam gives null for empty values, so the key is kept with a null
                        // value.
                        paramMap.put(key, value);
                    } else {
                        try {
                             // Only top-level keys are copied; nested objects and arrays stay as
                             // org.json values inside the map.
                             JSONObject jsonObject = new JSONObject(value);
                             HashMap<String, Object> treemap = new HashMap<String, Object>();

                             Iterator iter = jsonObject.keys();
                             while(iter.hasNext()) {
                                 String iterKey = String.valueOf(iter.next());
                                 Object iterValue = jsonObject.get(iterKey);
                                 treemap.put(iterKey, iterValue);
                             }

                             paramMap.put(key, treemap);
                            Debug.debug(TAG, "getParamMap, is jsonObject");
                        } catch (Exception e) {
                            try {
                                // Tried only when the value is not a JSON object; each element
                                // goes through getString, so "[1,2]" becomes the strings "1" and
                                // "2".
                                JSONArray jsonArray = new JSONArray(value);
                                List list = new ArrayList(jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    list.add(jsonArray.getString(i));
                                }
                                paramMap.put(key, list);
                                Debug.debug(TAG, "getParamMap, is jsonArray");
                            } catch (Exception ee) {
                                // Neither JSON form parsed, e.g. "abc", so the raw string is
                                // stored.
                                paramMap.put(key, value);
                                Debug.debug(TAG, "getParamMap, is normal string");
                            }
                        }
                    }
                }
            }

            return paramMap;
        }

        return null;
    }

    public int getIntParam(final String s) {
        final String param = this.getParam(s);
        // Missing params and failed parses both give 0: "12" gives 12, while "1.5" or "x" gives 0.
        if (TextUtils.isEmpty((CharSequence)param)) {
            return 0;
        }
        try {
            return Integer.parseInt(param);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public String buildGetParamsScript() {
        return "MTJs.getParams(" + this.getHandler() + ")";
    }

    protected MiniProgramOpener getScriptHandler() {
        final CommonWebView commonWebView = this.getWebView();
        // Null when the WebView has been collected.
        return (commonWebView == null) ? null : commonWebView.getCommandScriptHandler();
    }

    protected String getUriDecoded() {
        return (this.uri == null) ? null : Uri.decode(this.uri.toString());
    }

    public CommonWebView getWebView() {
        return this.webViewRef.get();
    }

    public boolean hasHandler() {
        return !TextUtils.isEmpty(this.getParam(BaseCommandScript.HANDLER_KEY));
    }

    public boolean isWebPage() {
        final CommonWebView commonWebView = this.webViewRef.get();
        return commonWebView != null && DataUtils.k(commonWebView.getUrl());
    }

    private String escapeHash(final String s) {
        return s.replaceAll("#", "@_@");
    }

    public void runOnUiThread(final Runnable runnable) {
        // 只有在 Activity 仍存在时才执行
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    public Uri getUri() {
        return this.uri;
    }

    protected String toJson2(final Object o) {
        if (o == null) {
            return "{}";
        }
        return GsonUtils.getGson().toJson(o);
    }

    public String getHandler() {
        final String param = this.getParam(BaseCommandScript.HANDLER_KEY);
        if (TextUtils.isEmpty((CharSequence)param)) {
            // Pages that send no handler get "0", which the script builders embed as the id.
            return "0";
        }
        return param;
    }

    public <T extends UnProguard> void dispatchParams(final ModelCallback<T> modelCallback) {
        if (modelCallback == null) {
            return;
        }
        // With a handler the page is asked for its parameters and the reply arrives later through
        // the callback; without one the model is built at once from the query.
        if (this.hasHandler()) {
            final CommonWebView webView = this.getWebView();
            if (webView != null) {
                webView.executeJavascript(this.buildGetParamsScript(), new JsResultCallback() {
                    @Override
                    public void onResult(final String s) {
                        modelCallback.parseJson(s);
                    }
                });
            }
        }
        else {
            HashMap<String, Object> maps = getParamMap();
            // A URI with no query gives parseJson(null), which falls back to a default model
            // instance.
            modelCallback.parseJson((maps != null) ? GsonUtils.getGson().toJson(maps) : null);
        }
    }

    public String getUriString() {
        return (this.uri == null) ? "" : this.uri.toString();
    }

    public void setScriptHandler(WebBridge bridge) {
        this.scriptHandler = bridge;
    }

    public String getDecodedUrl() {
        return (this.uri == null) ? null : Uri.decode(this.uri.toString());
    }

    public boolean getBooleanParam(final String s) {
        final String param = this.getParam(s);
        // Boolean.valueOf is true only for "true" in any letter case, so "1" or "yes" gives false.
        return !TextUtils.isEmpty((CharSequence)param) && Boolean.valueOf(param);
    }

    /**
     * Inner, not static, so each callback needs an enclosing script instance; subclasses receive
     * the model in onParsed.
     */
    public abstract class ModelCallback<T extends UnProguard>
    {
        private Class<T> modelClass;

        public ModelCallback(final Class<T> modelClass) {
            this.modelClass = modelClass;
            this.checkModelClass();
        }

        protected void checkModelClass() {
            // The check runs only when BrowserUtils.e() returns true, and a null class skips it.
            if (BrowserUtils.e()) {
                Class<T> modelClass = this.modelClass;
                if (modelClass == null) {
                    return;
                }
                try {
                    // Needs a reachable no-argument constructor; failing that, construction ends
                    // with IllegalArgumentException instead of a later silent parse failure.
                    modelClass.newInstance();
                }
                catch (Exception ex) {
                    throw new IllegalArgumentException("代码错误:当前的参数模型class, 对外不可见! 请修改class的可见性 eg:[public static class Model implements UnProguard]");
                }
            }
        }

        protected void parseJson(final String s) {
            Debug.debug(BaseCommandScript.TAG, "Auto parse json:" + s);
            // fromJson4 gives null on any parse exception, and Gson gives null for null input.
            T model = GsonUtils.fromJson4(s, modelClass);
            if (model == null) {
                Debug.error(BaseCommandScript.TAG, "Auto parse json to model failed, use the default model instance.");
                try {
                    // If the default instance cannot be made either, model stays null and onParsed
                    // is not called.
                    model = modelClass.newInstance();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (model != null) {
                this.onParsed(model);
            }
        }

        protected abstract void onParsed(final T p0);
    }
}
