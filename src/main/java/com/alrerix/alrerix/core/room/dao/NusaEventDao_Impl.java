/*
 * Carries out the nusa_event table's writes on a RoomDatabase, each in its own transaction, and
 * exposes the table's whole contents as LiveData that Room refreshes whenever the table changes.
 * Inserts copy an entity's six properties into a prepared INSERT OR REPLACE, and the wipe reuses
 * one shared DELETE statement. The read maps each cursor row back into a NusaEventEntity.
 */
package com.alrerix.alrerix.core.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrerix.alrerix.core.room.entity.NusaEventEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * NusaEventEntity's fileName lives in the table's file_type column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NusaEventDao_Impl implements NusaEventDao {
  private final RoomDatabase __db;

  // Binds six placeholders in the order of the column list its SQL names, so the bind order and
  // that list must change together.
  private final EntityInsertionAdapter<NusaEventEntity> __insertionAdapterOfNusaEventEntity;

  // Shared compiled DELETE with no parameters; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NusaEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNusaEventEntity = new EntityInsertionAdapter<NusaEventEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `nusa_event`(`id`,`event_name`,`start_date`,`end_date`,`show_event`,`file_type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NusaEventEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventName());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndDate());
        }
        // show_event is bound as an integer with no null branch, unlike the String columns around
        // it.
        stmt.bindLong(5, value.getShowEvent());
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM nusa_event";
        return _query;
      }
    };
  }

  // Each call commits one row in its own transaction, so inserting a list through this method
  // costs one transaction per element.
  @Override
  public void insert(final NusaEventEntity nusaEventEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNusaEventEntity.insert(nusaEventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // deleteAll and insert each commit on their own. If a refresh runs deleteAll followed by
  // inserts, observers of getAllNusaEvent can see the empty table in between, because each commit
  // triggers a new query.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement; on an empty table it changes nothing and does not
      // fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NusaEventEntity>> getAllNusaEvent() {
    // There is no ORDER BY, so the row order is whatever SQLite returns and is not guaranteed.
    final String _sql = "SELECT * FROM nusa_event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs again off the main thread for active observers after each committed change to
    // nusa_event; the false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"nusa_event"}, false, new Callable<List<NusaEventEntity>>() {
      @Override
      public List<NusaEventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indexes are looked up once per query, before the loop, because every row shares the
          // same columns. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfShowEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "show_event");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          // An empty table gives an empty list, not null.
          final List<NusaEventEntity> _result = new ArrayList<NusaEventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NusaEventEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEventName;
            _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            final String _tmpEndDate;
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            final int _tmpShowEvent;
            _tmpShowEvent = _cursor.getInt(_cursorIndexOfShowEvent);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item = new NusaEventEntity(_tmpId,_tmpEventName,_tmpStartDate,_tmpEndDate,_tmpShowEvent,_tmpFileName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object when the callable is garbage collected; until then it
      // stays bound for every new run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
