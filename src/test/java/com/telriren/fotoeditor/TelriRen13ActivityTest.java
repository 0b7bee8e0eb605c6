package com.telriren.fotoeditor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.EasyEditorActivityBinding;
import com.renvozo.global.billing.util.AppContext;
import com.zenralor.sweetphoto.bean.Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The easy editor opens a picture; a filter makes an unsaved edit, the undo button takes the
 * picture back to the opened one and the redo button applies the filter again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen13ActivityTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the panel animations end and the buttons' double-tap window pass. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Thread.sleep(200);
    }

    /** ClickUtils keeps the last accepted tap in a static field; other tests in this JVM leave theirs behind. */
    static void forgetEarlierTaps() throws Exception {
        java.lang.reflect.Field last = com.elrovio.util.common.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void filterEditIsUndoneAndRedone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        File picture = new File(app.getCacheDir(), "easy.jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc8866);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, TelriRen13Activity.class).putExtra(TelriRen13Activity.IMAGE_PATH_KEY, picture.getAbsolutePath());
        TelriRen13Activity editor = Robolectric.buildActivity(TelriRen13Activity.class, intent).setup().get();
        PhotoEditViewModel model = new ViewModelProvider(editor).get(PhotoEditViewModel.class);
        await(() -> model.getFaceShapesLive().getValue() != null);
        assertNotNull(model.getFaceShapesLive().getValue());
        assertFalse(model.canSaveEdits());
        EasyEditorActivityBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0));

        List<Filter> filters = model.getFiltersLive().getValue();
        model.applyFilter(filters.get(filters.size() - 1));
        settle();
        assertTrue(model.canSaveEdits());

        forgetEarlierTaps();
        binding.iconDelete.performClick();
        settle();
        assertFalse(model.canSaveEdits());

        binding.iconShare.performClick();
        settle();
        assertTrue(model.canSaveEdits());
    }
}
