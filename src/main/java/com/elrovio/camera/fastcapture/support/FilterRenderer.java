/*
 * Runs a filter on a bitmap in place. applyFilter copies the bitmap, binds a canvas to the
 * original, and draws the copy over it twice, first fully opaque and then at half alpha, before
 * recycling the copy. The filter resource path is built from the root path, the model id and a
 * "filter" folder.
 */
package com.elrovio.camera.fastcapture.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.elrovio.beautyfilter.NewFilterConfig;
import com.renvozo.mtlab.beautyplus.foodFilter.FoodStyleTransfer;

import java.io.File;

public class FilterRenderer {

    private Canvas canvas;

    private Paint paint;

    private Paint alphaPaint;

    private FoodStyleTransfer foodStyleTransfer = new FoodStyleTransfer();

    public FilterRenderer() {
        reset();
    }

    public void reset() {
        canvas = new Canvas();
        // reset builds a fresh canvas and fresh paints; applyFilter lowers alphaPaint, and calling
        // reset restores full opacity.
        alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        alphaPaint.setAlpha(255);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(255);
    }

    public void release() {
        foodStyleTransfer.a();
    }

    public void applyFilter(Bitmap bitmap, int mode, int model) {
        Bitmap backBmp = Bitmap.createBitmap(bitmap);
        canvas.setBitmap(bitmap);
        foodStyleTransfer.a(NewFilterConfig.getFilterRootPath() + model + File.separator + "filter");
        foodStyleTransfer.a(backBmp, mode);
        canvas.drawBitmap(backBmp, 0, 0, paint);
        foodStyleTransfer.a(backBmp);
        foodStyleTransfer.a();
        // 0.5f * 255 = 127.5, which the int cast truncates to 127; the value stays set until reset
        // runs.
        alphaPaint.setAlpha((int) (0.5f * 255));
        canvas.drawBitmap(backBmp, 0, 0, alphaPaint);
        canvas.save();
        canvas.restore();
        // The copy is recycled here, so nothing may use it after applyFilter returns.
        backBmp.recycle();
    }

    public void applyFilterOnBitmap(Bitmap bmp, int mode, boolean renderAlpha, int model) {
        foodStyleTransfer.a(NewFilterConfig.getFilterRootPath() + model + File.separator + "filter");
        if (renderAlpha) {
            foodStyleTransfer.a(bmp);
        }
        foodStyleTransfer.a(bmp, mode);
    }

    public void applyToBitmap(Bitmap bmp) {
        foodStyleTransfer.a(bmp);
    }

}
