/*
 * Hosts a full-screen CommonWebView that loads the URL passed in the launch intent. The screen has
 * a loading overlay, a progress bar, and an error panel whose quit button closes it. start and
 * startWithScroll build that intent, storing the URL and an optional exit-animation resource under
 * the two extra keys, which initWebView, onReceivedError and finish read back. onCreate inflates
 * the layout before initWebView looks up views. The subscription dialog shown in onCreate is
 * dismissed in onDestroy before the WebView is torn down. Back navigation arrives through
 * onResult, which walks web history before leaving the screen.
 */
package com.zenralor.col.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenralor.browone.core.CommonWebChromeClient;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.core.JsResultCallback;
import com.zenralor.browone.listener.DefaultWebViewCallback;
import com.zenralor.col.ColSdk;
import com.zenralor.col.R;
import com.zenralor.col.SubsUiHandler;
import com.zenralor.col.util.ClassAvailability;
import com.zenralor.col.util.ParamsHelper;
import com.zenralor.col.util.PhotoLogger;
import com.zenralor.col.util.SystemBarUtils;
import com.zenralor.col.web.scripts.SchemeRouter;

public class FenteLio16Activity extends AppCompatActivity implements JsResultCallback {
    private static final String TAG = FenteLio16Activity.class.getSimpleName();
    /**
     * Overlay shown while a page loads and hidden again when the page finishes or fails.
     */
    private FrameLayout loadingView;
    private CommonWebView webView;
    private ProgressBar progressBar;

    private void initWebView() {
        webView = findViewById(R.id.web_ip_store);
        loadingView = findViewById(R.id.fl_ip_store);
        progressBar = findViewById(R.id.pb_ip_store);
        // APK downloads are off for this view, while saving an image by long press stays on.
        webView.setIsCanDownloadApk(false);
        webView.setIsCanSaveImageOnLongPress(true);

        findViewById(R.id.web_error_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FenteLio16Activity.this.finish();
            }
        });

        WebSettings settings = webView.getSettings();
        if (settings != null) {
            // The suffix is appended with no separator, so a default agent "A" and a suffix " X"
            // give "A X"; an empty or null suffix leaves the agent unchanged.
            if (!TextUtils.isEmpty(ParamsHelper.getUserAgentSuffix())) {
                String userAgent = settings.getUserAgentString();
                userAgent += ParamsHelper.getUserAgentSuffix();
                settings.setUserAgentString(userAgent);
            }
        }
        webView.setCommonWebViewListener(new DefaultWebViewCallback() {
            @Override
            public boolean handleBack(CommonWebView webView) {
                return super.handleBack(webView);
            }

            @Override
            public boolean handleDeepLink(CommonWebView commonWebView, Uri uri) {
                // SchemeRouter gets the first chance at every deep link; a true result consumes
                // it, otherwise the default handling applies.
                if (SchemeRouter.dispatch(FenteLio16Activity.this, commonWebView, uri)) {
                    return true;
                }
                return super.handleDeepLink(commonWebView, uri);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadingView.setVisibility(View.GONE);
                PhotoLogger.logErrorTagged(TAG, "errorCode:" + errorCode + "," + description + " at " + failingUrl);
                // Only a failure of the launch URL itself shows the error panel; a failure of any
                // other URL just hides the overlay and is logged.
                if (TextUtils.equals(failingUrl, getIntent().getStringExtra(EXTRA_WEB_URL))) {
                    findViewById(R.id.fl_ip_store_error).setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebChromeClient(new CommonWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress, which WebView reports from 0 to 100, goes straight to the bar.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }
        });

        // When offline, nothing is loaded and the overlay is not shown, so the error panel is the
        // only visible state.
        if (!ParamsHelper.isNetworkAvailable(this)) {
            findViewById(R.id.fl_ip_store_error).setVisibility(View.VISIBLE);
        } else {
            webView.loadPage(getIntent().getStringExtra(EXTRA_WEB_URL));
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The extra holds an animation resource for the exit; with the default 0 the override is
        // skipped and the normal transition stays.
        int endExit = getIntent().getIntExtra(EXTRA_SCROLL_DOWN, 0);
        if (endExit != 0) {
            overridePendingTransition(0, endExit);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Receives the page's answer to a back request: the exact string "true" keeps the user on the
     * page, while null or any other value proceeds.
     */
    @Override
    public void onResult(String disableBack) {
        if (disableBack != null && TextUtils.equals(disableBack, "true")) {
            return;
        }
        // Skipped while finishing, or once destroyed on API 17 and later where isDestroyed exists,
        // so no navigation runs on a closing screen.
        if (isFinishing()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) return;
        // Web history is consumed first; only when none is left does the default back behaviour
        // leave the activity, and any exception it throws is logged instead of propagating.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                PhotoLogger.logErrorTaggedWithThrowable(TAG, "onBackPressed", e);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.makeStatusBarTransparent(this);
        // setContentView must come before initWebView because that method resolves every view by
        // id.
        setContentView(R.layout.activity_ipstore_webview);
        initWebView();

        // The subscription dialog opened here is paired with dismissSubsDialog in onDestroy.
        SubsUiHandler callback = ColSdk.getInstance().getSubsCallback();
        if (callback != null) {
            callback.showSubsDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        SubsUiHandler callback = ColSdk.getInstance().getSubsCallback();
        if (callback != null) {
            callback.dismissSubsDialog(this);
        }
        // The WebView is detached from its parent before destroy, and the field is then nulled so
        // onPause, onResume and onResult skip it.
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeAllViews();
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // Immersive mode is re-applied on every resume, and the listener below restores it
        // whenever the bars reappear.
        SystemBarUtils.setImmersive(this);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(uiVisibilityListener);
    }

    private View.OnSystemUiVisibilityChangeListener uiVisibilityListener = new View.OnSystemUiVisibilityChangeListener() {

        @Override
        public void onSystemUiVisibilityChange(int flags) {
            // A zero FULLSCREEN bit means the system bars became visible, for example after a
            // swipe, so immersive mode is set again.
            if ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                SystemBarUtils.setImmersive(FenteLio16Activity.this);
            }
        }
    };

    public static boolean start(Context context, String url) {
        return startWithScroll(context, url, 0);
    }

    /**
     * Returns false without launching when ClassAvailability reports the web components missing;
     * otherwise returns true once startActivitySafely has been called, whatever that call does.
     */
    public static boolean startWithScroll(Context context, String url, int scrollDown) {
        if (!ClassAvailability.isComponentsAvailable()) {
            PhotoLogger.logErrorTagged(TAG, "can't get CommonWebView!");
            return false;
        }
        Intent intent = new Intent(context, FenteLio16Activity.class);
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_SCROLL_DOWN, scrollDown);
        SystemBarUtils.startActivitySafely(context, intent);
        return true;
    }

    /**
     * Intent extra keys written by the start methods and read in initWebView, onReceivedError and
     * finish.
     */
    private static final String EXTRA_WEB_URL = "web_url";
    private static final String EXTRA_SCROLL_DOWN = "use_scroll_down";
}
