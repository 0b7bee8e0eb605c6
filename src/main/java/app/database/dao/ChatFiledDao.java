package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.ChatFiled;

import java.util.List;

/**
 * Upload records of feedback-chat images, keyed by _id, looked up by token, uid, image path and
 * upload state.
 */
@Dao
public interface ChatFiledDao extends BaseDao<ChatFiled, Long> {

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatFiled data);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<ChatFiled> elements);

    @Override
    @Update
    void update(ChatFiled data);

    @Override
    @Update
    void updateAll(Iterable<ChatFiled> elements);

    @Override
    @Delete
    void delete(ChatFiled data);

    @Override
    @Delete
    void deleteAll(Iterable<ChatFiled> elements);

    @Override
    @Query("select * from CHAT_FILED where _id = :key")
    ChatFiled findById(Long key);

    @Override
    @Query("select _id from CHAT_FILED")
    List<Long> queryIds();

    @Query("select _id from CHAT_FILED where TOKEN = :token")
    List<Long> findIdsByToken(String token);

    @Query("select _id from CHAT_FILED where UID = :uid")
    List<Long> findIdsByUid(String uid);

    @Query("select _id from CHAT_FILED where IMAGE_PATH = :imagePath")
    List<Long> findIdsByImagePath(String imagePath);

    @Query("select _id from CHAT_FILED where TOKEN = :token and UPLOAD_STATE = :state")
    List<Long> findIdsByTokenAndState(String token, int state);

    @Query("select _id from CHAT_FILED where UID = :uid and UPLOAD_STATE = :state")
    List<Long> findIdsByUidAndState(String uid, int state);
}
