package com.telriren.styles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.elrovio.util.common.ClickUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentHelpSelfieConfirmBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.HelpSelfieBinding;
import com.renvozo.global.billing.util.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Hand-over mode shows its guide on the first visit, its confirm asks for the reference
 * picture of the scene, and once the picked picture is confirmed it tells to hand the phone over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen7ActivityTest {

    @Test
    public void confirmAsksForTheReferencePicture() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        TelriRen7Activity handover = Robolectric.buildActivity(TelriRen7Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = handover.findViewById(android.R.id.content);
        HelpSelfieBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));

        assertEquals(View.VISIBLE, binding.guideBinding.getRoot().getVisibility());
        assertTrue(HelpSelfieConfig.isGuideShown());

        binding.confirmText.performClick();
        Intent pick = shadowOf(handover).getNextStartedActivityForResult().intent;
        assertNotNull(pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    @Test
    public void pickedPictureIsConfirmedBeforeHandingOver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        TelriRen7Activity handover = Robolectric.buildActivity(TelriRen7Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = handover.findViewById(android.R.id.content);
        HelpSelfieBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(handover.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));

        binding.confirmText.performClick();
        Intent pick = shadowOf(handover).getNextStartedActivityForResult().intent;
        shadowOf(handover).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        HelpSelfieFragment confirm = null;
        for (int i = 0; i < 100 && confirm == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : handover.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HelpSelfieFragment) {
                    confirm = (HelpSelfieFragment) fragment;
                }
            }
        }
        assertNotNull("no confirm page", confirm);

        FragmentHelpSelfieConfirmBinding page = DataBindingUtil.getBinding(confirm.getView());
        // The tap guard keeps the last tap of an earlier test and drops taps within its interval:
        // start with none, as a fresh process does, a second into the clock.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.descText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(confirm.isAdded());
        assertEquals(View.VISIBLE, binding.hintText.getVisibility());
        assertEquals(app.getString(R.string.hand_over_give_others), binding.hintText.getText().toString());
    }
}
