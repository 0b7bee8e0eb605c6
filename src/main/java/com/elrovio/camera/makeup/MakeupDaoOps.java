/*
 * Static adapters that let untyped callers reach MakeupDao. Each casts its Object argument to
 * MakeupEntity, or the key to Integer, and forwards to the typed DAO method. A wrong argument type
 * fails with ClassCastException.
 */
package com.elrovio.camera.makeup;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

public final class MakeupDaoOps {

    @Delete
    public static void deleteFrame(MakeupDao schedule, Object entity) {
        schedule.deleteEntity((MakeupEntity) entity);
    }

    @Insert(onConflict = 1)
    public static void insertFrame(MakeupDao schedule, Object entity) {
        schedule.insertEntity((MakeupEntity) entity);
    }

    @Query("select * from MAKEUP_ENTITY where _id=:key")
    public static Object queryFrame(MakeupDao schedule, Object key) {
        return schedule.findById((Integer) key);
    }

    @Update
    public static void updateFrame(MakeupDao schedule, Object entity) {
        schedule.updateEntity((MakeupEntity) entity);
    }
}
