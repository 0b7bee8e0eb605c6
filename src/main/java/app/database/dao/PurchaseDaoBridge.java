/*
 * Static helpers that take a PurchaseDao and an untyped argument, cast the argument to a Long key
 * or a PurchaseRecord, and forward it to the matching findById, insert, delete or update call on
 * that DAO.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telriren.transition.PurchaseRecord;

/**
 * Untyped entry points that cast their argument and delegate to the typed PurchaseDao methods.
 */
public final class PurchaseDaoBridge {
    @Query("select * from PURCHASE where _ID=:key ")
    public static Object findPurchaseById(PurchaseDao purchaseDao, Object id) {
        // A null id passes the cast unchanged; any value that is not a Long, an Integer included,
        // throws ClassCastException.
        Long key = (Long) id;
        return purchaseDao.findById(key);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public static void insertTransition(PurchaseDao purchaseDao, Object entity) {
        purchaseDao.insert((PurchaseRecord) entity);
    }

    @Delete
    public static void deleteTransition(PurchaseDao purchaseDao, Object entity) {
        purchaseDao.delete((PurchaseRecord) entity);
    }

    @Update
    public static void updateTransition(PurchaseDao purchaseDao, Object entity) {
        purchaseDao.update((PurchaseRecord) entity);
    }
}
