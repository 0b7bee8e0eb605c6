/*
 * Presents an in-app web page and turns the links and bridge calls it raises into app actions.
 * UrlInterceptor reads each deep link against a fixed order of prefixes and hosts: it either runs
 * a matching script, forwards a numbered action to the view, or hands the link to WebLinkRouter.
 * WebBridge answers calls from the scripts: it opens screens, makes blocking HTTP requests,
 * downloads files and stores share details in the presenter's fields. showMessage and
 * downloadShareImage later read those fields to build the share dialog. Recording scripts share
 * one AudioRecordHelper, which onDestroy releases.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.ClientSignScript;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.EndRecordScript;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.Go2AppSettingScript;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.LanguageScript;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.MTCommandOpenAlbumScript;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.MTCommandOpenCameraScript;
import com.zenralor.browone.mtscript.MTCommandOpenWebViewScript;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.MTCommandSaveImageScript;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.MTCommandSaveVideoScript;
import com.zenralor.browone.mtscript.MTCommandSharePageInfoScript;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.QueryRecordScript;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.RecordRequestScript;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.StartRecordScript;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.UpOriginVersionScript;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.AppTools;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.MeituRequestHelper;
import com.elrovio.util.PermissionUtil;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.UrlCache;
import com.elrovio.util.common.AudioRecordHelper;
import com.elrovio.util.download.TimedTask;
import com.renvozo.grace.http.HttpResponse;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.overlay.TelriRen3Activity;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.listener.WebViewCallback;
import com.zenralor.browone.mtscript.ScriptFlags;
import com.zenralor.browone.mtscript.ScriptRequest;
import app.beauty.prefs.SubscribePrefs;
import app.toast.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Shares its share, mode and entity fields between the inner UrlInterceptor and WebBridge
 * instances, which write them, and downloadShareImage, which reads them on a background task.
 */
public class WebPresenter implements WebContract.WebPresenter {

    private static final String LOG_TAG = "q";
    public static final int MODE_PICTURE = 1;
    public static final int MODE_WEB = 2;
    //-------------------------mt script ------------------------------------------------//
    private RecordRequestScript recordScript;
    /**
     * Created lazily by the first startRecord link and handed to every later start and end script,
     * so both act on the same recorder.
     */
    private AudioRecordHelper downloadTask;

    private Activity activity;

    /**
     * Starts at 0, which is neither mode. Set to MODE_WEB by shareContent, then overwritten to
     * MODE_PICTURE by requestWithCode. downloadShareImage branches on it.
     */
    private int mode = 0;
    /**
     * Title, description, subject and extraInfo are copied in by WebBridge.shareContent and passed
     * to view.showShareDialog by downloadShareImage.
     */
    private String title;
    private String description;
    private String subject;
    private String extraInfo;

    /**
     * Either an http(s) address, which is downloaded before sharing, or, in picture mode, a local
     * file path that is checked for existence.
     */
    private String targetUrl;
    private int sourceId;
    /**
     * Null when the two-argument constructor is used, so reportAdClick then logs nothing.
     */
    private String adPosition;

    /**
     * Rebuilt from every deep link before routing and later read for its copy-writing text when a
     * picture is shared. It stays null until the first deep link arrives.
     */
    private WebEntity webEntity;

    private WebContract.WebPageView view;


    /**
     * Static, so its value is shared by every presenter. hasPermission fills it with a fresh
     * capture path from PathUtil and getPageTitle returns it, so it is null until the bridge first
     * opens the camera.
     */
    private static String userAgent;


    /**
     * Leaves sourceId at 0 and adPosition null, so ad-click reporting is a no-op for pages built
     * this way.
     */
    public WebPresenter(Activity activity, WebContract.WebPageView view) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Used when the page comes from a promotion; sourceId and adPosition feed reportAdClick and
     * reportWebViewJump.
     */
    public WebPresenter(Activity activity, WebContract.WebPageView view, int sourceId, String adPosition) {
        this.activity = activity;
        this.view = view;
        this.sourceId = sourceId;
        this.adPosition = adPosition;
    }

