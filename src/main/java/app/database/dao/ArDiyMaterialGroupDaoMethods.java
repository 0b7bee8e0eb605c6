/*
 * Static bridges that take an ArDiyMaterialGroupDao and an Object, cast the Object to the entity
 * or key type, and call the matching typed method.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elrovio.camera.ardata.ArDiyMaterialGroup;

// Forwards untyped calls to the typed ArDiyMaterialGroupDao methods.
public final class ArDiyMaterialGroupDaoMethods {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public static void insert(ArDiyMaterialGroupDao __dao, Object material) {
    __dao.insert((ArDiyMaterialGroup)material);
  }

  @Delete
  public static void delete(ArDiyMaterialGroupDao __dao, Object material) {
    __dao.delete((ArDiyMaterialGroup)material);
  }

  @Update
  public static void update(ArDiyMaterialGroupDao __dao, Object material) {
    __dao.update((ArDiyMaterialGroup)material);
  }

  /**
   * key must be a Long or null; any other type throws ClassCastException before the query runs.
   */
  @Query("select * from AR_DIY_MATERIAL_GROUP where _id = :key")
  public static Object getById(ArDiyMaterialGroupDao __dao, Object key) {
    return  __dao.findById((Long)key);
  }
}
