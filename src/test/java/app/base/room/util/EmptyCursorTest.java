package app.base.room.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The empty result the material database falls back to when a query can't run: a DAO that reads
 * its columns by name gets no rows instead of an error.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyCursorTest {

    @Test
    public void everyColumnIsFoundAndThereAreNoRows() {
        Cursor cursor = new EmptyCursor();
        assertEquals(0, CursorUtil.getColumnIndexOrThrow(cursor, "CategoryId"));
        assertEquals(0, cursor.getCount());
        assertFalse(cursor.moveToFirst());
        assertTrue(cursor.isNull(0));
    }
}
