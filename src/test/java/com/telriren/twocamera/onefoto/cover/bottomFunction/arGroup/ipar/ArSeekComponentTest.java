package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.MotionEvent;

import com.elrovio.widget.XSeekBar;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;

/**
 * The strength bar of an AR sticker with both makeup and beauty marks the thumb in the colour
 * of the chosen part; a tap on beauty turns it blue, and a drag there ends as a beauty change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArSeekComponentTest {

    @Test
    public void beautyTapTurnsTheThumbIndicatorBlue() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        ArSeekComponent seek = new ArSeekComponent(app, null);
        XSeekBar bar = seek.findViewById(R.id.xsb);

        seek.setComponentMode(ArSeekComponent.Mode.MODE_ALL);
        assertEquals(0xFF61DAE4, bar.mThumbIndicatorPaint.getColor());

        seek.findViewById(R.id.cb_beauty).performClick();
        assertEquals(0xFF0088E7, bar.mThumbIndicatorPaint.getColor());
    }

    @Test
    public void dragEndOnTheBeautyPartReportsBeauty() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        ArSeekComponent seek = new ArSeekComponent(app, null);
        XSeekBar bar = seek.findViewById(R.id.xsb);
        seek.setComponentMode(ArSeekComponent.Mode.MODE_ALL);
        seek.findViewById(R.id.cb_beauty).performClick();
        boolean[] endedAsMakeup = {true};
        seek.setProgressChangeCallback((isMakeup, progress, isStop) -> {
            if (isStop) endedAsMakeup[0] = isMakeup;
            return Unit.INSTANCE;
        });

        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 5f, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10f, 5f, 0));

        assertFalse(endedAsMakeup[0]);
    }
}
