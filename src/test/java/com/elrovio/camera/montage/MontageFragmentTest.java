package com.elrovio.camera.montage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.elrovio.widget.dialog.PurchaseDialog;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J07: in the camera's montage dress-up panel, tapping a paid material while the app is unpaid
 * opens the purchase dialog and leaves the material unselected.
 */
@RunWith(RobolectricTestRunner.class)
public class MontageFragmentTest {

    @Test
    public void paidMaterialAsksForThePurchase() {
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        ViewModelProviders.of(camera).get(BottomFunctionViewModel.class).setFunction(BottomFunction.MONTAGE_DRESS);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment panel = camera.getSupportFragmentManager().findFragmentByTag(BottomFunction.MONTAGE_DRESS.getTag());
        assertTrue(panel instanceof MontageFragment);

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
    }
}
