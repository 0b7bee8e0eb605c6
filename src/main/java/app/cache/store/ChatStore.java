/*
 * Stores chat records and chat field records through two DAO wrappers fetched from
 * DatabaseManager. Reads run on the caller's thread and return null for a null or empty key or
 * name, while most writes are queued on TaskExecutor and return at once. chatLock and filedLock
 * are static, so every ChatStore shares them even though each builds its own wrappers.
 */
package app.cache.store;

import android.content.Context;
import android.text.TextUtils;

import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.room.daowrapper.ChatFiledWrapper;
import com.renvozo.room.daowrapper.ChatWrapper;
import com.renvozo.room.database.DatabaseManager;
import com.zenralor.sweetphoto.bean.Chat;
import com.zenralor.sweetphoto.bean.ChatFiled;

import java.util.List;

public class ChatStore {

    private ChatWrapper chatDao;
    private ChatFiledWrapper filedDao;

    /**
     * One lock per table; a chat write never waits on a field write.
     */
    private static final Object chatLock = new Object();
    private static final Object filedLock = new Object();

    public ChatStore(Context context) {
        chatDao = DatabaseManager.getChatDao(context);
        filedDao = DatabaseManager.getChatFiledDao(context);
    }

    public List<ChatFiled> queryChatFileds(String key, boolean querByValue) {
        // A null or empty key returns null without a query; otherwise querByValue picks
        // queryByValue when true and queryByKey when false.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (filedLock) {
            return querByValue ? filedDao.queryByValue(key) : filedDao.queryByKey(key);
        }
    }

    public List<Chat> getChats(String name) {
        // Null or empty name gives null; the query holds chatLock, so it cannot run while
        // insertChats is midway through a replace.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        synchronized (chatLock) {
            return chatDao.queryByName(name);
        }
    }

    public void deleteChatFiled(final String type) {
        TaskExecutor.submitFast(new TimedTask("deleteChatFiled") {
            @Override
            public void execute() {
                // type is passed as given; the query and the delete share one hold of filedLock.
                synchronized (filedLock) {
                    List<ChatFiled> chatFileds = filedDao.queryByType(type);
                    if (chatFileds != null) {
                        filedDao.delete(chatFileds);
                    }
                }
            }
        });

    }

    /**
     * A null field queues nothing.
     */
    public void insertOrUpdateChatFiled(final ChatFiled chatFiled) {
        if (chatFiled != null) {
            TaskExecutor.submitFast(new TimedTask("insertOrUpdateChatFiled") {
                @Override
                public void execute() {
                    synchronized (filedLock) {
                        filedDao.insert(chatFiled);
                    }
                }
            });
        }
    }

    public void insertChats(final List<Chat> chats, final String name) {

        // A null list or empty name queues nothing.
        if (chats != null && !TextUtils.isEmpty(name)) {
            TaskExecutor.submitFast(new TimedTask("insertChat") {
                @Override
                public void execute() {
                    // Replaces every chat stored under name: query, delete and insert in one hold
                    // of chatLock, so getChats sees either the old set or the new one.
                    synchronized (chatLock) {
                        List<Chat> chs = chatDao.queryByName(name);
                        chatDao.delete(chs);
                        chatDao.insert(chats);
                    }
                }
            });
        }

    }

    /**
     * A null chat queues nothing; this insert takes no lock.
     */
    public void insertChat(final Chat chat) {
        if (chat != null) {
            TaskExecutor.submitFast(new TimedTask("insertChat") {
                @Override
                public void execute() {
                    chatDao.insert(chat);
                }
            });
        }
    }
}
