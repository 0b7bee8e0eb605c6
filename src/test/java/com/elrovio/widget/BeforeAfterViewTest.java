package com.elrovio.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;

import com.renvozo.global.billing.util.AppContext;
import com.renvozo.library.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Moving the divider by a fraction splits the images at the divider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeforeAfterViewTest {

    @Test
    public void setPositionMovesTheImageSplit() throws Exception {
        BaseApplication.setApplication(RuntimeEnvironment.getApplication());
        AppContext.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeforeAfterView view = new BeforeAfterView(activity, null);
        activity.setContentView(view, new FrameLayout.LayoutParams(400, 100));
        view.measure(400, 100);
        view.layout(0, 0, 400, 100);
        Bitmap after = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        after.eraseColor(Color.RED);
        Bitmap before = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        before.eraseColor(Color.BLUE);
        view.setBitmaps(after, before);
        Bitmap screen = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 100 && screen.getPixel(300, 10) != Color.RED; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            view.draw(new Canvas(screen));
        }
        assertEquals(Color.BLUE, screen.getPixel(150, 10));

        view.setPosition(0.25f);
        view.draw(new Canvas(screen));
        assertEquals(Color.BLUE, screen.getPixel(50, 10));
        assertEquals(Color.RED, screen.getPixel(150, 10));
    }
}
