/*
 * Shows a web page in a custom web view and acts as the view side of a WebPresenter, which it
 * builds in initPage and wires into the web view as its command-script and URL listeners. Intent
 * extras ("url", "from", "to", "title", "id") choose the page, the header style and the close
 * controls, and buildLoadUrl fills version or locale parameters into the URL before every load.
 * Presenter callbacks run sharing, image saving, permission and error handling, with the chosen
 * share app kept in fields between the picker popup and the later share call. A JavaScript
 * interface named "jsModel" gives pages analytics, a back action and request signing, and the
 * signing answers only while the started page's scheme and host match one of the app's own base
 * URLs.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.MTCommandOpenAlbumScript;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.mtscript.MTCommandOpenCameraScript;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.referral.MTReferral;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.ActivityTransitions;
import com.elrovio.util.AppTools;
import com.elrovio.util.GooglePlayChecker;
import com.elrovio.util.LanguageUtils;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.RequestHeaderHelper;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.ShareHelper;
import com.elrovio.util.SocialAppLauncher;
import com.elrovio.util.common.ShareIntentHelper;
import com.elrovio.widget.GameShareDialog;
import com.elrovio.widget.ProgressDialog2;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.google.gson.JsonArray;
import com.renvozo.countrylocation.util.HashUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.io.FileUtils;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.rolling.TelriRen11Activity;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.model.PositionModel;
import com.zenralor.browone.core.CommonWebViewClient;
import com.zenralor.plusone.Facebook.PlatformFacebookSSOShare;
import com.zenralor.plusone.framwork.platform.PlatformBase;
import com.zenralor.plusone.framwork.platform.ResultListener;
import com.zenralor.plusone.share.PlatformManager;
import com.zenralor.plusone.share.result.ShareError;
import com.zenralor.sweetphoto.plusone.FeedbackConfigRepository;

import com.renvozo.global.billing.util.AppContext;
import app.toast.ToastUtils;
import app.beauty.prefs.AppSettings;
import app.beauty.prefs.CameraConfig2;
import app.logging.core.LogPrinter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the views, the presenter and the share-target state of one web page; initPage runs again
 * on a new intent with a different URL, which re-reads the views and replaces the presenter.
 */
public class OneSweet4Activity extends BaseActivity implements View.OnClickListener, WebContract.WebPageView {

    /**
     * Built lazily by showWaitingDialog and dismissed by hideWaitingDialog, showShareDialog and
     * the Facebook error path; it stays null until the first show.
     */
    protected ProgressDialog2 waitingDialog = null;
    private WebSharePopup webSharePopup = null;
    private ShareMenuPopup shareMenuPopup = null;
    /**
     * Set together with selectedShareApp by either share popup before presenter.showMessage runs,
     * then read later by shareToApp, shareImageWithText and the storage-permission result, so both
     * must be set before any share call.
     */
    private String selectedPackage = null;
    private String selectedShareApp = null;
    private Dialog gameShareDialog = null;
    private BeautyPlusWebView webView;
    private TextView titleView;
    private View netErrorContainer;
    private View netErrorLayout;
    /**
     * The URL from the intent, possibly rewritten for referral banners; the network-error retry
     * reloads it when the failing URL is unknown.
     */
    private String pageUrl;
    private String title;
    private String fromParam;
    private Button restoreFeedbackButton;
    /**
     * Recorded from the web view in showProgress; onNewIntent compares the new "url" extra with it
     * to skip rebuilding the page for the same address.
     */
    private String currentUrl;
    /** The page in the web view, as its last start gave it; the bridge answers only the app's own hosts. */
    private volatile String startedUrl;
    private WebContract.WebPresenter presenter;
    /**
     * Extra key under which camera and album results carry the saved image URI, read in
     * onActivityResult.
     */
    public static final String SAVE_URI_KEY = "saveUri";

    /**
     * Result code for the permission request whose outcome is handed to presenter.showErrorCode as
     * 1 or 0.
     */
    public static final int REQUEST_CODE_PERMISSION = 0x01;
    /**
     * Matches the request code 3 that onRequestPermissionsResult passes to
     * ConfirmDialog.showPermissionRequest when it asks for storage access again.
     */
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 0x03;

    /**
     * 打开相机的请求码
     */
    public static final int REQUEST_CODE_CAMERA = 0x132;

    /**
     * 打开相册的请求码
     */
    public static final int REQUEST_CODE_ALBUM = 825;

