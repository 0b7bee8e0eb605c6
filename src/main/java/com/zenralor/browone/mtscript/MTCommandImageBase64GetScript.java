/*
 * Returns a local image to the page as encoded data: a worker thread resolves the requested path,
 * checks that it names a readable image, and sends either the image-data script or error code 110.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.library.util.bitmap.BitmapUtils;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.DataUtils;
import com.zenralor.browone.utils.UnProguard;

/**
 * 获取图片的 base64 编码
 */
public class MTCommandImageBase64GetScript extends BaseCommandScript {

    public final static String COMMAND_NAME = "getImageBase64";
    private final static int ERROR_CODE = 110;

    public MTCommandImageBase64GetScript(Activity activity, CommonWebView webView, Uri data) {
        super(activity, webView, data);
    }

    @Override
    public boolean isAvailable() {
        dispatchParams(new ImageBase64Handler(this, Model.class));
        return true;
    }

    void fetchImageBase64(final Model model) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {

                // Starts as the error reply, so every path that does not reach the encoding step,
                // an exception included, sends code 110.
                String script = JavaScriptFactory.buildResultCodeScript(getHandler(), 110);

                try {
                    String picPath = model.pic;
                    if (!TextUtils.isEmpty(picPath)) {

                        // 对传入的 path 进行簡單的兼容
                        if (!com.renvozo.library.k.g.FileUtils.exists(picPath)) {
                            // A path that does not exist as given is retried under the base
                            // directory from DataUtils.getBasePath, joined with a slash; a
                            // relative name such as img/a.png becomes <base>/img/a.png.
                            picPath = DataUtils.getBasePath("") + "/" + picPath;
                        }

                        // Only a picture is encoded: other files, such as private app data, are not.
                        if (com.renvozo.library.k.g.FileUtils.exists(picPath) && BitmapUtils.getImageSize(picPath)[0] > 0) {
                            script = JavaScriptFactory.buildImageDataScript(getHandler(), picPath);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called from the worker thread in every case, so the page gets one reply whether
                // encoding succeeded or not.
                loadUrl(script);
            }
        }, "CommonWebView-MTCommandImageBase64GetScript");
        worker.start();
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }

    public static class Model implements UnProguard {
        public String pic;
    }
}
