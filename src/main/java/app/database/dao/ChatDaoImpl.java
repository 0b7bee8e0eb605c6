package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenralor.sweetphoto.bean.Chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over CHAT, keyed by the REAL column ID. Every write runs in its own transaction.
 */
public final class ChatDaoImpl implements ChatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  private final EntityDeletionOrUpdateAdapter<Chat> __deletionAdapterOfChat;

  private final EntityDeletionOrUpdateAdapter<Chat> __updateAdapterOfChat;

  public ChatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CHAT` (`ID`,`UID`,`CONTENT`,`ROLE`,`TIME`,`CHAT_FAIL`,`IMAGE`,`HASIMG`,`UPLOAD_STATE`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getRole() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getRole());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        if (value.getChatFail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChatFail() ? 1 : 0);
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getHasimg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getHasimg());
        }
        if (value.getUploadState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUploadState());
        }
      }
    };
    this.__deletionAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CHAT` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CHAT` SET `ID` = ?,`UID` = ?,`CONTENT` = ?,`ROLE` = ?,`TIME` = ?,`CHAT_FAIL` = ?,`IMAGE` = ?,`HASIMG` = ?,`UPLOAD_STATE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getRole() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getRole());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        if (value.getChatFail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChatFail() ? 1 : 0);
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getHasimg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getHasimg());
        }
        if (value.getUploadState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUploadState());
        }
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final Chat entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChat.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Iterable<Chat> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChat.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Chat entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChat.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Iterable<Chat> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChat.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Chat entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChat.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Iterable<Chat> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChat.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Chat findById(final Float key) {
    final String _sql = "select * from CHAT where ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindDouble(1, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UID");
      final int _cursorIndexOfCONTENT = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT");
      final int _cursorIndexOfROLE = CursorUtil.getColumnIndexOrThrow(_cursor, "ROLE");
      final int _cursorIndexOfTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME");
      final int _cursorIndexOfCHATFAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "CHAT_FAIL");
      final int _cursorIndexOfIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
      final int _cursorIndexOfHASIMG = CursorUtil.getColumnIndexOrThrow(_cursor, "HASIMG");
      final int _cursorIndexOfUPLOADSTATE = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOAD_STATE");
      final Chat _result;
      if (_cursor.moveToFirst()) {
        _result = new Chat();
        if (_cursor.isNull(_cursorIndexOfID)) {
          _result.setId(null);
        } else {
          _result.setId(_cursor.getFloat(_cursorIndexOfID));
        }
        _result.setUid(_cursor.getString(_cursorIndexOfUID));
        _result.setContent(_cursor.getString(_cursorIndexOfCONTENT));
        if (_cursor.isNull(_cursorIndexOfROLE)) {
          _result.setRole(null);
        } else {
          _result.setRole(_cursor.getInt(_cursorIndexOfROLE));
        }
        _result.setTime(_cursor.getString(_cursorIndexOfTIME));
        if (_cursor.isNull(_cursorIndexOfCHATFAIL)) {
          _result.setChatFail(null);
        } else {
          _result.setChatFail(_cursor.getInt(_cursorIndexOfCHATFAIL) != 0);
        }
        _result.setImage(_cursor.getString(_cursorIndexOfIMAGE));
        if (_cursor.isNull(_cursorIndexOfHASIMG)) {
          _result.setHasimg(null);
        } else {
          _result.setHasimg(_cursor.getInt(_cursorIndexOfHASIMG));
        }
        if (_cursor.isNull(_cursorIndexOfUPLOADSTATE)) {
          _result.setUploadState(null);
        } else {
          _result.setUploadState(_cursor.getInt(_cursorIndexOfUPLOADSTATE));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Float> queryIds() {
    final String _sql = "select ID from CHAT";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Float> _result = new ArrayList<Float>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Float _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getFloat(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Float> getIdsByUserId(final String useId) {
    final String _sql = "select ID  from CHAT where UID = ? order by UID desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (useId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, useId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Float> _result = new ArrayList<Float>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Float _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getFloat(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
