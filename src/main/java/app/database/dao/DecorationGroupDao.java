/*
 * Declares Room access to DecorationGroup rows in DECORATIONGROUP, keyed by a String _id.
 * insertGroup, updateGroup, deleteGroup and findById do the typed work, and the BaseDao overrides
 * update, insert, delete and queryById are default methods that hand this DAO to
 * DecorationGroupDaoBridge, which casts and calls those typed methods back.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.DecorationGroup;

import java.util.List;

@Dao
public interface DecorationGroupDao extends BaseDao<DecorationGroup, String> {

    /**
     * A row with the same _id is overwritten rather than raising a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGroup(DecorationGroup entity);

    @Update
    void updateGroup(DecorationGroup en);

    @Delete
    void deleteGroup(DecorationGroup entity);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<DecorationGroup> t);

    @Override
    @Update
    default void update(DecorationGroup t) {
        DecorationGroupDaoBridge.update(this, t);
    }

    @Override
    @Update
    void updateAll(Iterable<DecorationGroup> t);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    default void insert(DecorationGroup t) {
        DecorationGroupDaoBridge.insert(this, t);
    }

    @Override
    @Delete
    void deleteAll(Iterable<DecorationGroup> ts);

    @Override
    @Delete
    default void delete(DecorationGroup t) {
        DecorationGroupDaoBridge.delete(this, t);
    }

    @Override
    @Query("select * from DECORATIONGROUP where _id=:key ")
    default DecorationGroup queryById(String key) {
        return (DecorationGroup) DecorationGroupDaoBridge.findById(this, key);
    }

    @Query("select * from DECORATIONGROUP where _id=:key ")
    DecorationGroup findById(String key);

    @Override
    @Query("select _id from DECORATIONGROUP ")
    List<String> queryIds();

    /**
     * Keeps only rows with IS_AVAILABLE = 1, highest sort first; unlike the Decoration listings,
     * no STATUS filter applies.
     */
    @Query("select * from  DECORATIONGROUP  where IS_AVAILABLE = 1 order by sort DESC")
    List<DecorationGroup> queryAvailable();

}
