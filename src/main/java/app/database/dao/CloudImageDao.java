/*
 * Declares the Room DAO for the CLOUD_IMAGE table, keyed by a Long _id. It maps each BaseDao
 * operation to a query or a generated insert, update or delete, and adds a lookup of one user's
 * ids.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.CloudImage;

import java.util.List;

@Dao
public interface CloudImageDao extends BaseDao<CloudImage, Long> {
    @Override
    @Query("select * from CLOUD_IMAGE where _id=:key")
    CloudImage findById(Long key);

    @Override
    @Query("select _id from CLOUD_IMAGE")
    List<Long> queryIds();

    @Override
    @Update
    void update(CloudImage cloudImage);

    /**
     * Here 1 is Room's REPLACE conflict strategy, so inserting an existing _id overwrites that row
     * instead of failing.
     */
    @Override
    @Insert(onConflict = 1)
    void insertAll(Iterable<CloudImage> iterable);

    @Override
    @Delete
    void delete(CloudImage cloudImage);

    @Override
    @Update
    void updateAll(Iterable<CloudImage> iterable);

    @Override
    @Insert(onConflict = 1)
    void insert(CloudImage cloudImage);

    @Override
    @Delete
    void deleteAll(Iterable<CloudImage> iterable);

    /**
     * Newest ids come first because the sort is on _id descending; an unknown userId gives an
     * empty list.
     */
    @Query("select _id from CLOUD_IMAGE where user_id = :userId order by _id desc")
    List<Long> getIdsByUserId(String userId);
}
