package com.zenralor.col.web.scripts;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The store page's links that are not store commands (another scheme, no host, an unknown
 * command) are left to the web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchemeRouterTest {

    @Test
    public void nonCommandLinksAreNotDispatched() {
        assertFalse(SchemeRouter.dispatch(null, null, null));
        assertFalse(SchemeRouter.dispatch(null, null, Uri.parse("https://h5.shop.example/index.html")));
        assertFalse(SchemeRouter.dispatch(null, null, Uri.parse("mtips:purchase")));
        assertFalse(SchemeRouter.dispatch(null, null, Uri.parse("mtips://unknownCommand?x=1")));
        assertFalse(SchemeRouter.dispatch(null, null, Uri.parse("MTIPS://purchase?materialId=1")));
    }
}
