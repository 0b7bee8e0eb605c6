package com.quarerio.cameraselfie.telriren.sweetcamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.rolling.TelriRen11Activity;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.zenralor.arrayone.serviceone.spm.PageTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The share page hands the saved picture to the app the user picks ("More" opens the system
 * chooser with the picture as the shared stream); a picture whose save failed is not shared;
 * "Next" opens the camera and "Home" goes home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareFragmentTest {

    private FragmentActivity host;

    /** ClickUtils keeps the last accepted tap in a static field; other tests in this JVM leave theirs behind. */
    static void forgetEarlierTaps() throws Exception {
        java.lang.reflect.Field last = com.elrovio.util.common.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
    }

    private ShareFragment openShare(boolean saved) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PageTracker.getInstance().init(app, "test", null);
        File picture = new File(app.getCacheDir(), "saved.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        host = controller.get();
        host.setTheme(R.style.AppTheme);
        controller.setup();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_SHARE_PIC_FROM", 17);
        bundle.putString("EXTRA_SAVE_PIC_PATH", picture.getAbsolutePath());
        bundle.putBoolean("EXTRA_SAVE_PIC_SUCCESSFUL", saved);
        ShareFragment share = ShareFragment.newInstance(bundle);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, share, "BaseShareFragment").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        forgetEarlierTaps();
        return share;
    }

    private View openShareAndClickMore(boolean saved) throws Exception {
        ShareFragment share = openShare(saved);
        RecyclerView list = share.binding.list;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        int last = list.getAdapter().getItemCount() - 1;
        RecyclerView.ViewHolder more = list.findViewHolderForAdapterPosition(last);
        assertNotNull(more);
        more.itemView.findViewById(R.id.rl_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return more.itemView;
    }

    @Test
    public void moreHandsTheSavedPictureToTheChooser() throws Exception {
        openShareAndClickMore(true);

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        assertEquals("saved.jpg", stream.getLastPathSegment());
    }

    @Test
    public void pictureWhoseSaveFailedIsNotShared() throws Exception {
        openShareAndClickMore(false);

        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void nextOpensTheCameraAndHomeGoesHome() throws Exception {
        ShareFragment share = openShare(true);

        share.getView().findViewById(R.id.pv_next).performClick();
        Intent camera = shadowOf(host).getNextStartedActivity();
        assertEquals(TelriRen14Activity.class.getName(), camera.getComponent().getClassName());

        forgetEarlierTaps();
        share.getView().findViewById(R.id.pv_home).performClick();
        Intent home = shadowOf(host).getNextStartedActivity();
        assertEquals(TelriRen11Activity.class.getName(), home.getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
