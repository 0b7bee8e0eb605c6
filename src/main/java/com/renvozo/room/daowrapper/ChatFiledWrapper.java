/*
 * Caches ChatFiled rows by Long id and offers five finders, each of which asks the DAO for
 * matching ids and loads them through getByKeys so cached rows are reused. A null DAO makes every
 * finder return an empty list.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import app.database.dao.ChatFiledDao;
import e.i.u.util.ListUtils;
import com.zenralor.sweetphoto.bean.ChatFiled;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 聊天的内容
 */
public class ChatFiledWrapper extends AbstractCacheWrapper<ChatFiled, Long> {

    private ChatFiledDao typedDao;

    public ChatFiledWrapper(int cache, int strategy, BaseDao<ChatFiled, Long> dao) {
        super(cache, strategy, dao);
        typedDao = (ChatFiledDao) dao;
    }

    @Override
    public Long getKey(ChatFiled chatFiled) {
        // A null entity or a null id maps to 0L; otherwise the id is converted with longValue.
        return chatFiled == null ? 0L : chatFiled.getId() != null ? chatFiled.getId().longValue() : 0L;
    }

    /**
     * The ids come from findIdsByToken(key).
     */
    public List<ChatFiled> queryByKey(String key) {
        List<ChatFiled> chatFIledList = new ArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(chatFIledList, getByKeys(typedDao.findIdsByToken(key)));
        }
        return chatFIledList;
    }

    /**
     * The ids come from findIdsByUid(value).
     */
    public List<ChatFiled> queryByValue(String value) {
        List<ChatFiled> chatFIledList = new ArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(chatFIledList, getByKeys(typedDao.findIdsByUid(value)));
        }
        return chatFIledList;
    }

    /**
     * The argument is passed to findIdsByImagePath.
     */
    public List<ChatFiled> queryByType(String imagePath) {
        List<ChatFiled> chatFIledList = new ArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(chatFIledList, getByKeys(typedDao.findIdsByImagePath(imagePath)));
        }
        return chatFIledList;
    }

    /**
     * The ids come from findIdsByTokenAndState, and state is passed unchanged.
     */
    public List<ChatFiled> queryByKeyAndFlag(String key, int state) {
        List<ChatFiled> chatFIledList = new ArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(chatFIledList, getByKeys(typedDao.findIdsByTokenAndState(key, state)));
        }
        return chatFIledList;
    }

    /**
     * key is passed as the uid argument of findIdsByUidAndState.
     */
    public List<ChatFiled> queryByValueAndFlag(String key, int state) {
        List<ChatFiled> chatFIledList = new ArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(chatFIledList, getByKeys(typedDao.findIdsByUidAndState(key, state)));
        }
        return chatFIledList;
    }

}
