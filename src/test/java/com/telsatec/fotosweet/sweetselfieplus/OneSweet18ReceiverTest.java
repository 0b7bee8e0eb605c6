package com.telsatec.fotosweet.sweetselfieplus;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The install-referrer broadcast from the store keeps the referrer it carries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet18ReceiverTest {

    @Test
    public void installReferrerIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER");
        broadcast.putExtra("referrer", "utm_source=store&utm_medium=banner");

        new OneSweet18Receiver().onReceive(context, broadcast);

        assertEquals("utm_source=store&utm_medium=banner",
                context.getSharedPreferences("google_conversion_tracking", Context.MODE_PRIVATE)
                        .getString("install_referrer", null));
    }
}
