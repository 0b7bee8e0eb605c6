/*
 * Hosts a web page in a popup dialog and acts as the page's view for a WebPresenter. The
 * presenter's bridge and URL interceptor are attached to the web view, and the presenter calls
 * back into this class to open links, launch screens or ask the caller to refresh. Navigations to
 * valid URLs are reloaded in the same view after addHmsParams tags them, and the chrome client
 * drives the progress bar. The routing callbacks dismiss the dialog when they finish, but only a
 * cancel notifies the listener's onDismiss. Many WebPageView callbacks are left empty.
 */
package com.elrovio.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.BeautyPlusWebView;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebContract;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebLinkRouter;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebPresenter;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.AppTools;
import com.elrovio.util.LanguageUtils;
import com.elrovio.widget.dialog.ListenerDialog;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.transition.activity.TelriRen2Activity;
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap;
import com.zenralor.browone.core.CommonWebChromeClient;
import com.zenralor.browone.core.CommonWebViewClient;

import com.renvozo.global.billing.util.AppContext;
import app.toast.ToastUtils;

public class WebPopupDialog extends ListenerDialog implements WebContract.WebPageView {

    private BeautyPlusWebView webView;
    private ProgressBar progressBar;

    /**
     * Used to start activities and passed to the routing helpers.
     */
    private Activity activity;

    private DialogActionListener actionListener;
    private WebContract.WebPresenter webViewListener;
    /**
     * source and isHomePopup are read only in handleAction, to build the label passed to
     * TelriRen2Activity.launch.
     */
    private String source;
    private boolean isHomePopup = true;

    public WebPopupDialog(Activity activity, String url, boolean isHomePopup, String source,
                          DialogActionListener listener) {
        super(activity, R.style.OperateAdDialog);
        this.activity = activity;
        this.isHomePopup = isHomePopup;
        this.source = source;
        this.actionListener = listener;

        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_operate_web, null);
        view.findViewById(R.id.dialog_operate_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Uses cancel() rather than dismiss() so the cancel listener set below runs
                    // and reports onDismiss.
                    WebPopupDialog.this.cancel();
                } catch (Exception e) {
                    Debug.logThrowable(e);
                }
            }
        });

        progressBar = view.findViewById(R.id.dialog_operate_progressbar);
        webViewListener = new WebPresenter(activity, this);
        webView = view.findViewById(R.id.dialog_operate_webview);
        // Valid URLs are loaded again with addHmsParams applied, and returning true stops the
        // WebView from loading the original. Other URLs fall back to the default handling.
        webView.setWebViewClient(new CommonWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (URLUtil.isValidUrl(url)) {
                    String newUrl = addHmsParams(url);
                    if (webView != null) {
                        webView.loadUrl(newUrl);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Both helpers are inner classes of WebPresenter, so they are created from the presenter
        // instance. The cast relies on webViewListener having been built as a WebPresenter just
        // above.
        webView.setMTCommandScriptListener(((WebPresenter) webViewListener).new WebBridge());
        webView.setCommonWebViewListener(((WebPresenter) webViewListener).new UrlInterceptor(1));
        webView.setWebChromeClient(new ProgressWebChromeClient());
        // The first page also goes through addHmsParams, so the initial load and later navigations
        // are tagged the same way.
        webView.loadUrl(addHmsParams(url));

        setContentView(view);
        setCanceledOnTouchOutside(false);
        // Fires only on cancel; dismiss() calls from handleAction, openUri or loadImage do not
        // reach this listener.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (actionListener != null) {
                    actionListener.onDismiss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Debug.logThrowable(e);
        }
    }

    /**
     * Only non-empty URLs containing the path marker are changed; lang, hwChannel and allow are
     * appended as query parameters. hwChannel is "1" only when the app channel equals the fixed
     * channel string, and "0" otherwise. Any exception while building the URI leaves the URL as it
     * was given.
     */
    public String addHmsParams(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("/2020/hms_h5")) {
            try {
                // 这里就不重新封装下了，直接使用URI处理下
                Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                uriBuilder.appendQueryParameter("lang", LanguageUtils.getLanguage(AppContext.getContext()))
                        .appendQueryParameter("hwChannel", "huawei".equals(AppTools.getChannel(AppContext.getContext())) ? "1" : "0")
                        .appendQueryParameter("allow", "0");
                url = uriBuilder.build().toString();
            } catch (Exception e) {

            }
        }

        return url;
    }

    /**
     * These presenter hooks do nothing; the progress bar is driven only by
     * ProgressWebChromeClient.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Lets the caller react to a presenter refresh request through onAction.
     */
    @Override
    public void refreshPage() {
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    /**
     * At 100 the bar is hidden. Any lower value shows it again if it is hidden and sets that
     * value, so a new load after completion brings the bar back.
     */
    private class ProgressWebChromeClient extends CommonWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                if (View.INVISIBLE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void shareImage(String filePath, Uri shareUri, String source) {
    }

    @Override
    public void shareWebContent(String url, String title, String content, String imageUrl) {
    }

    /**
     * If starting the view intent throws, a toast is shown; the dialog is dismissed either way.
     */
    @Override
    public void openUri(Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            ToastUtils.showShortRes(R.string.open_failed);
        }
        dismiss();
    }

    @Override
    public void loadImage(Uri uri) {
        // Opens the image screen with the URI as a string extra named url, then closes the popup.
        Intent intent = new Intent(activity, OneSweet4Activity.class);
        intent.putExtra("url", uri.toString());
        activity.startActivity(intent);
        dismiss();
    }

    /**
     * True only for a non-empty string that starts with either of the two custom-scheme prefixes
     * checked here.
     */
    private boolean isSubscribeScheme(String uri) {
        return !TextUtils.isEmpty(uri) && (uri.startsWith("beautyplus://subscribe")
                || uri.startsWith("beautyplus://8"));
    }

    @Override
    public void handleAction(int result, Uri uri, WebEntity webEntity) {
        String url = uri.toString();
        if (WebLinkRouter.needsUpgrade(url)) {
            dismiss();
            ConfirmDialog.warmUp(activity);
        } else {
            if (result == 16 || isSubscribeScheme(url)) {
                SharedStringMap.put("source_click_position", "点击入口");
                if (isHomePopup) {
                    TelriRen2Activity.launch(activity, "首页弹窗" + "_" + source);
                } else {
                    TelriRen2Activity.launch(activity, "Push" + "_" + source);
                }
            } else {
                WebLinkRouter.routeByCode(activity, result, uri, webEntity);
            }
            dismiss();
        }
    }

    /**
     * This and the remaining empty WebPageView callbacks mean presenter requests for permission
     * tips, exposure reports, sharing, feedback, saving, error messages and finishing have no
     * effect in this dialog.
     */
    @Override
    public void showPermissionTip() {

    }

    @Override
    public void reportExposure() {

    }

    @Override
    public void showShareDialog(String result, String shareName, String actionId, String title, int oldStartsNumb, String feedSource){

    }

    @Override
    public void showFeedback(String result, String shareName, boolean isShare, String title) {

    }

    @Override
    public void finishPage(){

    }

    @Override
    public void showShareResult(String link, String shareName, String imagePath, String title) {

    }

    @Override
    public void setSaveEnabled(boolean hasLoaded) {

    }

    @Override
    public void setShareEnabled(boolean enable) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void saveImage(Uri shareUri) {

    }

    /**
     * onAction is called from refreshPage, and onDismiss only from the cancel listener.
     */
    public interface DialogActionListener {
        void onAction();

        void onDismiss();
    }
}
