package com.elrovio.camera.montage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.test.core.app.ApplicationProvider;

import com.elrovio.util.TaskExecutor;
import com.elrovio.widget.dialog.PurchaseDialog;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.renvozo.room.database.DatabaseManager;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.zenralor.sweetphoto.bean.ArMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Applying a montage (group 6) AR material shows the camera's montage entry, which opens the
 * dress-up panel named after its first group and loads the material's montage data from the
 * folder where the AR download unzips it; there, tapping a paid material while the app is unpaid
 * opens the purchase dialog and leaves the material unselected, and the adjust button (first item of
 * a face group) opens the adjust panel, whose page icon leads back.
 */
@RunWith(RobolectricTestRunner.class)
public class MontageFragmentTest {

    @Test
    public void paidMaterialAsksForThePurchase() throws Exception {
        MontageMaterial stored = new MontageMaterial();
        stored.setMaterialId("m0");
        stored.setKey("m0");
        stored.setCategoryId("c1");
        DatabaseManager.getMontageItemDao(ApplicationProvider.getApplicationContext()).insert(stored);
        MontageGroup face = new MontageGroup();
        face.setGroupId("g1");
        face.setCategoryId("c1");
        face.setType(2);
        face.setGender(3);
        face.setAvailable(1);
        face.setName("Face");
        DatabaseManager.getMontageDao(ApplicationProvider.getApplicationContext()).insert(face);
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        // The montage model reads the stored materials on a background task before a material applies.
        ThreadPoolExecutor fast = (ThreadPoolExecutor) TaskExecutor.getFastExecutor();
        for (int i = 0; i < 600 && (fast.getCompletedTaskCount() == 0 || fast.getActiveCount() > 0 || !fast.getQueue().isEmpty()); i++) {
            Thread.sleep(100);
        }
        ArMaterial montage = new ArMaterial();
        montage.setId(6001L);
        montage.setNumber(6001);
        montage.setGroupNumber(6);
        // The material's files where the AR download unzips it (folder of its number).
        File info = new File(ArMaterialUtils.getArFileDir(camera) + "6001/ar/res/PersonalInfo.json");
        info.getParentFile().mkdirs();
        Files.write(info.toPath(), "{\"gender\":false}".getBytes(StandardCharsets.UTF_8));
        ViewModelProviders.of(camera).get(ArGroupViewModel.class).applyMaterial(montage);
        View entry = camera.findViewById(R.id.fl_montage_enter);
        for (int i = 0; i < 600 && entry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(entry.isShown());
        // A tap a second after the start (the entry ignores double taps).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(entry.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment panel = camera.getSupportFragmentManager().findFragmentByTag(BottomFunction.MONTAGE_DRESS.getTag());
        assertTrue(panel instanceof MontageFragment);
        // The entry loads the material's montage data from its files; the top bar names the group.
        MontageViewModel montageModel = ViewModelProviders.of(camera).get(MontageViewModel.class);
        for (int i = 0; i < 600 && !(montageModel.isUnlocked() && "Face".equals(montageModel.getErrorMessage().getValue())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(montageModel.isUnlocked());
        assertEquals("Face", montageModel.getErrorMessage().getValue());

        MontageMaterial paid = new MontageMaterial();
        paid.setMaterialId("m1");
        paid.setKey("m1");
        paid.setCategoryId("c1");
        paid.setMaterialIsPaid(1);
        paid.setMaterialGoodsId("montage.pack");
        // A material tap on a montage page, as the page's adapter hands it on.
        ViewModelProviders.of(camera).get(MontagePreviewViewModel.class).getMaterialClickEvent().setValue(paid);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dialog = camera.getSupportFragmentManager().findFragmentByTag("MONTAGE-PURCHASE-DIALOG");
        assertTrue(dialog instanceof PurchaseDialog);
        assertTrue(dialog.isAdded());
        assertFalse(paid.isSelected());

        MontagePreviewViewModel preview = ViewModelProviders.of(camera).get(MontagePreviewViewModel.class);
        for (int i = 0; i < 600 && preview.getPageIndex("c1") < 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MontageMaterial adjust = preview.getMaterials("c1", true).get(0);
        assertTrue(adjust.isLocked());
        preview.getMaterialClickEvent().setValue(adjust);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment adjustPanel = camera.getSupportFragmentManager().findFragmentByTag(BottomFunction.MONTAGE_ADJUST.getTag());
        assertTrue(adjustPanel instanceof MontageFragment2);
        assertTrue(adjustPanel.isVisible());
        // The adjust page's icon goes back to the dress panel (the pager builds its pages on layout).
        for (int i = 0; i < 50 && adjustPanel.getView().findViewById(R.id.icon_view) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        adjustPanel.getView().findViewById(R.id.icon_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.isVisible());
        assertFalse(adjustPanel.isVisible());
    }
}
