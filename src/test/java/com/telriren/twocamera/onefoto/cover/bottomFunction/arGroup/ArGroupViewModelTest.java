package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.renvozo.global.billing.util.AppContext;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J06: tapping an AR sticker applies it and a second tap takes it off; a sticker of a paid package
 * that was neither bought nor rewarded is not applied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArGroupViewModelTest {

    private ArGroupViewModel viewModel;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        CommonWebView.initEnvironment(app);
        viewModel = new ArGroupViewModel(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ArMaterial material(int number) {
        ArMaterial material = new ArMaterial();
        material.setNumber(number);
        return material;
    }

    @Test
    public void tapAppliesAndSecondTapRemoves() {
        ArMaterial sticker = material(72001);

        viewModel.applyMaterial(sticker);
        assertSame(sticker, viewModel.getCurrentMaterialLive().getValue());

        viewModel.applyMaterial(sticker);
        assertNull(viewModel.getCurrentMaterialLive().getValue());
    }

    @Test
    public void unpaidPackageStickerIsNotApplied() {
        ArMaterialPaidInfo paidInfo = new ArMaterialPaidInfo();
        paidInfo.setNumber(9201);
        paidInfo.setIsPaid(1);
        ArMaterial paid = material(72002);
        paid.setArMaterialPaidInfo(paidInfo);

        viewModel.applyMaterial(paid);

        assertNull(viewModel.getCurrentMaterialLive().getValue());
    }
}
