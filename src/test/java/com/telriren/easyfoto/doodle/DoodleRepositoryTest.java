package com.telriren.easyfoto.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.global.billing.util.AppContext;
import com.renvozo.room.database.DatabaseManager;
import com.zenralor.sweetphoto.bean.DoodleCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J14e: the doodle pen categories that DoodleManager merges from the material server are inserted,
 * updated and deleted in the DOODLE_CATEGORY table through DoodleRepository.
 */
@RunWith(RobolectricTestRunner.class)
public class DoodleRepositoryTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    private static DoodleCategory category(int id, String name) {
        DoodleCategory category = new DoodleCategory();
        category.setCategoryId(id);
        category.setCategoryName(name);
        return category;
    }

    /** The rows as the table holds them, read past the wrapper's cache. */
    private static List<Integer> storedIds() {
        List<Integer> ids = new ArrayList<>();
        for (DoodleCategory category : DatabaseManager.getSweetDao().lockCache().getAll()) {
            ids.add(category.getCategoryId());
        }
        return ids;
    }

    @Test
    public void mergedCategoriesAreInsertedUpdatedAndDeleted() {
        DoodleCategory pens = category(11, "Pens");
        DoodleCategory neon = category(12, "Neon");
        DoodleRepository.INSTANCE.insertDoodleCategory(Arrays.asList(pens, neon));
        assertTrue(storedIds().containsAll(Arrays.asList(11, 12)));

        DoodleRepository.INSTANCE.updateDoodleCategory(Arrays.asList(category(11, "Brushes")));
        String stored = null;
        for (DoodleCategory category : DatabaseManager.getSweetDao().lockCache().getAll()) {
            if (category.getCategoryId() == 11) {
                stored = category.getCategoryName();
            }
        }
        assertEquals("Brushes", stored);

        DoodleRepository.INSTANCE.deleteDoodleCategory(Arrays.asList(neon));
        assertFalse(storedIds().contains(12));
        assertTrue(storedIds().contains(11));
    }
}
