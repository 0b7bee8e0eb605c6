/*
 * Declares the Room data-access contract for Chat rows in the CHAT table, keyed by a Float ID; the
 * overridden methods fill in the shared BaseDao bulk-write and id-listing contract, and inserts
 * replace any existing row with the same key.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.Chat;

import java.util.List;

@Dao
public interface ChatDao extends BaseDao<Chat, Float> {

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert(Chat data);

	@Override
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertAll(Iterable<Chat> elements);

    @Update
    void update(Chat data);

	@Override
	@Update
	void updateAll(Iterable<Chat> elements);

	@Delete
	void delete(Chat data);

	@Override
	@Delete
	void deleteAll(Iterable<Chat> elements);

	/**
	 * Returns null when no CHAT row has the given ID.
	 */
	@Query("select * from CHAT where ID = :key")
	Chat findById(Float key);

	@Override
	@Query("select ID from CHAT")
	List<Float> queryIds();
	
	@Query("select ID  from CHAT where UID = :useId order by UID desc")
	List<Float> getIdsByUserId(String useId);

}
