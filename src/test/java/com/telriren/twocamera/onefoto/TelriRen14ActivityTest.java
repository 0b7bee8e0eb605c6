package com.telriren.twocamera.onefoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.util.delegate.process.SelfieSubscribeProcess;
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.twocamera.onefoto.bean.CaptureResultBean;
import com.telriren.twocamera.onefoto.cover.CameraCaptureViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFunction;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look.LookViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupIdHelper;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterial;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupViewModel;
import com.telriren.twocamera.onefoto.cover.selfieConfirm.ConfirmViewModel;
import com.telriren.twocamera.onefoto.cover.movieconfirm.MovieConfirmFragment;
import com.telriren.twocamera.onefoto.widget.BCameraButton;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.Filter;
import com.zenralor.sweetphoto.bean.LookMaterial;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The selfie camera opens; asked for an in-app capture, the shot it takes is written to the
 * caller's output and handed back with RESULT_OK. The video tab turns the shutter into the
 * record button; a shot in the movie tab opens the movie confirm (its flare panel; a volume key saves and
 * closes it); a saved video ends the recording session. A shot takes the applied AR material, filter, makeup and look to its confirm page,
 * where a paid one asks for the subscription.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen14ActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        AppInitializer.initStatistics(app);
        // The camera's AR model passes its subscription flag to the web config the app start sets up.
        com.zenralor.browone.core.CommonWebView.initEnvironment(app);
    }

    @Test
    public void inAppCaptureWritesTheShotToTheCallersOutput() {
        Uri output = Uri.fromFile(new File(app.getCacheDir(), "capture.jpg"));
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(output, written);
        Intent intent = new Intent(app, TelriRen14Activity.class)
                .putExtra(TelriRen14Activity.IN_APP_CAPTURE, true)
                .putExtra(MediaStore.EXTRA_OUTPUT, output);

        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shot = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        camera.getBpCameraViewModel().getCaptureEvent().setValue(new CaptureResultBean(shot, shot, 0, null));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(written.size() > 0);
    }

    @Test
    public void shotCarriesTheAppliedArMaterialAndFilterToTheConfirmPage() {
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArMaterial material = new ArMaterial();
        material.setNumber(12);
        material.setPaidType("1");
        ViewModelProviders.of(camera).get(ArGroupViewModel.class).getCurrentMaterialLive().setValue(material);
        Filter filter = new Filter(305, null);
        camera.getBpCameraViewModel().applyFilter(filter);
        Bitmap shot = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        camera.getBpCameraViewModel().getCaptureEvent().setValue(new CaptureResultBean(shot, shot, 0, null));
        shadowOf(Looper.getMainLooper()).idle();

        SelfiePhotoData data = ViewModelProviders.of(camera).get(ConfirmViewModel.class).getPhotoLiveData().getValue();
        assertEquals(material, data.getArMaterial());
        assertEquals(12, data.getmArMaterialId());
        assertEquals(filter, data.getFilter());
        // A paid AR material asks for the subscription before the shot is saved.
        assertTrue(SelfieSubscribeProcess.Companion.needsSubscribe(data));
    }

    @Test
    public void shotCarriesTheLookAndMakeupChosenInTheEffectPanel() {
        EffectFragment panel = TelriRen14ActivityPanelTest.openEffectPanel();
        TelriRen14Activity camera = (TelriRen14Activity) panel.requireActivity();
        LookMaterial look = new LookMaterial();
        look.setOnlineId(7);
        ViewModelProviders.of(camera).get(LookViewModel.class).getSelectedLookLiveData().setValue(look);
        panel.getMEffectFunctionViewModel().show(EffectFunction.Makeup);
        shadowOf(Looper.getMainLooper()).idle();
        MakeupMaterial lipstick = new MakeupMaterial();
        lipstick.setOnlineId("1LPS00000009");
        lipstick.setGroupId(MakeupIdHelper.getOnlineIdForType(3));
        lipstick.setPaidType(1);
        ViewModelProviders.of(camera).get(MakeupViewModel.class).setCurrentEntity(lipstick);
        Bitmap shot = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        camera.getBpCameraViewModel().getCaptureEvent().setValue(new CaptureResultBean(shot, shot, 0, null));
        shadowOf(Looper.getMainLooper()).idle();

        SelfiePhotoData data = ViewModelProviders.of(camera).get(ConfirmViewModel.class).getPhotoLiveData().getValue();
        assertEquals(look, data.getLookMaterial());
        assertEquals(lipstick, data.getMakeupWrappers().get(3));
        // A paid makeup asks for the subscription before the shot is saved.
        assertTrue(SelfieSubscribeProcess.Companion.hasMakeupSubscribe(data));
    }

    @Test
    public void savedVideoEndsTheRecordingSession() throws Exception {
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.elrovio.camera.VideoSessionManager session = camera.getBpCameraViewModel().getVideoSessionManager();
        File clip = new File(app.getCacheDir(), "clip.zip");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(clip)) {
            out.write(new byte[64]);
        }
        session.startClip(0, null, 0);
        session.finishClip(clip.getAbsolutePath(), 64, 48, false, false, -1, false,
                java.util.Collections.singletonList(clip.getAbsolutePath()));

        camera.findViewById(R.id.iv_video_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult confirm = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(com.telriren.twocamera.TelriRen17Activity.class.getName(), confirm.intent.getComponent().getClassName());
        assertTrue(session.hasClips());
        // The confirm page answers RESULT_OK once the video is saved.
        shadowOf(camera).receiveResult(confirm.intent, android.app.Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(session.hasClips());
    }

    @Test
    public void videoTabMakesTheShutterRecord() throws Exception {
        java.lang.reflect.Field lastClick = com.elrovio.util.common.ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The tab guard drops a tap within 300 ms of the last one, an earlier test's included.
        lastClick.setLong(null, -1000L);
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        camera.findViewById(R.id.tv_video).performClick();
        // The tab's indicator slides for 300 ms before the mode is handed on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ViewModelProviders.of(camera).get(CameraCaptureViewModel.class).isVideoMode());

        camera.findViewById(R.id.cb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((BCameraButton) camera.findViewById(R.id.cb)).isRecording());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void movieTabShotOpensTheMovieConfirm() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        camera.findViewById(R.id.tv_movie).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.findViewById(R.id.cb).performClick();
        // The shot, then the flare effect on it, are made in the background: the flare panel opens once it is there.
        View blurPanel = null;
        for (int i = 0; i < 600 && (blurPanel == null || blurPanel.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (camera.findViewById(R.id.flare_container) != null) {
                camera.findViewById(R.id.flare_container).performClick();
                blurPanel = camera.findViewById(R.id.rl_blur_container);
            }
        }
        assertTrue(camera.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MovieConfirmFragment));
        assertEquals(View.VISIBLE, blurPanel.getVisibility());

        camera.findViewById(R.id.rl_blur_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A volume key on the page saves the photo; the saved page closes back to the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        for (int i = 0; i < 100 && camera.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MovieConfirmFragment); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertFalse(camera.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MovieConfirmFragment));
    }
}
