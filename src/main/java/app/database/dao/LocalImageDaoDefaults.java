package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.LocalImage;

/**
 * These static forwarders take the entity or key as Object and cast it. Passing any other type
 * throws ClassCastException.
 */
public final class LocalImageDaoDefaults {
    @Insert(onConflict = 1)
    public static void insert(LocalImageDao localImageDao, Object t) {
        localImageDao.insert((LocalImage) t);
    }

    @Delete
    public static void delete(LocalImageDao localImageDao, Object t) {
        localImageDao.delete((LocalImage) t);
    }

    @Update
    public static void update(LocalImageDao localImageDao, Object t) {
        localImageDao.update((LocalImage) t);
    }

    @Query("select * from LOCAL_IMAGE where IMG_ID =:key")
    public static Object queryByKey(LocalImageDao localImageDao, Object t) {
        // The key must be a String, matching the IMG_ID lookup.
        return localImageDao.findById((String) t);
    }
}
