package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity;
import com.renvozo.global.billing.util.AppContext;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A beauty level chosen on the camera's beauty panel marks the picture as modified and is
 * stored when the panel's view model goes, so the next camera starts with it; reset gives the
 * defaults back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeautyFaceViewModelTest {

    private static final int SMOOTH = 4;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        com.renvozo.library.application.BaseApplication.setApplication(RuntimeEnvironment.getApplication());
    }

    private static BeautyFaceViewModel create(ViewModelStore store) {
        Application app = RuntimeEnvironment.getApplication();
        return new ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(app))
                .get(BeautyFaceViewModel.class);
    }

    private static BeautyFaceBodyEntity find(List<BeautyFaceBodyEntity> entities, int type) {
        for (BeautyFaceBodyEntity entity : entities) {
            if (entity.getBeautyType() == type) {
                return entity;
            }
        }
        return null;
    }

    @Test
    public void chosenLevelIsStoredForTheNextCamera() {
        ViewModelStore store = new ViewModelStore();
        BeautyFaceViewModel viewModel = create(store);
        List<BeautyFaceBodyEntity> entities = viewModel.getEntities();
        viewModel.getEntitiesLiveData().setValue(entities);
        BeautyFaceBodyEntity smooth = find(entities, SMOOTH);
        assertNotNull(smooth);
        int level = smooth.getDefaultProgress() == 37 ? 38 : 37;

        viewModel.setEntityProgress(smooth, level);
        assertTrue(viewModel.getModifiedLiveData().getValue());
        store.clear();

        BeautyFaceBodyEntity again = find(create(new ViewModelStore()).getEntities(), SMOOTH);
        assertEquals(level, again.getProgress());
    }

    @Test
    public void resetGivesDefaultsBack() {
        BeautyFaceViewModel viewModel = create(new ViewModelStore());
        List<BeautyFaceBodyEntity> entities = viewModel.getEntities();
        viewModel.getEntitiesLiveData().setValue(entities);
        BeautyFaceBodyEntity smooth = find(entities, SMOOTH);
        viewModel.setEntityProgress(smooth, smooth.getDefaultProgress() + 10);

        viewModel.resetAll();
        viewModel.updateModifiedState();

        assertEquals(smooth.getDefaultProgress(), smooth.getProgress());
        assertFalse(viewModel.getModifiedLiveData().getValue());
        assertTrue(viewModel.getResetLiveData().getValue());
    }
}
