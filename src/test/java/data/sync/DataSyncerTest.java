package data.sync;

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

@RunWith(RobolectricTestRunner.class)
public class DataSyncerTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    private static DoodleCategory category(int id) {
        DoodleCategory category = new DoodleCategory();
        category.setCategoryId(id);
        category.setCategoryName("c" + id);
        return category;
    }

    private static List<Integer> storedIds() {
        List<Integer> ids = new ArrayList<>();
        for (DoodleCategory category : DatabaseManager.getSweetDao().lockCache().getAll()) {
            ids.add(category.getCategoryId());
        }
        return ids;
    }

    @Test
    public void localRowsMissingFromReceivedDataAreDeleted() throws InterruptedException {
        DatabaseManager.insertAll(RuntimeEnvironment.getApplication(), DoodleCategory.class,
                Arrays.asList(category(21), category(22)));
        assertTrue(storedIds().containsAll(Arrays.asList(21, 22)));

        new DataSyncer<DoodleCategory>().syncData(RuntimeEnvironment.getApplication(),
                Arrays.asList(category(21), category(23)), DoodleCategory.class);
        // The received rows are written after the deletions, so 23 marks the end of the sync.
        for (int i = 0; i < 100 && !storedIds().contains(23); i++) {
            Thread.sleep(50);
        }

        assertTrue(storedIds().containsAll(Arrays.asList(21, 23)));
        assertFalse(storedIds().contains(22));
    }
}
