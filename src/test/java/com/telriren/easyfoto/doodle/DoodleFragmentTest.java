package com.telriren.easyfoto.doodle;

import static com.telriren.easyfoto.StudioTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.telriren.easyfoto.LayersContainerLayout;
import com.telriren.easyfoto.StudioTestSupport;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.easyfoto.component.UndoRedoComponent;
import com.telriren.easyfoto.effect.DoodleEffectResult;
import com.telriren.easyfoto.effect.ImageDecorateCache;
import com.telriren.easyfoto.sub.SubModuleEnum;
import com.telriren.easyfoto.sub.SubTabEnum;
import com.zenralor.sweetphoto.bean.Doodle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * J14e: a pen picked in the doodle panel (opened from the Ideas tab) and drawn across the picture
 * is kept when the panel closes: an edit step (the work state's stickers) holds the drawing made
 * with that pen.
 */
@RunWith(RobolectricTestRunner.class)
public class DoodleFragmentTest {

    @Test
    public void drawnDoodleBecomesAnEditStep() throws Exception {
        Doodle pen = new Doodle();
        pen.setDoodleId(500101);
        pen.setCategoryId(5001);
        pen.setDownloadState(1);
        TelriRen18Activity studio = StudioTestSupport.openStudio("sky.jpg");
        DoodleFragment doodle = StudioTestSupport.openFromTab(studio, SubTabEnum.Ideas, SubModuleEnum.Doodle,
                DoodleFragment.class);
        new ViewModelProvider(doodle).get(DoodleViewModel.class).getUserCollectEvent().setValue(pen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(studio.viewModel.hasEffect());

        LayersContainerLayout canvas = studio.binding.layersContainer;
        float x = canvas.getWidth() / 2f;
        float y = canvas.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, MotionEvent.ACTION_MOVE, x + 8 * i, y + 4 * i, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, x + 40, y + 20, 0));
        UndoRedoComponent.UndoRedoViewModel undoRedo = new ViewModelProvider(doodle).get(UndoRedoComponent.UndoRedoViewModel.class);
        await(() -> undoRedo.getUndoRedoState().getValue().getFirst());
        assertTrue(undoRedo.getUndoRedoState().getValue().getFirst());

        doodle.onClickExit();
        await(() -> studio.viewModel.hasEffect());

        List<ImageDecorateCache> kept = studio.viewModel.getWorkState().getStickers().getStickerCaches();
        assertEquals(1, kept.size());
        List<Doodle> pens = ((DoodleEffectResult) kept.get(0)).getDoodles();
        assertEquals(1, pens.size());
        assertEquals(500101, pens.get(0).getDoodleId());
    }
}
