/*
 * Caches PurchaseRecord rows by Long id and uses only the inherited cache-first reads and
 * DAO-first writes.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import com.telriren.transition.PurchaseRecord;

public class TransitionWrapper extends AbstractCacheWrapper<PurchaseRecord, Long> {

    public TransitionWrapper(int cache, int strategy, BaseDao<PurchaseRecord, Long> dao) {
        super(cache, strategy, dao);
    }

    @Override
    public Long getKey(PurchaseRecord transitionRecord) {
        if (transitionRecord == null) {
            return 0L;
        }
        // Both a null record and a null id map to 0L, so such records share one cache key.
        return transitionRecord.getId() != null ? transitionRecord.getId():0L;
    }
}
