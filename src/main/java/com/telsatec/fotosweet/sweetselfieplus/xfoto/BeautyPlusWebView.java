/*
 * Extends the shared web view with a thin horizontal progress strip, a download handler and a
 * chrome client that lets page script hand back images. The two-argument constructor, the one
 * layout inflation uses, builds the strip at full width and 2dp high and installs both helpers;
 * the one-argument constructor installs none of them. Downloads go straight to FileDownloader,
 * with an install receiver attached for links ending in .apk. A page prompt carrying the save
 * message passes its default value, a Base64 image, to a background task that writes a JPEG and
 * refreshes the gallery, while page titles go to an optional listener.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import app.toast.ToastUtils;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.FileDownloader;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.core.CommonWebChromeClient;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.BrowserUtils;
import com.zenralor.browone.utils.WebFileHelper;

import com.renvozo.global.billing.util.AppContext;

public class BeautyPlusWebView extends CommonWebView {

    /**
     * Created only by the two-argument constructor; the chrome client hides it at 100 and shows it
     * again for any lower value.
     */
    private ProgressBar progressBar;
    /**
     * Stays null until setOnReceivedTitle is called, and titles reported before then are dropped.
     */
    private TitleListener titleListener;

    public BeautyPlusWebView(Context context) {
        super(context);
    }

    public void setOnReceivedTitle(TitleListener listener) {
        titleListener = listener;
    }

    public BeautyPlusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overlay scrollbars sit on top of the content instead of taking width beside it.
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView lays out its children as an AbsoluteLayout, so the params are wrapped in that
        // type; the height is 2dp turned into pixels at the device density.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dipToPx(2.0F))));
        addView(progressBar);
        setWebChromeClient(new BrowserChromeClient());
        setDownloadListener(new DownloadStartListener());
    }

    /**
     * Receives links the page hands off as downloads instead of rendering them.
     */
    private class DownloadStartListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Context context = getContext();
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showShortRes2(R.string.link_not_correct);
            } else {
                try {
                    // The name is everything after the last slash, so ".../files/app.apk" gives
                    // "app.apk"; with no slash lastIndexOf returns -1 and the whole URL becomes
                    // the name, and any query string stays part of it.
                    String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                    // The check looks at the end of the full URL, so a link with a query string
                    // after the file name gets no install receiver.
                    boolean isAPk = url.endsWith(".apk");
                    FileDownloader.DownloadInStallBroadcastReceiver receiver = null;
                    if (isAPk) {
                        receiver = new FileDownloader.DownloadInStallBroadcastReceiver();
                    }
                    // An exception from starting the download goes to the catch, which logs it and
                    // shows the failure toast instead of the downloading one.
                    FileDownloader.download(getContext(), url, fileName, receiver);
                    ToastUtils.showShortRes2(com.renvozo.shortcut.R.string.downloading);

                } catch (Exception e) {
                    Debug.logException(e);
                    ToastUtils.showShortRes2(R.string.download_failed);
                }
            }
        }
    }

    /**
     * A non-static inner class, so it reads the enclosing view's progress strip and title listener
     * directly.
     */
    public class BrowserChromeClient extends CommonWebChromeClient {

        /**
         * Null or empty input returns at once; otherwise decoding, saving and the gallery refresh
         * run off the calling thread, and only the toast is posted back to the main thread.
         */
        private void saveBase64Image(final String base64) {
            if (!TextUtils.isEmpty(base64)) {
                TaskExecutor.submitFast(new TimedTask("WebView-SaveImage") {
                    @Override
                    public void execute() {
                        try {
                            // Text that is not valid Base64 makes decode throw, and the catch only
                            // prints the trace, so the page gets no result back.
                            byte[] imageByte = Base64.decode(base64, Base64.NO_WRAP);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
                            // decodeByteArray returns null when the bytes are not an image, and
                            // the check then skips saving, the refresh and the toast.
                            if (BitmapUtils.isAvailableBitmap(bitmap)) {
                                String filePath = WebFileHelper.createPhotoFilePath();
                                BitmapUtils.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG);
                                BrowserUtils.refreshGallery(filePath);
                                MainThreadHelper.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        BrowserUtils.showToast(AppContext.getContext().getString(R.string.save_to_album));
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Page script calls prompt with this exact message and puts the Base64 image in the
            // default value; the constant comes first so a null message falls through to the
            // parent.
            if ("MTJs:saveToClient".equals(message)) {
                saveBase64Image(defaultValue);
                // Cancelling completes the prompt so no dialog shows and the script's prompt call
                // returns null; returning true marks the call as handled.
                result.cancel();
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // A new load after a finished one starts below 100 again, which makes the hidden strip
            // visible once more.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                //更新进度
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The listener gets every title the page reports, repeats included.
            if (titleListener != null) {
                titleListener.onTitleReceived(title);
            }
        }
    }

    /**
     * Package-private, so only types in this package can implement it and register for titles.
     */
    interface TitleListener {
        void onTitleReceived(String title);
    }
}
