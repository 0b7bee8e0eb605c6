/*
 * Casts untyped entities and keys to MosaicLocalEntity and String, and forwards each call to the
 * matching MosaicDao method.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.telriren.filters.data.MosaicLocalEntity;

// Static bridges from the generic DAO methods to the typed MosaicDao methods.
public final class MosaicLocalEntityDaoHelper {
  @Delete
  public static void delete(MosaicDao _this, Object entity) {
    _this.delete((MosaicLocalEntity) entity);
  }

  /**
   * onConflict = 1 is Room's OnConflictStrategy.REPLACE.
   */
  @Insert(onConflict = 1)
  public static void insert(MosaicDao _this, Object entity) {
    _this.insert((MosaicLocalEntity) entity);
  }

  /**
   * The key is cast to String to match the mosaic_id lookup; any other type throws
   * ClassCastException.
   */
  @Query("select * from MOSAIC_LOCAL_ENTITY where mosaic_id=:key ")
  public static Object find(MosaicDao _this, Object key) {
    return _this.findById((String) key);
  }

  @Update
  public static void update(MosaicDao _this, Object entity) {
    _this.update((MosaicLocalEntity) entity);
  }
}
