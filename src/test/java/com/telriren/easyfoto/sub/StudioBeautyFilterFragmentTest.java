package com.telriren.easyfoto.sub;

import static com.telriren.easyfoto.StudioTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.elrovio.beautyfilter.NewBeautyFilterManager;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.StudioTestSupport;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.easyfoto.effect.EffectResult;
import com.telriren.easyfoto.effect.FilterResult;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.CameraFilterViewModel;
import com.zenralor.sweetphoto.bean.Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J14c: on a fresh start (no material server) the studio's Filter panel opens on the bundled
 * filters, and a filter picked and applied there (the bar's apply button) becomes an edit step that records it.
 */
@RunWith(RobolectricTestRunner.class)
public class StudioBeautyFilterFragmentTest {

    @Test
    public void confirmedFilterIsRecordedAsAnEditStep() throws Exception {
        await(() -> NewBeautyFilterManager.Companion.getInstance().getFilter(80101) != null);
        Filter filter = NewBeautyFilterManager.Companion.getInstance().getFilter(80101);
        TelriRen18Activity studio = StudioTestSupport.openStudio("street.jpg");
        StudioBeautyFilterFragment panel = StudioTestSupport.openTool(studio, SubModuleEnum.Filter,
                StudioBeautyFilterFragment.class);
        assertFalse(studio.viewModel.hasEffect());

        new ViewModelProvider(studio).get(CameraFilterViewModel.class).onFilterClick(1, filter);
        shadowOf(Looper.getMainLooper()).idle();
        panel.requireView().findViewById(R.id.piv_apply).performClick();
        await(() -> studio.viewModel.hasEffect());

        assertTrue(studio.viewModel.hasEffect());
        EffectResult step = studio.viewModel.getWorkState().getImageEffects().getLast();
        assertTrue(step instanceof FilterResult);
        assertEquals(80101, ((FilterResult) step).getFilter().getFilterId());
    }
}
