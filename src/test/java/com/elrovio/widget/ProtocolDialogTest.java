package com.elrovio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.elrovio.util.LocationUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogUserProtocolLayoutBinding;
import com.renvozo.countrylocation.LocationBean;
import com.renvozo.global.billing.util.AppContext;

import app.beauty.prefs.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The consent dialog pre-ticks the agreement only for a country that needs no consent; where
 * consent is required the user ticks it, and confirming stores and reports the choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolDialogTest {

    private final List<Boolean> answers = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The settings singleton keeps the first test's preferences; this test reads its own.
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private DialogUserProtocolLayoutBinding open(String countryCode) {
        LocationUtils.saveLocation(host, new LocationBean("", countryCode));
        ProtocolDialog dialog = new ProtocolDialog.Builder().setAgreeListener(answers::add).build(host);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(dialog).isCancelable());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        DialogUserProtocolLayoutBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertNotNull(binding);
        return binding;
    }

    @Test
    public void consentCountryMustTickBeforeAgreementIsStored() {
        DialogUserProtocolLayoutBinding binding = open("DE");
        assertFalse(binding.getAgreementAccepted());

        binding.bodyText.performClick();
        binding.confirmButton.performClick();

        assertEquals(1, answers.size());
        assertTrue(answers.get(0));
        assertTrue(ArUtils.isAgreementAccepted(host));
    }

    @Test
    public void countryWithoutConsentRuleIsPreTicked() {
        DialogUserProtocolLayoutBinding binding = open("JP");
        assertTrue(binding.getAgreementAccepted());
        assertTrue(binding.getPolicyAccepted());
    }
}
