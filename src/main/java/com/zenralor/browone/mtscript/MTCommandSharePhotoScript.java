/*
 * Shares an image from the page through scriptHandler.requestWithCode, optionally also saving it
 * to the photo album. For any type other than TYPE_WEB_DATA, handleRequest shares the Model's
 * image string directly. For TYPE_WEB_DATA, it shows the loading layer, stores this instance in
 * the static pendingScript and asks the page to run window.postImageData(). The page's base64
 * image then arrives through the static unescapeHash, which decodes it to a JPEG file on a worker
 * thread and resumes the pending script with TYPE_BITMAP. Since pendingScript is one static field,
 * a newer TYPE_WEB_DATA request replaces an older one still waiting.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.download.DownloadHelper;
import com.zenralor.browone.listener.WebBridge;
import com.zenralor.browone.utils.BrowserUtils;
import com.zenralor.browone.utils.UnProguard;
import com.zenralor.browone.utils.WebFileHelper;

/**
 * 分享图片
 */
public class MTCommandSharePhotoScript extends BaseCommandScript {
    @SuppressWarnings("WeakerAccess")
    public static final String SHARE_PHOTO = "sharePhoto";

    /**
     * Values of Model.type. TYPE_DOWNLOAD makes saveImageAlbum use DownloadHelper. TYPE_WEB_DATA
     * waits for page image data. TYPE_BITMAP marks a file decoded by unescapeHash.
     */
    public static final int TYPE_DOWNLOAD = 1;

    private static final int TYPE_WEB_DATA = 2;

    public static final int TYPE_BITMAP = 3;

    /**
     * Result code posted to the page when the share flow reports completion.
     */
    private static final int ERROR_CODE_INVALID = 110;

    private String shareTitle;
    private boolean saveToAlbum;

    /**
     * The instance waiting for page image data. It is shared by all instances and cleared after
     * each decode attempt or by clearPending.
     */
    private static MTCommandSharePhotoScript pendingScript;

    /**
     * 保存分享图片 js 调用
     */
    public static final String SAVE_SHARE_IMAGE_CALL = "MTJs:saveShareImage";

    /**
     * Makes decode-and-save threads run one at a time, so each one reads and clears pendingScript
     * in turn.
     */
    private static final Object saveLock = new Object();

    /**
     * 解析
     */
    public static void unescapeHash(final String params) {
        // Empty input drops the pending request without decoding anything.
        if (TextUtils.isEmpty(params)) {
            pendingScript = null;
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (saveLock) {
                        try {
                            // If the data is not valid base64 or does not decode to a usable
                            // bitmap, nothing is saved or shared.
                            byte[] temp = Base64.decode(params, Base64.NO_WRAP);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(temp, 0, temp.length);
                            if (com.renvozo.library.k.e.BitmapUtils.isAvailable(bitmap)) {
                                String imageFilePath = WebFileHelper.createImageFilePath();
                                com.renvozo.library.k.e.BitmapUtils.save(bitmap, imageFilePath, Bitmap.CompressFormat.JPEG);
                                BrowserUtils.logWarning("MTCommandSharePhotoScript", imageFilePath);

                                if (pendingScript != null) {
                                    pendingScript.shareImage(imageFilePath, TYPE_BITMAP);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // pendingScript is cleared after every attempt, successful or not, so
                            // one image post resumes at most one waiting request.
                            pendingScript = null;
                        }
                    }

                }
            }, "CommonWebView-" + MTCommandSharePhotoScript.class.getSimpleName() + "-" + "saveShareImage").start();
        }
    }

    /**
     * 清理
     */
    public static void clearPending() {
        pendingScript = null;
    }

    public MTCommandSharePhotoScript() {
        super(null, null, null);
    }

    /**
     * True only while this instance has turned on the loading layer for TYPE_WEB_DATA, so
     * shareImage knows to turn it off.
     */
    private boolean loadingShown = false;

    private void shareImage(final String img, final int type) {
        // On the UI thread: hides the loading layer if it was shown, then starts the share.
        // onMessage posts {type:'key'}, onCancel posts a plain acknowledgement, and onComplete
        // posts code 110.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (scriptHandler != null) {
                    if (loadingShown) {
                        scriptHandler.setFullscreen(getActivity(), false);
                    }

                    BrowserUtils.logDebug("MTScript", "onWebViewSharePhoto [title]" + shareTitle + " [img]" + img + " [type]" + type);
                    Activity activity = getActivity();
                    if (activity != null) {
                        scriptHandler.requestWithCode(activity, shareTitle, img, type, new WebBridge.ResultCallback() {
                            @Override
                            public void onMessage(String key) {
                                loadUrl(JavaScriptFactory.buildPostMessageScript(
                                        getHandler(),
                                        "{type:'" + key + "'}"));
                            }

                            @Override
                            public void onCancel() {
                                loadUrl(buildPostMessageScript());
                            }

                            @Override
                            public void onComplete() {
                                loadUrl(JavaScriptFactory.buildResultCodeScript(
                                        getHandler(),
                                        ERROR_CODE_INVALID));
                            }
                        });
                    }
                }
                // This check sits outside the scriptHandler check, so album saving still runs when
                // no share UI could be shown.
                if (saveToAlbum) {
                    saveImageAlbum(img, type);
                }
            }

        });
    }

    public MTCommandSharePhotoScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        // 请求分享
        dispatchParams(new SharePhotoCallback(this, Model.class));
        return true;
    }

    protected void handleRequest(final Model model) {
        // Stored in fields because shareImage reads them later, possibly after the page's image
        // data has been decoded.
        shareTitle = model.title;
        saveToAlbum = model.saveAlbum;

        // Reset on each call so state left from an earlier TYPE_WEB_DATA request cannot make a
        // direct share hide the loading layer.
        loadingShown = false;
        final String img = model.image;
        final int type = model.type;

        if (type == TYPE_WEB_DATA) {
            if (scriptHandler != null) {
                loadingShown = true;
                scriptHandler.setFullscreen(getActivity(), true);
            }

            // Must be set before the page is asked for data so that unescapeHash finds this
            // instance when the reply arrives.
            pendingScript = this;
            loadUrl("javascript:window.postImageData()");
        } else {
            shareImage(img, type);
        }
    }

    /**
     * 保存图片到相册
     *
     * @param type 保存类型
     */
    protected void saveImageAlbum(final String uri, final int type) {
        // TYPE_DOWNLOAD passes the uri to DownloadHelper.saveImage. Any other type treats the uri
        // as a local file path and copies it to a new photo file on a worker thread, logging any
        // failure.
        BrowserUtils.logDebug("MTScript", "saveImageAlbum type:" + type);
        if (type == TYPE_DOWNLOAD) {
            DownloadHelper.saveImage(uri);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String imagePath = WebFileHelper.createPhotoFilePath();
                        com.renvozo.library.k.g.FileUtils.copy(uri, imagePath);
                        BrowserUtils.logWarning("MTCommandSharePhotoScript", imagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "CommonWebView-" + MTCommandSharePhotoScript.class.getSimpleName() + "-" + "saveImageAlbum").start();
        }
    }

    public static class Model implements UnProguard {
        public String title;
        public String image;
        public int type;
        public boolean saveAlbum;
    }
}
