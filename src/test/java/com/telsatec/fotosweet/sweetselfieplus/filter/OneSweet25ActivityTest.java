package com.telsatec.fotosweet.sweetselfieplus.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityOnBoardingBinding;
import com.telriren.rolling.TelriRen11Activity;

import com.elrovio.util.common.ClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Onboarding ignores back on its first pages, steps through its pages to the subscription
 * offer (unpaid), and from there back leads home.
 */
@RunWith(RobolectricTestRunner.class)
public class OneSweet25ActivityTest {

    @Test
    public void pagesStepToOfferAndBackThenGoesHome() throws Exception {
        // Each test starts its clock anew, but the tap guard keeps the last tap of an earlier
        // test: start with none, as a fresh process does.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        OneSweet25Activity boarding = Robolectric.buildActivity(OneSweet25Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = boarding.findViewById(android.R.id.content);
        ActivityOnBoardingBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertNotNull(binding);

        assertEquals(View.GONE, binding.tvSub.getVisibility());
        boarding.onBackPressed();
        assertFalse(boarding.isFinishing());
        assertNull(shadowOf(boarding).getNextStartedActivity());

        for (int page = 0; page < 3; page++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            binding.flNext.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, binding.llBottom.getVisibility());
        assertEquals(View.GONE, binding.tvNext.getVisibility());
        assertEquals(View.VISIBLE, binding.ivClose.getVisibility());

        boarding.onBackPressed();
        Intent next = shadowOf(boarding).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TelriRen11Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(boarding.isFinishing());
    }
}
