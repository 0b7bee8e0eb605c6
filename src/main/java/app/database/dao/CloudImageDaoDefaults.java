/*
 * Static bridges that take an untyped Object, cast it to CloudImage or Long, and forward it to the
 * matching CloudImageDao method.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.CloudImage;

public final class CloudImageDaoDefaults {
    @Insert(onConflict = 1)
    public static void insert(CloudImageDao cloudImageDao, Object t) {
        // A value that is not a CloudImage throws ClassCastException here before any database work
        // starts.
        cloudImageDao.insert((CloudImage) t);
    }

    @Delete
    public static void delete(CloudImageDao cloudImageDao, Object t) {
        cloudImageDao.delete((CloudImage) t);
    }

    @Update
    public static void update(CloudImageDao cloudImageDao, Object t) {
        cloudImageDao.update((CloudImage) t);
    }

    @Query("select * from CLOUD_IMAGE where _id=:key")
    public static Object queryByKey(CloudImageDao cloudImageDao, Object t) {
        // A key that is not a Long throws ClassCastException; a null key passes the cast and
        // reaches findById.
        return cloudImageDao.findById((Long) t);
    }
}
