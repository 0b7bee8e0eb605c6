package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renvozo.global.billing.util.AppContext;
import com.renvozo.library.application.BaseApplication;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The feature entries built by name link to their own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorFeatureTest {

    @Test
    public void ipStoreEntryLinksToTheIpStore() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        BaseApplication.setApplication(app);

        EditorFeature ipStore = EditorFeature.forName(EditorFeature.IP_STORE);

        assertEquals(WebConstants.IPSTORE_URL, ipStore.getDeepLink());
    }
}
