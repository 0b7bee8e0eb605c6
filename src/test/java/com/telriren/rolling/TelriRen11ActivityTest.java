package com.telriren.rolling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.camera.premium.DialogRemoveAds;
import com.fentelio.camera.premium.PremiumActivity;
import com.elrovio.push.NotificationBarPush;
import com.elrovio.widget.recycler.BaseItem;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.BetaTipsDialog;
import com.telriren.overlay.TelriRen3Activity;
import com.telriren.rolling.banner.HomeSubscribeModuleVH;
import com.telriren.rolling.entity.ContentModule;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telsatec.fotosweet.sweetselfieplus.screenx.OneSweet9Activity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;

import app.beauty.prefs.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home hub's buttons open the camera, the album (marked as coming from home), settings,
 * the paywall and, for a user who bought nothing, the remove-ads offer.
 */
@RunWith(RobolectricTestRunner.class)
public class TelriRen11ActivityTest {

    @Test
    public void homeButtonsOpenCameraAlbumAndSettings() {
        TelriRen11Activity home = Robolectric.buildActivity(TelriRen11Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();

        home.findViewById(R.id.btn_main_camera).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertNotNull(camera);
        assertEquals(TelriRen14Activity.class.getName(), camera.getComponent().getClassName());

        home.findViewById(R.id.btn_main_gallery).performClick();
        Intent album = shadowOf(home).getNextStartedActivity();
        assertEquals(TelriRen3Activity.class.getName(), album.getComponent().getClassName());
        assertTrue(album.getBooleanExtra(TelriRen11Activity.FROM_HOME_EXTRA_KEY, false));
        assertEquals(4, album.getIntExtra("EXTRA_FROM", 0));

        home.findViewById(R.id.btn_main_setting).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(OneSweet9Activity.class.getName(), settings.getComponent().getClassName());

        home.findViewById(R.id.imb_premium).performClick();
        Intent premium = shadowOf(home).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());

        home.findViewById(R.id.btn_main_removead).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRemoveAds);
    }

    /** Once every mini app was opened (the mini-app list clears each one's flag), home shows no red point. */
    @Test
    public void miniAppRedPointGoesWhenEveryAppWasOpened() {
        for (String app : new String[] {"EasyEditor", "ColorPlus", "PhotoRestore", "NightPhoto", "RemovePeople",
                "RemoveBackground", "GroupPhoto", "TravelPlus", "IPStore", "HandoverMode"}) {
            AppSettings.setBooleanSettingByKey(app, false);
        }

        TelriRen11Activity home = Robolectric.buildActivity(TelriRen11Activity.class).setup().get();

        assertEquals(View.GONE, home.findViewById(R.id.miniapp_red_point).getVisibility());
    }

    /**
     * A push whose link opens a web page (the page address only in the link) reaches home
     * after the start; once consent was given and the start's notices closed, home opens the
     * in-app browser on that address.
     */
    @Test
    public void pushWebLinkOpensBrowserFromHome() {
        AppSettings.setUserProtocolAgreed(RuntimeEnvironment.getApplication(), true);
        AppSettings.setShowBetaTips(RuntimeEnvironment.getApplication(), false);
        NotificationBarPush push = new NotificationBarPush();
        push.setUri("beautyplus://webview?url=https%3A%2F%2Fexample.com%2Fnews");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelriRen11Activity.class)
                .putExtra(TelriRen11Activity.SCHEME_EXTRA_KEY, push);
        TelriRen11Activity home = Robolectric.buildActivity(TelriRen11Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pop-up chain first shows the one-time beta notice; closing it lets the push through.
        Dialog beta = ShadowDialog.getLatestDialog();
        assertTrue(beta instanceof BetaTipsDialog);
        beta.findViewById(R.id.ptv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent web = null;
        for (Intent started = shadowOf(home).getNextStartedActivity(); started != null && web == null;
                started = shadowOf(home).getNextStartedActivity()) {
            if (OneSweet4Activity.class.getName().equals(started.getComponent().getClassName())) {
                web = started;
            }
        }
        assertNotNull(web);
        assertEquals("https://example.com/news", web.getStringExtra("url"));
    }

    /** The home list's subscription card (link type 99) opens the paywall when tapped. */
    @Test
    public void subscriptionCardOpensPaywall() {
        TelriRen11Activity home = Robolectric.buildActivity(TelriRen11Activity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_content);
        HomeSubscribeModuleVH card = new HomeSubscribeModuleVH(home, list);
        card.bind(0, new BaseItem<>(new ContentModule()), null);
        shadowOf(home).clearNextStartedActivities();

        card.itemView.performClick();

        Intent paywall = shadowOf(home).getNextStartedActivity();
        assertNotNull(paywall);
        assertEquals(PremiumActivity.class.getName(), paywall.getComponent().getClassName());
    }
}