    public class UrlInterceptor implements WebViewCallback {
        private int flag;

        public UrlInterceptor(int flag) {
            this.flag = flag;
        }

        /**
         * Consumes every overridden URL by returning true and gives it to the view as an image
         * URI, so the web view never loads it itself.
         */
        @Override
        public boolean shouldOverrideUrl(CommonWebView webView, Uri data) {
            view.loadImage(data);
            return true;
        }

        @Override
        public boolean handleBack(CommonWebView webView) {
            return false;
        }


        @Override
        public boolean handleDeepLink(final CommonWebView webView, Uri data) {
            String url = data.toString();
            // Built before any branch so that every handleAction call and a later share see the
            // entity of the current link.
            webEntity = WebEntity.generateWebEntity(data);
            if (url.startsWith("mtcommand://getUpOriginVersion")) {
                UpOriginVersionScript upOriginVersionScript = new UpOriginVersionScript(activity, webView, data);
                upOriginVersionScript.execute();
                return true;
            }

            if (url.startsWith("beautyplus://getLanguage")) {
                LanguageScript languageScript = new LanguageScript(activity, webView, data);
                languageScript.execute();
                return true;
            }

            if (url.startsWith("beautyplus://getClientSign")) {
                ClientSignScript clientSignScript = new ClientSignScript(activity, webView, data);
                clientSignScript.execute();
                return true;
            }

            if (url.startsWith("mtcommand://queryRecord")) {
                QueryRecordScript queryRecordScript = new QueryRecordScript(activity, webView, data);
                queryRecordScript.execute();
                return true;
            }

            // Script-based commands get a new WebBridge as handler, and the bridge writes back
            // into this presenter's fields.
            if (url.startsWith("mtcommand://" + MTCommandOpenWebViewScript.COMMAND_NAME)) {
                MTCommandOpenWebViewScript script = new MTCommandOpenWebViewScript(activity, webView, data);
                script.setScriptHandler(new WebBridge());
                script.execute();
                return true;
            }

            // The script is kept in a field so that showErrorCode can run it later. Without the
            // permission, only the request is made (request code 1), and the script waits until
            // showErrorCode supplies its data.
            if (url.startsWith("mtcommand://requestRecord")) {
                recordScript = new RecordRequestScript(activity, webView, data);
                if (PermissionUtil.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    recordScript.setData(1);
                    recordScript.execute();
                }
                return true;
            }

            // Reuses an existing recorder, so repeated start links do not create a second
            // AudioRecordHelper.
            if (url.startsWith("mtcommand://startRecord")) {
                if (downloadTask == null) {
                    downloadTask = new AudioRecordHelper();
                }
                StartRecordScript startRecordScript = new StartRecordScript(activity, webView, data, downloadTask);
                startRecordScript.execute();
                return true;
            }

            // Passes the shared recorder, which is still null if no startRecord link has come
            // before.
            if (url.startsWith("mtcommand://endRecord")) {
                EndRecordScript endRecordScript = new EndRecordScript(activity, webView, data, downloadTask);
                endRecordScript.execute();
                return true;
            }

            if (url.startsWith("mtcommand://sharePageInfo")) {
                MTCommandSharePageInfoScript script = new MTCommandSharePageInfoScript(activity, webView, data);
                script.setScriptHandler(new WebBridge());
                script.execute();
                return true;
            }

            // Matched against the protocol prefix each script class exposes, not a literal string.
            if (url.startsWith(MTCommandSaveVideoScript.Companion.getProtocol())) {
                MTCommandSaveVideoScript script = new MTCommandSaveVideoScript(activity, webView, data);
                script.setScriptHandler(new WebBridge());
                script.execute();
                return true;
            }

            if (url.startsWith(MTCommandSaveImageScript.Companion.getProtocol())) {
                MTCommandSaveImageScript script = new MTCommandSaveImageScript(activity, webView, data);
                script.setScriptHandler(new WebBridge());
                script.execute();
                return true;
            }

            if (url.startsWith("mtcommand://" + com.zenralor.browone.mtscript.MTCommandOpenAlbumScript.COMMAND_NAME)) {
                MTCommandOpenAlbumScript script = new MTCommandOpenAlbumScript(activity, webView, data);
                script.setScriptHandler(new WebBridge());
                script.execute();
                return true;
            }

            if (url.startsWith(MTCommandOpenCameraScript.Companion.getMT_SCRIPT())) {
                MTCommandOpenCameraScript script = new MTCommandOpenCameraScript(activity, webView, data);
                script.setScriptHandler(new WebBridge());
                script.execute();
                return true;
            }

            // From here on, a branch that calls reportAdClick does so only for flag 0. Several
            // branches also call view.refreshPage before they forward a numbered action code.
            if (url.startsWith("market://")) {
                if (flag == 0) {
                    reportAdClick();
                }
                view.openUri(data);
                return true;
            } else if (url.contains("onelink")) {
                view.openUri(data);
                return true;
            } else if (url.startsWith("beautyplus://zipai") || "1".equalsIgnoreCase(data.getHost())) {
                view.refreshPage();
                if (flag == 0) {
                    reportAdClick();
                }
                view.handleAction(1, data, webEntity);
                return true;
            } else if (url.startsWith("beautyplus://movie") || "102".equalsIgnoreCase(webEntity.getMode())) {
                view.refreshPage();
                view.handleAction(10, data, webEntity);
                return true;
            } else if (url.startsWith("beautyplus://style")) {
                view.refreshPage();
                view.handleAction(17, data, webEntity);
                return true;
            } else if (url.startsWith("beautyplus://meiyan")) {//美颜页面跳转
                view.refreshPage();
                if (flag == 0) {
                    reportAdClick();
                }
                view.handleAction(2, data, webEntity);
                return true;
            } else if ("13".equalsIgnoreCase(webEntity.getHost())) {
                view.refreshPage();
                view.handleAction(2, data, webEntity);
                return true;
            } else if (url.startsWith("beautyplus://video") || "103".equalsIgnoreCase(webEntity.getMode())) {
                view.refreshPage();
                if (flag == 0) {
                    reportAdClick();
                }
                view.handleAction(3, data, webEntity);
                return true;
            } else if (url.startsWith("beautyplus://magic")) {//魔法页面跳转
                view.refreshPage();
                if (flag == 0) {
                    reportAdClick();
                }
                view.handleAction(4, data, webEntity);
                return true;
            } else if (url.startsWith("beautyplus://filterCenter")) {//滤镜页面跳转
                view.refreshPage();
                if (flag == 0) {
                    reportAdClick();
                }
                view.handleAction(9, data, webEntity);
                return true;
            } else if (url.startsWith("beautyplus://feedback") || "6".equalsIgnoreCase(webEntity.getHost())) {
                view.refreshPage();
                if (flag == 0) {
                    reportAdClick();
                }
                view.handleAction(5, data, webEntity);
                return true;
            } else if (url.startsWith("http://www.instagram.com/") || url.startsWith("https://www.instagram.com/")) {
                if (flag == 0) {
                    reportAdClick();
                }
                if (AppTools.isPackageInstalled(activity, "com.instagram.android")) {
                    String instagramName = "";
                    if (url.startsWith("http://www.instagram.com/")) {
                        instagramName = url.replace("http://www.instagram.com/", "");
                    } else if (url.startsWith("https://www.instagram.com/")) {
                        instagramName = url.replace("https://www.instagram.com/", "");
                    }
                    Uri instagramUri = Uri.parse("https://instagram.com/_u/" + instagramName);
                    view.shareImage("com.instagram.android", instagramUri, url);

                } else {
                    view.showErrorMessage(url);
                }
                return true;
            } else if (url.startsWith("http://twitter.com/") || url.startsWith("https://twitter.com/")) {
                if (flag == 0) {
                    reportAdClick();
                }
                if (AppTools.isPackageInstalled(activity, "com.twitter.android")) {
                    String twitteName = "";
                    if (url.startsWith("http://twitter.com/")) {
                        twitteName = url.replace("http://twitter.com/", "");
                    } else if (url.startsWith("https://twitter.com/")) {
                        twitteName = url.replace("https://twitter.com/", "");
                    }
                    Uri twitterUri = Uri.parse("twitter://user?screen_name=" + twitteName);
                    view.shareImage("com.twitter.android", twitterUri, url);

                } else {

                    view.showErrorMessage(url);
                }
                return true;
            } else if (url.startsWith("http://www.facebook.com/") || url.startsWith("https://www.facebook.com/")) {
                if (flag == 0) {
                    reportAdClick();
                }
                if (AppTools.isPackageInstalled(activity, "com.facebook.katana")) {
                    String facebookName = "";
                    if (url.startsWith("http://www.facebook.com/")) {
                        facebookName = url.replace("http://www.facebook.com/", "");
                    } else if (url.startsWith("https://www.facebook.com/")) {
                        facebookName = url.replace("https://www.facebook.com/", "");
                    }
                    // The stripped page name is replaced by a resource URL chosen in
                    // getFacebookAppUrl, never used directly.
                    facebookName = getFacebookAppUrl(facebookName);
                    Uri facebookUri = Uri.parse(facebookName);
                    view.shareImage("com.facebook.katana", facebookUri, url);

                } else {
                    view.showErrorMessage(url);
                }
                return true;
            } else if (url.contains("mzxj://")) {
                if (flag == 0) {
                    reportAdClick();
                }
                view.handleAction(6, data, webEntity);
                return true;
            } else if (url.startsWith("beautyplus://datoutiemuban")) {
                AnalyticsAgent2.logEventSimple("pikalayoutenter");
                view.handleAction(7, data, webEntity);
                return true;
            } else if (url.startsWith("beautyplus://datoutie")) {
                view.handleAction(8, data, webEntity);
                return true;
            } else if (url.startsWith("intent://")) {
                if (flag == 0) {
                    view.saveImage(data);
                }
                return true;
            } else if (url.startsWith("beautyplus://businessSaleOffActivity")) {
                view.handleAction(14, data, webEntity);
                return true;
            } else if (url.startsWith("beautyplus://thirdview")) {
                view.handleAction(15, data, webEntity);
                return true;
            } else if (url.startsWith("beautyplus://subscribe") || "8".equalsIgnoreCase(webEntity.getHost())) {
                view.refreshPage();
                view.handleAction(16, data, webEntity);
                return true;
            } else if ("7".equalsIgnoreCase(webEntity.getHost())) {
                view.handleAction(18, data, webEntity);
                return true;
            } else if ("14".equalsIgnoreCase(webEntity.getHost())) {
                view.handleAction(19, data, webEntity);
                return true;
            }

            // Reached only when no branch of the chain above matched, since each of those returns.
            if (url.startsWith("mtcommand://go2AppSetting")) {
                Go2AppSettingScript go2AppSettingScript = new Go2AppSettingScript(activity, webView, data);
                go2AppSettingScript.execute();
                return true;
            }

            // Falls back to the router. The permission tip is shown only when the router handled
            // the link, and the router's answer is returned as is.
            boolean hasHit = WebLinkRouter.openUri(activity, data);
            if (hasHit) {
                view.showPermissionTip();
            }
            return hasHit;
        }

