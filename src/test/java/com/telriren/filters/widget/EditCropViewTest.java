package com.telriren.filters.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The crop frame keeps the chosen ratio, centred on the picture (album crop). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditCropViewTest {

    private static EditCropView laidOut(EditCropView.CutMode mode) {
        EditCropView view = new EditCropView(ApplicationProvider.getApplicationContext());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        view.setBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), mode);
        return view;
    }

    @Test
    public void threeByFourFrameIsCentredInASquarePicture() {
        RectF ratio = laidOut(EditCropView.CutMode.MOED_3_4).getCropSelectedRectFRatio();
        assertEquals(0.125f, ratio.left, 0.001f);
        assertEquals(0f, ratio.top, 0.001f);
        assertEquals(0.875f, ratio.right, 0.001f);
        assertEquals(1f, ratio.bottom, 0.001f);
    }

    @Test
    public void freeCutStartsWithTheWholePicture() {
        RectF ratio = laidOut(EditCropView.CutMode.MOED_FREE_CUT).getCropSelectedRectFRatio();
        assertEquals(new RectF(0f, 0f, 1f, 1f), ratio);
    }
}
