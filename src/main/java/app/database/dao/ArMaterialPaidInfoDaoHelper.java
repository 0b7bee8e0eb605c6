/*
 * Casts untyped entities and keys to ArMaterialPaidInfo and Long, and forwards each call to the
 * matching ArMaterialPaidDao method.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo;

// Static bridges from the generic DAO methods to the typed ArMaterialPaidDao methods.
public final class ArMaterialPaidInfoDaoHelper {
  @Delete
  public static void delete(ArMaterialPaidDao _this, Object entity) {
    _this.delete((ArMaterialPaidInfo) entity);
  }

  /**
   * onConflict = 1 is Room's OnConflictStrategy.REPLACE.
   */
  @Insert(onConflict = 1)
  public static void insert(ArMaterialPaidDao _this, Object entity) {
    _this.insert((ArMaterialPaidInfo) entity);
  }

  /**
   * The key must be a Long or null; any other type throws ClassCastException before the DAO is
   * called.
   */
  @Query("select * from AR_MATERIAL_PAID_INFO where _id=:key")
  public static Object find(ArMaterialPaidDao _this, Object key) {
    return _this.findById((Long) key);
  }

  @Update
  public static void update(ArMaterialPaidDao _this, Object entity) {
    _this.update((ArMaterialPaidInfo) entity);
  }
}
