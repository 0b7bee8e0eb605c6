package com.telriren.rolling.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.elrovio.widget.ProtocolDialog;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogUserProtocolLayoutBinding;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.rolling.TelriRen11Activity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet6Activity;

import app.beauty.prefs.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home consent pop-up shows while the protocol is not agreed; its terms link opens the
 * agreement page with the terms flag.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolControllerTest {

    @Test
    public void consentPopupShowsAndTermsLinkOpensAgreementPage() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppSettings.setUserProtocolAgreed(RuntimeEnvironment.getApplication(), false);
        OneSweet6Activity host = Robolectric.buildActivity(OneSweet6Activity.class).setup().get();
        ProtocolController controller = new ProtocolController(host);
        assertTrue(controller.isCanShow());

        controller.showTheDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog);

        dialog.findViewById(R.id.tv_terms_of_service).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OneSweet6Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(OneSweet6Activity.EXTRA_IS_TERMS_OR_USER_PROTOCOL, false));
    }

    /**
     * On first start the home's pop-up chain opens with the consent dialog; agreeing stores the
     * agreement and closes it, so the chain no longer offers it.
     */
    @Test
    public void homeChainOpensWithConsentAndAgreeingStoresIt() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppSettings.setUserProtocolAgreed(RuntimeEnvironment.getApplication(), false);
        TelriRen11Activity home = Robolectric.buildActivity(TelriRen11Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog);
        assertTrue(dialog.isShowing());

        ViewGroup content = dialog.findViewById(android.R.id.content);
        DialogUserProtocolLayoutBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(AppSettings.isUserProtocolNotAgreed(home));
        assertFalse(new ProtocolController(home).isCanShow());
    }
}
