package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.twocamera.onefoto.TelriRen14ActivityPanelTest;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The manage entry at the end of the camera's filter row opens the filter manager over the
 * camera (CameraFilterManageCover); a filter collected there joins the row when its back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFilterManageTest {

    @Test
    public void manageEntryOpensTheManagerAndItsCollectReachesTheRow() {
        EffectFragment panel = TelriRen14ActivityPanelTest.openEffectPanel();
        FragmentManager fragments = panel.requireActivity().getSupportFragmentManager();
        panel.getMEffectFunctionViewModel().show(EffectFunction.Filter);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView row = panel.getView().findViewById(R.id.rv_child);
        int count = row.getAdapter().getItemCount();
        row.findViewHolderForAdapterPosition(count - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment manager = fragments.findFragmentByTag("FilterManagerFragment");
        assertEquals(R.id.fl_filter_manage, manager.getId());

        // The first row's star collects Clear; the back button closes the manager.
        manager.getView().findViewById(R.id.divider).performClick();
        manager.getView().findViewById(R.id.icon_front).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag("FilterManagerFragment"));
        assertEquals(count + 1, row.getAdapter().getItemCount());
    }
}
