package com.telriren.styles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvozo.global.billing.util.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Tapping the handover badge asks the launcher to pin a home-screen shortcut that opens the
 * handover screen marked as coming from a shortcut.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandoverShortcutHelperTest {

    @Test
    public void createShortcutPinsHandoverShortcut() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(host);
        FrameLayout container = new FrameLayout(host);
        TextView label = new TextView(host);
        container.addView(label);
        View anchor = new View(host);
        HandoverShortcutHelper helper = new HandoverShortcutHelper(host, container, label, anchor);

        helper.createShortcut(true);
        shadowOf(Looper.getMainLooper()).idle();

        List<ShortcutInfo> pinned = host.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        ShortcutInfo info = pinned.get(0);
        assertEquals("HELP_SELFIE", info.getId());
        Intent open = info.getIntent();
        assertEquals(TelriRen7Activity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("IS_SHORTCUT", false));
    }
}
