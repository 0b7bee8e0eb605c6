/*
 * Caches ImageClassify rows keyed by path and loads those whose paths queryPathsWithGroupFeature
 * returns, reusing rows that are already cached.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import app.database.dao.ImageClassifyDao;
import e.i.u.util.ListUtils;
import com.zenralor.sweetphoto.bean.ImageClassify;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 分析过后的图片的分类
 */
public class StringIdWrapper extends AbstractCacheWrapper<ImageClassify, String> {

    private ImageClassifyDao typedDao;

    public StringIdWrapper(int cache, int strategy, BaseDao<ImageClassify, String> dao) {
        super(cache, strategy, dao);
        typedDao = (ImageClassifyDao) dao;
    }

    @Override
    public String getKey(ImageClassify imageClassify) {
        // The path is the key; a null entity maps to the empty string.
        return imageClassify == null ? "" : imageClassify.getPath();
    }

    /**
     * Returns an empty list when the DAO is null; otherwise the paths are resolved in DAO order
     * and paths with no row are dropped.
     */
    public List<ImageClassify> queryWithGroupFeature() {
        List<ImageClassify> list = new ArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.queryPathsWithGroupFeature()));
        }
        return list;
    }

}
