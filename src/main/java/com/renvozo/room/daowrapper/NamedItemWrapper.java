/*
 * Holds Decoration rows keyed by decoration id; its own queries and the table replacement go
 * straight to the DAO, and only the inherited methods use the cache.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import app.database.dao.DecorationDao;
import com.zenralor.sweetphoto.bean.Decoration;

import java.util.List;

public class NamedItemWrapper extends AbstractCacheWrapper<Decoration, String> {

    private DecorationDao typedDao;

    public NamedItemWrapper(int cache, int strategy, BaseDao<Decoration, String> dao) {
        super(cache, strategy, dao);
        typedDao = (DecorationDao) dao;
    }

    @Override
    public String getKey(Decoration decoration) {
        return decoration == null ? "" : decoration.getDecorationId();
    }

    public List<Decoration> getFeatured() {
        return typedDao.queryFeatured();
    }

    public List<Decoration> getRecent() {
        return typedDao.queryRecent();
    }

    public List<Decoration> queryByKey(String categoryId) {
        return typedDao.queryByCategory(categoryId);
    }

    @Override
    public List<Decoration> getAll() {
        // Replaces the cached getAll, so loadAll returns queryAvailable directly from the DAO.
        return typedDao.queryAvailable();
    }

    /**
     * The DAO is read once for each incoming item before the table is rewritten, and the incoming
     * objects are changed in place.
     */
    public void replaceTable(List<Decoration> data) {
        // 保留已有记录的本地状态
        for (Decoration user : data) {
            // Copies the recent flag and the local path from the stored row into the new one so
            // the rewrite keeps them; items with no stored row keep their own values.
            final Decoration existingUser = typedDao.queryById(user.getDecorationId());
            if (existingUser != null) {
                user.setIsRecent(existingUser.getIsRecent());
                user.setLocalPath(existingUser.getLocalPath());
            }
        }
        // Only the rows returned by queryAvailable are deleted before the insert.
        typedDao.deleteAll(getAll());
        typedDao.insertAll(data);
    }

    public List<String> getKeys() {
        return typedDao.queryIds();
    }

}
