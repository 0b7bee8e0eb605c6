/*
 * Composes one image from several local image files for a page: each entry copies a rectangle of a
 * source file into a rectangle of a new canvas of the requested size, the result is saved as a
 * JPEG, and the page receives the saved path or code 110. DrawImageHandler runs renderImage on its
 * own thread, so decoding, drawing, saving and the reply all happen off the calling thread.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.BrowserUtils;
import com.zenralor.browone.utils.UnProguard;
import com.zenralor.browone.utils.WebFileHelper;

import java.util.List;

/**
 * 使用 canvas 画布，简单合成图片。
 */
public class MTCommandDrawImageScript extends BaseCommandScript {

    public final static String COMMAND_NAME = "drawImage";

    public MTCommandDrawImageScript(Activity activity, CommonWebView webView, Uri data) {
        super(activity, webView, data);
    }

    @Override
    public boolean isAvailable() {
        // Pages rejected by isWebPage are logged and dropped, but the command still reports true.
        if (!isWebPage()) {
            BrowserUtils.logError("MTScript", "current url is not in WHITE LIST.");
            return true;
        }
        dispatchParams(new DrawImageHandler(this, Model.class));
        return true;
    }

    protected void renderImage(Model model) {
        // Width and height must both be positive, because Bitmap.createBitmap throws for zero or
        // negative sizes and nothing here catches that.
        Bitmap bitmap = Bitmap.createBitmap(model.width, model.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        List<Model.DrawImageModel> dataModels = model.data;
        Paint paint = new Paint();

        if (dataModels != null && !dataModels.isEmpty()) {
            // Entries are drawn in list order, so later ones cover earlier ones where they
            // overlap; missing or undecodable files are skipped.
            for (Model.DrawImageModel drawImageModel : dataModels) {

                if (!com.renvozo.library.k.g.FileUtils.exists(drawImageModel.url)) {
                    continue;
                }
                final Bitmap bitmapSource = com.renvozo.library.k.e.BitmapUtils.loadBitmap(drawImageModel.url);
                if (bitmapSource == null) {
                    continue;
                }

                // 源图片要拷贝的位置和范围
                RectF src = new RectF(
                        (float) drawImageModel.sx,
                        (float) drawImageModel.sy,
                        (float) (drawImageModel.sx + drawImageModel.swidth),
                        (float) (drawImageModel.sy + drawImageModel.sheight)
                );

                // 目标 canvas 上要绘制的区域
                RectF dst = new RectF(
                        (float) drawImageModel.dx,
                        (float) drawImageModel.dy,
                        (float) (drawImageModel.dx + drawImageModel.dwidth),
                        (float) (drawImageModel.dy + drawImageModel.dheight)
                );

                // drawBitmap scales the source rectangle to fill the destination: sx=10, sy=20,
                // swidth=100, sheight=50 copies (10,20)-(110,70), and dx=0, dy=0, dwidth=200,
                // dheight=100 stretches it to twice its size.
                canvas.drawBitmap(bitmapSource,
                        new Rect((int) src.left, (int) src.top, (int) src.right, (int) src.bottom),
                        dst,
                        paint);

                // Each source bitmap goes to recycle right after it is drawn, before the next file
                // is loaded.
                com.renvozo.library.k.e.BitmapUtils.recycle(bitmapSource);
            }
        }

        String path = WebFileHelper.createImageFilePath();
        // JPEG has no alpha channel, so areas no entry covered do not stay transparent.
        boolean result = com.renvozo.library.k.e.BitmapUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);

        com.renvozo.library.k.e.BitmapUtils.recycle(bitmap);

        String script;
        if (result) {
            // 返回图片保存路径
            script = JavaScriptFactory.buildPostMessageScript(getHandler(), "{code: 0, img:'" + path + "'}");
        } else {
            script = JavaScriptFactory.buildResultCodeScript(getHandler(), 110);
        }
        loadUrl(script);
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }

    public static class Model implements UnProguard {
        public int width;
        public int height;
        public List<MTCommandDrawImageScript.Model.DrawImageModel> data;

        public static class DrawImageModel implements UnProguard {
            public String url;
            public int sx;
            public int sy;
            public int swidth;
            public int sheight;
            public int dx;
            public int dy;
            public int dwidth;
            public int dheight;
        }
    }
}