        @Override
        public boolean handleSchemeJump(String scheme, String host, String path, String query, long sourceCode) {
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        }

        /**
         * The view's showProgress runs on page finish, not on page start; onPageStarted does
         * nothing.
         */
        @Override
        public void onPageFinished(WebView webView, String s) {
            view.showProgress();
        }

        /**
         * Any load error ends the page through view.finishPage.
         */
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            view.finishPage();
        }
    }


    /**
     * Implements the library's bridge interface. Scripts call it, and its methods write the share
     * fields and userAgent, open screens, or call the view.
     */
    public class WebBridge implements com.zenralor.browone.listener.WebBridge {
        @Override
        public boolean isSupported(Context context, String extraInfo) {
            // Ads are preloaded only for users without a purchase, before the beautify screen
            // opens.
            if (!SubscribePrefs.isPurchaseApp()) {
                // 预加载广告
                HWBusinessSDK.preloadAdvert(context.getString(R.string.ad_slot_album));
                HWBusinessSDK.preloadAdvert(context.getString(R.string.ad_slot_save_via_selfie));
                HWBusinessSDK.preloadAdvert(context.getString(R.string.ad_slot_banner_ai_beauty));
            }
            // EXTRA_FROM is first set to 39 and replaced with 6 when the caller is
            // OneSweet4Activity; the result then returns to that activity under request code 825.
            Intent intent = new Intent(context, TelriRen3Activity.class);
            intent.putExtra("EXTRA_FROM_HOME", true);
            intent.putExtra("EXTRA_FROM", 39);
            if (context instanceof OneSweet4Activity) {
                WebEntity webEntity = new WebEntity();
                // Each key is read only when its name appears anywhere in the raw text. If
                // getString throws for a key that is absent, the catch stops parsing, and the
                // entity keeps only the fields set so far.
                try {
                    JSONObject jsonObject = new JSONObject(extraInfo);
                    if (extraInfo.contains("base64")) {
                        webEntity.setBase64(Boolean.parseBoolean(jsonObject.getString("base64")));
                    }
                    if (extraInfo.contains("fd")) {
                        webEntity.setNeedFaceDetect(Boolean.parseBoolean(jsonObject.getString("fd")));
                    }
                    if (extraInfo.contains("crop")) {
                        webEntity.setCropValue(jsonObject.getString("crop"));
                    }
                    if (extraInfo.contains("mode")) {
                        webEntity.setMode(jsonObject.getString("mode"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intent.putExtra("KEY_WEB_ENTITY", webEntity);
                intent.putExtra("EXTRA_FROM", 6);
                ((OneSweet4Activity) context).startActivityForResult(intent, 825);
            } else {
                context.startActivity(intent);
            }
            AnalyticsAgent2.logEventSimple("home_clk_beautify");
            return true;
        }

        @Override
        public void injectScript(Context context, WebView mWebView, String injectScript) {

        }

        /**
         * Stores the share details in the presenter, shows the result with the title and URL, and
         * marks web mode. Nothing is sent to resultCallback.
         */
        @Override
        public void shareContent(Context context, String url, String shareTitle,
                                 String shareText, String shareSubject, com.zenralor.browone.listener.WebBridge.ResultCallback resultCallback) {
            title = shareTitle;
            description = shareText;
            subject = shareSubject;
            targetUrl = url;
            view.showShareResult(null, shareTitle, null, targetUrl);
            mode = MODE_WEB;
        }

        /**
         * Same as the five-text variant but also keeps the extra share string, which
         * downloadShareImage passes on to showShareDialog.
         */
        public void shareContent(Context context, String url, String shareTitle,
                                 String shareText, String shareSubject, String share, com.zenralor.browone.listener.WebBridge.ResultCallback resultCallback) {
            title = shareTitle;
            description = shareText;
            subject = shareSubject;
            extraInfo = share;
            targetUrl = url;
            view.showShareResult(null, shareTitle, null, targetUrl);
            mode = MODE_WEB;
        }

        @Override
        public void sendMessage(Context context, String eventId, HashMap<String, String> eventInfo) {
            AnalyticsAgent2.logEvent(eventId, eventInfo);
        }

        @Override
        public void setFullscreen(Context context, boolean fullscreen) {
            view.setShareEnabled(fullscreen);
        }

        @Override
        public void setOrientation(Context context, boolean fullscreen) {

        }

        @Override
        public void openPage(Context context, boolean isInAppPush, String url, String name, ScriptFlags extraInfo) {
            view.showErrorMessage(url);
        }

        /**
         * Always returns true and always opens camera capture with a new capture path stored in
         * the static userAgent.
         */
        @Override
        public boolean hasPermission(Context context, String extraInfo) {

            // Created before parsing, so the path exists even when extraInfo is empty or
            // malformed.
            userAgent = PathUtil.createCapturePath();
            if (!TextUtils.isEmpty(extraInfo)) {
                WebEntity webEntity = new WebEntity();
                try {
                    JSONObject jsonObject = new JSONObject(extraInfo);
                    if (extraInfo.contains("mode")) {
                        webEntity.setMode(jsonObject.getString("mode"));
                    }
                    if (extraInfo.contains("item")) {
                        // Read as an int and stored as text, e.g. item 5 becomes "5". A
                        // non-numeric item throws and drops to the null-entity call below.
                        webEntity.setItem("" + jsonObject.getInt("item"));
                    }
                    if (extraInfo.contains("base64")) {
                        webEntity.setBase64(Boolean.parseBoolean(jsonObject.getString("base64")));
                    }
                    if (extraInfo.contains("fd")) {
                        webEntity.setNeedFaceDetect(Boolean.parseBoolean(jsonObject.getString("fd")));
                    }
                    // Fixes the host to "1" for every entity built here.
                    webEntity.setHost("1");
                    ActivityNavigator.openCameraCapture(activity, userAgent, webEntity);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Reached for empty extraInfo or after a parse exception, so the camera opens without
            // an entity in both cases.
            ActivityNavigator.openCameraCapture(activity, userAgent, (WebEntity) null);
            return true;
        }


        /**
         * Downloads the URL passed as extraInfo into the file at path asynchronously and reports
         * success or failure through actionCallback, which may be null.
         */
        @Override
        public void showAlert(Context context, String extraInfo, String path, final com.zenralor.browone.listener.WebBridge.ActionCallback actionCallback) {

            com.renvozo.grace.http.GraceHttpRequest request = new com.renvozo.grace.http.GraceHttpRequest();
            File f = new File(path);
            // Parent folders are created only when the target file does not exist yet.
            if (!f.exists()) {
                f.getParentFile().mkdirs();
            }
            request.setUrl(extraInfo);
            com.renvozo.grace.http.GraceHttpClient.getInstance().executeAsync(request, new com.renvozo.grace.http.f.DownloadCallback(path) {
                @Override
                public void onStart(long l, long l1) {

                }

                @Override
                public void onProgress(long l, long l1, long l2) {

                }

                @Override
                public void onFinish(long downloadedBytes, long totalWriteBytes, long totalBytes) {
                    Debug.debug(LOG_TAG, "onDownloadFile-onWriteFinish:" + downloadedBytes);
                    if (actionCallback != null) {
                        actionCallback.onSuccess();
                    }
                }

                @Override
                public void onFailure(com.renvozo.grace.http.GraceHttpRequest request, int errorCode, Exception e) {
                    Debug.debug(LOG_TAG, "onDownloadFile-onException:" + errorCode);
                    if (actionCallback != null) {
                        actionCallback.onError();
                    }

                }
            });

        }

        /**
         * Order matters: shareContent sets mode to MODE_WEB and the following line overwrites it
         * with MODE_PICTURE. The code is stored as targetUrl, extraInfo becomes the description,
         * and title and subject are null.
         */
        @Override
        public void requestWithCode(Context context, String extraInfo, String code, int requestCode, com.zenralor.browone.listener.WebBridge.ResultCallback resultCallback) {
            targetUrl = code;
            shareContent(context, code, null, extraInfo, null, resultCallback);
            mode = MODE_PICTURE;
        }

        /**
         * Makes a blocking GET with urlExtra and returns the body only for HTTP 200. Any other
         * code, a null response or an exception gives null.
         */
        @Override
        public String executeScript(Context context, String url, HashMap<String, String> urlExtra, ScriptRequest request) {
            try {
                com.renvozo.grace.http.GraceHttpRequest server = new com.renvozo.grace.http.GraceHttpRequest("GET", url, urlExtra);
                HttpResponse response = com.renvozo.grace.http.GraceHttpClient.getInstance().execute(server);
                String value = null;
                if (response != null && response.getCode() == 200) {
                    value = response.getBody();
                }
                return value;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Despite its parameter name, the second argument is the request URL. The parameters are
         * passed through signParams with it before a blocking POST; the result follows the same
         * 200-or-null rule as executeScript.
         */
        @Override
        public String executeScriptWithHeaders(Context context, String userAgent, HashMap<String, String> urlExtra, HashMap<String, String> headers, ScriptRequest request) {
            try {
                com.renvozo.grace.http.GraceHttpRequest server = new com.renvozo.grace.http.GraceHttpRequest("POST", userAgent, headers, MeituRequestHelper.signParams(userAgent, urlExtra));
                HttpResponse response = com.renvozo.grace.http.GraceHttpClient.getInstance().execute(server);
                String value = null;
                if (response != null && response.getCode() == 200) {
                    value = response.getBody();
                }
                return value;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public void openShareApp(String shareType, String path, boolean isVideo, String title) {
            view.showFeedback(shareType, path, isVideo, title);
        }

        public void onWebClose() {
            view.hideProgress();
        }

        public void onLoadingChanged(boolean visible) {
            view.setSaveEnabled(visible);
        }
    }

    /**
     * Returns the capture path last stored by WebBridge.hasPermission, or null before any call.
     */
    @Override
    public String getPageTitle() {
        return userAgent;
    }

    /**
     * Releases the recorder only if a startRecord link created one.
     */
    @Override
    public void onDestroy() {
        if (downloadTask != null) {
            downloadTask.release();
        }
    }

    /**
     * Sends the same event name, key and sourceId to two statistics reporters.
     */
    private void reportWebViewJump() {
        HashMap<String, String> eventInfo = new HashMap<>(4);
        eventInfo.put("机外push webview跳转", String.valueOf(sourceId));
        StatisticsReporter.logEventWithMap(activity, "webviewtrans", eventInfo);
        AnalyticsAgent2.logEventWithParam("webviewtrans", "机外push webview跳转", String.valueOf(sourceId));
    }

    /**
     * Null or empty positions log nothing. "out_push" goes to reportWebViewJump, "home_ad4" and
     * "share_ad" log the same event with sourceId, and any other value is ignored.
     */
    public void reportAdClick() {
        if (!TextUtils.isEmpty(adPosition)) {
            switch (adPosition) {
                case "out_push":
                    reportWebViewJump();
                    break;
                case "home_ad4":
                    AnalyticsAgent2.logEventWithParam("ad_popularize", "广告ID点击量", String.valueOf(sourceId));
                    break;
                case "share_ad":
                    AnalyticsAgent2.logEventWithParam("ad_popularize", "广告ID点击量", String.valueOf(sourceId));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Without storage permission, only the request is made (request code 3) and no download starts
     * in this call.
     */
    @Override
    public void showMessage(final String path) {
        if (PermissionUtil.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        } else {
            downloadShareImage(path);
        }
    }

    /**
     * Runs off the main thread and chooses what to share from targetUrl and mode. A remote URL is
     * downloaded into the html cache subfolder; a local path in picture mode is shared when the
     * file exists; anything else is passed on unchanged.
     */
    private void downloadShareImage(final String path) {
        TaskExecutor.submitSlow(new TimedTask("DownloadShareImageTask") {
            @Override
            public void execute() {
                if (URLUtil.isHttpsUrl(targetUrl) || URLUtil.isHttpUrl(targetUrl)) {
                    // For the "Facebook" or "KakaoTalk" path in web mode, the link itself is
                    // shared and nothing is downloaded.
                    if ((Objects.equals(path, "Facebook") || Objects.equals(path, "KakaoTalk")) && Objects.equals(mode, MODE_WEB)) {
                        view.showShareDialog(subject, title, description, targetUrl, mode, extraInfo);
                        return;
                    }
                    // An empty result from the cache shows no dialog at all.
                    String keyPath = UrlCache.downloadToSubdir(targetUrl, "html");
                    if (!TextUtils.isEmpty(keyPath)) {
                        // A cached name holding "!" is renamed to the part before the first "!".
                        // For example, "x/a.png!tmp" becomes "x/a.png".
                        String[] keyt = keyPath.split("!");
                        if (keyt.length > 1) {
                            File f = new File(keyPath);
                            File moveFitst = new File(keyt[0]);
                            if (f.renameTo(moveFitst)) {
                                Debug.debug("rename succeeded");
                            } else {
                                Debug.debug("rename failed");
                            }
                            // The shortened path is used even when the rename failed.
                            keyPath = keyt[0];
                        }
                        // Picture mode uses the entity's copy-writing text, or "" when no deep
                        // link set an entity, and leaves out the subject.
                        if (mode == MODE_PICTURE) {
                            view.showShareDialog(null, title, webEntity != null ? webEntity.getCopyWriting() : "", keyPath, mode, extraInfo);
                        } else {
                            view.showShareDialog(subject, title, description, keyPath, mode, extraInfo);
                        }
                    }
                } else if (mode == MODE_PICTURE) {
                    // In picture mode a non-http targetUrl is treated as a local file path.
                    if (com.renvozo.library.k.g.FileUtils.exists(targetUrl)) {
                        view.showShareDialog(null, title, webEntity != null ? webEntity.getCopyWriting() : "", targetUrl, mode, extraInfo);
                    } else {
                        // The toast and the share button change are posted to the main thread,
                        // because this task runs on a worker.
                        MainThreadHelper.runOnMain(() -> {
                            ToastUtils.showShortRes2(R.string.picture_read_fail);
                            view.setShareEnabled(false);
                        });
                    }
                } else {
                    // Reached for non-http URLs outside picture mode; the raw targetUrl is shared
                    // as is.
                    view.showShareDialog(subject, title, description, targetUrl, mode, extraInfo);
                }
            }
        });
    }

    /**
     * Compares the page name case-insensitively with seven fixed names and returns the matching
     * string resource. Any other name, including "", gets the default resource below.
     */
    private String getFacebookAppUrl(String fbName) {
        if (fbName.equalsIgnoreCase("BeautyPlusSouthKorea")) {
            return activity.getString(R.string.facebook_app_keroea_url);
        }
        if (fbName.equalsIgnoreCase("BeautyPlusJapan")) {
            return activity.getString(R.string.facebook_app_japan_url);
        }
        if (fbName.equalsIgnoreCase("BeautyPlusIndonesia")) {
            return activity.getString(R.string.facebook_app_indonesia_url);
        }
        if (fbName.equalsIgnoreCase("BeautyPlusThailand")) {
            return activity.getString(R.string.facebook_app_thailand_url);
        }
        if (fbName.equalsIgnoreCase("BeautyPlusPhilippines")) {
            return activity.getString(R.string.facebook_app_philippines_url);
        }
        if (fbName.equalsIgnoreCase("BeautyPlusMeIndia")) {
            return activity.getString(R.string.facebook_app_meIndia_url);
        }
        if (fbName.equalsIgnoreCase("BeautyPlusAppVietnam")) {
            return activity.getString(R.string.facebook_app_vietnam_url);
        }
        return activity.getString(R.string.facebook_app_attention_url);

    }

    /**
     * Passes the code to the stored record request as its data and runs it; with no pending
     * request it does nothing. The same script object is reused on each call.
     */
    @Override
    public void showErrorCode(int errorCode) {
        if (recordScript != null) {
            recordScript.setData(errorCode);
            recordScript.execute();
        }
    }

}
