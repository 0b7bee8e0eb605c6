/*
 * Caches FilterExplain rows keyed by their Integer number and has no queries of its own.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import com.zenralor.sweetphoto.bean.FilterExplain;

public class NumberedWrapper extends AbstractCacheWrapper<FilterExplain, Integer> {

    public NumberedWrapper(int cache, int strategy, BaseDao<FilterExplain, Integer> dao) {
        super(cache, strategy, dao);
    }

    @Override
    public Integer getKey(FilterExplain filterExplain) {
        // Unlike the other wrappers, a null entity gives a null key, which putEntity skips and
        // which insert(Iterable) never reaches because it drops null entities first.
        return filterExplain == null ? null : filterExplain.getNumber();
    }
}
