/*
 * Lets a page take a photo with the system camera and receive it back as script. handleModel
 * stores the requested width, height and callback handler in static fields, creates a target file
 * path and starts the camera under REQUEST_CODE, unless the script handler takes over or storage
 * is not writable. The static openCamera method later builds two scripts in the background from a
 * given path or the stored photo path, loads them into the web view and resets the shared fields,
 * so handleModel must run first.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renvozo.library.util.file.StorageUtils;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.BrowserUtils;
import com.zenralor.browone.utils.UnProguard;
import com.zenralor.browone.utils.WebFileHelper;

import java.io.File;
import java.util.HashMap;

/**
 * 打开系统相机并回传给网页
 */
public class MTCommandOpenCameraScript extends BaseCommandScript {
    public static final String COMMAND_NAME = "openCamera";
    public static final int REQUEST_CODE = 680;

    /** 上一次图片更新成功的回调 */
    private static String lastUrl = "0";

    /** 打开相机时的图片存储路径 */
    private static String photoPath;

    /** 打开相机时的宽高信息 */
    private static int width;
    private static int height;

    public MTCommandOpenCameraScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    public static String getLastUrl() {
        return lastUrl;
    }

    /**
     * 正常流程下页面返回此页面会执行此方法, 此时将保存的路径转换并传送给H5.
     */
    public static void openCamera(final WebView view, final String path) {
        new AsyncTask<Void, Void, String[]>() {
            @Override
            protected String[] doInBackground(Void... params) {
                //1.优先使用传入的路径, 为空时使用拍照时保存的路径
                String urlPath = null;
                // An empty argument falls back to the path saved when the camera was launched;
                // clearing it means that path is used at most once.
                if (TextUtils.isEmpty(path)) {
                    urlPath = photoPath;
                    photoPath = null;
                } else {
                    urlPath = path;
                }
                //2.根据路径生成js回调数据脚本
                return JavaScriptFactory.buildCameraDataScripts(lastUrl, urlPath, width, height);
            }

            @Override
            protected void onPostExecute(String[] result) {
                // Reset on the main thread before loading, so the next request starts with zero
                // sizes and the "0" handler value.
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
     * 记录回调所需的参数, 交由客户端处理或调用系统相机拍照
     */
    private void handleModel(Model model) {
        height = model.height;
        width = model.width;
        lastUrl = getHandler();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // When the script handler's hasPermission returns true, it takes over and no camera is
        // launched here.
        if (scriptHandler != null && scriptHandler.hasPermission(activity, toJson2(model.data))) {
            return;
        }
        // The photo goes to a file, so the camera starts only when storage is mounted and
        // writable; otherwise only an error is logged.
        if (!(StorageUtils.isMounted() && StorageUtils.isWritable())) {
            BrowserUtils.logError("MTScript", "无法读写存储卡, 不能启动相机");
        } else {
            try {
                photoPath = WebFileHelper.createPhotoFilePath();
                //调用系统相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to a Uri obtained for the new file rather than the raw path,
                // and the flags grant the camera app read and write access to it.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, WebFileHelper.getUriForFile(getWebView(), new File(photoPath)));
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivityForResult(intent, REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
