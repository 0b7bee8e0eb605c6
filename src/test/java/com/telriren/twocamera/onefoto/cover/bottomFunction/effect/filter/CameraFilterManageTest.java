package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J05: the manage entry at the end of the camera's filter row opens the filter manager over the
 * camera (CameraFilterManageCover); a filter collected there joins the row when its back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFilterManageTest {

    @Test
    public void manageEntryOpensTheManagerAndItsCollectReachesTheRow() {
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.iv_effect_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EffectFragment panel = (EffectFragment) camera.getSupportFragmentManager().findFragmentByTag(BottomFunction.EFFECT.getTag());
        panel.getMEffectFunctionViewModel().show(EffectFunction.Filter);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView row = panel.getView().findViewById(R.id.rv_child);
        int count = row.getAdapter().getItemCount();
        row.findViewHolderForAdapterPosition(count - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment manager = camera.getSupportFragmentManager().findFragmentByTag("FilterManagerFragment");
        assertEquals(R.id.fl_filter_manage, manager.getId());

        // The first row's star collects Clear; the back button closes the manager.
        manager.getView().findViewById(R.id.divider).performClick();
        manager.getView().findViewById(R.id.icon_front).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(camera.getSupportFragmentManager().findFragmentByTag("FilterManagerFragment"));
        assertEquals(count + 1, row.getAdapter().getItemCount());
    }
}
