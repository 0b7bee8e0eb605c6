package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.ImageClassify;

import java.util.List;

/**
 * Classification results of album images, keyed by the image PATH.
 */
@Dao
public interface ImageClassifyDao extends BaseDao<ImageClassify, String> {

    @Query("select * from IMAGE_CLASSIFY")
    List<ImageClassify> queryAll();

    @Query("select PATH from IMAGE_CLASSIFY where GROUP_FEATURE is not null")
    List<String> queryPathsWithGroupFeature();

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<ImageClassify> iterable);

    @Override
    @Update
    void update(ImageClassify imageClassify);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ImageClassify imageClassify);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(ImageClassify imageClassify);

    @Override
    @Delete
    void delete(ImageClassify imageClassify);

    @Override
    @Delete
    void deleteAll(Iterable<ImageClassify> iterable);

    @Override
    @Update
    void updateAll(Iterable<ImageClassify> iterable);

    @Override
    @Query("select * from IMAGE_CLASSIFY where PATH=:key")
    ImageClassify findById(String key);

    @Override
    @Query("select PATH from IMAGE_CLASSIFY ")
    List<String> queryIds();
}
