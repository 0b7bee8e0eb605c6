/*
 * Room DAO for the LOCAL_IMAGE table, keyed by the string IMG_ID. The annotated methods carry the
 * SQL. The generic single-entity BaseDao operations are default methods that delegate to the typed
 * insertImage, updateImage, deleteImage and findByImgId, so a caller using either name runs the
 * same statement.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.LocalImage;

import java.util.List;

@Dao
public interface LocalImageDao extends BaseDao<LocalImage, String> {
    /**
     * Returns null when no row has this path; when several rows share it, only the first row
     * returned is used.
     */
    @Query("select IMG_ID from LOCAL_IMAGE where IMG_PATH = :imagePath")
    String findImgIdByPath(String imagePath);

    @Query("select * from LOCAL_IMAGE where IMG_ID =:key")
    LocalImage findByImgId(String key);

    @Override
    @Query("select IMG_ID from LOCAL_IMAGE ")
    List<String> queryIds();

    /**
     * REPLACE means inserting an IMG_ID that already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertImage(LocalImage localImage);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<LocalImage> localImageList);

    @Override
    @Delete
    void deleteAll(Iterable<LocalImage> list);

    /**
     * Rows are matched by IMG_ID alone, so the other fields of the passed entity have no effect.
     */
    @Delete
    void deleteImage(LocalImage localImage);

    @Override
    @Update
    void updateAll(Iterable<LocalImage> list);

    @Update
    void updateImage(LocalImage localImage);

    /**
     * Lets code written against the generic BaseDao reach the typed Room method without knowing
     * its name.
     */
    @Override
    default void insert(LocalImage localImage) {
        insertImage(localImage);
    }

    @Override
    default void update(LocalImage localImage) {
        updateImage(localImage);
    }

    @Override
    default void delete(LocalImage localImage) {
        deleteImage(localImage);
    }

    @Override
    default LocalImage findById(String key) {
        return findByImgId(key);
    }
}