    /**
     * Rewrites a URL by at most one rule, chosen in order: version placeholder, voice-commands
     * query, HMS page; any other URL, and a null or empty one, comes back unchanged.
     */
    private String buildLoadUrl(String str) {
        // A URL holding both "{{clientVersion}}" and "voice-commands" only gets the version filled
        // in, since the branches exclude each other; an empty version name leaves the placeholder
        // in place.
        if (!TextUtils.isEmpty(str) && str.contains("{{clientVersion}}")) {
            String version = com.renvozo.library.k.d.AppInfoUtils.getVersionName();
            if (!TextUtils.isEmpty(version)) {
                str = str.replace("{{clientVersion}}", version);
            }
        } else if (!TextUtils.isEmpty(str) && str.contains("voice-commands")) {
            String userId = AnalyticsAgent2.getDeviceId();
            if (TextUtils.isEmpty(userId)) {
                userId = "";
            }
            String lang = LanguageUtils.getLanguage(AppContext.getContext());
            String countryCode = LocationUtils.getCountryCode(AppContext.getContext());
            // Splitting on "?" tells whether a query exists: a path ending in voice-commands with
            // no "?" gets "?gid=…&lang=…&countryCode=…", while one already holding "?lang" only
            // gets "&gid=…&countryCode=…" so lang is not added twice.
            if (str.split("\\?").length > 1) {
                if (str.contains("?lang")) {
                    str = str + "&gid=" + userId + "&countryCode=" + countryCode;
                } else {
                    str = str + "&gid=" + userId + "&lang=" + lang + "&countryCode=" + countryCode;
                }
            } else {
                str = str + "?gid=" + userId + "&lang=" + lang + "&countryCode=" + countryCode;
            }
        }
        /**
         * 华为H5
         */
        else if (!TextUtils.isEmpty(str) && str.contains("/2020/hms_h5")) {

            // Adds lang, hwChannel ("1" only when the app channel is "huawei") and allow=0 through
            // Uri.Builder, which encodes the values; on any exception the URL is left as it was.
            try {
                Uri.Builder builder = Uri.parse(str).buildUpon();
                builder.appendQueryParameter("lang", LanguageUtils.getLanguage(AppContext.getContext()))
                        .appendQueryParameter("hwChannel", "huawei".equals(AppTools.getChannel(AppContext.getContext())) ? "1" : "0")
                        .appendQueryParameter("allow", "0");
                str = builder.build().toString();
            } catch (Exception ignored) {
            }
        }
        return str;
    }

    /**
     * Loads without extra headers after logging the raw URL; null or empty input, or a web view
     * not yet found, does nothing.
     */
    private void loadUrlIfValid(String str) {
        if (!TextUtils.isEmpty(str) && webView != null) {
            LogPrinter.print(str, new Object[0]);
            webView.loadUrl(buildLoadUrl(str));
        }
    }

    /**
     * Same as loadWithParams with the user headers from RequestHeaderHelper, then shows the
     * waiting dialog, which showProgress or hideProgress later dismiss.
     */
    private void loadWithUserHeaders(String str) {
        loadWithParams(str, RequestHeaderHelper.buildUserHeaders(this));
        showWaitingDialog();
    }

    /**
     * Lets the page veto closing: evaluateJavascript hands back the JSON text of the expression,
     * so only a boolean true reads as "true" and dispatches the close event to the page instead of
     * finishing.
     */
    private void closePage() {
        webView.evaluateJavascript("window.MTJs.needControlClose", value -> {
            if ("true".equals(value)) {
                webView.evaluateJavascript("window.MTJs.dispatchEvent('_mtjs_webview_close_');", null);
            } else {
                // A non-empty data string means the activity was opened from a URI rather than
                // from inside the app, so the home activity is started first to leave a screen
                // behind this one.
                if (!TextUtils.isEmpty(getIntent().getDataString())) {
                    Intent homeIntent = new Intent(this, TelriRen11Activity.class);
                    // 603979776 is 0x24000000, FLAG_ACTIVITY_CLEAR_TOP plus
                    // FLAG_ACTIVITY_SINGLE_TOP, which brings back an existing home instance
                    // instead of stacking a new one.
                    homeIntent.setFlags(603979776);
                    startActivity(homeIntent);
                }
                finish();
            }
        });
    }

    /**
     * Falls back to loading the fans page inside this web view when the Facebook app cannot be
     * opened.
     */
    private void joinFacebookFans() {
        if (!SocialAppLauncher.openFacebook(this)) {
            String fansUrl = getString(R.string.join_facebook_fans_url);
            loadUrlIfValid(fansUrl);
        }
    }

    /**
     * Falls back to loading the follow page inside this web view when the Twitter app cannot be
     * opened.
     */
    private void followTwitter() {
        if (!SocialAppLauncher.openTwitter(this)) {
            String twitterUrl = getString(R.string.twitter_attention_url);
            loadUrlIfValid(twitterUrl);
        }
    }

