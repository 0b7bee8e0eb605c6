/*
 * Static helpers that take a ChatDao and an untyped argument, cast the argument to the type the
 * matching ChatDao method expects, and forward the call, handing back the found chat as Object for
 * lookups.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.Chat;

/**
 * Untyped entry points that cast their argument and delegate to the typed ChatDao methods.
 */
public final class ChatDaoBridge {
    @Query("select * from CHAT where ID = :key")
    public static Object findChatById(ChatDao chatDao, Object id) {
        // An argument that is not a Float throws ClassCastException here, before the DAO is
        // called.
        Float key = (Float) id;
        return chatDao.findById(key);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public static void insertChat(ChatDao chatDao, Object obj) {
        chatDao.insert((Chat) obj);
    }

    @Delete
    public static void deleteChat(ChatDao chatDao, Object obj) {
        chatDao.delete((Chat) obj);
    }

    @Update
    public static void updateChat(ChatDao chatDao, Object obj) {
        chatDao.update((Chat) obj);
    }

}
