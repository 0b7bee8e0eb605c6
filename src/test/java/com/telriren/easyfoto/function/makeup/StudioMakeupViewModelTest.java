package com.telriren.easyfoto.function.makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.SparseArray;

import com.renvozo.global.billing.util.AppContext;
import com.telriren.easyfoto.effect.MakeupResult;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEntity;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J14b makeup: a material is applied to its makeup type on the current face, each face keeps its
 * own materials, and a paid material asks for the subscription.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StudioMakeupViewModelTest {

    private StudioMakeupViewModel viewModel;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        viewModel = new StudioMakeupViewModel(RuntimeEnvironment.getApplication());
    }

    /** Group "2" is makeup type 4. */
    private static MakeupMaterial material(int paidType) {
        MakeupMaterial material = new MakeupMaterial();
        material.setGroupId("2");
        material.setPaidType(paidType);
        return material;
    }

    @Test
    public void appliedMaterialGoesToItsTypeAndIsPosted() {
        MakeupMaterial lipstick = material(0);
        viewModel.applyEntity(lipstick);

        assertSame(lipstick, viewModel.findMakeupEntity(4));
        assertSame(lipstick, viewModel.getAppliedEvent().getValue().get(4));
        assertFalse(viewModel.isProRequired());
    }

    @Test
    public void paidMaterialNeedsSubscription() {
        viewModel.applyEntity(material(1));

        assertTrue(viewModel.isProRequired());
    }

    @Test
    public void switchingFaceRestoresThatFacesMaterials() {
        MakeupMaterial lipstick = material(0);
        MakeupResult result = new MakeupResult();
        SparseArray<MakeupEntity> faceOne = new SparseArray<>();
        faceOne.put(4, lipstick);
        result.saveMakeupMaterials(1, faceOne);
        viewModel.applyEntity(material(0));

        viewModel.syncFaceMakeup(0, result);
        assertNull(viewModel.findMakeupEntity(4));

        viewModel.syncFaceMakeup(1, result);
        assertSame(lipstick, viewModel.findMakeupEntity(4));
        assertEquals(1, viewModel.getSelectedItems().size());
    }
}
