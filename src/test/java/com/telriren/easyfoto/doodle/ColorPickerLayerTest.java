package com.telriren.easyfoto.doodle;

import static com.telriren.easyfoto.StudioTestSupport.await;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.LayersContainerLayout;
import com.telriren.easyfoto.StudioTestSupport;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.easyfoto.sub.SubModuleEnum;
import com.telriren.easyfoto.sub.SubTabEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J14e: the doodle panel's colour picker, once its straw is tapped, draws its colour drop and aim
 * over the picture while a finger moves on it (the layer decodes its mask and aim images first).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerLayerTest {

    @Test
    public void pickingDrawsTheDropOverThePicture() throws Exception {
        TelriRen18Activity studio = StudioTestSupport.openStudio("sky.jpg");
        DoodleFragment doodle = StudioTestSupport.openFromTab(studio, SubTabEnum.Ideas, SubModuleEnum.Doodle,
                DoodleFragment.class);
        doodle.requireView().findViewById(R.id.close_icon).performClick();

        LayersContainerLayout canvas = studio.binding.layersContainer;
        View pickView = null;
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i).getClass().getSimpleName().equals("ColorPickView")) {
                pickView = canvas.getChildAt(i);
            }
        }
        float x = canvas.getWidth() / 2f;
        float y = canvas.getHeight() * 3 / 4f;
        long start = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, MotionEvent.ACTION_MOVE, x + 4 * i, y, 0));
        }
        View drop = pickView;
        await(() -> drawsSomething(drop, canvas));
        assertTrue(drawsSomething(drop, canvas));
    }

    private static boolean drawsSomething(View view, View area) {
        Bitmap out = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        int[] pixels = new int[out.getWidth() * out.getHeight()];
        out.getPixels(pixels, 0, out.getWidth(), 0, 0, out.getWidth(), out.getHeight());
        for (int pixel : pixels) {
            if (pixel != 0) {
                return true;
            }
        }
        return false;
    }
}
