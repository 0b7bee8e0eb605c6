/*
 * Caches Chat rows under a Float key made from each id, and looks chats up by the keys that
 * getIdsByUserId returns.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import app.database.dao.ChatDao;
import e.i.u.util.ListUtils;
import com.zenralor.sweetphoto.bean.Chat;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 聊天部分的dao层
 */
public class ChatWrapper extends AbstractCacheWrapper<Chat, Float> {

    private ChatDao typedDao;

    public ChatWrapper(int cache, int strategy, BaseDao<Chat, Float> dao) {
        super(cache, strategy, dao);
        typedDao = (ChatDao) dao;
    }

    @Override
    public Float getKey(Chat chat) {
        // A null chat or a null id maps to 0F; otherwise floatValue of the id becomes the key, and
        // the values from getIdsByUserId are used as keys of the same kind.
        return chat == null ? 0F : chat.getId() != null ? chat.getId().floatValue() : 0F;
    }

    /**
     * number is passed to getIdsByUserId; the method returns an empty list when the DAO is null.
     */
    public List<Chat> queryByName(String number) {
        List<Chat> chats = new ArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(chats, getByKeys(typedDao.getIdsByUserId(number)));
        }
        return chats;
    }
}
