package com.renvozo.room.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.elrovio.camera.makeup.MakeupDao;
import com.elrovio.camera.makeup.MakeupEntity;
import com.zenralor.sweetphoto.bean.FilterGroup;
import com.zenralor.sweetphoto.bean.StickerCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.database.dao.FilterGroupDao;
import app.database.dao.StickerCategoryDao;

/**
 * The material database as its generated _Impl creates it: the schema opens and validates, and the
 * DAOs write and read rows.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDatabaseTest {

    private MTBeautyplusDatabase db;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MTBeautyplusDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void stickerCategoriesAreStoredAndReadBack() {
        StickerCategoryDao dao = db.getStickerCategoryDao();
        StickerCategory category = new StickerCategory();
        category.setCategoryId(7);
        category.setCategoryName("Cute");
        category.setCategorySort(2);
        dao.insert(category);

        StickerCategory read = dao.findById(7);
        assertNotNull(read);
        assertEquals("Cute", read.getCategoryName());
        assertEquals(2, read.getCategorySort());
        assertEquals(Arrays.asList(7), dao.queryIds());

        category.setCategoryName("Funny");
        dao.update(category);
        assertEquals("Funny", dao.queryById(7).getCategoryName());

        dao.delete(category);
        assertNull(dao.findById(7));
    }

    @Test
    public void filterGroupsGoThroughTheBaseDaoNames() {
        FilterGroupDao dao = db.getFilterGroupDao();
        FilterGroup a = new FilterGroup();
        a.setGroupId(1);
        a.setGroupName("Film");
        FilterGroup b = new FilterGroup();
        b.setGroupId(2);
        b.setGroupName("Fresh");
        dao.insertAll(Arrays.asList(a, b));
        dao.insert(a);

        List<Integer> ids = dao.queryIds();
        assertEquals(2, ids.size());
        assertEquals("Fresh", dao.findById(2).getGroupName());

        dao.deleteAll(Arrays.asList(a, b));
        assertTrue(dao.queryIds().isEmpty());
    }

    @Test
    public void makeupEntitiesKeepTheirColumnsAndDerivedType() {
        MakeupDao dao = db.getMakeupDao();
        MakeupEntity lipstick = new MakeupEntity(501);
        lipstick.setName("Rose");
        lipstick.setCategoryId(3);
        lipstick.setGender(2);
        lipstick.setThemeColor("#ff3366");
        dao.insertEntity(lipstick);

        MakeupEntity read = dao.findById(501);
        assertNotNull(read);
        assertEquals("Rose", read.getName());
        assertEquals(7, read.getType());
        assertEquals(2, read.getGender());
        assertEquals("#ff3366", read.getThemeColor());
        assertTrue(read.isInternal());

        lipstick.setName("Coral");
        dao.insertReplaceEntity(lipstick);
        assertEquals(1, dao.getAllEntities().size());
        assertEquals("Coral", ((MakeupEntity) dao.queryByKey(501)).getName());

        dao.deleteAll(Arrays.asList(lipstick));
        assertTrue(dao.queryAllKeys().isEmpty());
    }
}
