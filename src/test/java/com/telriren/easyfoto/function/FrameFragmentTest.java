package com.telriren.easyfoto.function;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.easyfoto.sub.SubModuleEnum;
import com.zenralor.arrayone.serviceone.spm.PageTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

/**
 * J14f: in the studio's Ideas tab, a frame confirmed on the picture becomes an edit step whose
 * result is the framed picture, not the opened one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameFragmentTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmedFrameBecomesTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PageTracker.getInstance().init(app, "test", null);
        File picture = new File(app.getCacheDir(), "frame.jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, TelriRen18Activity.class).putExtra("extra_path", picture.getAbsolutePath());
        TelriRen18Activity studio = Robolectric.buildActivity(TelriRen18Activity.class, intent).setup().get();
        await(() -> studio.viewModel.isImageReady());

        studio.viewModel.getSubModuleEvent().setValue(new Pair<>(SubModuleEnum.Frame, null));
        await(() -> studio.getCurrentSubFragment() instanceof FrameFragment
                && studio.getCurrentSubFragment().isEffectReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FrameFragment frame = (FrameFragment) studio.getCurrentSubFragment();
        assertFalse(studio.viewModel.hasEffect());

        frame.onClickConfirm();
        await(() -> studio.viewModel.hasEffect());

        assertTrue(studio.viewModel.hasEffect());
        Bitmap result = studio.viewModel.currentBitmap();
        assertNotNull(result);
        assertFalse(result.sameAs(studio.viewModel.imageData.getImage()));
    }
}