    /**
     * Reads the intent, sets up header controls and layout, builds the presenter and its web view
     * listeners, then loads the page; with no "url" extra the activity finishes before touching
     * any view.
     */
    private void initPage() {
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("url");
        Debug.error("WebUrl", pageUrl);
        if (TextUtils.isEmpty(pageUrl)) {
            finish();
            return;
        } else if (pageUrl.equals(ResourceUtils.getString(R.string.help_feedback_web_url))
                && FeedbackConfigRepository.INSTANCE.isFeedbackEnabled()) {
            // For the help-feedback URL with feedback enabled another page is opened as well, but
            // this activity still goes on to load the feedback URL.
            ActivityNavigator.openPlusPage(this, null, "");
        }
        netErrorContainer = findViewById(R.id.fl_net_error);
        netErrorLayout = findViewById(R.id.ll_net_error);
        webView = findViewById(R.id.advert_web);
        findViewById(R.id.ibtn_go_home).setOnClickListener(this);
        // Pages opened from the AR H5 flow show a close icon here, matching the push-down exit
        // that finish uses for them.
        if (getIntent().getBooleanExtra("PARAMETER_FROM_AR_H5", false)) {
            ((ImageButton) findViewById(R.id.ibtn_go_home)).setImageResource(R.drawable.icon_close);
        }
        fromParam = intent.getStringExtra("from");
        if (!TextUtils.isEmpty(fromParam) && fromParam.equals("home_ad4")) {
            // Legacy mode picks the beta referral base and format strings; the URL is rewritten
            // only when it starts with that base.
            int referralBaseUrl = AppTools.isLegacyMode() ? R.string.referral_base_beta : R.string.referral_base;
            if (pageUrl.startsWith(ResourceUtils.getString(referralBaseUrl))) {
                // Writing "to"=referral into the intent here makes the read just below take the
                // referral layout branch for this banner.
                getIntent().putExtra("to", "referral");
                int referralFormat = AppTools.isLegacyMode() ? R.string.referral_beta : R.string.referral;
                String format = String.format(ResourceUtils.getString(referralFormat),
                        LanguageUtils.getLanguage(this), LocationUtils.getCountryCode(this), "banner", AnalyticsAgent2.getDeviceId());
                pageUrl = format;
            } else {
                findViewById(R.id.tv_follow_us_on_facebook).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_follow_us_on_facebook).setOnClickListener(this);
            }
        } else {
            findViewById(R.id.finishWeb).setVisibility(View.VISIBLE);
            findViewById(R.id.finishWeb).setOnClickListener(this);
        }
        // "help_feedback" places the web view and error panel below a white header; "referral"
        // hides the close button, makes the header transparent and sets the BELOW anchor to -1
        // instead of the header's id.
        String toParam = getIntent().getStringExtra("to");
        if ("help_feedback".equals(toParam)) {
            ((ImageButton) findViewById(R.id.ibtn_go_home)).setImageResource(R.drawable.icon_back);
            findViewById(R.id.advert_web_top).setBackgroundColor(0xffffffff);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.advert_web_top);
            webView.setLayoutParams(params);
            params = (RelativeLayout.LayoutParams) netErrorContainer.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.advert_web_top);
            netErrorContainer.setLayoutParams(params);
        } else if ("referral".equals(toParam)) {
            findViewById(R.id.finishWeb).setVisibility(View.GONE);
            findViewById(R.id.advert_web_top).setBackgroundColor(0);
            ((ImageButton) findViewById(R.id.ibtn_go_home)).setImageResource(R.drawable.icon_back_white);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, -1);
            webView.setLayoutParams(params);
            params = (RelativeLayout.LayoutParams) netErrorContainer.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, -1);
            netErrorContainer.setLayoutParams(params);
        }

        // showFeedback stores "to" as a boolean; false hides the whole header, while a missing or
        // string "to" makes getBooleanExtra return its default true and keeps it.
        if (!intent.getBooleanExtra("to", true)) {
            findViewById(R.id.advert_web_top).setVisibility(View.GONE);
        }
        // Help feedback always shows its fixed title; otherwise the "title" extra is used, and
        // page titles reported later may replace it.
        title = intent.getStringExtra("title");
        titleView = findViewById(R.id.advert_title);
        titleView.setText("");
        if (!TextUtils.isEmpty(toParam) && toParam.equals("help_feedback")) {
            titleView.setText(R.string.help_feedback);
        } else if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The presenter takes this activity as both context and view; its inner WebBridge and
        // UrlInterceptor(0) receive the web view's command scripts and URL events.
        int id = intent.getIntExtra("id", 0);
        WebPresenter webPresenter = new WebPresenter(this, this, id, fromParam);
        presenter = webPresenter;
        webView.setMTCommandScriptListener(webPresenter.new WebBridge());
        webView.setCommonWebViewListener(webPresenter.new UrlInterceptor(0));
        // WebClient records the started URL that sigEncode checks and reroutes navigations through
        // buildLoadUrl.
        webView.setWebViewClient(new WebClient());
        // Titles from the page replace the header only when online and not on help feedback, so an
        // error page's title does not overwrite the extra's title.
        webView.setOnReceivedTitle(title -> {
            if (!"help_feedback".equals(toParam) && NetworkUtils.isNetworkAvailable((Context) this)) {
                titleView.setText(title);
            }
        });
        // JsBridge methods become callable from page script as window.jsModel.
        webView.addJavascriptInterface(new JsBridge(), "jsModel");
        restoreFeedbackButton = findViewById(R.id.btn_restore_feedback);
        restoreFeedbackButton.setOnClickListener(this);
        webView.setIsCanSaveImageOnLongPress(true);
        loadUrlIfValid(pageUrl);
    }

    /**
     * Loads the IAP FAQ page in this web view and logs one event to both analytics services.
     */
    private void openIapFeedback() {
        String iapUrl = getString(R.string.iap_feedback);
        loadUrlIfValid(iapUrl);
        StatisticsReporter.logEvent(this, "iap_fail_faq_feedback");
        AnalyticsAgent2.logEventSimple("iap_fail_faq_feedback");
    }

    /**
     * 判断页面 是需要控制返回上一级，还是直接处理返回上一级
     */
    private void goBackOrClose() {
        // Same handshake as closePage: a page answering true handles back itself through its
        // dispatched event, otherwise the web view steps back in its own history.
        webView.evaluateJavascript("window.MTJs.needControlBack", value -> {
            if ("true".equals(value)) {
                webView.evaluateJavascript("window.MTJs.dispatchEvent('_mtjs_webview_back_');", null);
            } else {
                webView.goBack();
            }
        });
    }

    @Override
    public void showProgress() {
        // currentUrl is taken here so onNewIntent can skip a repeat of the same address.
        currentUrl = webView.getUrl();
        // A referral page reached by navigation gets the same transparent header as the "referral"
        // branch of initPage, with the title cleared.
        if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().startsWith(ResourceUtils.getString((AppTools.isLegacyMode() ? R.string.referral_base_beta : R.string.referral_base)))) {

            ((ImageButton) findViewById(R.id.ibtn_go_home)).setImageResource(R.drawable.icon_back_white);
            findViewById(R.id.finishWeb).setVisibility(View.GONE);
            findViewById(R.id.advert_web_top).setBackgroundColor(0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, -1);
            webView.setLayoutParams(params);
            params = (RelativeLayout.LayoutParams) netErrorContainer.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, -1);
            netErrorContainer.setLayoutParams(params);
            titleView.setText("");
        }
        // Hides the error panel and the waiting dialog, so this callback ends a load rather than
        // starting a visible indicator.
        netErrorContainer.setVisibility(View.GONE);
        hideWaitingDialog();
    }

    @Override
    public void hideProgress() {
        // Posted to the main thread because presenter callbacks may arrive from other threads.
        MainThreadHelper.runOnMain(this::hideWaitingDialog);
    }

    @Override
    public void finish() {
        // The exit animation runs after super.finish: a push-down transition for AR H5 pages, a
        // left-in/right-out slide otherwise.
        super.finish();
        if (getIntent().getBooleanExtra("PARAMETER_FROM_AR_H5", false)) {
            ActivityTransitions.pushDownTransition(this);
        } else {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    }

    @Override
    public void refreshPage() {
    }

    /**
     * Loads the URI's string form through loadUrlIfValid, so it gets the same buildLoadUrl
     * rewriting.
     */
    @Override
    public void loadImage(Uri uri) {
        String url = uri.toString();
        loadUrlIfValid(url);
    }

    /**
     * Shows the full-screen error panel and arms it as a retry button that reloads the failing
     * URL, or pageUrl when that is null or empty.
     */
    private void showNetError(String str) {
        ((ImageButton) findViewById(R.id.ibtn_go_home)).setImageResource(R.drawable.icon_back);
        netErrorContainer.setVisibility(View.VISIBLE);
        netErrorLayout.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) netErrorContainer.getLayoutParams();
        layoutParams.topMargin = 0;
        netErrorContainer.setLayoutParams(layoutParams);
        // The listener captures str and layoutParams, so each tap retries the same URL and shifts
        // the panel down by 2dp while the page loads.
        netErrorContainer.setOnClickListener(view -> {
            if (TextUtils.isEmpty(str)) {
                loadUrlIfValid(pageUrl);
            } else {
                loadUrlIfValid(str);
            }
            netErrorLayout.setVisibility(View.GONE);
            layoutParams.topMargin = DeviceUtils.dipToPx(2.0f);
            netErrorContainer.setLayoutParams(layoutParams);
        });
    }

    /**
     * The popup is created once and reused; picking an app shows the waiting dialog, stores the
     * target and asks the presenter to continue with that app name.
     */
    @Override
    public void shareWebContent(String str, String str2, String str3, String str4) {
        if (webSharePopup == null) {
            webSharePopup = new WebSharePopup(this, new WebSharePopup.OnShareListener() {
                @Override
                public void onShareSelected(String packageName, String appName) {
                    showWaitingDialog();
                    selectedPackage = packageName;
                    selectedShareApp = appName;
                    presenter.showMessage(appName);
                }
            });
        }
        webSharePopup.showAtLocation((View) findViewById(com.renvozo.shortcut.R.id.rl_advert_web), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Like shareWebContent but through ShareMenuPopup and without showing the waiting dialog on
     * selection.
     */
    @Override
    public void showShareResult(String str, String str2, String str3, String str4) {
        if (shareMenuPopup == null) {
            shareMenuPopup = new ShareMenuPopup(this, new ShareMenuPopup.OnItemSelectedListener() {
                @Override
                public void onItemSelected(String packageName, String appName) {
                    selectedPackage = packageName;
                    selectedShareApp = appName;
                    presenter.showMessage(appName);
                }
            });
        }
        shareMenuPopup.showAtLocation((View) findViewById(com.renvozo.shortcut.R.id.rl_advert_web), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Runs on the main thread; true also shows a toast that the image was saved to the album.
     */
    @Override
    public void setSaveEnabled(boolean z) {
        MainThreadHelper.runOnMain(() -> {
            hideWaitingDialog();
            if (z) {
                ToastUtils.showShort(getText(R.string.save_to_album));
            }
        });
    }

    @Override
    public void finishPage() {
        hideWaitingDialog();
    }

    /**
     * True shows and false hides the waiting dialog.
     */
    @Override
    public void setShareEnabled(boolean z) {
        if (z) {
            showWaitingDialog();
        } else {
            hideWaitingDialog();
        }
    }

    /**
     * @param filePath 图片路径
     * @param text     分享内容
     */
    private void shareImageWithText(String filePath, String text) {
        // Sends a JPEG with optional text straight to selectedPackage; the file path becomes a
        // shareable URI through ShareIntentHelper.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage(this.selectedPackage);
        intent.putExtra(Intent.EXTRA_STREAM, ShareIntentHelper.getFileUri(this, filePath));
        intent.setType("image/jpeg");
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the streamed
        // file URI.
        intent.addFlags(1);
        // Resolving first avoids ActivityNotFoundException; when nothing handles the intent a
        // toast names selectedShareApp as not installed.
        if (getPackageManager().resolveActivity(intent, 0) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showShort2(String.format(getString(R.string.share_app_not_installed), this.selectedShareApp));
        }
    }

    /**
     * 通过Facebook分享链接
     */
    private void shareToFacebook(String link, String title, String text, String imagePath, String extraText) {
        // Shares through the Facebook SDK platform; the listener sends action 6011 results to
        // handleErrorCode and, for action 65537, calls share again only when the status code is 0.
        PlatformFacebookSSOShare platform = (PlatformFacebookSSOShare) PlatformManager.getPlatform(this,
                PlatformFacebookSSOShare.class);
        PlatformFacebookSSOShare.FacebookShareParams params = new PlatformFacebookSSOShare.FacebookShareParams.Builder(link)
                .setText(text).setExtraText(extraText).build();
        params.imagePath = imagePath;
        platform.setListener(new ResultListener() {
            @Override
            public void onResult(PlatformBase platformBase, int action, ShareError status, Object... objects) {
                if (action != 6011) {
                    if (action == 65537) {
                        shareIfReady(platform, status.getCode(), params);
                    }
                } else {
                    handleErrorCode(status.getCode());
                }
            }
        });
        platform.share(params);
    }

    /**
     * 按所选的应用分享链接、文字或图片
     */
    private void shareToApp(String link, String title, String text, String imagePath, String extraText) {
        // Facebook goes through its SDK; every other target gets the text, link and extra text
        // joined as lines, e.g. text "Hi", link L, extra E gives "Hi\nL\nE".
        if ("Facebook".equals(selectedShareApp)) {
            shareToFacebook(link, title, text, imagePath, extraText);
        } else {
            if (!TextUtils.isEmpty(text)) {
                text = text + "\n";
            }
            // KakaoTalk sends a link share without an image and a feed with title, text and image
            // otherwise.
            if ("KakaoTalk".equals(selectedShareApp)) {
                if (TextUtils.isEmpty(imagePath)) {
                    ShareIntentHelper.shareKakaoLink(this, link);
                } else {
                    ShareIntentHelper.shareKakaoFeed(this, link, title, text, imagePath);
                }
            } else if ("WhatsApp".equals(selectedShareApp)) {
                String content = text + link;
                if (!TextUtils.isEmpty(extraText)) {
                    content = content + "\n" + extraText;
                }
                if (FileUtils.isFileExist(imagePath)) {
                    shareImageWithText(imagePath, content);
                } else {
                    ShareHelper.shareText(this, content, selectedPackage, selectedShareApp);
                }
            } else if ("Line".equals(selectedShareApp)) {
                // Line always gets text only, even when an image path is given.
                String content = text + link;
                ShareHelper.shareText(this, !TextUtils.isEmpty(extraText) ? content + "\n" + extraText : content,
                        selectedPackage, selectedShareApp);
            } else {
                String content = text + link;
                if (!TextUtils.isEmpty(extraText)) {
                    content = content + "\n" + extraText;
                }
                if (FileUtils.isFileExist(imagePath)) {
                    shareImageWithText(imagePath, content);
                } else {
                    ShareHelper.shareText(this, content, selectedPackage, selectedShareApp);
                }
            }
        }
    }

    /**
     * Repeats a share only for status code 0; any other code ends the flow here without feedback.
     */
    private void shareIfReady(PlatformBase platform, int code, PlatformBase.ShareParams params) {
        if (code == 0) {
            platform.share(params);
        }
    }

    /**
     * Runs on the UI thread because presenter calls can come from the bridge thread; shareType 1
     * sends only the image and text, any other value goes through shareToApp, and the waiting
     * dialog is dismissed afterwards.
     */
    @Override
    public void showShareDialog(String link, String title, String text, String imagePath, int shareType,
            String extraText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shareType == 1) {
                    shareImageWithText(imagePath, text);
                } else {
                    shareToApp(link, title, text, imagePath, extraText);
                }
                if (waitingDialog != null && waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void shareImage(String packageName, Uri uri, String fallbackText) {
        // Opens the URI in the given package with ACTION_VIEW; if that throws, fallbackText goes
        // to showErrorMessage, which loads it in the web view.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (Exception e) {
            showErrorMessage(fallbackText);
        }
    }

    @Override
    public void showFeedback(String title, String url, boolean showFeedback, String source) {
        // Opens another instance of this activity for the given URL, with "to" stored as a boolean
        // that controls whether the header shows; source is not passed on.
        Intent intent = new Intent(this, OneSweet4Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("to", showFeedback);
        startActivity(intent);
    }

    @Override
    public void openUri(Uri uri) {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShortRes2(R.string.open_failed);
        }
    }

    @Override
    public void handleAction(int i, Uri uri, WebEntity webEntity) {
        // URLs that WebLinkRouter marks as needing a newer app get the upgrade dialog and nothing
        // else.
        if (WebLinkRouter.needsUpgrade(uri.toString())) {
            ConfirmDialog.showUpgradeDialog(this);
        } else {
            WebLinkRouter.routeByCode(this, i, uri, webEntity);
            // After routing, every code except 5 closes this page.
            if (i != 5) {
                finish();
            }
        }
    }

    /**
     * web页 http加载
     */
    private void loadWithParams(String str, Map<String, String> map) {
        // Loads with extra HTTP headers after the same buildLoadUrl rewriting; empty URLs and a
        // null web view are ignored.
        if (!TextUtils.isEmpty(str) && webView != null) {
            this.webView.loadUrl(buildLoadUrl(str), map);
        }
    }

    /**
     * intent方式起程序
     */
    @Override
    public void saveImage(Uri intent) {
        // Parses an intent: URI into an Intent and launches it.
        try {
            Intent intent2 = Intent.parseUri(intent.toString(), 0);
            // Adding CATEGORY_BROWSABLE and clearing component and selector makes the launch
            // resolve only through browsable intent filters, not to a component the page names.
            intent2.addCategory(Intent.CATEGORY_BROWSABLE);
            intent2.setComponent(null);
            intent2.setSelector(null);
            startActivity(intent2);
        } catch (URISyntaxException e2) {
            Debug.printStackTrace(e2);
        } catch (ActivityNotFoundException e) {
            // Only URIs mentioning Instagram get a not-installed toast; other missing apps fail
            // silently, as do unparseable URIs after logging.
            if (intent.toString().contains("Instagram") || intent.toString().contains("instagram")) {
                ToastUtils.showShort2(String.format(getString(R.string.share_app_not_installed), "Instagram"));
            }
        }
    }

    @Override
    protected void trackPage() {
        // Reports entry of this page, keyed by its simple class name, to the shared page tracker.
        PositionModel positionModel = new PositionModel();
        positionModel.setRef(this);
        positionModel.setPage(OneSweet4Activity.class.getSimpleName());
        PageTracker.getInstance().onPageEnter(positionModel);
    }

    @Override
    protected void leavePage() {
        PositionModel positionModel = new PositionModel();
        positionModel.setRef(this);
        positionModel.setPage(OneSweet4Activity.class.getSimpleName());
        PageTracker.getInstance().onPageLeave();
    }

    @Override
    public void showPermissionTip() {
        hideWaitingDialog();
        finish();
    }

    @Override
    public void showErrorMessage(String message) {
        // The message is passed to loadUrlIfValid, so it is handled as a URL to load, and empty
        // text does nothing.
        loadUrlIfValid(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web view sees every result first, including cancelled ones, before the OK check
        // below.
        if (webView != null) {
            webView.dispatchActivityResult(requestCode, resultCode, data);
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            String str;
            // For camera results the saved URI is used only when AppSettings.isAuxFlag() is true
            // and the extra is present; otherwise the presenter's getPageTitle() value is posted
            // to the page.
            if (AppSettings.isAuxFlag() && data != null && data.getExtras() != null
                    && data.getExtras().getString(SAVE_URI_KEY) != null) {
                str = data.getExtras().getString(SAVE_URI_KEY);
            } else {
                str = presenter.getPageTitle();
            }
            MTCommandOpenCameraScript.Companion.postImageInfoToH5(webView, str);
        } else if (requestCode == REQUEST_CODE_ALBUM) {
            // An album result without the saved URI extra is dropped; with it the image is loaded
            // for the page asynchronously.
            if (data == null || data.getExtras() == null || data.getExtras().getString(SAVE_URI_KEY) == null) {
                return;
            }
            String uri = data.getExtras().getString(SAVE_URI_KEY);
            MTCommandOpenAlbumScript.ImageScriptUtils.loadImageAsync(webView, uri);
        }
    }

    @Override
    public void onClick(View view) {
        // Routes the header buttons: restore opens IAP feedback, close asks the page via
        // closePage, home goes back through history when possible, and the follow button picks
        // Twitter or Facebook by language.
        switch (view.getId()) {
            case R.id.btn_restore_feedback:
                openIapFeedback();
                return;
            case R.id.finishWeb:
                closePage();
                return;
            case R.id.ibtn_go_home:
                if (webView.canGoBack()) {
                    goBackOrClose();
                } else {
                    closePage();
                }
                return;
            case R.id.tv_follow_us_on_facebook:
                // LanguageUtils decides between Twitter and Facebook; each falls back to loading
                // its web page if the app cannot be opened.
                if (LanguageUtils.isTwitterPreferred(this)) {
                    followTwitter();
                } else {
                    joinFacebookFans();
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // initPage needs the activity_web layout in place since it looks up all views by id.
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);
        initPage();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is detached from its parent and its children removed before destroy.
            RelativeLayout rootLayout = findViewById(com.renvozo.shortcut.R.id.rl_advert_web);
            rootLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            // The web view state is set to 1 only when a web view existed.
            CameraConfig2.setWebViewState(1);
        }
        hideWaitingDialog();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 拦截返回
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back first closes the game share dialog, then steps through the page's history; with
        // neither, the default handling runs.
        if (i == KeyEvent.KEYCODE_BACK) {
            if (gameShareDialog != null && gameShareDialog.isShowing()) {
                gameShareDialog.dismiss();
                return true;
            } else if (webView != null && webView.canGoBack()) {
                goBackOrClose();
                return true;
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String url = intent.getStringExtra("url");
        // The same URL as the one last shown keeps the current page, though setIntent has already
        // stored the new intent.
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(url)) {
            return;
        }
        // Any other URL rebuilds the page from the new intent, including a new presenter and fresh
        // listeners.
        initPage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        // Request 1 reports to the presenter whether the first permission was granted (1) or not
        // (0); request 3 handles storage for sharing; any other code is ignored.
        boolean z = true;
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i != REQUEST_CODE_PERMISSION) {
            if (i != REQUEST_CODE_STORAGE_PERMISSION) {
                return;
            }
            // A granted first permission resumes the share by sending selectedShareApp back to the
            // presenter.
            if (iArr.length > 0 && iArr[0] == 0) {
                presenter.showMessage(selectedShareApp);
            } else if (!GooglePlayChecker.isGooglePlayAvailable(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ConfirmDialog.showCameraAlbumDenied(this, dialog -> dialog.dismiss());
            } else {
                // For each permission, a denial that can no longer show a rationale leads to the
                // settings prompt when it is the storage permission; a grant or a
                // rationale-available denial asks for storage again with request code 3.
                for (int i2 = 0; i2 < strArr.length; i2++) {
                    if (iArr[i2] == -1 && !ActivityCompat.shouldShowRequestPermissionRationale(this, strArr[i2])) {
                        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(strArr[i2]) && iArr[i2] != 0) {
                            ConfirmDialog.showSettingsPrompt(this);
                        }
                    } else {
                        ConfirmDialog.showPermissionRequest(this, 3, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, null);
                    }
                }
            }
        } else {
            // Grant value 0 is PERMISSION_GRANTED; an empty result array counts as denied.
            if (iArr.length <= 0 || iArr[0] != 0) {
                z = false;
            }
            presenter.showErrorCode(z ? 1 : 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    public void showWaitingDialog() {
        if (waitingDialog == null) {
            // Created once and reused; it can be cancelled with back but not by touching outside,
            // and unlike hideWaitingDialog this method does not post to the UI thread.
            waitingDialog = new ProgressDialog2.Builder(this).setTheme(R.style.waitingDialog).setCancelable(true).setCanceledOnTouchOutside(false).create();
        }
        waitingDialog.show();
    }

    @Override
    public void reportExposure() {
        // The dialog is created on first call and reused afterwards; onKeyDown dismisses it on
        // back.
        if (gameShareDialog == null) {
            gameShareDialog = new GameShareDialog(this);
            gameShareDialog.show();
            return;
        }
        gameShareDialog.show();
    }

    public void hideWaitingDialog() {
        // Posted to the UI thread so it can be called from share listeners and bridge threads.
        runOnUiThread(() -> {
            if (waitingDialog != null && waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
        });
    }

    private void handleErrorCode(int errorCode) {
        // -1008 shows the Facebook request-cancelled toast, -1005 the Facebook network-error
        // toast, 0 hides the waiting dialog, and any other code does nothing.
        if (errorCode != -1008) {
            if (errorCode != -1005) {
                if (errorCode == 0) {
                    hideWaitingDialog();
                }
            } else {
                ToastUtils.showShort2(getString(com.renvozo.shortcut.R.string.com_facebook_network_error));
            }
        } else {
            ToastUtils.showShort2(getString(com.renvozo.shortcut.R.string.com_facebook_request_canceled));
        }
    }

    /**
     * Methods exposed to page script as window.jsModel; WebView calls them on its own background
     * thread, not the main thread.
     */
    private final class JsBridge {
        JsBridge() {
        }

        /**
         * js调用
         */
        @JavascriptInterface
        public void logEvent(String str, String str2, String str3) {
            // An empty parameter key logs a bare event; otherwise one key/value pair is attached.
            if (TextUtils.isEmpty(str2)) {
                AnalyticsAgent2.logEventSimple(str);
            } else {
                AnalyticsAgent2.logEventWithParam(str, str2, str3);
            }
        }

        /**
         * js调用返回事件
         */
        @JavascriptInterface
        public void back() {
            showPermissionTip();
        }

        /**
         * js调用，为接口参数生成签名; null for a page not on the app's own hosts (referral, help)
         */
        @JavascriptInterface
        public String sigEncode(String requestParams, String encodedUrl) {
            // startedUrl may still be null before any page starts; String.valueOf turns it into
            // the text "null", which has no scheme and so matches no base below.
            Uri page = Uri.parse(String.valueOf(startedUrl));
            boolean ownPage = false;
            // Only scheme and host are compared, so any path on the referral, beta referral or
            // help-feedback hosts is accepted.
            for (int base : new int[]{R.string.referral_base, R.string.referral_base_beta, R.string.help_feedback_web_url}) {
                Uri own = Uri.parse(getString(base));
                ownPage |= own.getScheme().equals(page.getScheme()) && own.getHost().equals(page.getHost());
            }
            if (!ownPage) {
                return null;
            }
            JSONObject requestObj = new JSONObject();
            String result = null;
            try {
                // The timestamp is whole seconds since the epoch, cast to int, and the same value
                // goes into the signed values and the meta block.
                int currentTime = (int) (System.currentTimeMillis() / 1000);
                JSONObject paramObj = new JSONObject(requestParams);
                List<String> valueList = new ArrayList<>();
                String timestamp = String.valueOf(currentTime);
                // The four fixed fields are added before the values are gathered, so they are part
                // of the signed set; an existing key of the same name is overwritten.
                paramObj.put("uid", "");
                paramObj.put("access_token", "");
                paramObj.put("app_id", "APP_ID_PLACEHOLDER");
                paramObj.put("sig_timestamp", timestamp);
                // Only values are collected, keys are dropped; a nested object or array
                // contributes its JSON text through toString.
                for (Iterator it = paramObj.keys(); it.hasNext(); ) {
                    String key = it.next().toString();
                    String value = paramObj.get(key).toString();
                    valueList.add(value);
                }
                // Values are sorted as strings so key order does not matter, e.g. "10" sorts
                // before "2" and the two empty values come first.
                Collections.sort(valueList);
                JsonArray valuesArray = new JsonArray();
                for (int valIndex = 0; valIndex < valueList.size(); valIndex++) {
                    valuesArray.add(valueList.get(valIndex));
                }
                // The sorted values are serialized as a Gson JSON array and hashed, then the
                // encoded URL, that hash and a key string chosen by legacy mode are joined and
                // hashed again.
                String paramsHash = HashUtils.hash(
                        encodedUrl + HashUtils.hash(valuesArray.toString()) + (AppTools.isLegacyMode() ? "BETA_SIGN_SECRET_PLACEHOLDER" : "SIGN_SECRET_PLACEHOLDER")
                );
                // The final signature is the outer hash with its characters reversed.
                String sig = new StringBuilder(paramsHash).reverse().toString();
                JSONObject metaObj = new JSONObject();
                metaObj.put("uid", "");
                metaObj.put("access_token", "");
                metaObj.put("app_id", "APP_ID_PLACEHOLDER");
                metaObj.put("sig", sig);
                metaObj.put("sig_timestamp", timestamp);
                // The body is parsed again from the original text, so it carries none of the
                // fields added for signing.
                JSONObject bodyObj = new JSONObject(requestParams);
                requestObj.put("meta", metaObj);
                requestObj.put("body", bodyObj);
                // The reply is {"meta":…,"body":…}; any exception, such as requestParams not being
                // a JSON object, leaves the result null.
                result = requestObj.toString();
            } catch (Exception ex) {
                Debug.printStackTrace(ex);
            }
            return result;
        }
    }

    /**
     * Page callbacks for the web view: records the started URL, shows the error panel on load
     * failures and reroutes navigations through buildLoadUrl.
     */
    class WebClient extends CommonWebViewClient {
        WebClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            // A SecurityException from the base class is logged instead of crashing the page.
            try {
                super.onPageFinished(webView, str);
            } catch (SecurityException e) {
                Debug.printStackTrace(e);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            // Set before the base call so sigEncode sees the new page from the moment it starts
            // loading.
            startedUrl = str;
            super.onPageStarted(webView, str, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String str, String str2) {
            super.onReceivedError(webView, i, str, str2);
            // This older callback has the failing URL, so the retry panel reloads that URL rather
            // than pageUrl.
            showNetError(str2);
            // Outside help feedback a network-error dialog is also shown, and confirming it closes
            // the page through showPermissionTip.
            if (getIntent().getStringExtra("to") == null || !"help_feedback".equals(getIntent().getStringExtra("to"))) {
                try {
                    ConfirmDialog.show9(getString(R.string.error_network), getString(R.string.dialog_i_konw), confirmDialog -> {
                        confirmDialog.dismiss();
                        showPermissionTip();
                    });
                } catch (Exception e) {
                    Debug.logError("WebActivity net error dialog");
                }
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            // The newer callback passes null, so a tap on the error panel reloads pageUrl.
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            showNetError(null);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
            return super.shouldOverrideKeyEvent(webView, keyEvent);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            // Referral share commands are run by MTReferral with this web view and the parsed URI,
            // and the navigation is cancelled.
            if (!TextUtils.isEmpty(str) && str.startsWith("mtcommand://shareContent")) {
                new MTReferral(OneSweet4Activity.this, OneSweet4Activity.this.webView, Uri.parse(str)).execute();
                return true;
            } else if (URLUtil.isValidUrl(str)) {
                String buildedStr = buildLoadUrl(str);
                if (OneSweet4Activity.this.webView != null) {
                    OneSweet4Activity.this.webView.loadUrl(buildedStr);
                }
                return true;
            } else {
                // Other schemes, such as intent or app links, are left to CommonWebViewClient.
                return super.shouldOverrideUrlLoading(webView, str);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
            return super.shouldInterceptRequest(webView, str);
        }
    }
}
