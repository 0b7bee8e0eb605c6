package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.elrovio.camera.arpurchase.ArPurchaseView;
import com.elrovio.materialmanager.DownloadQueue;
import com.elrovio.materialmanager.DownloadTask;
import com.elrovio.materialmanager.download.request.ArMaterialTask;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.telriren.twocamera.onefoto.BpCameraViewModel;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telsatec.fotosweet.sweetselfieplus.FotoTelriRenApp;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tapping an AR sticker applies it and a second tap takes it off; a sticker of a paid package
 * that was neither bought nor rewarded is not applied. In the camera's AR panel, a tap on a sticker
 * that still downloads applies it once its download finishes, and a tap on an unpaid one opens its
 * purchase sheet, which cancelling closes. A sticker that needs a face says so while none is found.
 * A cancelled sticker download leaves the download queue.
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

    private ArGroupViewModel openArPanel() {
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.ll_ar_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ViewModelProviders.of(camera).get(ArGroupViewModel.class);
    }

    @Test
    public void stickerThatNeedsAFaceSaysSoWhileNoFaceIsFound() {
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArMaterial sticker = material(72005);
        sticker.setArTipType(1);

        ViewModelProviders.of(camera).get(ArGroupViewModel.class).getCurrentMaterialLive().setValue(sticker);
        ViewModelProviders.of(camera).get(BpCameraViewModel.class).getFaceDetectEvent().setValue(new MTFaceResult());
        shadowOf(Looper.getMainLooper()).idle();

        TextView tips = camera.findViewById(R.id.tv_camera_tips);
        assertEquals(camera.getString(R.string.selfie_unface_tips), tips.getText().toString());
    }

    @Test
    public void tappedStickerIsAppliedWhenItsDownloadFinishes() {
        ArGroupViewModel arPanel = openArPanel();
        ArMaterial sticker = material(72003);

        arPanel.onMaterialClick(sticker, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(arPanel.getCurrentMaterialLive().getValue());

        // What ArMaterialManager does when the download succeeds.
        sticker.setIsDownload(1);
        arPanel.getClickMaterialLive().setValue(sticker);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(sticker, arPanel.getCurrentMaterialLive().getValue());
    }

    @Test
    public void cancelledStickerDownloadLeavesTheQueue() {
        ArMaterial sticker = material(72005);
        DownloadQueue queue = new ArMaterialTask(sticker).getWaitingQueue();
        // The sticker's file waits behind a download that holds the queue's one slot.
        queue.enqueueWithTag(DownloadTask.create("http://127.0.0.1:9/72004.zip", RuntimeEnvironment.getApplication().getCacheDir() + "/72004.zip"), 72004);
        queue.enqueueWithTag(DownloadTask.create("http://127.0.0.1:9/72005.zip", RuntimeEnvironment.getApplication().getCacheDir() + "/72005.zip"), 72005);

        ArMaterialManager.getInstance().cancelMaterialDownload(sticker);
        boolean stillQueued = queue.hasTag(72005);
        queue.cancelAll();

        assertFalse(stillQueued);
    }

    @Test
    @Config(application = FotoTelriRenApp.class)
    public void tapOnUnpaidStickerOpensItsPurchaseSheet() {
        ArGroupViewModel arPanel = openArPanel();
        ArMaterialPaidInfo paidInfo = new ArMaterialPaidInfo();
        paidInfo.setNumber(9202);
        paidInfo.setIsPaid(1);
        ArMaterial paid = material(72004);
        paid.setArMaterialPaidInfo(paidInfo);

        arPanel.onMaterialClick(paid, null, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof ArPurchaseView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(arPanel.getCurrentMaterialLive().getValue());

        ShadowDialog.getLatestDialog().cancel();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
