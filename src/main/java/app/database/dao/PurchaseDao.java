/*
 * Declares the Room contract for PurchaseRecord rows in the PURCHASE table, keyed by a Long _ID;
 * PurchaseDaoImpl implements it, and the overrides fill in the BaseDao bulk-write and id-listing
 * methods.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telriren.transition.PurchaseRecord;

import java.util.List;

@Dao
public interface PurchaseDao extends BaseDao<PurchaseRecord, Long> {

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert(PurchaseRecord record);

	@Override
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertAll(Iterable<PurchaseRecord> elements);

	@Update
	void update(PurchaseRecord record);

	@Override
	@Update
	void updateAll(Iterable<PurchaseRecord> elements);

	@Delete
	void delete(PurchaseRecord record);

	@Override
	@Delete
	void deleteAll(Iterable<PurchaseRecord> elements);

	/**
	 * Returns null when no row matches; a null key also gives null, because _ID = NULL never
	 * matches.
	 */
	@Query("select * from PURCHASE where _ID=:key ")
	PurchaseRecord findById(Long key);

	@Override
	@Query("select _ID from PURCHASE ")
	List<Long> queryIds();

}
