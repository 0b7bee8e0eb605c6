package com.telriren.easyfoto.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.telriren.easyfoto.StudioTestSupport;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.easyfoto.component.AutoManualComponent;
import com.telriren.easyfoto.component.UndoRedoComponent;
import com.telriren.easyfoto.sub.SubModuleEnum;
import com.telriren.easyfoto.sub.SubTabEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J14b: skin smoothing opened from the studio's Beauty tab starts in auto mode, and a tap on its
 * auto/manual switch turns it to manual: the switch moves to its manual segment and the brush's
 * undo/redo shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SmoothFragmentTest {

    @Test
    public void autoManualSwitchTurnsSmoothToManual() throws Exception {
        TelriRen18Activity studio = StudioTestSupport.openStudio("face.jpg");
        SmoothFragment smooth = StudioTestSupport.openFromTab(studio, SubTabEnum.Beauty, SubModuleEnum.Smooth,
                SmoothFragment.class);
        AutoManualComponent autoManual = StudioTestSupport.findView(smooth.requireView(), AutoManualComponent.class);
        UndoRedoComponent undoRedo = StudioTestSupport.findView(smooth.requireView(), UndoRedoComponent.class);
        assertFalse(autoManual.isManualMode());
        assertEquals(View.GONE, undoRedo.getVisibility());

        autoManual.getViewBinding().placeholderView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(autoManual.isManualMode());
        assertEquals(1, autoManual.getViewBinding().segmentGroup.getForwardPosition());
        assertEquals(View.VISIBLE, undoRedo.getVisibility());
    }
}
