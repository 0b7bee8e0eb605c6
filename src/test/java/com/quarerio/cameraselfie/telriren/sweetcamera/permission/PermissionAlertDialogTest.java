package com.quarerio.cameraselfie.telriren.sweetcamera.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The home screen's permission dialog: one row a permission, the confirm button, and Back, which
 * closes it although it is not cancelable.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionAlertDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private PermissionAlertDialog.Builder builder(AtomicInteger dismissed) {
        return new PermissionAlertDialog.Builder(activity)
                .setTitle(R.string.try_now)
                .setCancelable(false)
                .setBackKeyAllowed(true)
                .setPermissions(Arrays.asList(
                        new PermissionBean(R.drawable.transparent, "Storage", "to save photos"),
                        new PermissionBean(R.drawable.transparent, "Camera", "to take selfies")))
                .setConfirmButton(R.string.go_it, (dialog, which) -> dialog.dismiss())
                .setDismissListener(dialog -> dismissed.incrementAndGet());
    }

    @Test
    public void listsEachPermissionAndConfirmCloses() {
        AtomicInteger dismissed = new AtomicInteger();
        PermissionAlertDialog dialog = builder(dismissed).build();
        dialog.show();

        LinearLayout list = dialog.findViewById(R.id.ll_permission_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Camera", ((TextView) list.getChildAt(1).findViewById(R.id.tv_permission_item_title)).getText().toString());

        dialog.findViewById(R.id.tv_permission_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog posts its dismiss listener
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissed.get());
    }

    @Test
    public void backClosesOnlyWhenAllowed() {
        AtomicInteger dismissed = new AtomicInteger();
        PermissionAlertDialog blocked = builder(dismissed).setBackKeyAllowed(false).build();
        blocked.show();
        blocked.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        blocked.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(blocked.isShowing());

        PermissionAlertDialog allowed = builder(dismissed).build();
        allowed.show();
        allowed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        allowed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(allowed.isShowing());
        assertEquals(1, dismissed.get());
    }
}
