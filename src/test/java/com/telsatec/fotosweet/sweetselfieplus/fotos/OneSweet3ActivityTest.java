package com.telsatec.fotosweet.sweetselfieplus.fotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityWelcomeBinding;
import com.telriren.rolling.TelriRen11Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The welcome pager's skip button goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class OneSweet3ActivityTest {

    @Test
    public void welcomeSkipGoesHome() {
        OneSweet3Activity welcome = Robolectric.buildActivity(OneSweet3Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        welcome.findViewById(R.id.prompt).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TelriRen11Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("isChina"));
        assertTrue(welcome.isFinishing());
    }

    /**
     * Once the country lookup answers (here from the device, no network), the pager shows its
     * three feature cards.
     */
    @Test
    public void pagerFillsItsCardsOnceCountryIsKnown() {
        OneSweet3Activity welcome = Robolectric.buildActivity(OneSweet3Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ViewGroup content = welcome.findViewById(android.R.id.content);
        ActivityWelcomeBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertNotNull(binding.vVpCard.getAdapter());
        assertEquals(3, binding.vVpCard.getAdapter().getItemCount());
    }
}
