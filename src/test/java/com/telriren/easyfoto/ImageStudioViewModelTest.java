package com.telriren.easyfoto;

import static com.telriren.easyfoto.StudioTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import com.elrovio.beautyfilter.NewBeautyFilterManager;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.telriren.easyfoto.effect.MakeupResult;
import com.telriren.easyfoto.effect.WorkStack;
import com.telriren.easyfoto.effect.WorkState;
import com.telriren.easyfoto.sub.StudioBeautyFilterFragment;
import com.telriren.overlay.AlbumJumpController;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.CameraFilterViewModel;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebConstants;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A link that opened the album names a studio tool; the picture picked there opens the
 * studio, which opens that tool with the link's parameters once the picture is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageStudioViewModelTest {

    @Test
    public void filterLinkOpensThePanelWithItsFilter() throws Exception {
        await(() -> NewBeautyFilterManager.Companion.getInstance().getFilter(80101) != null);
        Intent albumIntent = new Intent().putExtra(WebConstants.WEB_ENTITY_KEY, WebEntity.generateWebEntity(
                Uri.parse(WebConstants.BEAUTYPLUS_SCHEME + "meiyan?mode=filter&item=80101")));
        Activity album = Robolectric.buildActivity(Activity.class, albumIntent).setup().get();
        CAImageInfo picked = new CAImageInfo();
        picked.setImagePath(StudioTestSupport.picture("linked.jpg").getAbsolutePath());
        new AlbumJumpController().openEditor(album, picked, 39, false);
        await(() -> shadowOf(album).peekNextStartedActivity() != null);

        TelriRen18Activity studio = Robolectric.buildActivity(TelriRen18Activity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        CameraFilterViewModel filters = new ViewModelProvider(studio).get(CameraFilterViewModel.class);
        await(() -> filters.getSelectedFilter().getValue() != null);

        assertTrue(studio.getCurrentSubFragment() instanceof StudioBeautyFilterFragment);
        assertEquals(80101, filters.getSelectedFilter().getValue().getFilterId());
    }

    @Test
    public void seventeenMakeupStepsTrimTheHistoryWithoutACrash() {
        WorkState state = new WorkState();
        WorkStack stack = new WorkStack(state);
        for (int i = 0; i < 17; i++) {
            stack.pushWorkStep(new MakeupResult());
        }

        assertEquals(17, state.getImageEffects().size());
        assertFalse(stack.isUndoStackEmpty());
    }
}
