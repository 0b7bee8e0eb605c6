/*
 * Lets a page pick an image from the device and receive it back as script. handleModel stores the
 * requested width and height and the page's callback handler in static fields, then either lets
 * the script handler take over or launches a system chooser for images under REQUEST_CODE. The
 * static openAlbum methods later read those same fields to build two scripts in the background,
 * load them into the web view and reset the fields, so handleModel must run before openAlbum for
 * the reply to reach the right callback.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.renvozo.library.util.file.UriUtils;
import com.zenralor.browone.R;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.UnProguard;

import java.util.HashMap;

/**
 * 打开相册选取图片,并回传给网页
 */
public class MTCommandOpenAlbumScript extends BaseCommandScript {
    public static final String COMMAND_NAME = "openPhotoLibrary";
    public static final int REQUEST_CODE = 681;

    /** 上一次图片更新成功的回调 */
    private static String lastUrl = "0";

    /** 打开相册时的宽高信息 */
    private static int width;
    private static int height;

    public MTCommandOpenAlbumScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    public static String getLastUrl() {
        return lastUrl;
    }

    /**
     * Resolves the picked content Uri to a file path and continues with the path-based overload.
     */
    public static void openAlbum(WebView webView, Uri selectedUri) {
        final String path = UriUtils.getPathFromUri(webView.getContext(), selectedUri);
        openAlbum(webView, path);
    }

    /**
     * 正常流程下页面返回此页面会执行此方法, 此时将保存的路径转换并传送给H5.
     */
    public static void openAlbum(final WebView view, final String path) {
        new AsyncTask<Void, Void, String[]>() {
            @Override
            protected String[] doInBackground(Void... params) {
                return JavaScriptFactory.buildCameraDataScripts(lastUrl, path, width, height);
            }

            @Override
            protected void onPostExecute(String[] result) {
                // Runs on the main thread after the scripts are built; the fields are reset before
                // loading, so a later request starts from zero sizes and the "0" handler value.
                width = height = 0;
                lastUrl = "0";
                if (view != null) {
                    view.loadUrl(result[0]);
                    view.loadUrl(result[1]);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new ModelCallback<Model>(Model.class) {
            @Override
            public void onParsed(Model model) {
                handleModel(model);
            }
        });
        return true;
    }

    /**
     * 记录回调所需的参数, 交由客户端处理或打开系统相册选图
     */
    private void handleModel(Model model) {
        height = model.height;
        width = model.width;
        lastUrl = getHandler();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // If the script handler reports the request as supported, it takes over and no chooser is
        // shown.
        if (scriptHandler != null && scriptHandler.isSupported(activity, toJson2(model.data))) {
            return;
        }
        Intent chooseIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooseIntent.addCategory(Intent.CATEGORY_OPENABLE);
        chooseIntent.setType("image/*");
        chooseIntent = Intent.createChooser(chooseIntent, activity
                .getString(R.string.meitu_webview_choose_file));
        activity.startActivityForResult(chooseIntent, REQUEST_CODE);
    }

    @Override
    public boolean needsUiThread() {
        return true;
    }

    /**
     * 数据格式
     */
    public static class Model implements UnProguard {
        public HashMap data;
        public int width;
        public int height;
    }
}
