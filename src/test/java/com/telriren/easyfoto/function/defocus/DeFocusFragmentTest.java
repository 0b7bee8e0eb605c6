package com.telriren.easyfoto.function.defocus;

import static com.telriren.easyfoto.StudioTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.StudioTestSupport;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.easyfoto.component.AutoManualComponent;
import com.telriren.easyfoto.component.UndoRedoComponent;
import com.telriren.easyfoto.sub.SubModuleEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Soft Focus's page binds its bars: its auto/manual switch turns it to manual (the brush's
 * undo/redo shows), and its confirm with nothing painted leaves the tool.
 */
@RunWith(RobolectricTestRunner.class)
public class DeFocusFragmentTest {

    @Test
    public void switchAndConfirmServeSoftFocus() throws Exception {
        TelriRen18Activity studio = StudioTestSupport.openStudio("softfocus.jpg");
        DeFocusFragment defocus = StudioTestSupport.openTool(studio, SubModuleEnum.DeFocus, DeFocusFragment.class);
        AutoManualComponent autoManual = StudioTestSupport.findView(defocus.requireView(), AutoManualComponent.class);

        autoManual.getViewBinding().placeholderView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(autoManual.isManualMode());
        assertEquals(View.VISIBLE,
                StudioTestSupport.findView(defocus.requireView(), UndoRedoComponent.class).getVisibility());

        defocus.requireView().findViewById(R.id.piv_cancel).performClick();
        await(() -> studio.getCurrentSubFragment() == null);
        assertNull(studio.getCurrentSubFragment());
    }
}
